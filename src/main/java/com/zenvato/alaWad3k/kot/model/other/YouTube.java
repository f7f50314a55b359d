/*
 * Holds des, id and postKey strings; id is final and set only in the constructor, des has no
 * setter and starts null, and only postKey can be changed through a setter.
 */
package com.zenvato.alaWad3k.kot.model.other;

import androidx.annotation.Keep;

@Keep
public final class YouTube {
    private String des;
    private final String id;
    private String postKey;

    public YouTube() {
        id = "";
    }


    public final String getDes() {
        return this.des;
    }


    public final String getId() {
        return this.id;
    }


    public final String getPostKey() {
        return this.postKey;
    }

    public final void setPostKey(String s) {
        this.postKey = s;
    }
}
