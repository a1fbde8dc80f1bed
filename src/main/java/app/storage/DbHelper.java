package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite database of the log store. HyperLogger creates the one instance; open() makes sure
 * database holds the writable connection before each use.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static DbHelper instance;

    public SQLiteDatabase database;

    public DbHelper(Context context) {
        super(context.getApplicationContext(), DbConstants.NAME, null, DbConstants.version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DeviceLogTable.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DeviceLogTable.TABLE);
        onCreate(db);
    }

    public synchronized void open() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }
}
