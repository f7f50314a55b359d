package com.zenvato.alaWad3k.kot.repo.content_db;

import app.db.ActorDao;
import app.db.DataHolder;
import app.db.TemplateStore;
import app.db.ViewHelper;

import androidx.room.RoomDatabase;

public abstract class ContentDb extends RoomDatabase {
    /**
     * Shared instance. Being volatile, a value written under the lock is seen by other threads
     * without locking.
     */
    public static volatile ContentDb instance;
    /**
     * Monitor guarding creation of the shared instance.
     */
    public static final Object lock = new Object();

    /** The content database, opened on first use. */
    public static ContentDb getInstance() {
        return app.data.ContentDbHelper.Companion.getDatabase();
    }

    public abstract ViewHelper getBookmarkDao();

    public abstract DataHolder getChapterDao();

    public abstract ViewHelper getNoteDao();

    public abstract ActorDao getPageDao();

    public abstract TemplateStore getTagDao();
}
