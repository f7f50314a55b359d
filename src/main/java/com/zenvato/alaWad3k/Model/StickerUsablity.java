/*
 * Keeps a sticker name and url fixed while the use count can only grow: it starts at the
 * constructor value, and increaseUsablilty adds 1 to the field in memory only.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

@Keep
public class StickerUsablity {

    private final String stickerName;
    private final String url;
    private int Usability;

    public StickerUsablity(String stickerName, int usability, String url) {
        this.stickerName = stickerName;
        Usability = usability;
        this.url = url;
    }

    public String getStickerName() {
        return stickerName;
    }

    public int getUsability() {
        return Usability;
    }

    public String getUrl() {
        return url;
    }

    public void increaseUsablilty() {
        Usability++;
    }
}
