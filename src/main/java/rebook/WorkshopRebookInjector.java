package rebook;

import android.content.Context;

import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, as soon as its context is available.
 */
public class WorkshopRebookInjector implements OnContextAvailableListener {

  /**
   * The host must be a WorkshopRebookActivity, because onContextAvailable casts it to one.
   */
  public final WorkshopRebookBaseActivity host;

  public WorkshopRebookInjector(WorkshopRebookBaseActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Because the injected flag is set first, repeated callbacks do nothing and inject
    // runs at most once per instance.
    if (!host.injected) {
      host.injected = true;
      ((WorkshopRebookActivityComponent) (host.generatedComponent()))
          .inject((WorkshopRebookActivity) (this.host));
    }
  }
}
