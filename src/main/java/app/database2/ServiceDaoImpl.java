/*
 * Stores service rows and their provider rows in a Room-managed SQLite database, and reads
 * services back together with their providers. Writes go through reusable insertion adapters and
 * shared delete statements, each wrapped in its own transaction. Reads run in two passes: a query
 * on service collects each row's cache_id as a key in an ArrayMap, attachProviders fills those
 * keys' lists from provider by service_cache_id, then each row becomes a ServiceWithProviders.
 * findByIds runs this once inside a transaction, while findByBusinessKey wraps the same steps in
 * LiveData that reruns when either table changes. The bind positions in each adapter must match
 * its column list, and the column names the readers look up must match what the adapters write.
 */
package app.database2;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.service_provider.ServiceWithProviders;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements ProviderDao with only final fields, all set once in the constructor, so one instance
 * can serve every call made against the same database.
 */
public final class ServiceDaoImpl implements ProviderDao {
  /**
   * Source of transactions, pooled queries and the invalidation tracker that every method below
   * relies on.
   */
  public final RoomDatabase database;

  /**
   * Writes a whole ServiceModel in one row, flattening its optional nested Service into the
   * internal_service_* columns.
   */
  public final EntityInsertionAdapter<ServiceModel> serviceInsertionAdapter;

  /**
   * Writes ProviderModel rows, flattening the optional BusinessImageModel into the image_* columns
   * of the same row.
   */
  public final EntityInsertionAdapter<ProviderModel> providerInsertionAdapter;

  /**
   * One compiled statement reused across calls; each acquire must be paired with a release, which
   * deleteByBusinessKey does in its finally block.
   */
  public final SharedSQLiteStatement deleteByBusinessKeyStatement;

  /**
   * Same reuse pattern as the business-key delete, serving the time-based purge in
   * deleteOlderThan.
   */
  public final SharedSQLiteStatement deleteOlderThanStatement;
  /**
   * Only builds the four statement holders around the given database; no SQL is run by the
   * constructor itself.
   */
  public ServiceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.serviceInsertionAdapter = new EntityInsertionAdapter<ServiceModel>(database) {
      @Override
      public String createQuery() {
        // Each of the 37 columns has a placeholder. OR REPLACE means a row that collides on a
        // unique or primary key is deleted and the new one inserted, so saving a service again
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `service` (`cache_id`,`id`,`business_key`,`last_update_time`,`category_name`,`category_description`,`category_sort_index`,`description`,`sort_index`,`min_default_duration`,`max_default_duration`,`min_retail_price`,`max_retail_price`,`is_schedulable`,`providers_schedulable`,`is_providers_schedulable_externally`,`available_externally`,`is_out_call`,`has_zero_retail_price_service`,`hold_with_cc`,`prepayment_required`,`deposit_required`,`deposit_percent`,`deposit_amount`,`can_use_package`,`is_suggestive_service`,`is_sold_out`,`service_name`,`service_price`,`service_duration`,`is_fmb`,`was_suggestive`,`add_another`,`internal_service_id`,`internal_service_name`,`internal_service_description`,`internal_service_sort_index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceModel value) {
        // cache_id is the key that attachProviders matches against provider.service_cache_id. A
        // null here binds NULL, and a NULL key never matches in the IN clause there, so such a
        // service is read back with no providers.
        if (value.getCacheId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheId());
        }
        // Integral fields are widened to long because bindLong is the only integer bind the
        // statement offers.
        long _tmp = value.getId();
        stmt.bindLong(2, _tmp);
        if (value.getBusinessKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessKey());
        }
        // last_update_time is the value deleteOlderThan compares against, so it has to be written
        // in the same unit as the cutoff that is passed there.
        long _tmp_1 = value.getLastUpdateTime();
        stmt.bindLong(4, _tmp_1);
        if (value.getCategoryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryName());
        }
        if (value.getCategoryDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryDescription());
        }
        // The category sort index is bound as a double, while the service's own sort_index at
        // position 9 is bound as a long; the readers use getDouble and getInt to match.
        double _tmp_2 = value.getCategorySortIndex();
        stmt.bindDouble(7, _tmp_2);
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        long _tmp_3 = value.getSortIndex();
        stmt.bindLong(9, _tmp_3);
        long _tmp_4 = value.getMinDefaultDuration();
        stmt.bindLong(10, _tmp_4);
        long _tmp_5 = value.getMaxDefaultDuration();
        stmt.bindLong(11, _tmp_5);
        double _tmp_6 = value.getMinRetailPrice();
        stmt.bindDouble(12, _tmp_6);
        double _tmp_7 = value.getMaxRetailPrice();
        stmt.bindDouble(13, _tmp_7);
        // Example: isSchedulable() returning true binds 1, and a row read back with is_schedulable
        // equal to 1 becomes true again.
        final int _tmp_8 = value.isSchedulable() ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        // Positions 15 and 16 are bound as doubles despite their names, and both readers read them
        // back with getDouble.
        double _tmp_9 = value.getProvidersSchedulable();
        stmt.bindDouble(15, _tmp_9);
        double _tmp_10 = value.getProvidersSchedulableExternally();
        stmt.bindDouble(16, _tmp_10);
        final int _tmp_11 = value.isAvailableExternally() ? 1 : 0;
        stmt.bindLong(17, _tmp_11);
        final int _tmp_12 = value.isOutCall() ? 1 : 0;
        stmt.bindLong(18, _tmp_12);
        final int _tmp_13 = value.getHasZeroRetailPriceService() ? 1 : 0;
        stmt.bindLong(19, _tmp_13);
        final int _tmp_14 = value.isHoldWithCC() ? 1 : 0;
        stmt.bindLong(20, _tmp_14);
        final int _tmp_15 = value.isPrepaymentRequired() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16 = value.isDepositRequired() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        double _tmp_17 = value.getDepositPercent();
        stmt.bindDouble(23, _tmp_17);
        double _tmp_18 = value.getDepositAmount();
        stmt.bindDouble(24, _tmp_18);
        final int _tmp_19 = value.getCanUsePackage() ? 1 : 0;
        stmt.bindLong(25, _tmp_19);
        final int _tmp_20 = value.isSuggestiveService() ? 1 : 0;
        stmt.bindLong(26, _tmp_20);
        final int _tmp_21 = value.isSoldOut() ? 1 : 0;
        stmt.bindLong(27, _tmp_21);
        // service_name may be null and is stored as NULL; the readers return it as a null string
        // rather than an empty one.
        if (value.getServiceName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getServiceName());
        }
        double _tmp_22 = value.getServicePrice();
        stmt.bindDouble(29, _tmp_22);
        long _tmp_23 = value.getServiceDuration();
        stmt.bindLong(30, _tmp_23);
        final int _tmp_24 = value.isFMB() ? 1 : 0;
        stmt.bindLong(31, _tmp_24);
        final int _tmp_25 = value.hasBeenSuggested() ? 1 : 0;
        stmt.bindLong(32, _tmp_25);
        final int _tmp_26 = value.isAddAnother() ? 1 : 0;
        stmt.bindLong(33, _tmp_26);
        // The nested Service is optional. When present, its four fields fill positions 34 to 37;
        // when absent, all four are bound NULL in the else branch.
        final ServiceModel.Service _tmpService = value.getService();
        if (_tmpService != null) {
          long _tmp_27 = _tmpService.getId();
          stmt.bindLong(34, _tmp_27);
          if (_tmpService.getName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpService.getName());
          }
          if (_tmpService.getDescription() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpService.getDescription());
          }
          long _tmp_28 = _tmpService.getSortIndex();
          stmt.bindLong(37, _tmp_28);
        } else {
          // Writing four NULLs is what lets the readers restore a null Service, because they only
          // build one when at least one of these four columns holds a value.
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
      }
    };
    this.providerInsertionAdapter = new EntityInsertionAdapter<ProviderModel>(database) {
      @Override
      public String createQuery() {
        // Eleven columns: seven provider fields, then four image_* columns. service_cache_id at
        // position 7 is what links a provider to a service's cache_id.
        return "INSERT OR REPLACE INTO `provider` (`id`,`name`,`is_accepting_new_clients`,`duration`,`price`,`pricing_type`,`service_cache_id`,`image_id`,`image_file_name`,`image_path`,`image_is_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProviderModel value) {
        long _tmp = value.getIdValue();
        stmt.bindLong(1, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp_1 = value.isAcceptingNewClients() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        long _tmp_2 = value.getDuration();
        stmt.bindLong(4, _tmp_2);
        double _tmp_3 = value.getPrice();
        stmt.bindDouble(5, _tmp_3);
        long _tmp_4 = value.getPricingType();
        stmt.bindLong(6, _tmp_4);
        // When this is NULL the provider is still stored, but no read in this class finds it,
        // because attachProviders selects providers by this value.
        if (value.getServiceCacheId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceCacheId());
        }
        // The image lives in the provider row instead of a table of its own. A null image writes
        // NULL to positions 8 through 11, and attachProviders rebuilds an image only when at least
        // one of those columns holds a value.
        final BusinessImageModel _tmpImage = value.getImage();
        if (_tmpImage != null) {
          long _tmp_5 = _tmpImage.getIdValue();
          stmt.bindLong(8, _tmp_5);
          if (_tmpImage.getFileName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpImage.getFileName());
          }
          if (_tmpImage.getPath() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpImage.getPath());
          }
          final int _tmp_6 = _tmpImage.isDefault() ? 1 : 0;
          stmt.bindLong(11, _tmp_6);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.deleteByBusinessKeyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 receives the key in deleteByBusinessKey, and every service row carrying
        // that exact key is removed in one statement.
        final String _query = "DELETE FROM service WHERE business_key=?";
        return _query;
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is strictly less than: with rows at times 100 and 200,
        // deleteOlderThan(200) removes only the row at 100.
        final String _query = "DELETE FROM service WHERE last_update_time<?";
        return _query;
      }
    };
  }

  @Override
  public void deleteOlderThan(final long lastUpdateTime) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. The finally block
    // releases it even when the delete throws, so later callers can still acquire it.
    final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
    final SupportSQLiteStatement _argIndex = _stmt;
    _argIndex.bindLong(1, lastUpdateTime);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but the result is dropped here, so
      // callers cannot tell whether anything matched.
      _argIndex.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOlderThanStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByBusinessKey(final String businessKey) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByBusinessKeyStatement.acquire();
    final SupportSQLiteStatement _argIndex = _stmt;
    // The key is passed straight to bindString with no null branch, unlike the nullable columns in
    // the adapters, so callers pass a non-null key.
    _argIndex.bindString(1, businessKey);
    database.beginTransaction();
    try {
      _argIndex.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByBusinessKeyStatement.release(_stmt);
    }
  }

  @Override
  public List<ServiceWithProviders> findByIds(final List<Integer> idList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM service WHERE id IN (");
    final int _inputSize = idList.size();
    // Writes one placeholder per id, comma separated; for ids [3, 7, 9] the SQL becomes SELECT *
    // FROM service WHERE id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, matching the placeholders written above;
    // RoomSQLiteQuery uses it to size its bind slots.
    final int _argCount = 0 + _inputSize;
    // The query object comes from Room's shared pool, and the inner finally block hands it back
    // through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null id binds NULL, and id IN (NULL) is not true under SQL's null rules, so null entries
      // select nothing instead of failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction spans both this query and the provider query in attachProviders, so a write
    // cannot land between them and pair a service with a stale set of providers.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database , _statement, true, null);
      try {
        // Indexes are looked up by name once per query. getColumnIndexOrThrow fails fast if the
        // service table lacks an expected column, for example after a schema change that drops
        // one.
        final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBusinessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "business_key");
        final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
        final int _cursorIndexOfCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
        final int _cursorIndexOfCategorySortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_sort_index");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
        final int _cursorIndexOfMinDefaultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "min_default_duration");
        final int _cursorIndexOfMaxDefaultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "max_default_duration");
        final int _cursorIndexOfMinRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "min_retail_price");
        final int _cursorIndexOfMaxRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retail_price");
        final int _cursorIndexOfIsSchedulable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_schedulable");
        final int _cursorIndexOfProvidersSchedulable = CursorUtil.getColumnIndexOrThrow(_cursor, "providers_schedulable");
        final int _cursorIndexOfProvidersSchedulableExternally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_providers_schedulable_externally");
        final int _cursorIndexOfAvailableExternally = CursorUtil.getColumnIndexOrThrow(_cursor, "available_externally");
        final int _cursorIndexOfIsOutCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out_call");
        final int _cursorIndexOfHasZeroRetailPriceService = CursorUtil.getColumnIndexOrThrow(_cursor, "has_zero_retail_price_service");
        final int _cursorIndexOfHoldWithCc = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_with_cc");
        final int _cursorIndexOfPrepaymentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "prepayment_required");
        final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_required");
        final int _cursorIndexOfDepositPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_percent");
        final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_amount");
        final int _cursorIndexOfCanUsePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_use_package");
        final int _cursorIndexOfIsSuggestiveService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suggestive_service");
        final int _cursorIndexOfIsSoldOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sold_out");
        final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_name");
        final int _cursorIndexOfServicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "service_price");
        final int _cursorIndexOfServiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "service_duration");
        final int _cursorIndexOfIsFmb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fmb");
        final int _cursorIndexOfWasSuggestive = CursorUtil.getColumnIndexOrThrow(_cursor, "was_suggestive");
        final int _cursorIndexOfAddAnother = CursorUtil.getColumnIndexOrThrow(_cursor, "add_another");
        final int _cursorIndexOfIdS = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_id");
        final int _cursorIndexOfNameS = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_name");
        final int _cursorIndexOfDescriptionS = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_description");
        final int _cursorIndexOfSortIndexS = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_sort_index");
        // Keyed by cache_id. Each value starts as an empty list, attachProviders fills it, and the
        // same list object is later handed to ServiceWithProviders.
        final ArrayMap<String, ArrayList<ProviderModel>> _collectionProviders = new ArrayMap<String, ArrayList<ProviderModel>>();
        // The first pass only gathers keys. Rows that share a cache_id reuse one list, so in the
        // result they would also share one providers list.
        while(_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCacheId);
          ArrayList<ProviderModel> _tmpRelation = _collectionProviders.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<ProviderModel>();
            _collectionProviders.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewinds to before the first row so the second loop can walk the same rows again; without
        // it, moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // Runs the provider query while this cursor is still open and the transaction still
        // active, filling the lists in the map in place.
        attachProviders(_collectionProviders);
        // Sized to the row count because each row adds exactly one entry, including a row whose
        // service comes out null.
        final List<ServiceWithProviders> _result = new ArrayList<ServiceWithProviders>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ServiceWithProviders _item_1;
          final ServiceModel _tmpService;
          // A ServiceModel is built unless all 37 columns of the row are NULL, so a row with even
          // one value becomes a full object. Only an entirely empty row yields a null service
          // inside its ServiceWithProviders.
          if (!(_cursor.isNull(_cursorIndexOfCacheId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBusinessKey) && _cursor.isNull(_cursorIndexOfLastUpdateTime) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryDescription) && _cursor.isNull(_cursorIndexOfCategorySortIndex) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfMinDefaultDuration) && _cursor.isNull(_cursorIndexOfMaxDefaultDuration) && _cursor.isNull(_cursorIndexOfMinRetailPrice) && _cursor.isNull(_cursorIndexOfMaxRetailPrice) && _cursor.isNull(_cursorIndexOfIsSchedulable) && _cursor.isNull(_cursorIndexOfProvidersSchedulable) && _cursor.isNull(_cursorIndexOfProvidersSchedulableExternally) && _cursor.isNull(_cursorIndexOfAvailableExternally) && _cursor.isNull(_cursorIndexOfIsOutCall) && _cursor.isNull(_cursorIndexOfHasZeroRetailPriceService) && _cursor.isNull(_cursorIndexOfHoldWithCc) && _cursor.isNull(_cursorIndexOfPrepaymentRequired) && _cursor.isNull(_cursorIndexOfDepositRequired) && _cursor.isNull(_cursorIndexOfDepositPercent) && _cursor.isNull(_cursorIndexOfDepositAmount) && _cursor.isNull(_cursorIndexOfCanUsePackage) && _cursor.isNull(_cursorIndexOfIsSuggestiveService) && _cursor.isNull(_cursorIndexOfIsSoldOut) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfServicePrice) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfIsFmb) && _cursor.isNull(_cursorIndexOfWasSuggestive) && _cursor.isNull(_cursorIndexOfAddAnother) && _cursor.isNull(_cursorIndexOfIdS) && _cursor.isNull(_cursorIndexOfNameS) && _cursor.isNull(_cursorIndexOfDescriptionS) && _cursor.isNull(_cursorIndexOfSortIndexS))) {
            final ServiceModel.Service _tmpService_1;
            // The nested Service is created only when at least one internal_service_* column holds
            // a value. This mirrors the adapter writing four NULLs for a null Service, so a null
            // Service survives a save and reload.
            if (!(_cursor.isNull(_cursorIndexOfIdS) && _cursor.isNull(_cursorIndexOfNameS) && _cursor.isNull(_cursorIndexOfDescriptionS) && _cursor.isNull(_cursorIndexOfSortIndexS))) {
              _tmpService_1 = new ServiceModel.Service();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfIdS);
              _tmpService_1.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfNameS);
              _tmpService_1.setName(_tmpName);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescriptionS);
              _tmpService_1.setDescription(_tmpDescription);
              final int _tmpSortIndex;
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndexS);
              _tmpService_1.setSortIndex(_tmpSortIndex);
            } else {
              _tmpService_1 = null;
            }
            _tmpService = new ServiceModel();
            final String _tmpCacheId;
            _tmpCacheId = _cursor.getString(_cursorIndexOfCacheId);
            _tmpService.setCacheId(_tmpCacheId);
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
            _tmpService.setId(_tmpId_1);
            final String _tmpBusinessKey;
            _tmpBusinessKey = _cursor.getString(_cursorIndexOfBusinessKey);
            _tmpService.setBusinessKey(_tmpBusinessKey);
            final long _tmpLastUpdateTime;
            // last_update_time is read back with its full long value, the same value
            // deleteOlderThan compares against.
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _tmpService.setLastUpdateTime(_tmpLastUpdateTime);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _tmpService.setCategoryName(_tmpCategoryName);
            final String _tmpCategoryDescription;
            _tmpCategoryDescription = _cursor.getString(_cursorIndexOfCategoryDescription);
            _tmpService.setCategoryDescription(_tmpCategoryDescription);
            final double _tmpCategorySortIndex;
            _tmpCategorySortIndex = _cursor.getDouble(_cursorIndexOfCategorySortIndex);
            _tmpService.setCategorySortIndex(_tmpCategorySortIndex);
            final String _tmpDescription_1;
            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription);
            _tmpService.setDescription(_tmpDescription_1);
            final int _tmpSortIndex_1;
            _tmpSortIndex_1 = _cursor.getInt(_cursorIndexOfSortIndex);
            _tmpService.setSortIndex(_tmpSortIndex_1);
            final int _tmpMinDefaultDuration;
            _tmpMinDefaultDuration = _cursor.getInt(_cursorIndexOfMinDefaultDuration);
            _tmpService.setMinDefaultDuration(_tmpMinDefaultDuration);
            final int _tmpMaxDefaultDuration;
            _tmpMaxDefaultDuration = _cursor.getInt(_cursorIndexOfMaxDefaultDuration);
            _tmpService.setMaxDefaultDuration(_tmpMaxDefaultDuration);
            final double _tmpMinRetailPrice;
            _tmpMinRetailPrice = _cursor.getDouble(_cursorIndexOfMinRetailPrice);
            _tmpService.setMinRetailPrice(_tmpMinRetailPrice);
            final double _tmpMaxRetailPrice;
            _tmpMaxRetailPrice = _cursor.getDouble(_cursorIndexOfMaxRetailPrice);
            _tmpService.setMaxRetailPrice(_tmpMaxRetailPrice);
            final boolean _tmpIsSchedulable;
            final int _tmp;
            // Booleans were stored as 1 or 0, and any non-zero value reads back as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsSchedulable);
            _tmpIsSchedulable = _tmp != 0;
            _tmpService.setSchedulable(_tmpIsSchedulable);
            final double _tmpProvidersSchedulable;
            // Read as a double, matching the bindDouble at position 15 of the insertion adapter.
            _tmpProvidersSchedulable = _cursor.getDouble(_cursorIndexOfProvidersSchedulable);
            _tmpService.setProvidersSchedulable(_tmpProvidersSchedulable);
            final double _tmpProvidersSchedulableExternally;
            _tmpProvidersSchedulableExternally = _cursor.getDouble(_cursorIndexOfProvidersSchedulableExternally);
            _tmpService.setProvidersSchedulableExternally(_tmpProvidersSchedulableExternally);
            final boolean _tmpAvailableExternally;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAvailableExternally);
            _tmpAvailableExternally = _tmp_1 != 0;
            _tmpService.setAvailableExternally(_tmpAvailableExternally);
            final boolean _tmpIsOutCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOutCall);
            _tmpIsOutCall = _tmp_2 != 0;
            _tmpService.setOutCall(_tmpIsOutCall);
            final boolean _tmpHasZeroRetailPriceService;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasZeroRetailPriceService);
            _tmpHasZeroRetailPriceService = _tmp_3 != 0;
            _tmpService.setHasZeroRetailPriceService(_tmpHasZeroRetailPriceService);
            final boolean _tmpHoldWithCC;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHoldWithCc);
            _tmpHoldWithCC = _tmp_4 != 0;
            _tmpService.setHoldWithCC(_tmpHoldWithCC);
            final boolean _tmpPrepaymentRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPrepaymentRequired);
            _tmpPrepaymentRequired = _tmp_5 != 0;
            _tmpService.setPrepaymentRequired(_tmpPrepaymentRequired);
            final boolean _tmpDepositRequired;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDepositRequired);
            _tmpDepositRequired = _tmp_6 != 0;
            _tmpService.setDepositRequired(_tmpDepositRequired);
            final double _tmpDepositPercent;
            _tmpDepositPercent = _cursor.getDouble(_cursorIndexOfDepositPercent);
            _tmpService.setDepositPercent(_tmpDepositPercent);
            final double _tmpDepositAmount;
            _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
            _tmpService.setDepositAmount(_tmpDepositAmount);
            final boolean _tmpCanUsePackage;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCanUsePackage);
            _tmpCanUsePackage = _tmp_7 != 0;
            _tmpService.setCanUsePackage(_tmpCanUsePackage);
            final boolean _tmpIsSuggestiveService;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSuggestiveService);
            _tmpIsSuggestiveService = _tmp_8 != 0;
            _tmpService.setSuggestiveService(_tmpIsSuggestiveService);
            final boolean _tmpIsSoldOut;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSoldOut);
            _tmpIsSoldOut = _tmp_9 != 0;
            _tmpService.setSoldOut(_tmpIsSoldOut);
            final String _tmpServiceName;
            _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            _tmpService.setServiceName(_tmpServiceName);
            final double _tmpServicePrice;
            _tmpServicePrice = _cursor.getDouble(_cursorIndexOfServicePrice);
            _tmpService.setServicePrice(_tmpServicePrice);
            final int _tmpServiceDuration;
            _tmpServiceDuration = _cursor.getInt(_cursorIndexOfServiceDuration);
            _tmpService.setServiceDuration(_tmpServiceDuration);
            final boolean _tmpIsFMB;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsFmb);
            _tmpIsFMB = _tmp_10 != 0;
            _tmpService.setFMB(_tmpIsFMB);
            final boolean _tmpWasSuggestive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfWasSuggestive);
            _tmpWasSuggestive = _tmp_11 != 0;
            _tmpService.setWasSuggestive(_tmpWasSuggestive);
            final boolean _tmpAddAnother;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfAddAnother);
            _tmpAddAnother = _tmp_12 != 0;
            _tmpService.setAddAnother(_tmpAddAnother);
            // The nested Service, or null, is attached last, after every flat field has been set.
            _tmpService.setService(_tmpService_1);
          } else {
            _tmpService = null;
          }
          // cache_id is read again for the lookup. Every key in the map came from these same rows,
          // so the lookup finds the list that attachProviders filled.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCacheId);
          final ArrayList<ProviderModel> _tmpProvidersCollection = _collectionProviders.get(_tmpKey_1);
          // The empty-list branch guarantees a non-null providers list for ServiceWithProviders if
          // a key is ever missing from the map.
          if (_tmpProvidersCollection != null) {
            _item_1 = new ServiceWithProviders(_tmpService,_tmpProvidersCollection);
          } else {
            _item_1 = new ServiceWithProviders(_tmpService,new ArrayList<ProviderModel>());
          }
          _result.add(_item_1);
        }
        // Marks the transaction successful so that endTransaction in the outer finally commits it
        // rather than rolling it back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the pooled query before the outer finally ends the
        // transaction; both steps run even when mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<ServiceWithProviders>> findByBusinessKey(final String businessKey) {
    final String _sql = "SELECT * FROM service WHERE business_key=?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, businessKey);
    // Room reruns the callable whenever the provider or service table is invalidated. Listing both
    // tables means that saving only new providers still refreshes the services that own them.
    return database.getInvalidationTracker().createLiveData(new String[]{"provider","service"}, true, new Callable<List<ServiceWithProviders>>() {
      @Override
      public List<ServiceWithProviders> call() throws Exception {
        database.beginTransaction();
        try {
          // The same statement is queried on every run, so only the cursor is closed in this
          // finally block.
          Cursor _cursor = DBUtil.query(database , _statement, true, null);
          try {
            final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBusinessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "business_key");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
            final int _cursorIndexOfCategorySortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_sort_index");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOsSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
            final int _cursorIndexOfMinDefaultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "min_default_duration");
            final int _cursorIndexOfMaxDefaultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "max_default_duration");
            final int _cursorIndexOfMinRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "min_retail_price");
            final int _cursorIndexOfMaxRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retail_price");
            final int _cursorIndexOfIsSchedulable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_schedulable");
            final int _cursorIndexOfProvidersSchedulable = CursorUtil.getColumnIndexOrThrow(_cursor, "providers_schedulable");
            final int _cursorIndexOfProvidersSchedulableExternally = CursorUtil.getColumnIndexOrThrow(_cursor, "is_providers_schedulable_externally");
            final int _cursorIndexOfAvailableExternally = CursorUtil.getColumnIndexOrThrow(_cursor, "available_externally");
            final int _cursorIndexOfIsOutCall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_out_call");
            final int _cursorIndexOfHasZeroRetailPriceService = CursorUtil.getColumnIndexOrThrow(_cursor, "has_zero_retail_price_service");
            final int _cursorIndexOfHoldWithCc = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_with_cc");
            final int _cursorIndexOfPrepaymentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "prepayment_required");
            final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_required");
            final int _cursorIndexOfDepositPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_percent");
            final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_amount");
            final int _cursorIndexOfCanUsePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "can_use_package");
            final int _cursorIndexOfIsSuggestiveService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suggestive_service");
            final int _cursorIndexOfIsSoldOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sold_out");
            final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_name");
            final int _cursorIndexOfServicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "service_price");
            final int _cursorIndexOfServiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "service_duration");
            final int _cursorIndexOfIsFmb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fmb");
            final int _cursorIndexOfWasSuggestive = CursorUtil.getColumnIndexOrThrow(_cursor, "was_suggestive");
            final int _cursorIndexOfAddAnother = CursorUtil.getColumnIndexOrThrow(_cursor, "add_another");
            final int _cursorIndexSOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_name");
            final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_description");
            final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_service_sort_index");
            // A new map is made on each run, so providers from an earlier refresh never carry over
            // into the next result.
            final ArrayMap<String, ArrayList<ProviderModel>> _collectionProviders = new ArrayMap<String, ArrayList<ProviderModel>>();
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCacheId);
              ArrayList<ProviderModel> _tmpRelation = _collectionProviders.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<ProviderModel>();
                _collectionProviders.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds before the second pass, for the same reason as in findByIds.
            _cursor.moveToPosition(-1);
            // Fills the provider lists inside this run's transaction, so services and providers
            // come from one consistent read.
            attachProviders(_collectionProviders);
            final List<ServiceWithProviders> _result = new ArrayList<ServiceWithProviders>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ServiceWithProviders _item_1;
              final ServiceModel _tmpService;
              // Uses the same all-NULL test as findByIds, but the index variables here carry
              // different names, so any column change has to be made by hand in both methods.
              if (!(_cursor.isNull(_cursorIndexOfCacheId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBusinessKey) && _cursor.isNull(_cursorIndexOfLastUpdateTime) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryDescription) && _cursor.isNull(_cursorIndexOfCategorySortIndex) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOsSortIndex) && _cursor.isNull(_cursorIndexOfMinDefaultDuration) && _cursor.isNull(_cursorIndexOfMaxDefaultDuration) && _cursor.isNull(_cursorIndexOfMinRetailPrice) && _cursor.isNull(_cursorIndexOfMaxRetailPrice) && _cursor.isNull(_cursorIndexOfIsSchedulable) && _cursor.isNull(_cursorIndexOfProvidersSchedulable) && _cursor.isNull(_cursorIndexOfProvidersSchedulableExternally) && _cursor.isNull(_cursorIndexOfAvailableExternally) && _cursor.isNull(_cursorIndexOfIsOutCall) && _cursor.isNull(_cursorIndexOfHasZeroRetailPriceService) && _cursor.isNull(_cursorIndexOfHoldWithCc) && _cursor.isNull(_cursorIndexOfPrepaymentRequired) && _cursor.isNull(_cursorIndexOfDepositRequired) && _cursor.isNull(_cursorIndexOfDepositPercent) && _cursor.isNull(_cursorIndexOfDepositAmount) && _cursor.isNull(_cursorIndexOfCanUsePackage) && _cursor.isNull(_cursorIndexOfIsSuggestiveService) && _cursor.isNull(_cursorIndexOfIsSoldOut) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfServicePrice) && _cursor.isNull(_cursorIndexOfServiceDuration) && _cursor.isNull(_cursorIndexOfIsFmb) && _cursor.isNull(_cursorIndexOfWasSuggestive) && _cursor.isNull(_cursorIndexOfAddAnother) && _cursor.isNull(_cursorIndexSOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfSortIndex))) {
                final ServiceModel.Service _tmpService_1;
                if (!(_cursor.isNull(_cursorIndexSOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfSortIndex))) {
                  _tmpService_1 = new ServiceModel.Service();
                  final int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexSOfId);
                  _tmpService_1.setId(_tmpId);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  _tmpService_1.setName(_tmpName);
                  final String _tmpDescription;
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription_1);
                  _tmpService_1.setDescription(_tmpDescription);
                  final int _tmpSortIndex;
                  _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                  _tmpService_1.setSortIndex(_tmpSortIndex);
                } else {
                  _tmpService_1 = null;
                }
                _tmpService = new ServiceModel();
                final String _tmpCacheId;
                _tmpCacheId = _cursor.getString(_cursorIndexOfCacheId);
                _tmpService.setCacheId(_tmpCacheId);
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
                _tmpService.setId(_tmpId_1);
                final String _tmpBusinessKey;
                _tmpBusinessKey = _cursor.getString(_cursorIndexOfBusinessKey);
                _tmpService.setBusinessKey(_tmpBusinessKey);
                final long _tmpLastUpdateTime;
                _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
                _tmpService.setLastUpdateTime(_tmpLastUpdateTime);
                final String _tmpCategoryName;
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                _tmpService.setCategoryName(_tmpCategoryName);
                final String _tmpCategoryDescription;
                _tmpCategoryDescription = _cursor.getString(_cursorIndexOfCategoryDescription);
                _tmpService.setCategoryDescription(_tmpCategoryDescription);
                final double _tmpCategorySortIndex;
                _tmpCategorySortIndex = _cursor.getDouble(_cursorIndexOfCategorySortIndex);
                _tmpService.setCategorySortIndex(_tmpCategorySortIndex);
                final String _tmpDescription_1;
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription);
                _tmpService.setDescription(_tmpDescription_1);
                final int _tmpSortIndex_1;
                _tmpSortIndex_1 = _cursor.getInt(_cursorIndexOsSortIndex);
                _tmpService.setSortIndex(_tmpSortIndex_1);
                final int _tmpMinDefaultDuration;
                _tmpMinDefaultDuration = _cursor.getInt(_cursorIndexOfMinDefaultDuration);
                _tmpService.setMinDefaultDuration(_tmpMinDefaultDuration);
                final int _tmpMaxDefaultDuration;
                _tmpMaxDefaultDuration = _cursor.getInt(_cursorIndexOfMaxDefaultDuration);
                _tmpService.setMaxDefaultDuration(_tmpMaxDefaultDuration);
                final double _tmpMinRetailPrice;
                _tmpMinRetailPrice = _cursor.getDouble(_cursorIndexOfMinRetailPrice);
                _tmpService.setMinRetailPrice(_tmpMinRetailPrice);
                final double _tmpMaxRetailPrice;
                _tmpMaxRetailPrice = _cursor.getDouble(_cursorIndexOfMaxRetailPrice);
                _tmpService.setMaxRetailPrice(_tmpMaxRetailPrice);
                final boolean _tmpIsSchedulable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSchedulable);
                _tmpIsSchedulable = _tmp != 0;
                _tmpService.setSchedulable(_tmpIsSchedulable);
                final double _tmpProvidersSchedulable;
                _tmpProvidersSchedulable = _cursor.getDouble(_cursorIndexOfProvidersSchedulable);
                _tmpService.setProvidersSchedulable(_tmpProvidersSchedulable);
                final double _tmpProvidersSchedulableExternally;
                _tmpProvidersSchedulableExternally = _cursor.getDouble(_cursorIndexOfProvidersSchedulableExternally);
                _tmpService.setProvidersSchedulableExternally(_tmpProvidersSchedulableExternally);
                final boolean _tmpAvailableExternally;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAvailableExternally);
                _tmpAvailableExternally = _tmp_1 != 0;
                _tmpService.setAvailableExternally(_tmpAvailableExternally);
                final boolean _tmpIsOutCall;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOutCall);
                _tmpIsOutCall = _tmp_2 != 0;
                _tmpService.setOutCall(_tmpIsOutCall);
                final boolean _tmpHasZeroRetailPriceService;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasZeroRetailPriceService);
                _tmpHasZeroRetailPriceService = _tmp_3 != 0;
                _tmpService.setHasZeroRetailPriceService(_tmpHasZeroRetailPriceService);
                final boolean _tmpHoldWithCC;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHoldWithCc);
                _tmpHoldWithCC = _tmp_4 != 0;
                _tmpService.setHoldWithCC(_tmpHoldWithCC);
                final boolean _tmpPrepaymentRequired;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPrepaymentRequired);
                _tmpPrepaymentRequired = _tmp_5 != 0;
                _tmpService.setPrepaymentRequired(_tmpPrepaymentRequired);
                final boolean _tmpDepositRequired;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDepositRequired);
                _tmpDepositRequired = _tmp_6 != 0;
                _tmpService.setDepositRequired(_tmpDepositRequired);
                final double _tmpDepositPercent;
                _tmpDepositPercent = _cursor.getDouble(_cursorIndexOfDepositPercent);
                _tmpService.setDepositPercent(_tmpDepositPercent);
                final double _tmpDepositAmount;
                _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
                _tmpService.setDepositAmount(_tmpDepositAmount);
                final boolean _tmpCanUsePackage;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfCanUsePackage);
                _tmpCanUsePackage = _tmp_7 != 0;
                _tmpService.setCanUsePackage(_tmpCanUsePackage);
                final boolean _tmpIsSuggestiveService;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsSuggestiveService);
                _tmpIsSuggestiveService = _tmp_8 != 0;
                _tmpService.setSuggestiveService(_tmpIsSuggestiveService);
                final boolean _tmpIsSoldOut;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsSoldOut);
                _tmpIsSoldOut = _tmp_9 != 0;
                _tmpService.setSoldOut(_tmpIsSoldOut);
                final String _tmpServiceName;
                _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
                _tmpService.setServiceName(_tmpServiceName);
                final double _tmpServicePrice;
                _tmpServicePrice = _cursor.getDouble(_cursorIndexOfServicePrice);
                _tmpService.setServicePrice(_tmpServicePrice);
                final int _tmpServiceDuration;
                _tmpServiceDuration = _cursor.getInt(_cursorIndexOfServiceDuration);
                _tmpService.setServiceDuration(_tmpServiceDuration);
                final boolean _tmpIsFMB;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsFmb);
                _tmpIsFMB = _tmp_10 != 0;
                _tmpService.setFMB(_tmpIsFMB);
                final boolean _tmpWasSuggestive;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfWasSuggestive);
                _tmpWasSuggestive = _tmp_11 != 0;
                _tmpService.setWasSuggestive(_tmpWasSuggestive);
                final boolean _tmpAddAnother;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfAddAnother);
                _tmpAddAnother = _tmp_12 != 0;
                _tmpService.setAddAnother(_tmpAddAnother);
                _tmpService.setService(_tmpService_1);
              } else {
                _tmpService = null;
              }
              // The lookup mirrors findByIds: every key came from this cursor, so each row finds
              // its filled list.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCacheId);
              final ArrayList<ProviderModel> _tmpProvidersCollection = _collectionProviders.get(_tmpKey_1);
              if (_tmpProvidersCollection != null) {
                _item_1 = new ServiceWithProviders(_tmpService,_tmpProvidersCollection);
              } else {
                _item_1 = new ServiceWithProviders(_tmpService,new ArrayList<ProviderModel>());
              }
              _result.add(_item_1);
            }
            // Commits the transaction opened at the top of call; a thrown exception skips this
            // line, and endTransaction then rolls back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final ServiceModel service) {
    database.assertNotSuspendingTransaction();
    // As in the deletes, the adapter write gets its own transaction, so a failure during binding
    // or execution leaves nothing committed.
    database.beginTransaction();
    try {
      final long result = serviceInsertionAdapter.insertAndReturnId(service);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertProviders(final List<? extends ProviderModel> providers) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each provider reuses the same compiled statement, with its eleven placeholders rebound for
      // each item.
      final List<Long> result = providerInsertionAdapter.insertAndReturnIdsList(providers);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Fills each list in parentList with providers whose service_cache_id equals that list's key.
   * Callers create one empty list per key first and read the lists afterwards, so results come
   * back through the map's values rather than a return value. The method opens no transaction of
   * its own; both callers run it inside theirs.
   */
  public final void attachProviders(
          final ArrayMap<String, ArrayList<ProviderModel>> parentList) {
    final Set<String> __mapKeySet = parentList.keySet();
    // An empty map leaves nothing to look up, and returning here also avoids building an IN clause
    // with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999
    if (parentList.size() > 999) {
      ArrayMap<String, ArrayList<ProviderModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<ProviderModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = parentList.size();
      while (_mapIndex < _limit) {
        // Only references are copied: the sub-map holds the same list objects as parentList, so
        // providers added in the recursive call land in the caller's lists.
        _tmpInnerMap.put(parentList.keyAt(_mapIndex), parentList.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Example: with 2100 keys, this fires at the 999th and 1998th key, leaving 102 keys for
        // the tail call below.
        if (_tmpIndex == 999) {
          attachProviders(_tmpInnerMap);
          // A new map for each chunk keeps every recursive call's key set at 999 keys or fewer.
          _tmpInnerMap = new ArrayMap<String, ArrayList<ProviderModel>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder; this is skipped when the key count is an exact multiple of 999, so no
      // call is made with an empty map.
      if (_tmpIndex > 0) {
        attachProviders(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly instead of using *, so the order of the provider table's
    // columns does not matter and every index lookup below finds its column.
    _stringBuilder.append("SELECT `id`,`name`,`is_accepting_new_clients`,`duration`,`price`,`pricing_type`,`service_cache_id`,`image_id`,`image_file_name`,`image_path`,`image_is_default` FROM `provider` WHERE `service_cache_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order. That order only has to match the placeholders, because
    // result rows are matched back to lists by key, not by position.
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which IN does not match, so a service with a null cache_id keeps an
      // empty providers list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // There is no ORDER BY, so providers land in each list in whatever order SQLite returns them.
    final Cursor _cursor = DBUtil.query(database , _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without the key column no row could be
      // matched, so the method returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "service_cache_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfIsAcceptingNewClients = CursorUtil.getColumnIndex(_cursor, "is_accepting_new_clients");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfPricingType = CursorUtil.getColumnIndex(_cursor, "pricing_type");
      final int _cursorIndexOfServiceCacheId = CursorUtil.getColumnIndex(_cursor, "service_cache_id");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
      final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndex(_cursor, "image_file_name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndex(_cursor, "image_path");
      final int _cursorIndexOfImageIsDefault = CursorUtil.getColumnIndex(_cursor, "image_is_default");
      while(_cursor.moveToNext()) {
        // Rows whose key is not in this map are skipped; with chunking, each call only receives
        // keys from its own slice.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ProviderModel> _tmpRelation = parentList.get(_tmpKey);
        if (_tmpRelation != null) {
          final ProviderModel _item_1;
          final int _tmpId;
          // Each field falls back to 0, false or null when its column is absent. Because the
          // SELECT names every column, the cursor read is the branch taken in practice.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpIsAcceptingNewClients;
          final int _tmp;
          if (_cursorIndexOfIsAcceptingNewClients == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsAcceptingNewClients);
          }
          _tmpIsAcceptingNewClients = _tmp != 0;
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final double _tmpPrice;
          if (_cursorIndexOfPrice == -1) {
            _tmpPrice = 0;
          } else {
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          }
          final int _tmpPricingType;
          if (_cursorIndexOfPricingType == -1) {
            _tmpPricingType = 0;
          } else {
            _tmpPricingType = _cursor.getInt(_cursorIndexOfPricingType);
          }
          final String _tmpServiceCacheId;
          if (_cursorIndexOfServiceCacheId == -1) {
            _tmpServiceCacheId = null;
          } else {
            _tmpServiceCacheId = _cursor.getString(_cursorIndexOfServiceCacheId);
          }
          final BusinessImageModel _tmpImage;
          // An image is built when any of the four image columns exists and is non-NULL. Example:
          // image_id 5 with the other three columns NULL yields an image with id 5 and a null file
          // name and path.
          if (!(_cursorIndexOfImageId == -1 || _cursor.isNull(_cursorIndexOfImageId)) || !(_cursorIndexOfImageFileName == -1 || _cursor.isNull(_cursorIndexOfImageFileName)) || !(_cursorIndexOfImagePath == -1 || _cursor.isNull(_cursorIndexOfImagePath)) || !(_cursorIndexOfImageIsDefault == -1 || _cursor.isNull(_cursorIndexOfImageIsDefault))) {
            final int _tmpId_1;
            if (_cursorIndexOfImageId == -1) {
              _tmpId_1 = 0;
            } else {
              _tmpId_1 = _cursor.getInt(_cursorIndexOfImageId);
            }
            final String _tmpFileName;
            if (_cursorIndexOfImageFileName == -1) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfImageFileName);
            }
            final String _tmpPath;
            if (_cursorIndexOfImagePath == -1) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final boolean _tmpDefault;
            final int _tmp_1;
            if (_cursorIndexOfImageIsDefault == -1) {
              _tmp_1 = 0;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImageIsDefault);
            }
            _tmpDefault = _tmp_1 != 0;
            _tmpImage = new BusinessImageModel(_tmpId_1, _tmpFileName, _tmpPath, _tmpDefault);
          } else {
            _tmpImage = null;
          }
          // The constructor takes the image before service_cache_id, the reverse of the column
          // order, so check argument positions against ProviderModel rather than against the
          // SELECT.
          _item_1 = new ProviderModel(_tmpId,_tmpName,_tmpIsAcceptingNewClients,_tmpDuration,_tmpPrice,_tmpPricingType,_tmpImage,_tmpServiceCacheId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the provider cursor before control returns to the caller, which still holds its own
      // service cursor for the second pass.
      _cursor.close();
    }
  }
}
