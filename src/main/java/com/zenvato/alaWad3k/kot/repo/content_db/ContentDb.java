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
     * the main thread; the callback gets the list on the main thread. The note DAO's rows of a fas
     * are its subsidiary images, so a fas's templates come from LinkedTemplatesQuery.
     */
    public void getContentList(GetFromRealmRequest request, ListResultCallback callback) {
        if (request.getQueryEnum() == app.cards.query.FasQueryType.fas_id) {
            app.cards.query.LinkedTemplatesQuery.load(request, callback);
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new FasQueryByRequest(request, callback, null));
    }

    /**
     * The same load for a request opened from a library folder (template, category, fas or
     * people); an actor's or a category's templates come from their links, the whole faces or people folder
     * ("all", as a search filter's chooser and a feed row's "more" cell ask) from FolderQuery, another folder's whole
     * list from LinkedTemplatesQuery.loadAll, the rest as above.
     */
    public void getContentList(GetFromRealmRequest request, String parent, ListResultCallback callback) {
        if (request.getQueryEnum() == app.cards.query.FasQueryType.people_id
                || request.getQueryEnum() == app.cards.query.FasQueryType.category_id) {
            app.cards.query.LinkedTemplatesQuery.load(request, callback);
            return;
        }
        if (request.getQueryEnum() == app.cards.query.FasQueryType.all && ("fas".equals(parent) || "people".equals(parent))) {
            app.cards.query.FolderQuery.load(parent, callback);
            return;
        }
        if (request.getQueryEnum() == app.cards.query.FasQueryType.all) {
            app.cards.query.LinkedTemplatesQuery.loadAll(parent, callback);
            return;
        }
        getContentList(request, callback);
    }

    /**
     * The sticker picker's sections past the logos (id 0): each fas that has subsidiary images, as a section with
     * the fas id, its name and the first image's url. Runs on the caller's thread.
     */
    public static java.util.List<Object> loadSections() {
        java.util.List<Object> sections = new java.util.ArrayList<>();
        android.database.Cursor c = getInstance().query(new androidx.sqlite.db.SimpleSQLiteQuery(
                "SELECT f.id, f.name, MIN(s.id), s.ver FROM fas f JOIN subsidiary s ON s.fas_id = f.id GROUP BY f.id ORDER BY f.id"));
        try {
            while (c.moveToNext()) {
                sections.add(new com.zenvato.alaWad3k.kot.model.other.StickerSection(c.getInt(0), c.getString(1),
                        subsidiaryLogo(c.getInt(2), c.getInt(3), c.getString(1)).getUrl()));
            }
        } finally {
            c.close();
        }
        return sections;
    }

    /** The subsidiary images of the section (fas) [sectionId], as sticker items. Runs on the caller's thread. */
    public static java.util.List<Object> loadStickers(int sectionId) {
        java.util.List<Object> stickers = new java.util.ArrayList<>();
        android.database.Cursor c = getInstance().query(new androidx.sqlite.db.SimpleSQLiteQuery(
                "SELECT id, ver, name FROM subsidiary WHERE fas_id = ? ORDER BY id", new Object[]{sectionId}));
        try {
            while (c.moveToNext()) {
                stickers.add(subsidiaryLogo(c.getInt(0), c.getInt(1), c.getString(2)));
            }
        } finally {
            c.close();
        }
        return stickers;
    }

    private static com.zenvato.alaWad3k.kot.model.db.LogoModel subsidiaryLogo(int id, int ver, String name) {
        com.zenvato.alaWad3k.kot.model.db.LogoModel logo = new com.zenvato.alaWad3k.kot.model.db.LogoModel();
        logo.setId(id);
        logo.setVer(ver);
        logo.setName(name);
        logo.setFolder("subsidiary");
        return logo;
    }
}
