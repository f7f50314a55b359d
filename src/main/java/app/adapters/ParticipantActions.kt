package app.adapters

/** The screen that owns a participant list; the list rows hand their clicks to it. */
interface ParticipantActions
