/*
 * Bundles a guess game's settings, online state and team settings, and parcels them as three
 * nested objects written one after another. createFromParcel reads them back through each type's
 * CREATOR in the same order, so both sides must change together.
 */
package app.spy

import android.os.Parcel
import android.os.Parcelable
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameInfo
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameSettings
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTeamSettings

/** A guess game: its settings, the online game's state and the team settings. */
class GuessingGame(
    var settings: GameSettings,
    var gameInfo: GameInfo = GameInfo(),
    var teamSettings: GameTeamSettings = GameTeamSettings()
) : Parcelable {

    /**
     * This is another name for settings; both read and write the same field.
     */
    var gameSettings: GameSettings
        get() = settings
        set(value) {
            settings = value
        }

    /** True once the players chose to play in two teams. */
    fun isTeamEnabled(): Boolean = teamSettings.isTeamEnabled == true

    fun isTeamMode(): Boolean = isTeamEnabled()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested writes carry no length or marker, so each reader must consume exactly what
        // its writer wrote.
        settings.writeToParcel(parcel, flags)
        gameInfo.writeToParcel(parcel, flags)
        teamSettings.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuessingGame> {
        override fun createFromParcel(parcel: Parcel): GuessingGame = GuessingGame(
            GameSettings.CREATOR.createFromParcel(parcel),
            GameInfo.CREATOR.createFromParcel(parcel),
            GameTeamSettings.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<GuessingGame?> = arrayOfNulls(size)
    }
}
