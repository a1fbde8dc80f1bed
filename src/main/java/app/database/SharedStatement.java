/*
 * Lends one lazily compiled statement, built from createQuery, to one caller at a time. While that
 * statement is lent out, acquire compiles a fresh statement for each other caller. release frees
 * the shared statement only when it is the one handed back and ignores the extra ones.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    public final RoomDatabase database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        // Compiling must not happen on the main thread, and the database asserts this before
        // either path.
        this.database.assertNotMainThread();
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                this.statement = this.database.compileStatement(this.createQuery());
            }
            return this.statement;
        }
        return this.database.compileStatement(this.createQuery());
    }

    public volatile SupportSQLiteStatement statement;

    public void release(SupportSQLiteStatement statement) {
        if (statement == this.statement) {
            this.inUse.set(false);
        }
    }
}
