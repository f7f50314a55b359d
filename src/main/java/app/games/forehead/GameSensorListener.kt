package app.games.forehead

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import jp.d_2
import ni.b1_2

class GameSensorListener(val viewModel: GameViewModel) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(
            b1_2.q(
            """ SensorStats
                x: ${event.values[0]}
                y: ${event.values[1]}
                z: ${event.values[2]}
                """
            )
        )
        d_2.a.c(stringBuilder.toString())
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        viewModel.run {
            // Nothing is evaluated while paused, so no state changes and no events fire.
            if (isPaused) return
            // Off forehead when x < 2 or |y| > 3; for example, x = 1.5 or y = 4 counts as off.
            val offForehead = x < 2 || y !in -3f..3f
            if (offForehead) {
                // After start, off-forehead only counts once the phone was marked on forehead;
                // repeated readings are ignored while already guessed.
                if (gameInitiated && !onForehead || foreheadState == OFF_FACE_GUESSED) return@run
                d_2.a.c("GameX offForehead was taken because x was $x  " + stringBuilder.toString())
                foreheadState = OFF_FACE_GUESSED
                events.c(OnFaceGraphicTask(true))
            } else {
                // The first on-forehead reading starts the game exactly once.
                if (!gameInitiated) {
                    d_2.a.c("GameX initiate game")
                    gameInitiated = true
                    events.c(GameInitiated)
                }
                if (onForehead) {
                    if (foreheadState != ON_FACE_SKIPPING) {
                        d_2.a.c("GameX onForehead was taken because x was $x " + stringBuilder.toString())
                        foreheadState = ON_FACE_SKIPPING
                        events.c(OnFaceGraphicTask(false))
                    }

                    // STRAIGHT arms the gestures: a nod only fires from STRAIGHT, so each nod
                    // needs a return to straight before the next.
                    if (x > 9 && y in -1f..1f && z in -1f..1f) {
                        // This returns from onSensorChanged itself, not just from run.
                        if (gestureState == STRAIGHT) return
                        d_2.a.c("GameX straight was taken because z $z " + stringBuilder.toString())
                        gestureState = STRAIGHT
                    } else if (z in 5f..8f && x < 9 && y in -1f..1f) {
                        if (gestureState == STRAIGHT) {
                            d_2.a.c("GameX Action nodeUp was taken because z $z " + stringBuilder.toString())
                            gestureState = NODE_UP
                            events.c(GestureEvent(NODE_UP))
                        }
                    } else if (x < 6 && y in -1f..1f && z in -12f..-7f) {
                        if (gestureState == STRAIGHT) {
                            d_2.a.c("GameX Action nodeDown was taken because z $z " + stringBuilder.toString())
                            gestureState = NODE_DOWN
                            events.c(GestureEvent(NODE_DOWN))

                        }
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
