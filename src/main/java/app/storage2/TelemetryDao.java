/*
 * Stores telemetry events in the telemetry table through Room and reads them back. Rows are
 * written one at a time through an insertion adapter that binds 21 columns. They are read newest
 * first up to a row limit and removed in bulk by a list of ids. The id column carries the model's
 * sequence, which the model constructor does not take, so it is set separately after each row is
 * read. All three methods block the calling thread, and each runs Room's suspending-transaction
 * guard before touching the database.
 */
package app.storage2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.model.TelemetryModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TelemetryDao implements TelemetrySource {
  public final RoomDatabase database;

  /**
   * Created once in the constructor; insert reuses it for every row.
   */
  public final EntityInsertionAdapter<TelemetryModel> insertAdapter;

  public TelemetryDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TelemetryModel>(database) {
      @Override
      public String createQuery() {
        // 21 placeholders map to bind indexes 1–21 in bind(). Adding a column means changing this
        // text, the binder and the constructor call in findRecent together.
        return "INSERT OR REPLACE INTO `telemetry` (`idx`,`route`,`event`,`logicalEvent`,`action`,`page`,`geolocationLat`,`geolocationLong`,`geolocationType`,`referrer`,`userAgent`,`ipAddress`,`businessId`,`loginUserId`,`timestampClient`,`platform`,`device`,`os`,`osVersion`,`mobileAction`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TelemetryModel entity) {
        // Each nullable string column follows the same rule: null binds SQL NULL, and otherwise
        // the text is bound at its fixed index.
        if (entity.getIdx() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdx());
        }
        if (entity.getRoute() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRoute());
        }
        if (entity.getEvent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEvent());
        }
        if (entity.getLogicalEvent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLogicalEvent());
        }
        if (entity.getAction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAction());
        }
        if (entity.getPage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPage());
        }
        // Latitude and longitude are bound as doubles with no null check, so rows written here
        // never hold NULL in them.
        statement.bindDouble(7, entity.getGeolocationLat());
        statement.bindDouble(8, entity.getGeolocationLong());
        if (entity.getGeolocationType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getGeolocationType());
        }
        if (entity.getReferrer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReferrer());
        }
        if (entity.getUserAgent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUserAgent());
        }
        if (entity.getIpAddress() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIpAddress());
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBusinessId());
        }
        if (entity.getLoginUserId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLoginUserId());
        }
        if (entity.getTimestampClient() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getTimestampClient());
        }
        if (entity.getPlatform() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPlatform());
        }
        if (entity.getDevice() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDevice());
        }
        if (entity.getOs() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getOs());
        }
        if (entity.getOsVersion() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getOsVersion());
        }
        if (entity.getMobileAction() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMobileAction());
        }
        // sequence fills the id column, and a null sequence binds NULL.
        final Integer _tmpSequence = entity.getSequence();
        if (_tmpSequence == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmpSequence.intValue());
        }
      }
    };
  }

  /**
   * Runs on the calling thread. setTransactionSuccessful() is reached only if insert(item) does not throw, and endTransaction() runs on
   * every path.
   */
  @Override
  public void insert(final TelemetryModel item) {
    this.database.assertNotSuspendingTransaction();
    // Wraps the single-row insert in a transaction; if a caller already holds one, this joins it,
    // and the outer transaction decides the commit.
    database.beginTransaction();
    try {
      // OR REPLACE in the adapter's query replaces a row that conflicts on a unique key instead of
      // raising an error.
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<TelemetryModel> findRecent(final int limit) {
    // timestampClient is read as a string, so DESC orders rows by text comparison; they come back
    // newest first only if the timestamp text sorts in time order.
    final String _sql = "SELECT * FROM telemetry ORDER BY timestampClient DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound as a parameter rather than spliced into the SQL: 0 yields an empty list, and
    // in SQLite a negative limit means no upper bound.
    _statement.bindLong(_argIndex, limit);
    this.database.assertNotSuspendingTransaction();
    // Runs without a cancellation signal; the finally block closes the cursor and releases the
    // pooled statement.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All 21 indexes are resolved by column name once before the loop, so a missing column
      // throws before any row is read.
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfLogicalEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalEvent");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfGeolocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocationLat");
      final int _cursorIndexOfGeolocationLong = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocationLong");
      final int _cursorIndexOfGeolocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocationType");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfLoginUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUserId");
      final int _cursorIndexOfTimestampClient = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampClient");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfMobileAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileAction");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the cursor's row count, which is at most limit, so the list does not grow while
      // it is filled.
      final List<TelemetryModel> _result = new ArrayList<TelemetryModel>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table returns an empty list.
      while (_cursor.moveToNext()) {
        final TelemetryModel _item;
        final String _tmpIndex;
        _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        final String _tmpEvent;
        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        final String _tmpLogicalEvent;
        _tmpLogicalEvent = _cursor.getString(_cursorIndexOfLogicalEvent);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        final String _tmpPage;
        _tmpPage = _cursor.getString(_cursorIndexOfPage);
        final double _tmpGeolocationLat;
        // getDouble returns 0.0 for a NULL column, so missing coordinates come back as 0.0.
        _tmpGeolocationLat = _cursor.getDouble(_cursorIndexOfGeolocationLat);
        final double _tmpGeolocationLong;
        _tmpGeolocationLong = _cursor.getDouble(_cursorIndexOfGeolocationLong);
        final String _tmpGeolocationType;
        _tmpGeolocationType = _cursor.getString(_cursorIndexOfGeolocationType);
        final String _tmpReferrer;
        _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        final String _tmpUserAgent;
        _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        final String _tmpIpAddress;
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        final String _tmpLoginUserId;
        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
        final String _tmpTimestampClient;
        _tmpTimestampClient = _cursor.getString(_cursorIndexOfTimestampClient);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        final String _tmpDevice;
        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpMobileAction;
        _tmpMobileAction = _cursor.getString(_cursorIndexOfMobileAction);
        // Arguments follow the column order of the insert statement, without id.
        _item = new TelemetryModel(_tmpIndex,_tmpRoute,_tmpEvent,_tmpLogicalEvent,_tmpAction,_tmpPage,_tmpGeolocationLat,_tmpGeolocationLong,_tmpGeolocationType,_tmpReferrer,_tmpUserAgent,_tmpIpAddress,_tmpBusinessId,_tmpLoginUserId,_tmpTimestampClient,_tmpPlatform,_tmpDevice,_tmpOs,_tmpOsVersion,_tmpMobileAction);
        Integer _retrievedFieldTmpSequence;
        // Checked with isNull so that a NULL id stays null instead of becoming 0 through getInt.
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _retrievedFieldTmpSequence = null;
        } else {
          _retrievedFieldTmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _item.setSequence(_retrievedFieldTmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released on every path, including when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteByIds(final List<Integer> ids) {
    this.database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    // The IN list is built at run time with one placeholder per element: for ids [4, 7] the SQL
    // becomes DELETE FROM telemetry WHERE id in (?,?), with 4 bound at index 1 and 7 at index 2.
    _stringBuilder.append("DELETE FROM telemetry WHERE id in (");
    final int _inputSize = ids.size();
    // An empty list gives id in (), which SQLite accepts and which matches no row, so the result
    // is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the SQL text depends on the list size; unlike the statement
    // in findRecent, it does not come from Room's pool.
    final SupportSQLiteStatement _statement = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL, and id IN (NULL) never matches, so null entries delete nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      // Advances in step with the placeholders so that each element lands at its own index.
      _argIndex ++;
    }
    // The delete runs in its own transaction only after every argument is bound.
    database.beginTransaction();
    try {
      // The count is returned only after setTransactionSuccessful(). If beginTransaction() throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
      final int _result = _statement.executeUpdateDelete();
      database.setTransactionSuccessful();
      // The count is the number of rows actually removed: ids with no matching row add nothing,
      // and a duplicated id counts once.
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
