package com.zenvato.alaWad3k.kot.repo.content_db;

import app.db.ActorDao;
import app.db.DataHolder;
import app.db.TemplateStore;
import app.db.ViewHelper;

import androidx.room.RoomDatabase;

import app.cards.query.FasQueryByRequest;
import app.cards.query.ListResultCallback;

import com.zenvato.alaWad3k.kot.model.other.GetFromRealmRequest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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

    /**
     * Loads the content a fas request asks for (the templates of a fas, or the fas of a type) off
     * the main thread; the callback gets the list on the main thread.
     */
    public void getContentList(GetFromRealmRequest request, ListResultCallback callback) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new FasQueryByRequest(request, callback, null));
    }

    /**
     * The same load for a request opened from a library folder (template, category, fas or
     * people); the query is fully described by the request.
     */
    public void getContentList(GetFromRealmRequest request, String parent, ListResultCallback callback) {
        getContentList(request, callback);
    }
}
