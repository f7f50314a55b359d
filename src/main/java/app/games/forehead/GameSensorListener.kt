/*
 * Turns three-axis sensor readings into forehead and nod-gesture state on the shared
 * GameViewModel, and emits matching events through its events flow. Each reading is logged, then
 * ignored while the game is paused. A phone that is tilted or turned sideways marks the card as
 * guessed once. A level phone starts the game once and, when onForehead is set, marks the card as
 * skipping. A nod counts only after the phone has passed through the STRAIGHT pose, so each nod
 * yields one event until the phone is held straight again.
 */
package app.games.forehead

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import timber.log.Timber

class GameSensorListener(val viewModel: GameViewModel) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(
            (
            """ SensorStats
                x: ${event.values[0]}
                y: ${event.values[1]}
                z: ${event.values[2]}
                """.trimIndent()
            )
        )
        Timber.d(stringBuilder.toString())
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        viewModel.run {
            // A plain return leaves onSensorChanged itself, not just the run block, so no state
            // changes while paused.
            if (isPaused) return
            // Off forehead when x is below 2 or y is outside -3..3; for example x=1.5, y=0 is off,
            // while x=9.8, y=0.5 is on.
            val offForehead = x < 2 || y !in -3f..3f
            if (offForehead) {
                // Leaves only the run block; it stops here once the game has started without
                // onForehead, or when the off state is already recorded, so the event fires once
                // per transition.
                if (gameInitiated && !onForehead || foreheadState == OFF_FACE_GUESSED) return@run
                Timber.d("GameX offForehead was taken because x was $x  " + stringBuilder.toString())
                foreheadState = OFF_FACE_GUESSED
                events.value = OnFaceGraphicTask(true)
            } else {
                if (!gameInitiated) {
                    Timber.d("GameX initiate game")
                    gameInitiated = true
                    events.value = GameInitiated
                }
                if (onForehead) {
                    if (foreheadState != ON_FACE_SKIPPING) {
                        Timber.d("GameX onForehead was taken because x was $x " + stringBuilder.toString())
                        foreheadState = ON_FACE_SKIPPING
                        events.value = OnFaceGraphicTask(false)
                    }

                    // The straight pose needs x above 9 with y and z within ±1; repeated straight
                    // readings return early without touching anything else.
                    if (x > 9 && y in -1f..1f && z in -1f..1f) {
                        if (gestureState == STRAIGHT) return
                        Timber.d("GameX straight was taken because z $z " + stringBuilder.toString())
                        gestureState = STRAIGHT
                    } else if (z in 5f..8f && x < 9 && y in -1f..1f) {
                        if (gestureState == STRAIGHT) {
                            Timber.d("GameX Action nodeUp was taken because z $z " + stringBuilder.toString())
                            gestureState = NODE_UP
                            events.value = GestureEvent(NODE_UP)
                        }
                    } else if (x < 6 && y in -1f..1f && z in -12f..-7f) {
                        if (gestureState == STRAIGHT) {
                            Timber.d("GameX Action nodeDown was taken because z $z " + stringBuilder.toString())
                            gestureState = NODE_DOWN
                            events.value = GestureEvent(NODE_DOWN)

                        }
                    }
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
