package app.player

import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

/** Receives the result of a template search; ignores it unless overridden. */
interface PlayerCallbacks {
    fun onResults(words: RefsAndWords) {}
}
