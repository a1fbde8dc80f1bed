package rebook;

import android.content.Context;

import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, as soon as its context is available.
 */
public class ClassRebookInjector implements OnContextAvailableListener {

  public final ClassRebookBaseActivity host;

  public ClassRebookInjector(ClassRebookBaseActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Because the injected flag is set first, repeated callbacks do nothing and inject
    // runs at most once per instance.
    if (!host.injected) {
      host.injected = true;
      ((ClassRebookActivityComponent) (host.generatedComponent()))
          .inject((ClassRebookActivity) (this.host));
    }
  }
}
