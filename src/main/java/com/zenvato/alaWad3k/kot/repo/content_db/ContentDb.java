package com.zenvato.alaWad3k.kot.repo.content_db;

import app.db.ActorDao;
import app.db.DataHolder;
import contentdata.PageDao;
import app.db.TemplateStore;
import app.db.ViewHelper;

import app.db2.a0_2;

public abstract class ContentDb extends a0_2 {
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

    public abstract ActorDao getBookmarkDao();

    public abstract DataHolder getChapterDao();

    public abstract ViewHelper getNoteDao();

    public abstract PageDao getPageDao();

    public abstract TemplateStore getTagDao();
}
