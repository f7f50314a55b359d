package app.spy

import spy.GuessType

/** The guess game's kind as the game menu names it. */
typealias GameCategory = GuessType
