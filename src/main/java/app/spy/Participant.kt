package app.spy

/** A player of the spy game as the player list names it. */
typealias Participant = SpyPlayer
