/*
 * Realm-stored record whose fields are read through getters and turned by toRef into a RefModel
 * tagged with folder 3 and type 1. The bytes and fas fields are marked @Ignore, so Realm does not
 * persist them and they exist only on the in-memory object.
 */
package com.zenvato.alaWad3k.kot.model.db;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class Subsidiary extends RealmObject {

    public Integer id;

    public String name;

    public String normalizedName;

    public int ver;

    public int type;

    @Ignore
    public long bytes;

    public long width;

    public long height;

    public FASModel fasModel;

    @Ignore
    public Long fas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public long getBytes() {
        return bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    /**
     * Unboxes the Integer id, so id must be set before this or toRef is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int isTat) {
        this.type = isTat;
    }

    public String getNormalizedName() {
        return normalizedName;
    }

    /**
     * No-argument constructor, which Realm needs to create instances.
     */
    public Subsidiary() {
    }

    /**
     * Copies name, normalized name, version, size and id, and always marks a thumbnail as present.
     * It sets no fas id, even when fasModel is linked.
     */
    public RefModel toRef(){
        RefModel model = new RefModel();
        model.setName(getName());
        model.setFolderId(3);
        model.setVer(getVer());
        model.setDoesHaveThumb(true);
        model.setImageHeight(getHeight());
        model.setImageWidth(getWidth());
        model.setId(getId());
        model.setType(1);
        model.setNormalizedName(getNormalizedName());
        return model;
    }

    public Long getFas() {
        return fas;
    }

    public void setFas(Long fas) {
        this.fas = fas;
    }
}
