/*
 * Shows a short message in a popup at the top of the activity, coloured by message type, and
 * schedules it to close on its own. It reuses the activity's message PopupWindow when one exists.
 * Otherwise it creates that window together with a PopupRunnable in mode 2 that dismisses it. It
 * then posts that runnable on the activity's handler after the given duration. The broadcast
 * banner in the secondary popup is closed first, and tapping the message passes the given action
 * to ItemClickHandler. Any exception while building or showing the popup is logged, and then no
 * popup appears.
 */
package activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.schedulicity.R;

import accountui.ItemClickHandler;
import app.prefs.ErrorLogger;

public final class MessagePopupRunnable implements Runnable {
    public final BaseActivity activity;
    public final String message;
    public final BaseActivity.MessageType type;
    public final String action;
    public final long durationMillis;

    @Override 
    public final void run() {
        BaseActivity activity = this.activity;
        String localString = this.message;
        BaseActivity.MessageType messageType = this.type;
        String clickAction = this.action;
        long millis = this.durationMillis;
        // status keywords are never shown as a popup message
        if (localString != null) {
            // The comparison ignores case, so "Logout" or "MAINTENANCE" are skipped too, and a
            // null message is already skipped by the check above.
            if (!localString.equalsIgnoreCase("logout") && !localString.equalsIgnoreCase("outage") && !localString.equalsIgnoreCase("maintenance")) {
                try {
                    View layout = activity.getLayoutInflater().inflate(R.layout.layout_dialog, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
                    TextView text = (TextView) layout.findViewById(R.id.text);
                    text.setText(localString);
                    // A null message type makes this switch throw a NullPointerException, which
                    // the catch below logs, so nothing is shown.
                    switch (messageType) {
                        case ERROR:
                            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.error_color));
                            text.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            text.setBackgroundColor(ContextCompat.getColor(activity, R.color.error_color));
                            break;
                        case NO_GRATUITY_SELECTED:
                            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.warning_100));
                            text.setTextColor(ContextCompat.getColor(activity, R.color.slate_700));
                            text.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                            break;
                        case NO_NEW_CLIENTS:
                            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.not_accepting_new_clients_background));
                            text.setTextColor(ContextCompat.getColor(activity, R.color.not_accepting_new_clients_text));
                            text.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                            break;
                        case SUCCESS:
                            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.check_color));
                            text.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            text.setBackgroundColor(ContextCompat.getColor(activity, R.color.check_color));
                            break;
                        case WARNING:
                            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.notification_color));
                            text.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
                            text.setBackgroundColor(ContextCompat.getColor(activity, R.color.notification_color));
                            break;
                        // Any other type keeps the colours from the inflated layout.
                        default:
                            break;
                    }
                    layout.setOnClickListener(new ItemClickHandler(activity, clickAction));
                    // The banner uses the same top position, so it is closed before the message is
                    // shown.
                    PopupWindow secondaryPopupWindow = activity.secondaryPopupWindow;
                    if (secondaryPopupWindow != null) {
                        secondaryPopupWindow.dismiss();
                    }
                    PopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        // The window is reused with the new content, and any dismissal still
                        // pending from the previous message is cancelled so it cannot close this
                        // one early.
                        activity.popupWindow.setContentView(layout);
                        if (!(activity.handler == null || activity.dismissRunnable == null)) {
                            activity.handler.removeCallbacks(activity.dismissRunnable);
                        }
                    } else {
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and focusable
                        // false leaves input with the activity.
                        activity.popupWindow = new PopupWindow(layout, -1, -2, false);
                        activity.popupWindow.setAnimationStyle(R.style.PopupWindowAnimationStyle);
                        activity.popupWindow.setOutsideTouchable(false);
                        // The dismiss runnable is created only together with the window, so later
                        // messages reuse the same instance and removeCallbacks above can find it.
                        activity.dismissRunnable = new PopupRunnable(activity, 2);
                    }
                    activity.popupWindow.update();
                    // 49 = top, horizontally centered
                    activity.popupWindow.showAtLocation(layout, 49, 0, 0);
                    Handler handler = activity.handler;
                    if (!(handler == null || activity.dismissRunnable == null)) {
                        // For example, a durationMillis of 3000 closes the popup three seconds
                        // after it is shown, unless a newer message cancels the post first;
                        // without a handler the popup stays open until something else dismisses
                        // it.
                        handler.postDelayed(activity.dismissRunnable, millis);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e, e);
                }
            }
        }
    }

    public MessagePopupRunnable(BaseActivity activity, String message, BaseActivity.MessageType type, String action, long durationMillis) {
        this.activity = activity;
        this.message = message;
        this.type = type;
        this.action = action;
        this.durationMillis = durationMillis;
    }
}
