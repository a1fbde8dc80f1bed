package com.app.peldevik.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database2.MetadataSource;
import app.database2.ProviderDao;
import app.database2.ServiceDao;
import app.storage2.TelemetrySource;
import app.storage2.FeatureFlagSource;

/**
 * The app's Room database (schema version 7): search suggestions, telemetry, feature flags,
 * metadata and the service/provider cache. Database_Impl builds the schema and the DAOs; one
 * instance serves the whole process.
 */
public abstract class Database extends RoomDatabase {
    public static final String DATABASE_NAME = "peldevik.db";

    private static volatile Database instance;

    /**
     * The process-wide database, opened on first call with the application context.
     */
    public static Database getInstance(Context context) {
        Database db = instance;
        if (db == null) {
            synchronized (Database.class) {
                db = instance;
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), Database.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                    instance = db;
                }
            }
        }
        return db;
    }

    /** DAO of the `search_suggestions` table (a SearchSuggestionDao). */
    public abstract ServiceDao searchSuggestionDao();

    public ServiceDao getSearchSuggestionDao() {
        return searchSuggestionDao();
    }

    /** DAO of the `metadata` table (a MetadataDao). */
    public abstract MetadataSource metadataDao();

    /** DAO of the `telemetry` table (an app.storage2.TelemetryDao). */
    public abstract TelemetrySource getTelemetryDao();

    /** DAO of the `feature_flags` table (an app.storage2.FeatureFlagDao). */
    public abstract FeatureFlagSource getFeatureFlagsDao();

    /** DAO of the `service` and `provider` cache tables (an app.database2.ServiceDaoImpl). */
    public abstract ProviderDao getServiceProviderDao();
}
