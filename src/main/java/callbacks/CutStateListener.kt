package callbacks

/** A screen that follows the state of a face cut in progress. */
interface CutStateListener
