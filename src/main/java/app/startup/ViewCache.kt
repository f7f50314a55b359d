package app.startup

import com.zenvato.alaWad3k.kot.model.other.Contributor

/** The about screen's contributors, kept for the whole process; ChipAdapter shows them as chips. */
object ViewCache {
    @JvmField
    val cache: ArrayList<Contributor> = ArrayList()
}
