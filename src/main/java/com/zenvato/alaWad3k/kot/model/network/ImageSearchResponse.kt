package com.zenvato.alaWad3k.kot.model.network

import cl.b_2
import com.zenvato.alaWad3k.kot.model.db.RefModel
import templates.TemplateRepository

class ImageSearchResponse {
    @b_2("message")
    var message: String? = null
        private set

    @b_2("data")
    var items: List<ImageSearchItemResponse>? = null
        private set

    fun getRefs(): ArrayList<RefModel> {
        // items!! throws when the response carries no data list. An empty list gives an empty
        // result.
        return items!!.mapTo(ArrayList()) { itemResponse ->
            val refModel = RefModel(":", itemResponse.id, itemResponse.scroe.toFloat(), "")
            // Size and name are filled only when the repository has a record for this id.
            // Otherwise they keep RefModel defaults.
            TemplateRepository.findById(refModel.id)?.let { realm ->
                refModel.imageHeight = realm.height
                refModel.imageWidth = realm.width
                refModel.name = realm.name
            }
            refModel

        }
    }
}
