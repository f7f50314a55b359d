/*
 * Mutable game record in which every field has a default, so an instance can be created empty and
 * then filled in through its setters.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import androidx.annotation.Keep

@Keep
class FirebaseGame {
    var mode: Int = 0
    var type: Int = 0
    val kinds: ArrayList<Int> = ArrayList<Int>()
    var id: String = ""
    @JvmField
    var started: Boolean = false
    var start_date: Long = 0
    var duration: Int = 0

    var team_settings: TeamSettings = TeamSettings()
    var current_board: CurrentBoard = CurrentBoard()

    var results = HashMap<String, GameTurnResult>()
}
