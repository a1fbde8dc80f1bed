/*
 * Implements the Room database over six tables: search_suggestions, telemetry, feature_flags,
 * metadata, service and provider. createOpenHelper wraps a RoomOpenHelper delegate whose hooks
 * create the tables, check the on-disk schema column by column and drop the tables. On every open,
 * that delegate also turns on SQLite foreign keys and starts the invalidation tracker, and
 * createInvalidationTracker names the same six tables. clearAllTables empties all tables in one
 * transaction. Five getters each lazily build one DAO with double-checked locking on this instance
 * and cache it in a volatile field.
 */
package com.app.peldevik.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.database2.MetadataDao;
import app.database2.ProviderDao;
import app.database2.SearchSuggestionDao;
import app.database2.ServiceDao;
import app.database2.ServiceDaoImpl;
import app.storage2.TelemetryDao;

import app.storage2.FeatureFlagDao;
import app.storage2.TelemetrySource;
import app.database2.MetadataSource;
import app.storage2.FeatureFlagSource;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Each DAO field starts null and is filled once by its getter below, under the lock on this
  // instance; volatile lets the unsynchronized first read in a getter see a fully built object
  // written by another thread.
  public volatile FeatureFlagSource _featureFlagsDao;

  public volatile TelemetrySource _telemetryDao;

  // Filled by searchSuggestionDao(), which stores a SearchSuggestionDao instance here under the
  // ServiceDao type.
  public volatile ServiceDao _serviceDao;

  // Filled by getServiceProviderDao(), which stores a ServiceDaoImpl instance here under the
  // ProviderDao type.
  public volatile ProviderDao _providerDao;

  public volatile MetadataSource _metadataDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so the tracker watches only the six plain table
    // names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables so the tracker can observe
    // changes to them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_suggestions","telemetry","feature_flags","metadata","service","provider");
  }
  
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // The 7 given to the delegate is the schema version. The first hash string after the delegate
    // must equal the identity_hash that createAllTables writes, because RoomOpenHelper compares it
    // with the stored value to tell whether the on-disk schema is the one this code expects.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(7) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves a table already on disk untouched. The primary key spans
        // suggestion, location_city and location_state, so the same suggestion text can be stored
        // once per city and state pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestions` (`suggestion` TEXT NOT NULL, `created_on` INTEGER NOT NULL, `location_city` TEXT NOT NULL, `location_state` TEXT NOT NULL, `location_geolocation` TEXT, `location_latitude` REAL NOT NULL, `location_longitude` REAL NOT NULL, PRIMARY KEY(`suggestion`, `location_city`, `location_state`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT with no NOT NULL, so inserting a null id lets
        // SQLite assign the next row id; the other twenty columns are all NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `telemetry` (`idx` TEXT NOT NULL, `route` TEXT NOT NULL, `event` TEXT NOT NULL, `logicalEvent` TEXT NOT NULL, `action` TEXT NOT NULL, `page` TEXT NOT NULL, `geolocationLat` REAL NOT NULL, `geolocationLong` REAL NOT NULL, `geolocationType` TEXT NOT NULL, `referrer` TEXT NOT NULL, `userAgent` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `businessId` TEXT NOT NULL, `loginUserId` TEXT NOT NULL, `timestampClient` TEXT NOT NULL, `platform` TEXT NOT NULL, `device` TEXT NOT NULL, `os` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `mobileAction` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feature_flags` (`nameKey` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Besides its auto-assigned id, metadata holds a single non-null INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`locationListing` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // cache_id alone is the key; the column named id is an ordinary NOT NULL integer, so
        // several rows may share an id as long as their cache_id differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service` (`cache_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `business_key` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `category_name` TEXT, `category_description` TEXT, `category_sort_index` REAL NOT NULL, `description` TEXT, `sort_index` INTEGER NOT NULL, `min_default_duration` INTEGER NOT NULL, `max_default_duration` INTEGER NOT NULL, `min_retail_price` REAL NOT NULL, `max_retail_price` REAL NOT NULL, `is_schedulable` INTEGER NOT NULL, `providers_schedulable` REAL NOT NULL, `is_providers_schedulable_externally` REAL NOT NULL, `available_externally` INTEGER NOT NULL, `is_out_call` INTEGER NOT NULL, `has_zero_retail_price_service` INTEGER NOT NULL, `hold_with_cc` INTEGER NOT NULL, `prepayment_required` INTEGER NOT NULL, `deposit_required` INTEGER NOT NULL, `deposit_percent` REAL NOT NULL, `deposit_amount` REAL NOT NULL, `can_use_package` INTEGER NOT NULL, `is_suggestive_service` INTEGER NOT NULL, `is_sold_out` INTEGER NOT NULL, `service_name` TEXT, `service_price` REAL NOT NULL, `service_duration` INTEGER NOT NULL, `is_fmb` INTEGER NOT NULL, `was_suggestive` INTEGER NOT NULL, `add_another` INTEGER NOT NULL, `internal_service_id` INTEGER, `internal_service_name` TEXT, `internal_service_description` TEXT, `internal_service_sort_index` INTEGER, PRIMARY KEY(`cache_id`))");
        // Provider rows are keyed by id together with service_cache_id. Deleting a service row
        // removes its providers through ON DELETE CASCADE, which takes effect only once onOpen has
        // enabled foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `provider` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_accepting_new_clients` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `price` REAL NOT NULL, `pricing_type` INTEGER NOT NULL, `service_cache_id` TEXT NOT NULL, `image_id` INTEGER, `image_file_name` TEXT, `image_path` TEXT, `image_is_default` INTEGER, PRIMARY KEY(`id`, `service_cache_id`), FOREIGN KEY(`service_cache_id`) REFERENCES `service`(`cache_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again replaces the
        // stored hash rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b7f6a9be9e1ce893bc874660bbd1d27')");
      }

      // Checks every table on disk against the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block below builds the expected TableInfo for one table and reads the actual one
        // with TableInfo.read. It returns a failed result at the first table that differs, so
        // later tables go unchecked after a mismatch. In each Column the boolean is the not-null
        // flag and the next int is the 1-based primary key position, with 0 meaning not in the
        // key.
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestions = new HashMap<String, TableInfo.Column>(7);
        // Key positions follow the PRIMARY KEY clause: suggestion is 1, location_city 2 and
        // location_state 3, while created_on and the coordinate columns are 0.
        _columnsSearchSuggestions.put("suggestion", new TableInfo.Column("suggestion", "TEXT", true, 1, null, 1));
        _columnsSearchSuggestions.put("created_on", new TableInfo.Column("created_on", "INTEGER", true, 0, null, 1));
        _columnsSearchSuggestions.put("location_city", new TableInfo.Column("location_city", "TEXT", true, 2, null, 1));
        _columnsSearchSuggestions.put("location_state", new TableInfo.Column("location_state", "TEXT", true, 3, null, 1));
        // location_geolocation is the only column here created without NOT NULL, so its flag is
        // false; editing the CREATE statement without editing this flag makes validation fail on
        // the next open.
        _columnsSearchSuggestions.put("location_geolocation", new TableInfo.Column("location_geolocation", "TEXT", false, 0, null, 1));
        _columnsSearchSuggestions.put("location_latitude", new TableInfo.Column("location_latitude", "REAL", true, 0, null, 1));
        _columnsSearchSuggestions.put("location_longitude", new TableInfo.Column("location_longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchSuggestions = new TableInfo("search_suggestions", _columnsSearchSuggestions, _foreignKeysSearchSuggestions, _indicesSearchSuggestions);
        final TableInfo _existingSearchSuggestions = TableInfo.read(_db, "search_suggestions");
        // The failure message carries both the expected and the found structure, so a mismatch can
        // be read straight from its text.
        if (! _infoSearchSuggestions.equals(_existingSearchSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "search_suggestions(com.app.peldevik.model.smart_search.SearchSuggestionModel).\n"
                  + " Expected:\n" + _infoSearchSuggestions + "\n"
                  + " Found:\n" + _existingSearchSuggestions);
        }
        final HashMap<String, TableInfo.Column> _columnsTelemetry = new HashMap<String, TableInfo.Column>(21);
        _columnsTelemetry.put("idx", new TableInfo.Column("idx", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("route", new TableInfo.Column("route", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("logicalEvent", new TableInfo.Column("logicalEvent", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("page", new TableInfo.Column("page", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("geolocationLat", new TableInfo.Column("geolocationLat", "REAL", true, 0, null, 1));
        _columnsTelemetry.put("geolocationLong", new TableInfo.Column("geolocationLong", "REAL", true, 0, null, 1));
        _columnsTelemetry.put("geolocationType", new TableInfo.Column("geolocationType", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("referrer", new TableInfo.Column("referrer", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("userAgent", new TableInfo.Column("userAgent", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("businessId", new TableInfo.Column("businessId", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("loginUserId", new TableInfo.Column("loginUserId", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("timestampClient", new TableInfo.Column("timestampClient", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("os", new TableInfo.Column("os", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
        _columnsTelemetry.put("mobileAction", new TableInfo.Column("mobileAction", "TEXT", true, 0, null, 1));
        // id has not-null false because its CREATE clause has no NOT NULL, yet it holds key
        // position 1 as the sole primary key column.
        _columnsTelemetry.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelemetry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelemetry = new TableInfo("telemetry", _columnsTelemetry, _foreignKeysTelemetry, _indicesTelemetry);
        final TableInfo _existingTelemetry = TableInfo.read(_db, "telemetry");
        if (! _infoTelemetry.equals(_existingTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "telemetry(com.peldevik.android_library.models.TelemetryModel).\n"
                  + " Expected:\n" + _infoTelemetry + "\n"
                  + " Found:\n" + _existingTelemetry);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureFlags = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureFlags.put("nameKey", new TableInfo.Column("nameKey", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        // Same shape as telemetry's id: sole key column, declared without NOT NULL.
        _columnsFeatureFlags.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureFlags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureFlags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureFlags = new TableInfo("feature_flags", _columnsFeatureFlags, _foreignKeysFeatureFlags, _indicesFeatureFlags);
        final TableInfo _existingFeatureFlags = TableInfo.read(_db, "feature_flags");
        if (! _infoFeatureFlags.equals(_existingFeatureFlags)) {
          return new RoomOpenHelper.ValidationResult(false, "feature_flags(com.peldevik.android_library.models.FeatureFlagModel).\n"
                  + " Expected:\n" + _infoFeatureFlags + "\n"
                  + " Found:\n" + _existingFeatureFlags);
        }
        final HashMap<String, TableInfo.Column> _columnsMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsMetadata.put("locationListing", new TableInfo.Column("locationListing", "INTEGER", true, 0, null, 1));
        _columnsMetadata.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetadata = new TableInfo("metadata", _columnsMetadata, _foreignKeysMetadata, _indicesMetadata);
        final TableInfo _existingMetadata = TableInfo.read(_db, "metadata");
        if (! _infoMetadata.equals(_existingMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "metadata(com.app.peldevik.model.metadata.MetadataModel).\n"
                  + " Expected:\n" + _infoMetadata + "\n"
                  + " Found:\n" + _existingMetadata);
        }
        // The capacity 37 matches the number of columns put into the map below and serves only as
        // a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsService = new HashMap<String, TableInfo.Column>(37);
        // cache_id has key position 1 and every other column has 0, mirroring PRIMARY
        // KEY(`cache_id`).
        _columnsService.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, 1));
        // This id column is not part of the key here, unlike id in the other tables.
        _columnsService.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsService.put("business_key", new TableInfo.Column("business_key", "TEXT", true, 0, null, 1));
        _columnsService.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, 1));
        _columnsService.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
        _columnsService.put("category_description", new TableInfo.Column("category_description", "TEXT", false, 0, null, 1));
        _columnsService.put("category_sort_index", new TableInfo.Column("category_sort_index", "REAL", true, 0, null, 1));
        _columnsService.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsService.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, 1));
        _columnsService.put("min_default_duration", new TableInfo.Column("min_default_duration", "INTEGER", true, 0, null, 1));
        _columnsService.put("max_default_duration", new TableInfo.Column("max_default_duration", "INTEGER", true, 0, null, 1));
        _columnsService.put("min_retail_price", new TableInfo.Column("min_retail_price", "REAL", true, 0, null, 1));
        _columnsService.put("max_retail_price", new TableInfo.Column("max_retail_price", "REAL", true, 0, null, 1));
        _columnsService.put("is_schedulable", new TableInfo.Column("is_schedulable", "INTEGER", true, 0, null, 1));
        // This column and the next are REAL in both the CREATE statement and here; declared types
        // must match exactly for equals to pass.
        _columnsService.put("providers_schedulable", new TableInfo.Column("providers_schedulable", "REAL", true, 0, null, 1));
        _columnsService.put("is_providers_schedulable_externally", new TableInfo.Column("is_providers_schedulable_externally", "REAL", true, 0, null, 1));
        _columnsService.put("available_externally", new TableInfo.Column("available_externally", "INTEGER", true, 0, null, 1));
        _columnsService.put("is_out_call", new TableInfo.Column("is_out_call", "INTEGER", true, 0, null, 1));
        _columnsService.put("has_zero_retail_price_service", new TableInfo.Column("has_zero_retail_price_service", "INTEGER", true, 0, null, 1));
        _columnsService.put("hold_with_cc", new TableInfo.Column("hold_with_cc", "INTEGER", true, 0, null, 1));
        _columnsService.put("prepayment_required", new TableInfo.Column("prepayment_required", "INTEGER", true, 0, null, 1));
        _columnsService.put("deposit_required", new TableInfo.Column("deposit_required", "INTEGER", true, 0, null, 1));
        _columnsService.put("deposit_percent", new TableInfo.Column("deposit_percent", "REAL", true, 0, null, 1));
        _columnsService.put("deposit_amount", new TableInfo.Column("deposit_amount", "REAL", true, 0, null, 1));
        _columnsService.put("can_use_package", new TableInfo.Column("can_use_package", "INTEGER", true, 0, null, 1));
        _columnsService.put("is_suggestive_service", new TableInfo.Column("is_suggestive_service", "INTEGER", true, 0, null, 1));
        _columnsService.put("is_sold_out", new TableInfo.Column("is_sold_out", "INTEGER", true, 0, null, 1));
        _columnsService.put("service_name", new TableInfo.Column("service_name", "TEXT", false, 0, null, 1));
        _columnsService.put("service_price", new TableInfo.Column("service_price", "REAL", true, 0, null, 1));
        _columnsService.put("service_duration", new TableInfo.Column("service_duration", "INTEGER", true, 0, null, 1));
        _columnsService.put("is_fmb", new TableInfo.Column("is_fmb", "INTEGER", true, 0, null, 1));
        _columnsService.put("was_suggestive", new TableInfo.Column("was_suggestive", "INTEGER", true, 0, null, 1));
        _columnsService.put("add_another", new TableInfo.Column("add_another", "INTEGER", true, 0, null, 1));
        // The four internal_service columns are nullable in the CREATE statement, so their
        // not-null flags are false.
        _columnsService.put("internal_service_id", new TableInfo.Column("internal_service_id", "INTEGER", false, 0, null, 1));
        _columnsService.put("internal_service_name", new TableInfo.Column("internal_service_name", "TEXT", false, 0, null, 1));
        _columnsService.put("internal_service_description", new TableInfo.Column("internal_service_description", "TEXT", false, 0, null, 1));
        _columnsService.put("internal_service_sort_index", new TableInfo.Column("internal_service_sort_index", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoService = new TableInfo("service", _columnsService, _foreignKeysService, _indicesService);
        final TableInfo _existingService = TableInfo.read(_db, "service");
        if (! _infoService.equals(_existingService)) {
          return new RoomOpenHelper.ValidationResult(false, "service(com.app.peldevik.model.scheduling.ServiceModel).\n"
                  + " Expected:\n" + _infoService + "\n"
                  + " Found:\n" + _existingService);
        }
        final HashMap<String, TableInfo.Column> _columnsProvider = new HashMap<String, TableInfo.Column>(11);
        // Composite key: id is position 1 and service_cache_id (below) is position 2, matching
        // PRIMARY KEY(`id`, `service_cache_id`).
        _columnsProvider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProvider.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProvider.put("is_accepting_new_clients", new TableInfo.Column("is_accepting_new_clients", "INTEGER", true, 0, null, 1));
        _columnsProvider.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsProvider.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsProvider.put("pricing_type", new TableInfo.Column("pricing_type", "INTEGER", true, 0, null, 1));
        _columnsProvider.put("service_cache_id", new TableInfo.Column("service_cache_id", "TEXT", true, 2, null, 1));
        _columnsProvider.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, null, 1));
        _columnsProvider.put("image_file_name", new TableInfo.Column("image_file_name", "TEXT", false, 0, null, 1));
        _columnsProvider.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
        _columnsProvider.put("image_is_default", new TableInfo.Column("image_is_default", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvider = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, then the
        // local and referenced column lists, mirroring REFERENCES `service`(`cache_id`) ON UPDATE
        // NO ACTION ON DELETE CASCADE.
        _foreignKeysProvider.add(new TableInfo.ForeignKey("service", "CASCADE", "NO ACTION",Arrays.asList("service_cache_id"),Arrays.asList("cache_id")));
        final HashSet<TableInfo.Index> _indicesProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvider = new TableInfo("provider", _columnsProvider, _foreignKeysProvider, _indicesProvider);
        final TableInfo _existingProvider = TableInfo.read(_db, "provider");
        if (! _infoProvider.equals(_existingProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "provider(com.app.peldevik.model.rebook.ProviderModel).\n"
                  + " Expected:\n" + _infoProvider + "\n"
                  + " Found:\n" + _existingProvider);
        }
        // Reached only when all six tables matched; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes each drop a no-op for a table that is already absent, so a partly
        // created schema can still be dropped.
        _db.execSQL("DROP TABLE IF EXISTS `search_suggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `telemetry`");
        _db.execSQL("DROP TABLE IF EXISTS `feature_flags`");
        _db.execSQL("DROP TABLE IF EXISTS `metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `service`");
        _db.execSQL("DROP TABLE IF EXISTS `provider`");
      }

      // Nothing runs here after creation; all table setup lives in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      // The provider table's foreign key to service needs foreign keys switched on.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, then foreign keys are enabled, then the tracker is
        // initialized on that same connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
      }
    }, "9b7f6a9be9e1ce893bc874660bbd1d27", "ccce610c549ba069499e392a52b511bd");
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // A null context is rejected with IllegalArgumentException before any SQLite helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper is registered as the callback, so the delegate hooks above run when the
    // helper creates, upgrades or opens the database; the name comes straight from the
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    // The factory from the configuration decides the concrete helper, and this method returns it
    // as is.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room's assertNotMainThread rejects a call from the main thread unless the database was
    // configured to allow main-thread queries.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction: if any statement throws, setTransactionSuccessful
      // is skipped and endTransaction in the finally block rolls every delete back.
      beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `search_suggestions`");
      _db.execSQL("DELETE FROM `telemetry`");
      _db.execSQL("DELETE FROM `feature_flags`");
      _db.execSQL("DELETE FROM `metadata`");
      // With foreign keys on, deleting service rows also deletes matching provider rows through ON
      // DELETE CASCADE; the provider delete that follows clears whatever remains.
      _db.execSQL("DELETE FROM `service`");
      _db.execSQL("DELETE FROM `provider`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  // Double-checked locking: the unsynchronized read returns the cached DAO once it exists, and the
  // second null check inside the lock stops two threads that both saw null from building two
  // instances.
  @Override
  public FeatureFlagSource getFeatureFlagsDao() {
    if (_featureFlagsDao != null) {
      return _featureFlagsDao;
    } else {
      synchronized(this) {
        if(_featureFlagsDao == null) {
          // The DAO is bound to this database and is created at most once per Database_Impl
          // instance.
          _featureFlagsDao = new FeatureFlagDao(this);
        }
        return _featureFlagsDao;
      }
    }
  }

  @Override
  public TelemetrySource getTelemetryDao() {
    // Same lazy, locked creation as getFeatureFlagsDao, caching a TelemetryDao in _telemetryDao.
    if (_telemetryDao != null) {
      return _telemetryDao;
    } else {
      synchronized(this) {
        if(_telemetryDao == null) {
          _telemetryDao = new TelemetryDao(this);
        }
        return _telemetryDao;
      }
    }
  }

  // Returns the object cached in _serviceDao, created on first call as a SearchSuggestionDao bound
  // to this database under the same double-checked locking.
  @Override
  public ServiceDao searchSuggestionDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new SearchSuggestionDao(this);
        }
        return _serviceDao;
      }
    }
  }

  // Creates a ServiceDaoImpl on first call and caches it in _providerDao under the same locking
  // pattern; later calls return that instance.
  @Override
  public ProviderDao getServiceProviderDao() {
    if (_providerDao != null) {
      return _providerDao;
    } else {
      synchronized(this) {
        if(_providerDao == null) {
          _providerDao = new ServiceDaoImpl(this);
        }
        return _providerDao;
      }
    }
  }

  // Lazily creates a MetadataDao bound to this database and returns that same instance on every
  // later call.
  @Override
  public MetadataSource metadataDao() {
    if (_metadataDao != null) {
      return _metadataDao;
    } else {
      synchronized(this) {
        if(_metadataDao == null) {
          _metadataDao = new MetadataDao(this);
        }
        return _metadataDao;
      }
    }
  }
}
