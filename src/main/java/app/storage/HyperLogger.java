/*
 * Records app log lines to logcat and, through one background thread, to a SQLite table. init must
 * run first: it sets the device info, saves a supplied one as JSON in shared preferences, builds
 * the single LogStore over a shared DbHelper and purges expired logs. formatLog prefixes each
 * message with the app name, Android version, device id and priority. enqueue hands that line to
 * the executor, which stores it only once initialization holds. error and info feed both paths,
 * and logLevel filters only the logcat side.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.AppIdentifier;
import device.DeviceInfoFactory;
import format.StringAppender;
import com.google.gson.GsonBuilder;
import urls.ServerUrl;
import text.LineIndenter;

public class HyperLogger {

    public static LogStore logWriter;
    public static Context appContext;
    public static DeviceInfo deviceInfo;
    public static ExecutorService executor;
    /**
     * Logcat threshold: a level prints when it is at least this value. With WARN (5), ERROR (6)
     * prints and INFO (4) does not; the stored copy ignores it.
     */
    public static int logLevel = android.util.Log.WARN;
    public static String lastMessage;

    public static void init(Context appContext, int logExpiryInSeconds, DeviceInfo deviceInfo) {
        if (appContext == null) {
            Log.e("HyperLog", "HyperLog isn't initialized: Context couldn't be null");
            return;
        }
        HyperLogger.appContext = appContext.getApplicationContext();
        // The class lock stops concurrent init calls from building two LogStores.
        synchronized (HyperLogger.class) {
            if (deviceInfo != null) {
                HyperLogger.deviceInfo = deviceInfo;
                SharedPreferences prefs = appContext.getSharedPreferences("com.hyperlog:SharedPreference", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("com.hyperlog:LogFormat", new GsonBuilder().create().toJson(deviceInfo));
                editor.apply();
            } else {
                HyperLogger.deviceInfo = DeviceInfoFactory.create(appContext);
            }

            // Only the first successful init opens the store and purges old rows; later calls only
            // replace deviceInfo.
            if (logWriter == null) {
                if (DbHelper.instance == null) {
                    synchronized (DbHelper.class) {
                        if (DbHelper.instance == null) {
                            DbHelper.instance = new DbHelper(appContext);
                        }
                    }
                }
                DbHelper dbHelper = DbHelper.instance;
                logWriter = new LogStore(dbHelper);
                logWriter.deleteLogsOlderThan(logExpiryInSeconds);
            }
        }
    }

    public static boolean ensureInitialized() {
        if (logWriter == null || deviceInfo == null) {
            // Retries with the saved context and a 604800-second (7-day) expiry, but returns false
            // even if that succeeds, so the current call formats or stores nothing.
            init(appContext, 604800, null);
            return false;
        }
        return true;
    }

    public static String formatLog(final int logLevel, final String tag, final String message) {
        if (ensureInitialized()) {
            String appName = AppIdentifier.get();
            String deviceId = deviceInfo.androidId != null ? deviceInfo.androidId : "DeviceUUID";
            String androidVersion = ServerUrl.builder("Android-").append(Build.VERSION.RELEASE).toString();

            String priorityString;
            switch (logLevel) {
                case Log.ASSERT: priorityString = "ASSERT"; break;
                case Log.ERROR: priorityString = "ERROR"; break;
                case Log.WARN: priorityString = "WARN"; break;
                case Log.INFO: priorityString = "INFO"; break;
                case Log.DEBUG: priorityString = "DEBUG"; break;
                case Log.VERBOSE: priorityString = "VERBOSE"; break;
                default: priorityString = "NONE"; break;
            }
            // App name | 1.0 : Android version | Device Id | [Log Priority/Tag]: Message
            StringBuilder builder = new StringBuilder();
            builder.append(appName).append(" | ")
                    .append("1.0").append(" : ")
                    .append(androidVersion);
            StringAppender.appendAll(builder, " | ", deviceId, " | [", priorityString);
            return builder.append("/")
                    .append(tag).append("]: ")
                    .append(message).toString();
        }
        // A null result makes enqueue's task skip the write.
        return null;
    }

    public static void enqueue(final String message) {
        try {
            synchronized (HyperLogger.class) {
                // Created lazily under the class lock. Being single-threaded, it writes lines one
                // at a time in submission order.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Rechecked on the worker thread; null or empty lines, such as formatLog's
                        // uninitialized result, are skipped.
                        if (ensureInitialized() && message != null && !message.isEmpty()) {
                            logWriter.addDeviceLog(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            executor.submit(task);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAllDeviceLogs(){
        if (!ensureInitialized()) {
            return;
        }
        // open is called before database is read so the field is set before use, and the null
        // check covers the case where it is still unset.
        DbHelper dbHelper = (DbHelper) logWriter.store;
        dbHelper.open();
        SQLiteDatabase database = dbHelper.database;
        if (database != null) {
            try {
                database.delete("device_logs", null, null);
            } catch (Exception e) {
                e.printStackTrace();
                // The failure is logged through errorWithStack, which queues it back into the
                // table being cleared.
                errorWithStack("e", "DeviceLogTable: Exception occurred while deleteAllDeviceLogs: " + e, null);
            }
        }
    }

    public static void error(String tag, String message) {
        errorWithStack(tag, message, null);
    }

    public static void errorWithStack(String tag, String message, Throwable throwable) {
        if (android.util.Log.ERROR >= logLevel) {
            // The throwable's stack trace goes only to logcat; the stored copy keeps just the
            // message.
            android.util.Log.e(tag, LineIndenter.indent(message, '\n').append(android.util.Log.getStackTraceString(throwable)).toString());
        }

        enqueue(formatLog(android.util.Log.ERROR, tag, message));
    }

    public static void info(String tag, String message) {
        if (android.util.Log.INFO >= logLevel) {
            android.util.Log.i(tag, LineIndenter.indent(message, '\n').append(android.util.Log.getStackTraceString(null)).toString());
        }

        enqueue(formatLog(android.util.Log.INFO, tag, message));
    }

}
