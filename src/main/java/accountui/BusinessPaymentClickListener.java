/*
 * Click handler that passes one payment to the adapter's listener, choosing the callback by mode:
 * mode 0 reports the payment as updated, and any other value reports it as removed.
 */
package accountui;

import android.view.View;

import com.app.peldevik.model.account.BusinessPaymentModel;

public final class BusinessPaymentClickListener implements View.OnClickListener {
    public final int mode;
    public final BusinessPaymentAdapter adapter;
    public final BusinessPaymentModel businessPaymentModel;

    @Override 
    public final void onClick(View it) {
        switch (mode) {
        case 0:
            // The listener is read from the adapter at click time, so a listener set after this
            // handler was created is still the one called.
            adapter.getListener().onPaymentUpdated(businessPaymentModel);
            break;
        default:
            adapter.getListener().onPaymentRemoved(businessPaymentModel);
            break;
        }
    }

    public BusinessPaymentClickListener(BusinessPaymentAdapter adapter, BusinessPaymentModel businessPaymentModel, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.businessPaymentModel = businessPaymentModel;
    }
}
