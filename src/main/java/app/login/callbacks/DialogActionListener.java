/*
 * Routes clicks from several dialogs through one listener. Each constructor records a kind number
 * and the object its action needs, and onClick switches on that kind and casts the stored target
 * back to its type. Kinds 0 and 1 open the app's store listing, kind 2 returns to the scheduling
 * screen with the current business, kind 3 applies a picked card expiry date, kind 4 runs a
 * callback for one button, and kind 5 dials the business. Kind 6 treats the button index as a menu
 * item: it broadcasts outage events, flushes telemetry, opens a preview screen or shows the stored
 * token's expiry.
 */
package app.login.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.OnboardingActivity.UpgradeReceiver;
import com.app.schedulicity.ui.activity.main.MainActivity.PushReceiver;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.app.schedulicity.ui.ui_preview.jetpack_compose.UIPreviewJetpackComposeSampleActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;

import activities.BaseActivity;
import app.norm.support.AppPreferences;
import app.norm.support.NetworkState;
import app.norm.support.PhoneDialer;
import app.norm.support.SchedulingHelper;
import app.utils.ReviewAndBookUtilsKt;
import telemetry.TelemetryReporter;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Fixed by the constructor that was called, from 0 to 6; onClick uses it to choose both the
     * branch and the cast applied to target.
     */
    public final int kind;
    /**
     * The object each branch works on; its runtime type must match the cast used in the branch for
     * kind.
     */
    public final Object target;

    /**
     * Java chooses the overload by the argument's static type. A value typed as Activity lands
     * here and gets the dial action, while one typed only as Context lands in the Context
     * constructor and gets the item menu.
     */
    public DialogActionListener(Activity activity) {
        this.kind = 5;
        this.target = activity;
    }

    /**
     * Items 3 and 5 of this kind cast the context to BaseActivity, so those items need a
     * BaseActivity here.
     */
    public DialogActionListener(Context context) {
        this.kind = 6;
        this.target = context;
    }

    public DialogActionListener(UpgradeReceiver upgradeReceiver) {
        this.kind = 0;
        this.target = upgradeReceiver;
    }

    public DialogActionListener(PushReceiver pushReceiver) {
        this.kind = 1;
        this.target = pushReceiver;
    }

    public DialogActionListener(CalendarActivity calendarActivity) {
        this.kind = 2;
        this.target = calendarActivity;
    }

    public DialogActionListener(PaymentActivity paymentActivity) {
        this.kind = 3;
        this.target = paymentActivity;
    }

    public DialogActionListener(Function0 request) {
        this.kind = 4;
        this.target = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj;
        Intent intent;
        Context context;
        String expiration;
        switch (this.kind) {
            case 0:
                UpgradeReceiver upgradeReceiver = (UpgradeReceiver) this.target;
                // The link is built from the package name of the receiver's activity, so it
                // follows whatever application id is installed.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + upgradeReceiver.activity.getPackageName()));
                upgradeReceiver.activity.startActivity(intent);
                return;
            case 1:
                // Same action as kind 0, reached through a PushReceiver's activity instead of an
                // UpgradeReceiver's.
                PushReceiver pushReceiver = (PushReceiver) this.target;
                int code = PushReceiver.DEFAULT_CODE;
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + pushReceiver.activity.getPackageName()));
                pushReceiver.activity.startActivity(intent);
                return;
            case 2:
                CalendarActivity calendarActivity2 = (CalendarActivity) this.target;
                code = CalendarActivity.RESULT_CODE_REBOOK_CANCELED;
                intent = new Intent(calendarActivity2, SchedulingActivity.class);
                // Adds a launch flag before starting the screen. The business from the
                // SchedulingHelper singleton travels as the info extra.
                intent.addFlags(67108864);
                intent.putExtra("info", SchedulingHelper.getInstance().getBusiness());
                calendarActivity2.startActivity(intent);
                return;
            case 3:
                PaymentActivity paymentActivity = (PaymentActivity) this.target;
                code = PaymentActivity.RESULT_CODE_PAYMENT;
                paymentActivity.mTelemetryHelper.sendClickEvent(paymentActivity, paymentActivity.getScreenName(), paymentActivity.getString(R.string.telemetry_action_scheduling_payment_select_date));
                // Builds month/two-digit-year text; for month 3 and year 2027 this gives 3/27,
                // since substring(2) drops the first two digits of the year.
                expiration = paymentActivity.expirationDate.getMonth() + "/" + String.valueOf(paymentActivity.expirationDate.getYear()).substring(2);
                paymentActivity.expirationText.setText(expiration);
                // A one-digit month gives four characters, so a zero is prepended and 3/27 becomes
                // 03/27. The text field keeps the unpadded form; only validateExpiration receives
                // the padded one.
                if (expiration.length() < 5) {
                    expiration = "0" + expiration;
                }
                paymentActivity.validateExpiration(expiration);
                return;
            case 4:
                Function0 request = (Function0) this.target;
                // Only button index -1 dismisses the dialog and runs the callback; any other
                // button does nothing in this branch.
                if (i == -1) {
                    dialogInterface.dismiss();
                    // The dialog is dismissed first, so the callback starts with it already
                    // closed.
                    request.invoke();
                }
                return;
            case 5:
                Activity activity2 = (Activity) this.target;
                // The number comes from the SchedulingHelper singleton, so it belongs to whichever
                // business is loaded there.
                String businessPhone = SchedulingHelper.getInstance().getBusinessPhone();
                PhoneDialer.INSTANCE.dialPhone(activity2, businessPhone);
                return;
            default:
                obj = this.target;
                // The index picks an item: 0, 1 and 2 broadcast an outage intent, 3 flushes
                // telemetry, 4 opens the preview screen, 5 shows the token expiry, and any other
                // index returns without acting.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i != 5) {
                                        return;
                                    }
                                    try {
                                        // java.util.Base64 is only available from API 26, so older
                                        // devices skip this item without any message.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            // Shows the expiry claim of the stored JWT
                                            String token = AppPreferences.getInstance().preferences.getString("jwt", "");
                                            // A missing token gives the empty default, and nothing
                                            // is shown.
                                            if (token.length() > 0) {
                                                // Takes the second dot-separated segment; a token
                                                // without a dot makes get(1) throw, and the catch
                                                // below handles it.
                                                String payload = (String) StringsKt.split(token, new String[]{"."}, false, 0).get(1);
                                                // The payload segment uses the URL-safe Base64
                                                // alphabet, hence the URL decoder.
                                                Base64.Decoder urlDecoder = Base64.getUrlDecoder();
                                                byte[] bytes = urlDecoder.decode(payload);
                                                Charset charset = StandardCharsets.UTF_8;
                                                // JSONObject.getString also returns a numeric exp as
                                                // text, so the raw claim value is shown unformatted.
                                                String exp = new JSONObject(new String(bytes, charset)).getString("exp");
                                                ((BaseActivity) obj).showMessage(exp, BaseActivity.MessageType.WARNING);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Failures from splitting, decoding, parsing or the cast
                                        // to BaseActivity end here; they are logged and reported
                                        // to Crashlytics, and the user sees no message.
                                        Logger.log(e);
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                    return;
                                }
                                ((Context) obj).startActivity(new Intent((Context) obj, UIPreviewJetpackComposeSampleActivity.class));
                                return;
                            }
                            // Requires the context to be a BaseActivity; the flush only runs when
                            // the device is online, so offline taps have no effect.
                            TelemetryReporter telemetryReporter = ((BaseActivity) obj).mTelemetryHelper;
                            if (NetworkState.INSTANCE.isOnline()) {
                                telemetryReporter.getTelemetryRepository().flush();
                                return;
                            }
                            return;
                        }
                        // Item 2 sets the connection extra to true on the same outage action.
                        intent = new Intent("outage");
                        context = (Context) obj;
                        ReviewAndBookUtilsKt.setIntentPackage(intent, context);
                        intent.putExtra("connection", true);
                        context.sendBroadcast(intent);
                        return;
                    }
                    // Item 1 sends the outage action with no extra.
                    intent = new Intent("outage");
                    context = (Context) obj;
                    ReviewAndBookUtilsKt.setIntentPackage(intent, context);
                    context.sendBroadcast(intent);
                    return;
                }
                // Item 0 marks the outage action with the maintenance extra; items 0 to 2 differ
                // only in which extra is set.
                intent = new Intent("outage");
                context = (Context) obj;
                ReviewAndBookUtilsKt.setIntentPackage(intent, context);
                intent.putExtra("maintenance", true);
                context.sendBroadcast(intent);
        }
    }
}
