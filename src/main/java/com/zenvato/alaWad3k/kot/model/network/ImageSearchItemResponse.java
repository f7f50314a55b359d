/*
 * Gson-mapped item of an image search reply, holding an id and a score.
 */
package com.zenvato.alaWad3k.kot.model.network;

import com.google.gson.annotations.SerializedName;

public class ImageSearchItemResponse {
    @SerializedName("id")
    public String id;

    /**
     * The JSON key is "score" while the field and its accessors use the name scroe, so only this
     * annotation ties them together.
     */
    @SerializedName("score")
    public Float scroe;

    public ImageSearchItemResponse() {
    }

    public String getId() {
        return id;
    }

    public Float getScroe() {
        return scroe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScroe(Float scroe) {
        this.scroe = scroe;
    }

    public ImageSearchItemResponse(String id, Float scroe) {
        this.id = id;
        this.scroe = scroe;
    }
}
