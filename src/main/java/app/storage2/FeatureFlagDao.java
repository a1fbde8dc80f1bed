/*
 * Reads and writes rows of the feature_flags table through Room, mapping each row to a
 * FeatureFlagModel whose rank is stored in the id column. The constructor builds one insertion
 * adapter and one shared DELETE statement, which insertAll and deleteAll reuse as write
 * transactions through CoroutinesRoom. Lookups by nameKey come in two forms. The blocking form
 * checks it is not inside a suspending transaction. The coroutine form binds the key on the caller
 * and runs the query on Room's dispatcher. The coroutine methods return Object, following the
 * Kotlin convention for suspend functions called from Java.
 */
package app.storage2;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.model.FeatureFlagModel;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FeatureFlagDao implements FeatureFlagSource {
  public final RoomDatabase database;

  /**
   * Built once per DAO; Room reuses its compiled statement for each entity inserted.
   */
  public final EntityInsertionAdapter<FeatureFlagModel> insertAdapter;

  /**
   * Holds one compiled DELETE that acquire() hands out and release() takes back, so repeated
   * deleteAll calls share it.
   */
  public final SharedSQLiteStatement deleteStatement;

  public FeatureFlagDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FeatureFlagModel>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique key instead of failing. Column
        // order here fixes bind indexes 1–3 in bind().
        return "INSERT OR REPLACE INTO `feature_flags` (`nameKey`,`isEnabled`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeatureFlagModel entity) {
        // A null nameKey is stored as SQL NULL instead of failing the bind.
        if (entity.getNameKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNameKey());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // rank goes into the id column, and a null rank binds NULL.
        final Integer _tmpRank = entity.getRank();
        if (_tmpRank == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpRank.intValue());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feature_flags";
        return _query;
      }
    };
  }

  @Override
  public FeatureFlagModel getFlag(final String key) {
    // This runs on the calling thread; findByName runs the same query through CoroutinesRoom.execute with the
    // continuation.
    final String _sql = "SELECT * FROM feature_flags WHERE nameKey=?";
    // Taken from Room's statement pool with one argument slot; the finally block returns it with
    // release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and nameKey=NULL is never true in SQL, so that lookup returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Room's guard against blocking access from inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, so they do not depend on the order SELECT *
      // returns; a missing column throws.
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final FeatureFlagModel _result;
      // Only the first matching row is read, and further rows are ignored; no row gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        // The constructor takes only the name and the flag; rank is set afterwards from id and
        // stays null when the column is NULL, rather than being read as 0.
        _result = new FeatureFlagModel(_tmpNameKey,_tmpIsEnabled);
        Integer _retrievedFieldTmpRank;
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _retrievedFieldTmpRank = null;
        } else {
          _retrievedFieldTmpRank = _cursor.getInt(_cursorIndexOfRank);
        }
        _result.setRank(_retrievedFieldTmpRank);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if reading throws, so the cursor is closed and release() is called on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same query as getFlag, for callers that already run off the main thread.
   */
  @Override
  public FeatureFlagModel getFlagSync(final String key) {
    return getFlag(key);
  }

  @Override
  public Object insertAll(final List<FeatureFlagModel> flags,
      Continuation<? super Unit> continuation) {
    Callable<Unit> _callable = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(flags);
          // setTransactionSuccessful() is reached only after every flag was written; endTransaction() runs on every path.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    };
    // The true argument runs the callable in a transaction on Room's dispatcher, so an exception
    // partway through rolls back every flag of the list written so far.
    return CoroutinesRoom.execute(database, true, _callable, continuation);
  }

  @Override
  public Object findByName(final String key, Continuation<? super FeatureFlagModel> continuation) {
    // Same SQL and mapping as getFlag, but here the statement is bound on the calling thread and
    // read inside the callable.
    final String _sql = "SELECT * FROM feature_flags WHERE nameKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(database, false,
        new Callable<FeatureFlagModel>() {
          @Override
          public FeatureFlagModel call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
              final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
              final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final FeatureFlagModel _result;
              if(_cursor.moveToFirst()) {
                final String _tmpNameKey;
                _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                _result = new FeatureFlagModel(_tmpNameKey,_tmpIsEnabled);
                Integer _retrievedFieldTmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _retrievedFieldTmpRank = null;
                } else {
                  _retrievedFieldTmpRank = _cursor.getInt(_cursorIndexOfRank);
                }
                _result.setRank(_retrievedFieldTmpRank);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              // The pooled statement goes back after the single read, so each findByName call
              // acquires its own.
              _statement.release();
            }
          }
        }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    Callable<Unit> _callable = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Obtained before beginTransaction() and handed back after endTransaction(), inside the same finally.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
          // There is no WHERE clause, so every row of feature_flags is removed.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    };
    // inTransaction true makes the delete one write transaction on Room's dispatcher.
    return CoroutinesRoom.execute(database, true, _callable, continuation);
  }
}
