/*
 * Static hooks, one for each lifecycle callback, each taking the observer and its owner and
 * ignoring both. Calling any of them has no effect, so a caller can route any event through them
 * without changing state.
 */
package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Default no-op bodies for the {@link DefaultLifecycleObserver} callbacks.
 */
public final class LifecycleEventDispatcher {

    public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

    public static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

    public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

    public static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

    public static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

    public static void onDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) {}
}
