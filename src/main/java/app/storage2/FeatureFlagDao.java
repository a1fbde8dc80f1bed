package app.storage2;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import app.model.FeatureFlagModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FeatureFlagDao implements FeatureFlagSource {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<FeatureFlagModel> insertAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public FeatureFlagDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FeatureFlagModel>(database) {
      @Override
      public String b() {
        // OR REPLACE overwrites a row that conflicts on a unique key instead of failing. Column
        // order here fixes bind indexes 1–3 in d().
        return "INSERT OR REPLACE INTO `feature_flags` (`nameKey`,`isEnabled`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void d(SupportSQLiteStatement statement, FeatureFlagModel entity) {
        if (entity.getNameKey() == null) {
          statement.a.bindNull(1);
        } else {
          statement.a.bindString(1, entity.getNameKey());
        }
        final int _tmp;
        // Stored as 1/0; reads treat any non-zero value as true.
        _tmp = entity.isEnabled() ? 1 : 0;
        statement.a.bindLong(2, _tmp);
        // The rank field is stored in the id column; a null rank binds NULL.
        final Integer _tmpRank = entity.rank;
        if (_tmpRank == null) {
          statement.a.bindNull(3);
        } else {
          statement.a.bindLong(3, _tmpRank.intValue());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM feature_flags";
        return _query;
      }
    };
  }

  @Override
  public FeatureFlagModel getFlag(final String key) {
    // This runs on the calling thread; findByName runs the same query through s3.b_2.a with the
    // continuation.
    final String _sql = "SELECT * FROM feature_flags WHERE nameKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, key);
    }
    this.database.b();
    final Cursor _cursor = u3.b_2.a(database, _statement, false, null);
    try {
      final int _cursorIndexOfNameKey = x1.a_2.j(_cursor, "nameKey");
      final int _cursorIndexOfIsEnabled = x1.a_2.j(_cursor, "isEnabled");
      // Column id is read back into rank.
      final int _cursorIndexOfRank = x1.a_2.j(_cursor, "id");
      final FeatureFlagModel _result;
      // Only the first matching row is used; no match returns null.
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
        _result.rank = _retrievedFieldTmpRank;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if reading throws, so the cursor is closed and r() is called on every path.
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public Object insertAll(final List<FeatureFlagModel> flags,
      ki.d_2<? super gi.l_2> continuation) {
    Callable<gi.l_2> _callable = new Callable<gi.l_2>() {
      @Override
      public gi.l_2 call() throws Exception {
        database.c();
        try {
          final SupportSQLiteStatement _stmt = insertAdapter.a();
          try {
            // One statement object is reused for every flag. An empty list binds nothing but still
            // reaches k().
            for (FeatureFlagModel flag : flags) {
              insertAdapter.d(_stmt, flag);
              _stmt.a();
            }
          } finally {
            // Runs in finally so the statement is handed back even if a bind or execution throws.
            insertAdapter.c(_stmt);
          }
          // k() is reached only after every flag was written; g() runs on every path.
          database.k();
          return gi.l_2.a;
        } finally {
          database.g();
        }
      }
    };
    return s3.b_2.a(database, true, _callable, continuation);
  }

  @Override
  public Object findByName(final String key, ki.d_2<? super FeatureFlagModel> continuation) {
    final String _sql = "SELECT * FROM feature_flags WHERE nameKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, key);
    }
    // The statement is bound now but released only in the callable's finally, after the query has
    // run.
    return s3.b_2.a(database, false,
        new Callable<FeatureFlagModel>() {
          @Override
          public FeatureFlagModel call() throws Exception {
            final Cursor _cursor = u3.b_2.a(database, _statement, false, null);
            try {
              final int _cursorIndexOfNameKey = x1.a_2.j(_cursor, "nameKey");
              final int _cursorIndexOfIsEnabled = x1.a_2.j(_cursor, "isEnabled");
              final int _cursorIndexOfRank = x1.a_2.j(_cursor, "id");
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
                _result.rank = _retrievedFieldTmpRank;
              } else {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.r();
            }
          }
        }, continuation);
  }

  @Override
  public Object deleteAll(ki.d_2<? super gi.l_2> continuation) {
    Callable<gi.l_2> _callable = new Callable<gi.l_2>() {
      @Override
      public gi.l_2 call() throws Exception {
        // Obtained before c() and handed back after g(), inside the same finally.
        final SupportSQLiteStatement _stmt = deleteStatement.a();
        database.c();
        try {
          // There is no WHERE clause: every feature flag row is removed.
          _stmt.c();
          database.k();
          return gi.l_2.a;
        } finally {
          database.g();
          deleteStatement.c(_stmt);
        }
      }
    };
    return s3.b_2.a(database, true, _callable, continuation);
  }
}
