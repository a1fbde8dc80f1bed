/*
 * Runs the email receipt sent activity's injection the first time a context becomes available, by
 * casting the generated component to the email receipt entry point.
 */
package app.norm.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.norm.NormEmailReceiptSentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class EmailReceiptInjectListener implements OnContextAvailableListener {

    public final EmailReceiptHiltActivity activity;

    public EmailReceiptInjectListener(EmailReceiptHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so any later context callback skips injection.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((EmailReceiptEntryPoint)this.activity.generatedComponent()).injectEmailReceiptSent((NormEmailReceiptSentActivity)this.activity);
        }
    }
}
