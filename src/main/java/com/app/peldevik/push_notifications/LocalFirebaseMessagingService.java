/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new token is saved to preferences and
 * posted to the server, but only while a user is logged in. Each incoming data message is copied
 * into a HashMap and passed to showNotification. That method returns early if notifications are
 * disabled, then checks the running processes to decide whether the app is in the foreground. In
 * the background it posts a system notification; in the foreground it broadcasts the data with
 * action "push" to the running app. Failures are passed to ErrorLogger instead of being thrown.
 */
package com.app.schedulicity.push_notifications;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import app.prefs.ErrorLogger;
import app.prefs.AppSession;

import androidx.core.app.NotificationCompat;

import app.api.ApiClient;

import app.norm.support.AppPreferences;

import callbacks.ResponseCallback;

import app.utils.ReviewAndBookUtilsKt;

public class LocalFirebaseMessagingService extends FirebaseMessagingService {

    // Notification ID
    public static final int DEFAULT_ID = 0;

    /**
     * Sends the push token to the server if the user is logged in.
     */
    public static void sendPushToken(String pushToken) {
        // When no user is logged in, nothing is sent and the token is simply dropped here.
        if (AppSession.isLoggedIn()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", pushToken);
            params.put("platform", "android");

            ApiClient clientClient = ApiClient.getInstance();
            // Fire-and-forget POST to "user/pushnotification" with the token and platform
            // "android"; the shared ResponseCallback.INSTANCE handles the reply.
            clientClient.post("user/pushnotification", params, ResponseCallback.INSTANCE);
        }
    }

    @Override
    public void onNewToken(String token) {

        if (token.length() > 0 && AppSession.isLoggedIn()) {
            // commit() writes synchronously, so the token is stored before the network call
            // starts; an empty token or a logged-out session skips both steps.
            AppPreferences.getInstance().preferences.edit().putString("pushToken", token).commit();

            sendPushToken(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage data) {

        try {
            // Copies the message's data map into a HashMap because showNotification takes a
            // HashMap, and that map is later put into an Intent extra.
            HashMap<String, String> mData = new HashMap<>(data.getData());
            showNotification(mData);
        } catch (Exception ex) {
            // Any failure while showing the message is logged here, so an exception never
            // propagates out of the messaging callback.
            ErrorLogger.log(ex, ex);
        }
    }

    /**
     * Shows a notification if the app is in the background. Otherwise broadcasts the
     * message data to the running app.
     */
    public final void showNotification(HashMap<String, String> data) {

        // Check whether notifications are enabled
        final Context appContext = this.getApplicationContext();

        // This NotificationManagerCompat is reused further down to post the notification.
        androidx.core.app.NotificationManagerCompat m = androidx.core.app.NotificationManagerCompat.from(appContext);

        boolean areNotificationsEnabled;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the public check is available, so the reflection branch runs only on
            // older versions.
            areNotificationsEnabled = m.areNotificationsEnabled();

        } else {
            AppOpsManager manager = (AppOpsManager) appContext.getSystemService(Context.APP_OPS_SERVICE);

            ApplicationInfo mInfo = appContext.getApplicationInfo();
            String pkgName = appContext.getApplicationContext().getPackageName();
            int uid = mInfo.uid;

            try {
                // Using reflection to access hidden methods
                Class<?> appopsMgr = Class.forName(AppOpsManager.class.getName());
                Method checkOpNum = appopsMgr.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Field opPostNotification = appopsMgr.getDeclaredField("OP_POST_NOTIFICATION");
                // OP_POST_NOTIFICATION is a static field, so the object argument to Field.get is
                // ignored.
                int value = (int) opPostNotification.get(Integer.class);

                // checkOpNoThrow returns AppOpsManager.MODE_ALLOWED, which is 0, when posting is
                // permitted; any other mode counts as disabled.
                areNotificationsEnabled = (((int) checkOpNum.invoke(manager, value, uid, pkgName)) == 0);

            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException e) {

                // For any reason, assume that notifications are enabled
                areNotificationsEnabled = true;
            }
        }

        if (!areNotificationsEnabled) {
            return;
        }

        Context context = getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
        // Starts as true, so the code takes the notification path whenever the ActivityManager is
        // unavailable.
        boolean isOnBackground = true;

        // The app is in the foreground if one of its packages runs in a foreground process.
        if (am != null) {

            runningAppProcesses = am.getRunningAppProcesses();

            // Each foreground-importance process is scanned for this app's package name, and one
            // match is enough to mark the app as foreground.
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isOnBackground = false;
                        }
                    }
                }
            }
        }

        // In the background the user sees a system notification; in the foreground the data goes
        // to the running app as a broadcast instead.
        if (isOnBackground) {

            // The PendingIntent to launch our activity if the user selects this notification
            PendingIntent pi = PendingIntent.getActivity(this.getApplicationContext(), 0,
                    new Intent(this.getApplicationContext(), MainActivity.class), 0);

            // Check if notification open url or not
            try {
                String url = data.get("url");
                if (url != null && url.length() > 0) {
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Replaces the default MainActivity intent, so tapping the notification opens
                    // the URL in a viewer instead of the app.
                    pi = PendingIntent.getActivity(this.getApplicationContext(), 0, myIntent, 0);
                }
            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }

            // Notification channel for Android 8 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = getString(R.string.peldevik);
                String channelDescription = getString(R.string.peldevik);

                NotificationChannel channel;
                // The channel ID is the same string resource that the builder uses below, so the
                // notification is posted to this channel. Recreating a channel with an existing ID
                // does not add a second channel.
                channel = new NotificationChannel(getString(R.string.peldevik), channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(channelDescription);
                channel.enableLights(true);
                channel.setLightColor(androidx.core.content.ContextCompat.getColor(this, R.color.key_color));
                channel.enableVibration(true);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            String messageTitle = data.get("title");
            String messageBody = data.get("body");

            // If either the title or the body is missing or empty, nothing is shown, although the
            // channel has already been created.
            if (messageTitle != null && messageTitle.length() > 0 && messageBody != null && messageBody.length() > 0) {
                // Build the notification object
                Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.peldevik));
                mBuilder.setSmallIcon(R.drawable.ic_notification);
                mBuilder.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.key_color));
                mBuilder.setContentTitle(messageTitle);
                mBuilder.setContentText(messageBody);
                mBuilder.setSound(defaultSound);
                mBuilder.setContentIntent(pi); // Opened on tapping the notification
                // 2 is the value of NotificationCompat.PRIORITY_MAX, which applies on versions
                // without channels; from Android 8 the channel's IMPORTANCE_DEFAULT governs
                // instead.
                mBuilder.setPriority(2);
                mBuilder.setAutoCancel(true);

                // Display notification popup in notification bar
                try {
                    // Every notification uses ID 0, so a new push replaces the one already in the
                    // status bar instead of stacking beside it.
                    m.notify(DEFAULT_ID, mBuilder.build());
                } catch (Exception ex) {
                    ErrorLogger.log(ex, ex);
                }
            }
        } else {
            // Notify the running app about the foreground push notification.
            Intent intent = new Intent("push");
            // The helper sets the intent's target package from the application context, which
            // limits who receives the broadcast.
            ReviewAndBookUtilsKt.setIntentPackage(intent, this.getApplicationContext());

            // The whole HashMap travels as a Serializable extra under "map", so receivers read the
            // same keys, such as "title", "body" and "url".
            intent.putExtra("map", data);
            this.sendBroadcast(intent);
        }
    }
}
