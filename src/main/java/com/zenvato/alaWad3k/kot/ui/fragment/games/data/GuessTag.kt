package com.zenvato.alaWad3k.kot.ui.fragment.games.data

/** What a guess game shows: faces (FAS) or actors. */
enum class GuessTag {
    FAS,
    Actors;

    /** The stored code: 0 for faces, 1 for actors. */
    val value: Int get() = ordinal
}
