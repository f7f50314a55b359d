package app.home.adapters

import app.ui.adapters.LibraryViewHolder
import com.zenvato.alaWad3k.kot.model.db.RefModel

/** The reference a library row shows. */
var LibraryViewHolder.refModel: RefModel
    get() = getRefModel()
    set(value) = setRefModel(value)
