package app.games.forehead

/**
 * What the guess game's screen is told through [GameViewModel.events]: the latest event is the
 * flow's value.
 */
abstract class GameEvent

/** No event yet. */
object EmptyState : GameEvent()

/** The phone reached the forehead for the first time: the game starts. */
object GameInitiated : GameEvent()

/** The phone left the forehead ([offFace] true) or came back to it (false). */
data class OnFaceGraphicTask(val offFace: Boolean) : GameEvent()

/** A nod up or down ([gesture] is NODE_UP or NODE_DOWN). */
data class GestureEvent(val gesture: Int) : GameEvent()
