/*
 * Does deferred popup work for BaseActivity. It shares the activity's popupWindow,
 * secondaryPopupWindow, handler, dismissRunnable and banner flag with MessagePopupRunnable and
 * BannerDismissClickListener. The message popup and the broadcast banner use the same top
 * position, so showing the banner first closes the message popup and cancels its pending timed
 * dismissal. Modes 0 and the banner mode wrap their window work in a try block that reports
 * failures to the logger and to Crashlytics.
 */
package activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.schedulicity.R;

import app.api.ApiClient;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final BaseActivity baseActivity;

    // mode 0: dismiss the message popup safely; 1: show the broadcast banner if enabled;
    // 2: dismiss the message popup; otherwise: show the broadcast banner
    @Override 
    public final void run() {
        switch (mode) {
        case 0: {
            BaseActivity activity = this.baseActivity;
            try {
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {
                Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            break;
        }
        case 1: {
            BaseActivity activity = this.baseActivity;
            if (activity.showAWSBanner) {
                // runOnUiThread runs the task at once on the UI thread and posts it from any other
                // thread; the flag is read before that hand-off.
                activity.runOnUiThread(new PopupRunnable(activity, 3));
            }
            break;
        }
        case 2: {
            // MessagePopupRunnable creates this mode as the activity's dismissRunnable and posts
            // it after each message's duration.
            PopupWindow popupWindow = baseActivity.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            break;
        }
        default: {
            BaseActivity activity = this.baseActivity;
            try {
                String message = ApiClient.getInstance().broadcastMessage;
                // A null or empty broadcast message leaves every popup as it is.
                if (message != null && message.length() > 0) {
                    View layout = activity.getLayoutInflater().inflate(R.layout.layout_aws_dialog, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
                    TextView text = (TextView) layout.findViewById(R.id.textView);
                    text.setText(message);
                    layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.notification_color));
                    text.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
                    text.setBackgroundColor(ContextCompat.getColor(activity, R.color.notification_color));
                    Button closeButton = (Button) layout.findViewById(R.id.xButton);
                    // The close button and the rest of the banner both close it and clear the
                    // banner flag.
                    closeButton.setOnClickListener(new BannerDismissClickListener(activity, 0));
                    layout.setOnClickListener(new BannerDismissClickListener(activity, 1));
                    PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        Handler handler = activity.handler;
                        if (!(handler == null || activity.dismissRunnable == null)) {
                            // The message is closed here, so its pending timed dismissal is
                            // dropped as well.
                            handler.removeCallbacks(activity.dismissRunnable);
                        }
                    }
                    PopupWindow secondaryPopupWindow = activity.secondaryPopupWindow;
                    if (secondaryPopupWindow != null) {
                        secondaryPopupWindow.dismiss();
                        // The banner window is created once, full width and as tall as its
                        // content, and later broadcasts swap in a new layout.
                        activity.secondaryPopupWindow.setContentView(layout);
                    } else {
                        activity.secondaryPopupWindow = new PopupWindow(layout, -1, -2, false);
                        activity.secondaryPopupWindow.setAnimationStyle(R.style.PopupWindowAnimationStyle);
                        activity.secondaryPopupWindow.setOutsideTouchable(false);
                    }
                    activity.secondaryPopupWindow.update();
                    // 49 = top, horizontally centered
                    activity.secondaryPopupWindow.showAtLocation(layout, 49, 0, 0);
                }
            } catch (Exception e) {
                Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            break;
        }
        }
    }

    public PopupRunnable(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.baseActivity = baseActivity;
    }
}
