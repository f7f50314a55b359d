package app.data2

import com.google.firebase.database.DatabaseReference
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant

/** Told of each participant read from a game session, with the reference and listener that read it. */
interface ParticipantListener {
    fun addParticipant(participant: Participant, ref: DatabaseReference, info: ParticipantInfo)
}
