/*
 * Holds a post's des, parent and key; which key is filled depends on the constructor, and anything
 * not passed stays null.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

@Keep
public class Post {

    private String des;
    private Integer postKeyNUM;
    private String PostParent;
    private String postKey;

    public Post() {
    }

    public Post(String des, String postParent, String postKey) {
        this.des = des;
        PostParent = postParent;
        this.postKey = postKey;
    }




    public Post(String des) {
        this.des = des;
    }

    /**
     * Sets the Integer key and leaves postKey null, whereas the three-String constructor does the
     * reverse.
     */
    public Post(String des, Integer postKeyNUM, String postParent) {
        this.des = des;
        this.postKeyNUM = postKeyNUM;
        PostParent = postParent;
    }

    /**
     * May return null, so unboxing the result to int throws NullPointerException when the post was
     * built by a String-keyed or no-arg constructor.
     */
    public Integer getPostKeyNUM() {

        return postKeyNUM;
    }

    public String getDes() {
        return des;
    }

    public String getPostKey() {
        return postKey;
    }

    public void setPostKey(String postKey) {
        this.postKey = postKey;
    }

    public String getPostParent() {
        return PostParent;
    }

    public void setPostParent(String postParent) {
        PostParent = postParent;
    }
}
