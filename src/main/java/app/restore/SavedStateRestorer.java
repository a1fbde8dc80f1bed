package app.restore;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistry;

import java.util.Map;

/**
 * 负责 {@link SavedStateRegistry} 的恢复与保存
 */
public final class SavedStateRestorer {

    public final SavedStateRegistry savedStateRegistry;
    public final SavedStateOwner owner;
    private final SavedStateRegistryController controller;

    /**
     * Each restorer owns a new registry; the owner only supplies the lifecycle that restore
     * observes.
     */
    public SavedStateRestorer(SavedStateOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = (this.controller = SavedStateRegistryController.create(owner)).getSavedStateRegistry();
    }

    /**
     * Legal only while the owner's lifecycle is still INITIALIZED, and any later state throws. A
     * null bundle leaves b unset, so nothing is restored.
     */
    public void restore(Bundle bundle) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            controller.performRestore(bundle);
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public void save(@NonNull Bundle outState) {
        // 先放入尚未被消费的已恢复状态，再写入各 provider 的当前状态
        // Providers are written after the restored entries, so a provider key replaces them:
        // restored {x, y} plus provider x gives a freshly saved x and the old y.
        controller.performSave(outState);
    }
}
