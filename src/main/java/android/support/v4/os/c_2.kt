/*
 * Rebuilds parcelled objects for many unrelated types through one Parcelable.Creator, with the
 * field a choosing the type. createFromParcel branches on a. Codes 0 to 19 hand the parcel to that
 * type's own constructor. Codes 20 and up read each field here, in a fixed order that must match
 * the order the writer used. The nested game types (GameInfo, GameTeamSettings, GuessingGame) call
 * other types' CREATOR objects in the middle of a read, so every reader uses up exactly its own
 * part of the shared parcel. newArray uses the same mapping to build a typed array.
 */
package android.support.v4.os

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.j_2
import androidx.appcompat.widget.i0_2
import androidx.appcompat.widget.n_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.q0_2
import androidx.fragment.app.u0_2
import androidx.fragment.app.y0_2
import androidx.recyclerview.widget.g0_2
import androidx.recyclerview.widget.w1_2
import androidx.recyclerview.widget.x1_2
import androidx.versionedparcelable.ParcelImpl
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameInfo
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameSettings
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTeam
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTeamSettings
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTurnResult
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant
import formstate.FormSavedState
import layoutstate.LayoutSavedState
import liststate.ListSavedState
import pagestate.PageSavedState
import panelstate.PanelSavedState
import app.spy.ChoiceItem
import spy.GameMode
import app.spy.GameRole
import app.spy.GuessingGame
import app.spy.SpyCategory
import viewstate.ViewSavedState

/**
 * The value of a is fixed at construction and picks the branch on every call; any value outside 0
 * to 28 falls to the SpyCategory branch.
 */
class c_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * There are no tags or length checks, so a parcel written for another code, or in another
     * field order, is read as whatever its bytes happen to give.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (a) {
            // From here to code 19 the whole parcel goes to the type's constructor, which reads
            // its own fields.
            0 -> f_2(source)
            1 -> androidx.activity.result.a_2(source)
            2 -> j_2(source)
            3 -> n_2(source)
            4 -> i0_2(source)
            5 -> ViewSavedState(source)
            6 -> androidx.fragment.app.b_2(source)
            7 -> l0_2(source)
            8 -> q0_2(source)
            9 -> u0_2(source)
            10 -> y0_2(source)
            11 -> g0_2(source)
            12 -> w1_2(source)
            13 -> x1_2(source)
            14 -> ParcelImpl(source)
            15 -> ListSavedState(source)
            16 -> PageSavedState(source)
            17 -> LayoutSavedState(source)
            18 -> PanelSavedState(source)
            19 -> FormSavedState(source)
            // There are three strings, read in the order deck, middle, board, and any of them may
            // be null.
            20 -> {//from parcel
                val deck: String? = source.readString()
                val boardMiddle: String? = source.readString()
                val board: String? = source.readString()
                CurrentBoard(
                    deck, boardMiddle, board
                )
            }
            21 -> {
                // The id comes before the text here, while the constructor takes the text first,
                // so the read order and the argument order differ.
                val optionId: Int = source.readInt()
                val finalText: String? = source.readString()
                val winnerFlag: Int = source.readInt()
                // A zero flag means false and any other int means true (1 == 1 is just true).
                val isWinner: Boolean = if (winnerFlag == 0) {
                    false
                } else 1 == 1
                ChoiceItem(
                    finalText,
                    optionId,
                    isWinner
                )
            }
            22 -> {
                val roundId: Long = source.readLong()
                val key: String? = source.readString()
                val turnCount: Int = source.readInt()
                // A negative count makes the HashMap constructor throw IllegalArgumentException; a
                // duplicate key replaces the earlier entry.
                val turns: HashMap<String?, GameTurnResult?> = HashMap(turnCount)
                var index = 0
                // The loop stops when index reaches turnCount. For example, with a count of 2 it
                // reads key, result, key, result and then the board.
                while (true) {
                    if (index != turnCount) {
                        turns[source.readString()] = GameTurnResult.CREATOR.createFromParcel(source)
                        index++
                    } else {
                        // The board is always read last, after every turn entry, so the writer
                        // must put it after the map.
                        val board2: CurrentBoard = CurrentBoard.CREATOR.createFromParcel(source)
                        return GameInfo(
                            roundId,
                            key,
                            turns,
                            board2
                        )
                    }
                }
            }
            23 -> {
                val name: String? = source.readString()
                // The mode string must be present and must match a GameMode constant name: a null
                // string throws at !!, and an unknown name makes valueOf throw
                // IllegalArgumentException.
                val mode: GameMode? = GameMode.valueOf(source.readString()!!)
                val hasRole: Int = source.readInt()
                // A presence int comes first, and the role string follows only when that int is
                // not zero.
                val roles: GameRole? = if (hasRole == 0) {
                    null
                } else GameRole.valueOf(source.readString()!!)
                // This uses the same presence pattern: a zero gives null and no second int is
                // read, otherwise the next int is the index.
                val choiceIndex: Int? =
                    if (source.readInt() == 0) {
                        null
                    } else source.readInt()

                // A count of 0 gives an empty list, while a negative count makes the ArrayList
                // constructor throw.
                val valueCount: Int = source.readInt()
                val values: MutableList<Int?> = ArrayList(valueCount)
                for (index in 0 until valueCount) {
                    values.add(source.readInt())
                }
                return GameSettings(
                    name,
                    mode,
                    roles,
                    choiceIndex,
                    values
                )
            }
            24 -> {
                val teamId: String? = source.readString()
                val names: String? = source.readString()
                return GameTeam(
                    teamId,
                    names
                )
            }
            25 -> {
                // This is a three-state flag read from up to two ints. For example, 0 gives null
                // and reads nothing more, 1 then 0 gives false, and 1 then 5 gives true.
                val flag: Boolean? =
                    if (source.readInt() != 0) {
                        if (source.readInt() == 0) {
                            false
                        } else 1 == 1
                    } else null

                // The two teams are read one after the other with the same creator, first team
                // first.
                val creator: Parcelable.Creator<GameTeam> = GameTeam.CREATOR
                val firstTeam: GameTeam? = creator.createFromParcel(source)
                val secondTeam: GameTeam? = creator.createFromParcel(source)
                val wordCount: Int = source.readInt()
                // Like the turn map in code 22, each word entry is a key string followed by a
                // Participant, and duplicate keys replace earlier entries.
                val words: MutableMap<String?, Participant> = HashMap(wordCount)
                var index = 0
                while (true) {
                    if (index != wordCount) {
                        words[source.readString()] = Participant.CREATOR.createFromParcel(source)
                        index++
                    } else return GameTeamSettings(
                        flag,
                        firstTeam, secondTeam, words
                    )
                }
            }
            26 -> {
                // These are five fields read in a fixed order of string, int, string, int, string.
                val order: String? = source.readString()
                val playerIndex: Int = source.readInt()
                val choiceHash: String? = source.readString()
                val choiceId: Int = source.readInt()
                val guessType: String? = source.readString()
                return GameTurnResult(
                    order,
                    playerIndex,
                    choiceHash,
                    choiceId,
                    guessType
                )
            }
            27 -> {
                // The settings, game info and team settings are read in that order, each through
                // its own creator.
                val settings: GameSettings? = GameSettings.CREATOR.createFromParcel(source)
                val game: GameInfo? = GameInfo.CREATOR.createFromParcel(source)
                val teams: GameTeamSettings? = GameTeamSettings.CREATOR.createFromParcel(source)
                return GuessingGame(
                    settings, game, teams
                )
            }
            28 -> {
                val mainWord: String? = source.readString()
                val team: Int = source.readInt()
                val nameWithGender: String? = source.readString()
                val assignedWord: String? = source.readString()
                val flagValue: Int = source.readInt()
                // The last int becomes the boolean argument, with zero meaning false.
                return Participant(
                    mainWord,
                    team,
                    nameWithGender,
                    assignedWord,
                    flagValue != 0
                )
            }
            else -> {
                // Every code not listed above lands here and builds a SpyCategory.
                val id: Int = source.readInt()
                val categoryName: String? = source.readString()
                val lockedFlag: Int = source.readInt()
                val isLocked: Boolean
                isLocked = lockedFlag != 0
                // Each list is read as a string list written in one piece, the hidden names first
                // and then the words.
                val hideWordNames: ArrayList<String?> = source.createStringArrayList()
                val words: ArrayList<String?> = source.createStringArrayList()
                return SpyCategory(
                    id, categoryName, isLocked, hideWordNames, words
                )
            }
        }
    }

    /**
     * The arrays are typed at runtime even after the cast to Array<Any?>, so storing an object of
     * another type in one throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (a) {
            0 -> arrayOfNulls<f_2>(size)
            1 -> arrayOfNulls<androidx.activity.result.a_2>(size)
            2 -> arrayOfNulls<j_2>(size)
            3 -> arrayOfNulls<n_2>(size)
            4 -> arrayOfNulls<i0_2>(size)
            5 -> arrayOfNulls<ViewSavedState>(size)
            6 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            7 -> arrayOfNulls<l0_2>(size)
            8 -> arrayOfNulls<q0_2>(size)
            9 -> arrayOfNulls<u0_2>(size)
            10 -> arrayOfNulls<y0_2>(size)
            11 -> arrayOfNulls<g0_2>(size)
            12 -> arrayOfNulls<w1_2>(size)
            13 -> arrayOfNulls<x1_2>(size)
            14 -> arrayOfNulls<ParcelImpl>(size)
            15 -> arrayOfNulls<ListSavedState>(size)
            16 -> arrayOfNulls<PageSavedState>(size)
            17 -> arrayOfNulls<LayoutSavedState>(size)
            18 -> arrayOfNulls<PanelSavedState>(size)
            19 -> arrayOfNulls<FormSavedState>(size)
            20 -> arrayOfNulls<CurrentBoard>(size)
            21 -> arrayOfNulls<ChoiceItem>(size)
            22 -> arrayOfNulls<GameInfo>(size)
            23 -> arrayOfNulls<GameSettings>(size)
            24 -> arrayOfNulls<GameTeam>(size)
            25 -> arrayOfNulls<GameTeamSettings>(size)
            26 -> arrayOfNulls<GameTurnResult>(size)
            27 -> arrayOfNulls<GuessingGame>(size)
            28 -> arrayOfNulls<Participant>(size)
            else -> arrayOfNulls<SpyCategory>(size)
        } as Array<Any?>
    }
}
