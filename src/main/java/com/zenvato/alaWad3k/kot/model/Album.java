/*
 * Pairs a title with a list of PhotoItem entries; the constructor keeps the given list reference,
 * so changes made through getPhotos also reach the caller's list.
 */
package com.zenvato.alaWad3k.kot.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Album {
    private String title = "";
    private ArrayList<PhotoItem> photos = new ArrayList<>();

    public Album(String title,ArrayList<PhotoItem> photos) {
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
