package app.data2

import com.google.firebase.database.ValueEventListener

/** The listener that watches a session's participants; kept so it can be removed later. */
interface ParticipantInfo : ValueEventListener
