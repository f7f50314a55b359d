package com.zenvato.alaWad3k.kot.ui.fragment.games.data

/** What a guess game shows: films and series (FAS) or actors. */
enum class GuessTag {
    FAS,
    Actors;

    /** The stored code: 0 films and series, 1 people. */
    val value: Int
        get() = ordinal
}
