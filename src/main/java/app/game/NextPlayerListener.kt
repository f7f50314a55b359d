package app.game

/** The screen a player card hands over to when its player is done (the spy game's partition). */
interface NextPlayerListener
