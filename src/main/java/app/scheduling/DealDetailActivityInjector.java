/*
 * Injection entry point that the generated component implements for the deal-detail activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.DealDetailActivity;

public interface DealDetailActivityInjector {
  void inject(DealDetailActivity dealDetailActivity);
}
