package listeners

import com.zenvato.alaWad3k.kot.model.db.RefModel

/** Told which library item (template, face, actor...) the user picked. */
interface LibraryEventListener {
    fun onRefSelected(model: RefModel?)
}
