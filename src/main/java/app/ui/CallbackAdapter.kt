/*
 * Lets one Kotlin function act as a value consumer, a value mapper and an activity-result
 * callback. Every entry point passes its argument straight to callback, and only apply returns the
 * result. The mode field is stored but never read here.
 */
package app.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import reactive.ValueConsumer
import reactive.ValueMapper

class CallbackAdapter(
    val callback: (Any?) -> Any?,
    val mode: Int
) : ValueConsumer,
    ValueMapper,
    ActivityResultCallback<ActivityResult> {

    override fun accept(o: Any?) {
        callback(o)
    }

    override fun apply(o: Any): Any? {
        return callback(o)
    }

    override fun onActivityResult(result: ActivityResult) {
        callback(result)
    }
}
