/*
 * Carries one image search hit, a string id and a float score, read from the JSON keys id and
 * score through Gson annotations.
 */
package com.zenvato.alaWad3k.kot.model.firebase.network;

import com.google.gson.annotations.SerializedName;

public class ImageSearchItemResponse {

    @SerializedName("id")
    String id;
    @SerializedName("score")
    Float scroe;

    public ImageSearchItemResponse(String id, Float scroe) {
        this.id = id;
        this.scroe = scroe;
    }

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
}
