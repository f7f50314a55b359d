/*
 * Realm-stored template that holds scalar metadata, lists of Category and People, and an optional
 * FASModel. toRefModel flattens it into a RefModel with folder 0 and type 0, carrying the panel
 * count from pan and the fas id when a FASModel is linked. getActosInRef maps each linked People
 * to its own RefModel. The no-argument constructor starts both lists empty, while the full
 * constructor takes them from its arguments.
 */
package com.zenvato.alaWad3k.kot.model.db;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public class TemplateRealm extends RealmObject {

    public Integer id;

    public int pan;

    public String name ;

    public String normalizedName ;

    public int ver ;

    public boolean is_trend ;

    public long width, height;

    public long  imp, trend_at ;

    public RealmList<Category> realmCats;

    public RealmList<People> realmActs;

    public FASModel fasModel;

    /**
     * Builds a new ArrayList on each call, in realmActs order, by calling toRef on every People
     * entry; an empty realmActs gives an empty result.
     */
    public ArrayList<RefModel> getActosInRef(){
        ArrayList<RefModel> refModels = new  ArrayList();
        for(People actor: realmActs){
            refModels.add(actor.toRef());
        }
        return refModels;
    }



    public RealmList<Category> getRealmCats() {
        return realmCats;
    }


    public RealmList<People> getRealmActs() {
        return realmActs;
    }

    public FASModel getFasModel() {
        return fasModel;
    }

    /**
     * Starting both lists empty lets getActosInRef iterate without a null list on objects made
     * this way.
     */
    public TemplateRealm() {
        realmCats = new RealmList<>();
        realmActs = new RealmList<>();
    }

    public RefModel toRefModel() {
        RefModel refModel = new RefModel();
        refModel.setName(getName());
        refModel.setNormalizedName(getNormalizedName());
        refModel.setFolderId(0);
        refModel.setVer(getVer());
        refModel.setDoesHaveThumb(true);
        refModel.setImageHeight(getHeight());
        refModel.setImageWidth(getWidth());
        refModel.setId(getId());
        refModel.setPanels(getPan());
        refModel.setType(0);
        // Without a linked FASModel, no fas id is set on the ref.
        if (fasModel != null) {
            refModel.setFasId(getFasModel().getId());
        }


        return refModel;
    }


    public TemplateRealm(int id,
                         String name,
                         int ver,
                         int pan,
                         boolean is_trend,
                         long trend_at,
                         long imp,
                         long width, long height,
                         RealmList<Category> realmCats,
                         RealmList<People> realmActs ,
                         FASModel fasModel) {
        // The passed lists replace these empty ones a few lines below, so the fields end up
        // holding exactly what the caller passed.
        this.realmCats = new RealmList<>();
        this.realmActs = new RealmList<>();
        // normalizedName is not assigned by this constructor and stays null.
        this.id = id;
        this.name = name;
        this.ver = ver;
        this.pan = pan;
        this.is_trend = is_trend;
        this.trend_at = trend_at;
        this.imp = imp;
        this.width = width;
        this.height = height;
        this.realmCats = realmCats;
        this.realmActs = realmActs;
        this.fasModel = fasModel;
    }

    public int getPan() {
        return pan;
    }


    public long getTrend_at() {
        return trend_at;
    }


    public boolean isIs_trend() {
        return is_trend;
    }


    public int getVer() {
        return ver;
    }


    public long getImp() {
        return imp;
    }


    public String getName() {
        return name;
    }


    public long getWidth() {
        return width;
    }


    public long getHeight() {
        return height;
    }


    public int getId() {
        return id;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public String getNormalizedName() {
        return normalizedName;
    }
}
