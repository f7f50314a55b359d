package app.spy

import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GuessTag

/** The guess game's kind as the online game stores it. */
typealias GameType = GuessTag
