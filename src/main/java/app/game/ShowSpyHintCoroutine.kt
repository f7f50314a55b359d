/*
 * Types out the role text on a card at 20 ms per character. A spy gets one message and anyone else
 * gets another that includes the game's label. Typing sound follows the game's sound setting.
 */
package app.game

internal suspend fun showSpyHintCoroutine(card: PlayerCardViewHolder) {

    val binding = card.binding

    with(binding) {
        val cardGame = card.game
        mTypeWriter.setCharacterDelay(20L)

        if (card.spyFriendParticipant.isSpy) {
            mTypeWriter.animateText(
                " جاسوس ، خمن الحاجة اللي بيلعبوا عليها وخليهم يشكوا في بعض\uD83D\uDC40",
                cardGame.isSoundOn
            )
        } else
            mTypeWriter.animateText(
                "محقق ، اللعب على (" +
                        cardGame.label +
                        ") وقع الجواسيس بأسئلة عشان تكشفهم\uD83D\uDD75\uFE0F",
                cardGame.isSoundOn
            )
    }
}
