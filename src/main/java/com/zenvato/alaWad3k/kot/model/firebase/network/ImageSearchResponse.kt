/*
 * Parses a Gson search reply and turns its items into RefModel objects, filling size and name from
 * the local template store when a template is found.
 */
package com.zenvato.alaWad3k.kot.model.firebase.network

import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import app.data.ContentDbHelper
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class ImageSearchResponse {

    @SerializedName("data")
    var items: List<ImageSearchItemResponse>? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    val refs: ArrayList<RefModel>
        /**
         * JvmName avoids a JVM signature clash with getRefs; each read rebuilds the list.
         */
        @JvmName("refsValue") get() = getRefs()

    fun getRefs(): ArrayList<RefModel> {
        // Throws if the reply had no data; output order follows items.
        return items!!.map { itemResponse ->
            val model = RefModel(":", itemResponse.id, itemResponse.scroe.toFloat(), "")
            ContentDbHelper.loadTemplate(model.id)?.template?.let { temp ->
                model.imageWidth = temp.imageWidth.toLong()
                model.imageHeight = temp.imageHeight.toLong()
                model.name = temp.name
            }
            model
        }.toCollection(ArrayList())
    }
}
