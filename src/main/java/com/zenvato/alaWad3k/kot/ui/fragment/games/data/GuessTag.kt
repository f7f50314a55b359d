package com.zenvato.alaWad3k.kot.ui.fragment.games.data

/** What a guess game shows: faces (FAS) or actors. */
enum class GuessTag {
    FAS,
    Actors
}
