/*
 * Pairs a title with a list of PhotoItem entries and exposes both through getters.
 */
package com.zenvato.alaWad3k.kot.model.other;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Album {
    /**
     * The constructor overwrites these defaults and keeps the caller's list itself, so null stays
     * null and list changes are shared.
     */
    private String title = "";
    private ArrayList<PhotoItem> photos = new ArrayList<>();

    public Album(String title, ArrayList<PhotoItem> photos) {
        this.title = title;
        this.photos = photos;
    }

    public ArrayList<PhotoItem> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title;
    }
}
