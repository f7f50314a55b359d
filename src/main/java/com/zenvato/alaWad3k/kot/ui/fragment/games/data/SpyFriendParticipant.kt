package com.zenvato.alaWad3k.kot.ui.fragment.games.data

/** A player of the spy game played among friends on one device; players match by id. */
data class SpyFriendParticipant(
    var id: String = "",
    var name: String = ""
)
