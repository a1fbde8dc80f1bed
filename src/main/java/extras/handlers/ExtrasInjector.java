package extras.handlers;

import com.app.schedulicity.ui.activity.extras.ExtrasActivity;

/**
 * ExtrasInjectionCallback casts the object from ExtrasActivityBase.generatedComponent() to this type and calls
 * inject on it.
 */
public interface ExtrasInjector {
    void inject(ExtrasActivity extrasActivity);
}
