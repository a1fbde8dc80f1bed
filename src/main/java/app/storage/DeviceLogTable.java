package app.storage;

/**
 * The table of the log store: one row per formatted log line, numbered by _id in the order
 * written.
 */
public final class DeviceLogTable {
    public static final String TABLE = "device_logs";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_LOG = "device_log";

    static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_LOG + " TEXT)";

    private DeviceLogTable() {
    }
}
