/*
 * Decides whether to ask the server about this app version or to rely on the stored expiry, and
 * broadcasts an upgrade intent once that expiry has passed. Both methods read AppPreferences, so
 * its create(Context) must have run first.
 */
package app.norm.support;

import android.content.Context;
import android.content.Intent;

import app.api.ApiClient;
import app.peldevik.callbacks.CallbackDispatcher;
import app.utils.ReviewAndBookUtilsKt;

import java.util.Date;
import java.util.HashMap;

public class AppVersionChecker {

    public static AppVersionChecker instance;
    public static final String UPGRADE = "upgrade";

    public void checkAppVersion(final Context ctx) {
        final long appVersionCheckDate = AppPreferences.getInstance().preferences.getLong("appVersionCheckDate", 0);
        // A missing check date reads as 0 and forces a request. A stored date later than now skips
        // the request until that date passes or the date is removed below.
        if ( appVersionCheckDate == 0 || appVersionCheckDate < new Date().getTime() ) {
            HashMap<String, String> placeholders = new HashMap<>();
            placeholders.put("appVersion", "11.8.1");
            ApiClient.getInstance().get("public/apiversion/android_consumer", placeholders, new CallbackDispatcher(this, ctx));
        } else {
            final long appVersionExpirationDate = AppPreferences.getInstance().preferences.getLong("appVersionExpirationDate", 0);
            showUpgradeIfExpired(ctx, appVersionExpirationDate);
        }
    }

    public final void showUpgradeIfExpired(Context ctx, long appVersionExpirationDate) {
        // An expiration of 0, the default when none is stored, never triggers the upgrade.
        if (appVersionExpirationDate > 0 && appVersionExpirationDate < new Date().getTime()) {
            // Clear the check date so that the next check requests the version again.
            AppPreferences.getInstance().preferences.edit().remove("appVersionCheckDate").commit();
            Intent intent = new Intent(UPGRADE);
            ReviewAndBookUtilsKt.setIntentPackage(intent, ctx);
            ctx.sendBroadcast(intent);
        }
    }
}
