/*
 * Immutable title, description and int res for one entry.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

@Keep
public class WhatsNew {
    private final String description;
    private final String title;
    private final int res;

    /**
     * Arguments go title first, then description; swapping the two Strings still compiles but puts
     * each value in the other's place.
     */
    public WhatsNew(String title, String description, int res) {
        this.description = description;
        this.title = title;
        this.res = res;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getRes() {
        return res;
    }
}
