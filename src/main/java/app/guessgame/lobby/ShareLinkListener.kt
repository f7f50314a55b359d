package app.guessgame.lobby

/** Told the short link made for sharing a game, or null when none could be made. */
interface ShareLinkListener {
    fun onLinkCreated(url: String?)
}
