package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.ServiceCategoriesFilterActivity;

public interface ServiceCategoriesFilterActivityInjector {
  /**
   * The context listener casts the component from generatedComponent() to this type.
   */
  void inject(ServiceCategoriesFilterActivity serviceCategoriesFilterActivity);
}
