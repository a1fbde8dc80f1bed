package app.storage;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The log store's database name and version, and the reads of the upload: how many lines are
 * stored and the pages of lines (oldest first) that are sent one upload each.
 */
public final class DbConstants {
    public static final String NAME = "device_logs.db";
    public static int version = 1;
    public static final int PAGE_SIZE = 5000;

    private DbConstants() {
    }

    public static long getLogCount(SQLiteDatabase database) {
        if (database == null) {
            return 0;
        }
        return DatabaseUtils.queryNumEntries(database, DeviceLogTable.TABLE);
    }

    public static int getPageCount(SQLiteDatabase database) {
        long count = getLogCount(database);
        return (int) ((count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Page 1 holds the oldest PAGE_SIZE lines, page 2 the next ones, and so on. */
    public static List<LogEntry> getLogsPage(SQLiteDatabase database, int page) {
        List<LogEntry> entries = new ArrayList<>();
        if (database == null || page < 1) {
            return entries;
        }
        String sql = "SELECT " + DeviceLogTable.COLUMN_ID + ", " + DeviceLogTable.COLUMN_LOG
                + " FROM " + DeviceLogTable.TABLE
                + " ORDER BY " + DeviceLogTable.COLUMN_ID + " LIMIT ? OFFSET ?";
        String[] args = {String.valueOf(PAGE_SIZE), String.valueOf((long) (page - 1) * PAGE_SIZE)};
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                LogEntry entry = new LogEntry(cursor.getString(1));
                entry.id = cursor.getInt(0);
                entries.add(entry);
            }
        }
        return entries;
    }
}
