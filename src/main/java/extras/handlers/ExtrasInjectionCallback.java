package extras.handlers;

import android.content.Context;

import com.app.schedulicity.ui.activity.extras.ExtrasActivity;

public class ExtrasInjectionCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ExtrasActivityBase owner;

    public ExtrasInjectionCallback(ExtrasActivityBase extrasActivityBase) {
        this.owner = extrasActivityBase;
    }

    /**
     * The owner must be an ExtrasActivity and generatedComponent() must return an ExtrasInjector, otherwise the
     * casts below throw ClassCastException.
     */
    @Override
    public void onContextAvailable(Context context) {
        ExtrasActivityBase owner = this.owner;
        // inject only once
        if (!owner.injected) {
            owner.injected = true;
            ((ExtrasInjector) owner.generatedComponent()).inject((ExtrasActivity) owner);
        }
    }
}
