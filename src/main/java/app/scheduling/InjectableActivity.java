/*
 * Base activity that wires Hilt injection. The constructor registers a SchedulableDetailInjector
 * to run once a context is available, and generatedComponent builds the component manager on first
 * use. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.scheduling;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so that the double-checked locking below never hands another thread a partly built
    * manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object lock = new Object();
   /**
    * Set by the injector before it injects, so injection runs at most once per instance.
    */
   public boolean injected = false;

   public InjectableActivity() {
      addOnContextAvailableListener(new SchedulableDetailInjector(this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
