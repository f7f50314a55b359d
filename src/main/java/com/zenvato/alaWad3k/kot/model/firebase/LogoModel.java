/*
 * Realm-stored logo entry whose id and version are passed with the "logos" argument to
 * AppUtils.buildMediaUrl to produce a GlideUrl for image loading.
 */
package com.zenvato.alaWad3k.kot.model.firebase;

import androidx.annotation.Keep;

import io.realm.RealmObject;

import app.upload.AppUtils;

import com.bumptech.glide.load.model.GlideUrl;

@Keep
public class LogoModel extends RealmObject {

    private int id;
    private String name;
    private int ver;
    private int impo;

    public LogoModel() {
    }

    public GlideUrl getUrl() {
        return AppUtils.INSTANCE.buildMediaUrl("logos", getId(), getVer(), false);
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
