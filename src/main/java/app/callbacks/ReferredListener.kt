package app.callbacks

/**
 * Receives the list of referred users for [owner]: kind 0 is the referral list screen, any other
 * kind the send-referral screen.
 */
class ReferredListener(val owner: Any, val kind: Int)
