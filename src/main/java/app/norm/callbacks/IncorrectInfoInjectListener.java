/*
 * Runs the incorrect info activity's injection the first time a context becomes available, by
 * casting the generated component to the incorrect info entry point.
 */
package app.norm.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.norm.NormIncorrectInfoActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class IncorrectInfoInjectListener implements OnContextAvailableListener {

    public final IncorrectInfoHiltActivity activity;

    public IncorrectInfoInjectListener(IncorrectInfoHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so any later context callback skips injection.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((IncorrectInfoEntryPoint)this.activity.generatedComponent()).injectIncorrectInfo((NormIncorrectInfoActivity)this.activity);
        }
    }
}
