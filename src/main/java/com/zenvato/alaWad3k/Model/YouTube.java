/*
 * Entry with des, id, plays and postKey; only postKey has a setter, and nothing here assigns des,
 * id or plays, which keep null, null and 0 unless set by other means.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

@Keep
public class YouTube {
    private String des;
    private String id;

    private int plays;
    private String postKey;

    public int getPlays() {
        return plays;
    }



    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getPostKey() {
        return postKey;
    }

    public void setPostKey(String postKey) {
        this.postKey = postKey;
    }

}
