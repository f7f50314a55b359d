package app.data2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant

/**
 * Watches a session's participants node and hands every participant in it, keyed by its id, to the
 * callback.
 */
class ParticipantsListener(
    val callback: ParticipantListener,
    val reference: DatabaseReference,
    val kind: Int
) : ParticipantInfo {

    override fun onDataChange(snapshot: DataSnapshot) {
        for (child in snapshot.children) {
            val participant = child.getValue(Participant::class.java) ?: continue
            participant.id = child.key ?: participant.id
            callback.addParticipant(participant, reference, this)
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
