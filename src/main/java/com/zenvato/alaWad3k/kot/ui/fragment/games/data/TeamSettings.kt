/*
 * Holds whether teams are enabled, the two teams, and the participants keyed by string.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class TeamSettings {
    @JvmField
    var is_teams_enabled: Boolean = false
    var team_one = GameTeam("", "")
    var team_two = GameTeam("", "")
    var participants: HashMap<String, Participant> = HashMap()
}
