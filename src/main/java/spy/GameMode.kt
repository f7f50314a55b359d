package spy

/** The guess game's kind, as the parcelled game settings name it. */
typealias GameMode = GuessType
