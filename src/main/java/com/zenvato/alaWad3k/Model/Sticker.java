/*
 * Immutable holder tying an Integer index and a Post to a parent String; index is boxed, so it may
 * be null and needs a check before unboxing.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

@Keep
public class Sticker {

    private final Integer index;
    private final Post post;
    private final String parent;

    public Sticker(Integer index, Post post, String parent) {
        this.index = index;
        this.post = post;
        this.parent = parent;
    }

    public Integer getIndex() {
        return index;
    }

    public Post getPost() {
        return post;
    }

    public String getParent() {
        return parent;
    }
}
