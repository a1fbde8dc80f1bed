package app.injection2;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.app.schedulicity.application.PeldevikApplication;

import app.api.NetworkModule;
import app.compose.RepositoryModule;
import app.compose.stability.DatabaseModule;
import contextholder.ContextHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the application class in place of Hilt's generated one: it owns the hand-written
 * AppComponentImpl, hands it to EntryPoints through generatedComponent(), and injects the
 * application in onCreate before the subclass's own code runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    private volatile AppComponentImpl component;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        AppComponentImpl result = component;
        if (result == null) {
            synchronized (componentLock) {
                result = component;
                if (result == null) {
                    result = new AppComponentImpl(
                            new NetworkModule(), new RepositoryModule(), new ContextHolder(this), new DatabaseModule());
                    component = result;
                }
            }
        }
        return result;
    }

    @CallSuper
    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((AppComponentImpl) generatedComponent()).injectApplication((PeldevikApplication) this);
        }
        super.onCreate();
    }
}
