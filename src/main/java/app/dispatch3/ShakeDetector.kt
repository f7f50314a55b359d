/*
 * Turns sensor readings into shake callbacks. Each event's three axes are divided by standard
 * gravity and combined into one magnitude, and any magnitude above the threshold calls the
 * listener. Both callbacks run behind CrashShield, so after one Throwable this instance ignores
 * every later event.
 */
package app.dispatch3

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.appevents.codeless.ViewIndexingTrigger.OnShakeListener
import app.crash2.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var listener: OnShakeListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isCrashed(this)) return
        try {
        } catch (t: Throwable) {
            CrashShield.markCrashed(this, t)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isCrashed(this)) return
        try {
            // With no listener set, the event is dropped before any math is done.
            val localListener = listener ?: return
            val x =
                (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val y =
                (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val z =
                (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
            // This is the sum of squared g-values. For example, x=2, y=1, z=0.5 gives 5.25, whose
            // root of about 2.29 stays just under the threshold.
            val gForce =
                z * z + (y * y + x * x)
            // an acceleration above 2.3 g counts as a shake
            if (sqrt(gForce) > 2.3) {
                localListener.onShake()
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(this, t)
        }
    }
}
