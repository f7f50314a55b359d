/*
 * Holds a game's team setup, which is an optional enabled flag, two teams and the participants
 * keyed by player id, and carries it through an Android Parcel. writeToParcel writes the flag,
 * then each team's own fields, then a participant count followed by id/participant pairs. The
 * Parcel constructor reads them back in the same order and passes the shared parcel to GameTeam
 * and Participant.
 */
package com.zenvato.alaWad3k.kot.ui.fragment.games.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GameTeamSettings(
        var isTeamEnabled: Boolean? = null,
        var teamOne: GameTeam = GameTeam(),
        var teamTwo: GameTeam = GameTeam(),
        var gameParticipants: HashMap<String, Participant> = HashMap()
) : Parcelable {
    /**
     * A zero flag gives null. Otherwise the next int decides the value, where 1 means true and any
     * other value means false, so a flag of 1 followed by 0 reads as false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { parcel.readInt() == 1 },
            GameTeam(parcel),
            GameTeam(parcel),
            HashMap<String, Participant>()
                    .also {
                        // The range's upper bound is evaluated once before the loop starts, so the
                        // count is read a single time and exactly that many id/participant pairs
                        // follow.
                        for (index in 0 until parcel.readInt())
                            it[parcel.readString()] = Participant(parcel)
                    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the boolean as 1 or 0
        isTeamEnabled?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        teamOne.writeToParcel(parcel, flags)
        teamTwo.writeToParcel(parcel, flags)
        parcel.writeInt(gameParticipants.size)
        gameParticipants.forEach { (playerId, participant) ->
            parcel.writeString(playerId)
            participant.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameTeamSettings> {
        override fun createFromParcel(parcel: Parcel): GameTeamSettings {
            return GameTeamSettings(parcel)
        }

        override fun newArray(size: Int): Array<GameTeamSettings?> {
            return arrayOfNulls(size)
        }
    }
}
