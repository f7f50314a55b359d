package com.zenvato.alaWad3k.kot.model.firebase;

import androidx.annotation.Keep;

import io.realm.RealmObject;

import url.ImageUrlFactory;

import image.ImageUrl;

@Keep
public class LogoModel extends RealmObject {

    private int id;
    private String name;
    private int ver;
    private int impo;

    public LogoModel() {
    }

    /**
     * The URL depends on the "logos" group, id and ver.
     */
    public ImageUrl getUrl() {
        return ImageUrlFactory.create("logos", getId(), getVer(), false);
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImpo() {
        return impo;
    }
}
