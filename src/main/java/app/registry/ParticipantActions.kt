package app.registry

/** An entry that a [Lookup] hands out by index (IndexedValue is the plain one). */
interface ParticipantActions
