package listeners

/** A screen that receives the photo folders a background task lists. */
interface ResultsListener
