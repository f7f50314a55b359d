package home

/** Marks the main screen as a screen that follows the signed-in user; nothing is called on it yet. */
interface AuthListener
