/*
 * Holds one template record: counters, dimensions, identifiers, flags and keyword and category
 * maps, mostly exposed through plain getters and setters. The file location is kept as a path
 * string and converted to and from File by getFile and setFilePath, both treating null as no file.
 * Media links are never stored; getThu and getUrl build them on every call from id and ver through
 * AppUtils.INSTANCE.buildMediaUrl.
 */
package com.zenvato.alaWad3k.kot.model.firebase;

import androidx.annotation.Keep;

import app.upload.AppUtils;

import java.io.File;
import java.util.HashMap;

import com.bumptech.glide.load.model.GlideUrl;

@Keep
public class Template {
    HashMap<String, Long> actors;
    long bytes;
    long dow;
    /**
     * Boxed, so it can be null; getId unboxes it and throws NullPointerException until a value is
     * assigned.
     */
    Integer id;
    long fav;
    String filePath;
    long height;
    int pan;
    String realmID, name;
    String review;
    long status;
    int ver;
    long width;
    boolean is_trend;
    Long fas;
    HashMap<String, String> realmKeywords;
    HashMap<String, String> realmCategories;

    /**
     * Leaves id, fas, filePath and every other object field null and the primitives at zero.
     */
    public Template() {
    }

    public File getFile() {
        if (filePath == null)
            return null;
        return new File(filePath);
    }

    /**
     * Keeps the absolute path, so a relative File is resolved against the working directory at the
     * moment of this call.
     */
    public void setFilePath(File file) {
        if (file == null) {
            filePath = null;
        } else filePath = file.getAbsolutePath();
    }

    /** A {@code fas} of -500 means "not set" and leaves the field null. */
    public Template(String realmID, String filePath, long fas) {
        this.realmID = realmID;
        this.filePath = filePath;
        // Example: passing 0 stores 0, while passing -500 keeps fas null.
        if (fas != -500)
            this.fas = fas;
    }

    public HashMap<String, Long> getActors() {
        return actors;
    }

    public long getBytes() {
        return bytes;
    }

    public long getDow() {
        return dow;
    }

    public Long getFas() {
        return fas;
    }

    public long getFav() {
        return fav;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPan() {
        return pan;
    }

    public String getRealmID() {
        return realmID;
    }

    public String getReview() {
        return review;
    }

    public long getStatus() {
        return status;
    }

    /**
     * Differs from getUrl only in the final flag, which is true here.
     */
    public GlideUrl getThu() {
        return AppUtils.INSTANCE.buildMediaUrl("template", id, ver, true);
    }

    public GlideUrl getUrl() {
        return AppUtils.INSTANCE.buildMediaUrl("template", id, ver, false);
    }

    public long getVer() {
        return ver;
    }

    public long getWidth() {
        return width;
    }

    public boolean isIs_trend() {
        return is_trend;
    }

    public void setActors(HashMap<String, Long> actors) {
        this.actors = actors;
    }

    public void setFas(Long fas) {
        this.fas = fas;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_trend(boolean is_trend) {
        this.is_trend = is_trend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPan(int pan) {
        this.pan = pan;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
