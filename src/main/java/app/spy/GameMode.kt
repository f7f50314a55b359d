package app.spy

/** The guess game's mode as the online game stores it: the role played. */
typealias GameMode = GameRole
