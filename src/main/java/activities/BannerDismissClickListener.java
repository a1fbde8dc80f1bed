/*
 * Closes the broadcast banner shown in the activity's secondary popup window. It also clears the
 * activity's banner flag, so a later PopupRunnable in mode 1 does not show the banner again. Mode
 * 0 and every other mode run the same steps. PopupRunnable gives one instance to the banner's
 * close button and another to the banner body.
 */
package activities;

import android.view.View;
import android.widget.PopupWindow;

public final class BannerDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity baseActivity;

    @Override 
    public final void onClick(View it) {
        switch (mode) {
        case 0: {
            BaseActivity activity = this.baseActivity;
            activity.showAWSBanner = false;
            PopupWindow popupWindow = activity.secondaryPopupWindow;
            // The banner window is created lazily by PopupRunnable, so it may still be null if the
            // banner was never shown.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            break;
        }
        default: {
            BaseActivity activity = this.baseActivity;
            activity.showAWSBanner = false;
            PopupWindow popupWindow = activity.secondaryPopupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            break;
        }
        }
    }

    public BannerDismissClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.baseActivity = baseActivity;
    }
}
