/*
 * Room database class that builds the user database's open helper, tracks changes to its three
 * tables and hands out one lazily made DAO of each kind. Table creation lives in createTables,
 * which both first creation and each version change call. Row data therefore never survives a
 * version change.
 */
package com.zenvato.alaWad3k.kot.repo.app_wide_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import userdata.IncludedLayouts;
import userdata.UserDao;
import userdata.UserDeviceDao;

/**
 * The implementation Room looks up for UserDb (what its annotation processor would write).
 * The user database is made by the app on first open, so the open helper creates the tables the
 * user DAOs read and write: `user`, `user_device` and `app_cache_model`. A version change drops
 * them and creates them again, as the builder's destructive fallback asks.
 */
public final class UserDb_Impl extends UserDb {
    /**
     * Each field is volatile so that, under the double-checked locking below, other threads see a
     * fully built DAO.
     */
    private volatile IncludedLayouts sessionDao;
    private volatile UserDeviceDao settingsDao;
    private volatile UserDao userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // IF NOT EXISTS lets createTables also run straight after dropTables in
                        // the version callbacks.
                        createTables(db);
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        // All rows are lost; only the empty tables come back.
                        dropTables(db);
                        createTables(db);
                    }

                    @Override
                    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        dropTables(db);
                        createTables(db);
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Lets Room start its change tracking on each open.
                        internalInitInvalidationTracker(db);
                    }
                })
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    private static void createTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT,"
                + " `profile_url` TEXT, `sig` TEXT, `is_logo_enabled` INTEGER NOT NULL,"
                + " `is_camera_automatic_save_enabled` INTEGER NOT NULL, `db_code` TEXT, `search_name` TEXT,"
                + " `search_pass` TEXT, `is_user_subscribed_to_ad_free` INTEGER NOT NULL,"
                + " `has_hidden_subscribe_banner` INTEGER NOT NULL, `sub_expiry` INTEGER NOT NULL,"
                + " `order_id` TEXT, `referral_code` TEXT, `store_name` TEXT, `user_likes` TEXT,"
                + " PRIMARY KEY(`id`))");
        // `index` is quoted because INDEX is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_device` (`index` INTEGER NOT NULL, `id` TEXT,"
                + " `name` TEXT, PRIMARY KEY(`index`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_cache_model` (`id` INTEGER NOT NULL,"
                + " `logo_version` INTEGER NOT NULL, `trend_list` TEXT, `logos_list` TEXT, PRIMARY KEY(`id`))");
    }

    private static void dropTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `user_device`");
        db.execSQL("DROP TABLE IF EXISTS `app_cache_model`");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Must name the same tables as createTables; observers hear only about tables listed here.
        return new InvalidationTracker(this, "user", "user_device", "app_cache_model");
    }

    @Override
    public void clearAllTables() {
        // Room throws when this runs on the main thread, unless main thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes run in one transaction. Without setTransactionSuccessful,
            // endTransaction rolls them all back, so a failure part way leaves every table as it
            // was.
            beginTransaction();
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `user_device`");
            db.execSQL("DELETE FROM `app_cache_model`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public IncludedLayouts getSessionDao() {
        // The first check avoids locking once the DAO exists. The second, under the lock, keeps
        // two threads from each building one.
        if (sessionDao == null) {
            synchronized (this) {
                if (sessionDao == null) {
                    sessionDao = new IncludedLayouts(this);
                }
            }
        }
        return sessionDao;
    }

    @Override
    public UserDeviceDao getSettingsDao() {
        if (settingsDao == null) {
            synchronized (this) {
                if (settingsDao == null) {
                    settingsDao = new UserDeviceDao(this);
                }
            }
        }
        return settingsDao;
    }

    @Override
    public UserDao getUserDao() {
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao(this);
                }
            }
        }
        return userDao;
    }
}
