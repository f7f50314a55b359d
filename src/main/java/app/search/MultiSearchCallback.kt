/*
 * Serves as the callback for several screens, and the owner type depends on both the mode and the
 * method. onResults always expects a SearchViewModel. onLoaded expects a forehead GameViewModel in
 * modes 0 and 1 and a SearchViewModel otherwise. addParticipant expects a guessgame lobby
 * GameViewModel in mode 0 and a forehead GameViewModel otherwise. The owner must therefore match
 * the mode for each method that will be called.
 */
package app.search

import app.player.PlayerCallbacks
import app.cards.query.ListResultCallback
import app.data2.ParticipantListener
import app.data2.ParticipantInfo
import androidx.lifecycle.ViewModel
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import app.config.Actor
import app.config.Fas
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomSubsidiary
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant
import java.util.StringTokenizer
import com.google.firebase.database.DatabaseReference

class MultiSearchCallback(private val owner: ViewModel, private val mode: Int) : PlayerCallbacks, ParticipantListener, ListResultCallback {
    /**
     * All three branches do the same thing. A null refs publishes the seen ids with an empty word
     * list, and anything else is published unchanged.
     */
    override fun onResults(words: RefsAndWords) {
        when (mode) {
            0 -> {
                if (words.refs == null) {
                    (owner as SearchViewModel).let {
                        it.results.value = RefsAndWords(it.seenIds, ArrayList())
                    }
                } else (owner as SearchViewModel).let {
                    it.results.value = words
                }
            }
            1 -> {
                if (words.refs == null) {
                    (owner as SearchViewModel).let {
                        it.results.value = RefsAndWords(it.seenIds, ArrayList())
                    }
                } else (owner as SearchViewModel).let {
                    it.results.value = words
                }
            }
            else -> {
                if (words.refs == null) {
                    (owner as SearchViewModel).let {
                        it.results.value = RefsAndWords(it.seenIds, ArrayList())
                    }
                } else (owner as SearchViewModel).let {
                    it.results.value = words
                }
            }
        }
    }

    /**
     * Modes 0 and 1 read result.first(), so the list must be non-empty and start with an Actor or
     * a Fas respectively.
     */
    override fun onLoaded(type: Int, result: List<*>) {

        when (mode) {
            0 -> {
                val actor = result.first() as Actor
                val viewModel = owner as app.games.forehead.GameViewModel
                // Here seenIds holds Long ids. An item already shown is not published again;
                // isLeader() is called instead, and its return value is ignored.
                if (!viewModel.seenIds.contains(actor.id.toLong())) {

                    viewModel.seenIds.add(actor.id.toLong())
                    viewModel.profileUrl = actor.createRequest().toStringUrl()
                    viewModel.publishBoard(CurrentBoard(actor.name!!, "", actor.createRequest().toStringUrl()) , actor.createRequest())

                } else viewModel.isLeader()
            }
            1 -> {
                val fas = result.first() as Fas
                val viewModel = owner as app.games.forehead.GameViewModel
                if (!viewModel.seenIds.contains(fas.id.toLong())) {

                    viewModel.seenIds.add(fas.id.toLong())
                    viewModel.profileUrl = fas.createRequest().toStringUrl()
                    // Builds the board hint as " (type label - word count phrase - source parts)
                    // ". Unknown types and word counts give an empty segment.
                    val keywords = StringBuilder().apply {
                        append(" (")
                        append(when (fas.type) {
                            0 -> "فيلم"
                            1 -> "مسلسل"
                            2 -> "برنامج"
                            3 -> "إعلان"
                            4 -> "مسرحيه"
                            5 -> "ميمز"
                            6 -> "عشوائي"
                            7 -> "ألبوم"
                            else -> ""
                        })
                        append(" - ")
                        // StringTokenizer splits on whitespace. Counts 1 to 10 map to fixed
                        // phrases, and 11 to 20 print the number itself. Zero or more than 20 adds
                        // nothing, so "a b c" gives the three-word phrase.
                        val tokens = StringTokenizer(fas.name).countTokens()
                        append(when (tokens) {
                            1 -> "كلمة واحدة "
                            2 -> "كلمتين"
                            3 -> "ثلاث كلمات"
                            4 -> "أربع كلمات"
                            5 -> "خمس كلمات"
                            6 -> "ست كلمات"
                            7 -> "سبع كلمات"
                            8 -> "ثمان كلمات"
                            9 -> "تسع كلمات"
                            10 -> "عشر كلمات"
                            in 11..20 -> "$tokens كلمه"
                            else -> ""
                        })
                        append(" - ")

                        // sourceName must be non-null. Blank parts are skipped, and a separator
                        // follows a kept part unless it is the last index. For example, "A- -B"
                        // splits into "A", " ", "B" and yields "A - B".
                        val source = fas.sourceName!!.split("-")
                        source.forEachIndexed { index, string ->
                            if (string.trim().isNotEmpty()) {
                                append(string)
                                if (index + 1 < source.size) append(" - ")
                            }
                        }
                        append(") ")

                    }
                    viewModel.publishBoard(CurrentBoard(fas.name!!, keywords.toString(), fas.createRequest().toStringUrl()) , fas.createRequest())
                } else viewModel.isLeader()
            }
            else -> {
                // Fas items use toRefModel. RoomSubsidiary items are mapped field by field with
                // folderId 3 and type 1.
                if (result.firstOrNull() is Fas) {
                    (result as ArrayList<Fas>).map { (owner as SearchViewModel).seenIds.add(it.toRefModel()) }
                } else if (result.firstOrNull() is RoomSubsidiary) {
                    (result as ArrayList<RoomSubsidiary>).map {
                        val localRef = it
                        (owner as SearchViewModel).seenIds.add(RefModel().apply {
                            name = localRef.fontName
                            folderId = 3
                            ver = localRef.marginTop
                            doesHaveThumb = true
                            imageHeight = localRef.padding
                            imageWidth = localRef.marginBottom
                            id = localRef.columns
                            setType(1)
                            normalizedName = localRef.colorName
                        })
                    }
                }
                (owner as SearchViewModel).let {
                    it.results.value = RefsAndWords(it.seenIds, ArrayList())
                }
            }
        }


    }

    /**
     * Mode 0 stores the participant by id and emits on state. Other modes also keep the listener
     * info under its database reference, then emit on events.
     */
    override fun addParticipant(participant: Participant, ref: DatabaseReference, info: ParticipantInfo) {
        when (mode) {
            0 -> {
                (owner as app.guessgame.lobby.GameViewModel).let {
                    it.game.teamSettings.gameParticipants[participant.id] = participant
                    it.state.tryEmit(app.guessgame.lobby.OnParticipantAdded(participant))
                }
            }
            else -> {
                (owner as app.games.forehead.GameViewModel).let { model ->
                    model.listeners[ref] = info
                    model.getGame().teamSettings.gameParticipants[participant.id] = participant
                    model.events.tryEmit(app.games.forehead.OnParticipantAdded(participant))
                }
            }
        }
    }
}
