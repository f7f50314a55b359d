/*
 * Room database class for a content file that is already in place. Its open helper creates and
 * changes nothing, and it hands out lazily made DAOs. Change tracking covers six content tables,
 * and clearAllTables empties those same six in one transaction. Each getter builds its object once
 * under double-checked locking on this instance.
 */
package com.zenvato.alaWad3k.kot.repo.content_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.ActorDao;
import app.db.DataHolder;
import app.db.TemplateStore;
import app.db.ViewHelper;

/**
 * The implementation Room looks up for ContentDb (what its annotation processor would write).
 * The database is the bundled content file copied into place before it is opened, so it is
 * opened as it is: no tables are created and no version step changes it.
 */
public final class ContentDb_Impl extends ContentDb {
    /**
     * Volatile, so a DAO built under the lock is seen fully built by other threads.
     */
    private volatile ViewHelper fasDao;
    private volatile ActorDao actorDao;
    private volatile TemplateStore templateDao;
    private volatile ViewHelper noteDao;
    private volatile DataHolder chapterDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    // Left empty, so opening the file runs no schema SQL.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }

                    @Override
                    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are told only about changes to these six tables.
        return new InvalidationTracker(this, "fas", "actor", "template", "category", "TemplateActorMap",
                "TemplateCategoryMap");
    }

    @Override
    public void clearAllTables() {
        // Room throws when this runs on the main thread, unless main thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All six deletes commit together or, if any fails before setTransactionSuccessful,
            // are rolled back together.
            beginTransaction();
            // The map tables are emptied first, before the tables their names point to.
            db.execSQL("DELETE FROM `TemplateActorMap`");
            db.execSQL("DELETE FROM `TemplateCategoryMap`");
            db.execSQL("DELETE FROM `template`");
            db.execSQL("DELETE FROM `fas`");
            db.execSQL("DELETE FROM `actor`");
            db.execSQL("DELETE FROM `category`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ViewHelper getBookmarkDao() {
        // Checked again under the lock, so only one thread builds the object.
        if (fasDao == null) {
            synchronized (this) {
                if (fasDao == null) {
                    // getNoteDao builds a second ViewHelper with the same arguments. The two
                    // getters return separate objects.
                    fasDao = new ViewHelper(this, 0);
                }
            }
        }
        return fasDao;
    }

    @Override
    public DataHolder getChapterDao() {
        if (chapterDao == null) {
            synchronized (this) {
                if (chapterDao == null) {
                    chapterDao = new DataHolder(this);
                }
            }
        }
        return chapterDao;
    }

    @Override
    public ViewHelper getNoteDao() {
        if (noteDao == null) {
            synchronized (this) {
                if (noteDao == null) {
                    // Cached in noteDao, apart from the ViewHelper in fasDao.
                    noteDao = new ViewHelper(this, 0);
                }
            }
        }
        return noteDao;
    }

    @Override
    public ActorDao getPageDao() {
        if (actorDao == null) {
            synchronized (this) {
                if (actorDao == null) {
                    actorDao = new ActorDao(this);
                }
            }
        }
        return actorDao;
    }

    @Override
    public TemplateStore getTagDao() {
        if (templateDao == null) {
            synchronized (this) {
                if (templateDao == null) {
                    // Built with the same second argument, 0, as the two ViewHelpers.
                    templateDao = new TemplateStore(this, 0);
                }
            }
        }
        return templateDao;
    }
}
