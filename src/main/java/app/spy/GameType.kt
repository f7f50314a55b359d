package app.spy

import spy.GuessType

/** The guess game's kind as the online game stores it. */
typealias GameType = GuessType
