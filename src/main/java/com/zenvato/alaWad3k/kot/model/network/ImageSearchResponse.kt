/*
 * Gson-parsed search response whose data list becomes RefModel objects, each filled with size and
 * name from a stored template when one is found.
 */
package com.zenvato.alaWad3k.kot.model.network

import com.google.gson.annotations.SerializedName
import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.data.ContentDbHelper

class ImageSearchResponse {
    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("data")
    var items: List<ImageSearchItemResponse>? = null
        private set

    /**
     * items!! throws when the response had no data; the output list keeps the order of the items.
     */
    fun getRefs(): ArrayList<RefModel> {
        return items!!.mapTo(ArrayList()) { itemResponse ->
            val refModel = RefModel(":", itemResponse.id, itemResponse.scroe.toFloat(), "")
            // If loadTemplate or its template returns null, the model keeps the size and name the
            // constructor gave it.
            ContentDbHelper.loadTemplate(refModel.id)?.template?.let { realm ->
                refModel.imageHeight = realm.imageHeight.toLong()
                refModel.imageWidth = realm.imageWidth.toLong()
                refModel.name = realm.name
            }
            refModel

        }
    }
}
