/*
 * Provides Room statements for the metadata table: an insert-or-replace adapter that writes one
 * row of locationListing and id, and a shared statement that removes every row. Each adapter's
 * bind fills the placeholders of its own createQuery string by position, so the two must change
 * together.
 */
package app.database2;

import com.app.peldevik.model.metadata.MetadataModel;

import androidx.room.EntityInsertionAdapter;
import app.database.SharedStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MetadataDao implements MetadataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MetadataModel> insertAdapter;
    public final SharedStatement deleteAdapter;

    public MetadataDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<MetadataModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MetadataModel entity) {
                // SQLite has no boolean type, so locationListing is stored as 1 for true and 0 for
                // false; placeholder 1 matches the first column named in the query.
                statement.bindLong(1, entity.getLocationListing() ? 1 : 0);
                // A null id is bound as SQL NULL instead of being unboxed with intValue, which
                // would throw.
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) entity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `metadata` (`locationListing`,`id`) VALUES (?,?)";
            }
        };
        deleteAdapter = new SharedStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every metadata row is deleted.
                return "DELETE FROM metadata";
            }
        };
    }
}
