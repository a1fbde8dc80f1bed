/*
 * Acts as a day-of-week formatter, a logger factory, an indicator attribute reader or a device-log
 * table helper, depending on which constructor filled the single store field. Each method casts
 * store to what it needs: a Calendar for format, a ConcurrentMap for getLogger, IndicatorSettings
 * for the read methods and DbHelper for the device-log methods. Calling a method on an instance
 * built by another constructor therefore throws ClassCastException. readOrientation uses the
 * animation type that readSettings stores, so readSettings runs first.
 */
package app.storage;

import android.content.ContentValues;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import app.animation.AnimationType;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;
import app.image.ImageUtils;
import app.indicator.InteractiveMode;
import app.indicator.Orientation;
import app.indicator.IndicatorSettings;
import app.logadapter.NamedLogger;
import org.slf4j.Logger;
import org.slf4j.ILoggerFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.internal.connection.RealConnectionPool;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.concurrent.TaskRunner;
import app.text.StringBuilders;
import app.util.AppIdentifier;

public class LogStore implements WeekDayFormatter, ILoggerFactory {
    /**
     * Set once by a constructor; its runtime type decides which methods can be called.
     */
    public Object store;

    /**
     * Fallback tag for names getLogger cannot abbreviate. If there is a dot (char 46) and at most
     * 23 characters follow the last one, those characters are returned. Otherwise the last 22
     * characters (length - 23 + 2 - 1) are appended after the builder made from '*'. getLogger
     * calls this only for names longer than 23, so the substring start stays positive.
     */
    public static String truncateTag(String str) {
        String tag;
        int length = str.length();
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf != -1 && (length - (lastIndexOf + 1)) <= 23) {
            tag = str.substring(lastIndexOf + 1);
        } else {
            StringBuilder builder = StringBuilders.withChar('*');

            builder.append(str.substring((length - 23) + 2 - 1));
            tag = builder.toString();
        }
        return tag;
    }
    public LogStore(Calendar calendar) {
        // Reading DAY_OF_WEEK makes the calendar compute its fields before format starts
        // setting them.
        calendar.get(7);
        this.store = calendar;
    }

    /**
     * null becomes "null", and names of 23 characters or fewer are used unchanged. Longer names
     * are abbreviated or sent to truncateTag, and each resulting tag gets one cached logger.
     */
    @Override
    public Logger getLogger(String str) {
        String tag;
        if (str == null) {
            tag = "null";
        } else {
            int length = str.length();
            if (length <= 23) {
                tag = str;
            } else {
                // Shorten each dotted segment to its first letter so the name fits the 23-character tag limit
                StringBuilder sb = new StringBuilder(26);
                int start = 0;
                int written = 0;
                while (true) {
                    int indexOf = str.indexOf(46, start);
                    if (indexOf == -1) {
                        // written == 0 means the name had no dot at all. Either that or a
                        // remainder too long for 23 falls back to truncateTag.
                        if (written == 0 || written + (length - start) > 23) {
                            tag = truncateTag(str);
                        } else {
                            tag = sb.append(str, start, length).toString();
                        }
                        break;
                    } else {
                        // Each segment becomes its first letter, a '*' if it had more letters, and
                        // the dot. For "org.example.net.ConnectionPool" (30 characters) this gives
                        // "o*.e*.n*." (9). Adding 14 for "ConnectionPool" makes exactly 23, so the
                        // tag is "o*.e*.n*.ConnectionPool".
                        sb.append(str.charAt(start));
                        if (indexOf - start > 1) {
                            sb.append('*');
                        }
                        sb.append('.');
                        start = indexOf + 1;
                        written = sb.length();
                        // Gives up as soon as the abbreviated prefix alone exceeds 23.
                        if (written > 23) {
                            tag = truncateTag(str);
                            break;
                        }
                    }
                }
            }
        }
        // Needs the map built by the kind-5 constructor. If two threads miss at once, putIfAbsent
        // keeps only the first NamedLogger and the other caller returns that one, so every caller
        // of a tag shares a logger.
        Logger logger = (Logger) ((ConcurrentMap) this.store).get(tag);
        if (logger == null) {
            logger = new NamedLogger(tag);
            Logger logger2 = (Logger) ((ConcurrentMap) this.store).putIfAbsent(tag, logger);
            if (logger2 != null) {
                return logger2;
            }
        }
        return logger;
    }

    /**
     * Sets DAY_OF_WEEK (SUNDAY 1 to SATURDAY 7) on the one shared Calendar and returns its short
     * name in the default locale. Concurrent calls overwrite each other's day.
     */
    @Override
    public CharSequence format(int day) {
        ((Calendar) this.store).set(7, day);
        return ((Calendar) this.store).getDisplayName(7, 1, Locale.getDefault());
    }
    /**
     * The read methods below write straight into this settings object.
     */
    public LogStore(IndicatorSettings settings) {
        this.store = settings;
    }

    /**
     * Inserts the text as device_log in a new device_logs row; null or empty text does nothing. A
     * null database after open() skips the insert. Failures are printed and logged, not thrown, so
     * callers cannot tell whether the row was written.
     */
    public void addDeviceLog(String deviceLog) {
        if (!TextUtils.isEmpty(deviceLog)) {
            DbHelper connection = (DbHelper) this.store;
            connection.open();
            SQLiteDatabase database = connection.database;
            int dbVersion = DbConstants.version;
            if (database != null && !TextUtils.isEmpty(deviceLog)) {
                ContentValues cv = new ContentValues();
                cv.put("device_log", deviceLog);
                try {
                    database.insert("device_logs", null, cv);
                } catch (Exception e) {
                    e.printStackTrace();
                    HyperLogger.errorWithStack("e", "DeviceLogTable: Exception occurred while addDeviceLog: " + e, null);
                } 
            }
        }
    }

    /**
     * Deletes all matching rows in one statement. Null entries and ids of 0 or less are skipped.
     * Ids 3, 0 and 7 give "3,7,", and dropping the trailing comma yields "_id IN (3,7)". If no id
     * qualifies, no query runs.
     */
    public void deleteDeviceLogs(List<LogEntry> deviceLogList) {
        if (deviceLogList != null && !deviceLogList.isEmpty()) {
            DbHelper connection = (DbHelper) this.store;
            connection.open();
            SQLiteDatabase database = connection.database;
            int dbVersion = DbConstants.version;
            if (database != null) {
                StringBuilder logIds = new StringBuilder();
                for (LogEntry log : deviceLogList) {
                    if (log != null && log.id > 0) {
                        logIds.append(log.id).append(",");
                    }
                }
                if (logIds.length() != 0) {
                    try {
                        String logIdStr = logIds.deleteCharAt(logIds.length() - 1).toString();
                        database.delete("device_logs", "_id IN (" + logIdStr + ")", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HyperLogger.errorWithStack("e", "DeviceLogTable: Exception occurred while deleteDeviceLog: " + e, null);
                    }
                }
            }
        }
    }

    /**
     * The cutoff is the current time minus timeInSeconds, formatted by AppIdentifier.formatDate.
     * Rows whose device_log sorts below it are removed: 3600 means one hour ago, and a negative
     * value puts the cutoff in the future. Errors are logged, not thrown.
     */
    public void deleteLogsOlderThan(int timeInSeconds) {
        DbHelper connection = (DbHelper) this.store;
        connection.open();
        SQLiteDatabase database = connection.database;
        int dbVersion = DbConstants.version;
        if (database != null) {
            try {
                // Get the current date
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.add(Calendar.SECOND, -timeInSeconds);
                String formattedDate = AppIdentifier.formatDate(currentCalendar.getTime());
                // Define the WHERE clause with a placeholder
                String whereClause = "device_log<?";
                // Provide the formatted date as the argument
                String[] whereArgs = {formattedDate};
                // Delete old logs
                database.delete("device_logs", whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                HyperLogger.error("e", "DeviceLogTable: Exception occurred while deleteAllDeviceLogs: " + e);
            }
        }
    }

    /**
     * Cases 0 to 9 map in order and anything else falls back to NONE rather than failing. For
     * example, 5 gives FILL, the only type for which readOrientation keeps a fill radius.
     */
    public AnimationType toAnimationType(int value) {
        AnimationType animationType=null;
        switch (value) {
            case 0:
                animationType=AnimationType.NONE;
                break;
            case 1:
                animationType=AnimationType.COLOR;
                break;
            case 2:
                animationType=AnimationType.SCALE;
                break;
            case 3:
                animationType=AnimationType.WORM;
                break;
            case 4:
                animationType=AnimationType.SLIDE;
                break;
            case 5:
                animationType=AnimationType.FILL;
                break;
            case 6:
                animationType=AnimationType.THIN_WORM;
                break;
            case 7:
                animationType=AnimationType.DROP;
                break;
            case 8:
                animationType=AnimationType.SWAP;
                break;
            case 9:
                animationType=AnimationType.SCALE_DOWN;
                break;
            default:
                animationType=AnimationType.NONE;
                break;
        }
        return animationType;
    }

    /**
     * 0 gives On, 1 Off, anything else Auto. readSettings passes 1 when the attribute is missing,
     * so the effective default is Off.
     */
    public InteractiveMode toInteractiveMode(int value) {
        InteractiveMode interactiveMode=InteractiveMode.Auto;
        switch (value) {
            case 0:
                interactiveMode=InteractiveMode.On;
                break;
            case 1:
                interactiveMode=InteractiveMode.Off;
                break;
            default:
                break;
        }
        return interactiveMode;
    }

    /**
     * Duration defaults to 350 and a negative value is raised to 0. The interval defaults to 3000
     * and is not clamped.
     */
    public void readSettings(TypedArray typedArray) {
        long duration = Math.max(typedArray.getInt(0, 350), 0);
        AnimationType animationType = toAnimationType(typedArray.getInt(1, 0));
        InteractiveMode fromValue = toInteractiveMode(typedArray.getInt(11, 1));

        boolean pauseOnTouch = typedArray.getBoolean(5, false);
        long interval = typedArray.getInt(6, 3000);

        boolean autoPlay = typedArray.getBoolean(7, false);
        IndicatorSettings settings = (IndicatorSettings) this.store;
        settings.animationDuration = duration;
        settings.autoPlay = autoPlay;
        settings.animationType = animationType;
        settings.interactiveMode = fromValue;
        settings.pauseOnTouch = pauseOnTouch;
        settings.autoPlayInterval = interval;
        return;
    }

    /**
     * Each color falls back to a value parsed by Color.parseColor when the attribute is missing.
     */
    public void readColors(TypedArray typedArray) {
        int unselected = typedArray.getColor(16, Color.parseColor("#33ffffff"));
        int selected = typedArray.getColor(14, Color.parseColor("#ffffff"));
        IndicatorSettings settings = (IndicatorSettings) this.store;
        settings.unselectedColor = unselected;
        settings.selectedColor = selected;
        return;
    }

    /**
     * An absent or -1 count leaves the default 3. The selection is clamped to 0..count-1: with
     * count 4, 9 becomes 3 and -2 becomes 0, and with count 0 only the lower bound applies.
     * current, previous and selected all start at that position.
     */
    public void readSizes(TypedArray typedArray) {
        int resourceId = typedArray.getResourceId(17, -1);
        boolean loop = typedArray.getBoolean(2, true);

        boolean skipLoop = typedArray.getBoolean(4, false);
        int countValue = typedArray.getInt(3, -1);
        int count = 3;
        if (countValue != -1) {
            count = countValue;
        }

        int selection = typedArray.getInt(13, 0);
        int position = selection >= 0 ? selection : 0;
        if (count > 0 && selection > count - 1) {
            position = count - 1;
        }
        IndicatorSettings settings = (IndicatorSettings) this.store;
        settings.resourceId = resourceId;
        settings.loop = loop;
        settings.skipLoop = skipLoop;
        settings.count = count;
        settings.current = position;
        settings.previous = position;
        settings.selected = position;
        return;
    }

    /**
     * Any non-zero orientation value means VERTICAL. Radius (default 6 dp) and padding (default 8
     * dp) are raised to 0 if negative. The scale factor is clamped to 0.3..1.0, so 1.5 becomes
     * 1.0.
     */
    public void readOrientation(TypedArray typedArray) {
        Orientation orientation = Orientation.HORIZONTAL;
        if (typedArray.getInt(8, 0) != 0) {
            orientation = Orientation.VERTICAL;
        }
        int dpToPx = (int) typedArray.getDimension(10, (float) ImageUtils.dpToPx(6));
        if (dpToPx < 0) {
            dpToPx = 0;
        }
        int dpToPx2 = (int) typedArray.getDimension(9, (float) ImageUtils.dpToPx(8));
        if (dpToPx2 < 0) {
            dpToPx2 = 0;
        }
        float scaleFactor = typedArray.getFloat(12, 0.7f);
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1.0f) {
            scaleFactor = 1.0f;
        }
        // The value is capped at the radius, so 20 px with a 12 px radius becomes 12. It is kept
        // only when the stored type is FILL; otherwise fillRadius is 0.
        int dpToPx3 = (int) typedArray.getDimension(15, (float) ImageUtils.dpToPx(1));
        if (dpToPx3 > dpToPx) {
            dpToPx3 = dpToPx;
        }
        IndicatorSettings settings = (IndicatorSettings)this.store;
        int fillRadius = 0;
        if (settings.getAnimationType() == AnimationType.FILL) {
            fillRadius = dpToPx3;
        }
        IndicatorSettings settings2 = (IndicatorSettings) this.store;
        settings2.radius = dpToPx;
        settings2.orientation = orientation;
        settings2.padding = dpToPx2;
        settings2.scaleFactor = scaleFactor;
        settings2.fillRadius = fillRadius;
        return;
    }

    // Kind 5 holds the logger cache; any other kind holds a BoundedExecutor
    public LogStore(int kind, DefaultConstructorMarker tag) {
        if (kind != 5) {
            TimeUnit timeUnit = TimeUnit.MINUTES;
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            // Other kinds hold an OkHttp RealConnectionPool that keeps up to 5 idle connections
            // for 5 minutes. On such an instance, getLogger's ConcurrentMap cast fails.
            this.store = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, timeUnit);
        } else {
            // Starts empty and getLogger adds one logger per tag.
            this.store = new ConcurrentHashMap<>();
        }
    }

    /**
     * Each device-log method calls open() before reading the database field.
     */
    public LogStore(DbHelper connection) {
        this.store = connection;
    }
}
