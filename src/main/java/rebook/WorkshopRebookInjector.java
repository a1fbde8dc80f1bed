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
    // Because the injected flag is set first, repeated callbacks do nothing and onActivityReady
    // runs at most once per instance.
    if (!host.injected) {
      host.injected = true;
      ((WorkshopRebookReadyListener) (host.generatedComponent()))
          .onActivityReady((WorkshopRebookActivity) (this.host));
    }
  }
}
