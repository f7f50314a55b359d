/*
 * Holds an album title and its photo list; the constructor reverses the caller's list in place and
 * keeps that same list, so [a, b, c] becomes [c, b, a] for both the caller and getPhotos.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;

@Keep
public class Album {
    private final String title;
    private final ArrayList<GalleryItem> photos;

    public Album(String title, ArrayList<GalleryItem> photos) {
        this.title = title;
        this.photos = photos;
        Collections.reverse(photos);
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<GalleryItem> getPhotos() {
        return photos;
    }
}
