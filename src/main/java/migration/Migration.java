/*
 * Base for one database schema step: startVersion and endVersion are fixed at construction, and
 * subclasses do the work on the given SupportSQLiteDatabase in migrate.
 */
package migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration.
 */

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SupportSQLiteDatabase database);
}
