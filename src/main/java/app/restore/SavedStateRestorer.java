package app.restore;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import java.util.Map;

/**
 * 负责 {@link SavedStateRegistry} 的恢复与保存
 */
public final class SavedStateRestorer {

    public final SavedStateRegistry savedStateRegistry;
    public final SavedStateOwner owner;

    /**
     * Each restorer owns a new registry; the owner only supplies the lifecycle that restore
     * observes.
     */
    public SavedStateRestorer(SavedStateOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    /**
     * Legal only while the owner's lifecycle is still INITIALIZED, and any later state throws. A
     * null bundle leaves b unset, so nothing is restored.
     */
    public void restore(Bundle bundle) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Recreator(owner));
            if (savedStateRegistry.c) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            }
            if (bundle != null) {
                savedStateRegistry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            }
            lifecycle.addObserver(new SavedStateRegistry$1(savedStateRegistry));
            // Set only after both observers are added, so a second restore on the same registry
            // throws above.
            savedStateRegistry.c = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public void save(@NonNull Bundle outState) {
        // 先放入尚未被消费的已恢复状态，再写入各 provider 的当前状态
        Bundle components = new Bundle();
        Bundle restoredState = savedStateRegistry.b;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        // Providers are written after the restored entries, so a provider key replaces them:
        // restored {x, y} plus provider x gives a freshly saved x and the old y.
        q.b_2.d_2 iterator = savedStateRegistry.a_5.g();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // Must match the key restore reads, or saved state never comes back.
        outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
