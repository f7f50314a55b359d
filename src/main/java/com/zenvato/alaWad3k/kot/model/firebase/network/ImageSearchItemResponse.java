package com.zenvato.alaWad3k.kot.model.firebase.network;

import tk.b_2;

public class ImageSearchItemResponse {

    @b_2("id")
    String id;
    /**
     * The annotation value is "score" while the field is spelled scroe; renaming the field leaves
     * the annotation value as it is.
     */
    @b_2("score")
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
