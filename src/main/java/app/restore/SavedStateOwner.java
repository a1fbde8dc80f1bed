package app.restore;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * 提供 {@link SavedStateRegistry} 的 {@link LifecycleOwner}，配合 {@link SavedStateRestorer} 使用
 */
public interface SavedStateOwner extends LifecycleOwner, SavedStateRegistryOwner {

    /**
     * Declared non-null. The restorer itself uses only the owner's lifecycle and passes the owner
     * to Recreator.
     */
    @NonNull
    SavedStateRegistry getSavedStateRegistry();
}
