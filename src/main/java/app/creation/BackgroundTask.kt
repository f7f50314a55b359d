package app.creation

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zenvato.alaWad3k.R
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import app.filters.FilterManager

/**
 * Runs one of two jobs chosen by without_override: 0 loads images for a CreateBackgroundFragment,
 * 1 clears Glide caches for an activity. target must have the type its mode casts to, or doInBackground and onPostExecute
 * throw ClassCastException.
 */
class BackgroundTask : AsyncTask<Any, Any, Any?> {

    var without_override: Int
    val target: Any?

    constructor(target: FragmentActivity) {
        this.without_override = 1
        // Held weakly so the task does not keep the activity alive; both cache steps are skipped
        // if it has been collected.
        this.target = WeakReference(target)
        // This constructor starts the task itself, so callers must not call execute() again,
        // because AsyncTask throws IllegalStateException on a second execute.
        execute()
    }

    constructor(target: Any?, without_override: Int) {
        this.without_override = without_override
        this.target = target
    }

    override fun doInBackground(vararg params: Any?): Any? {

        when (without_override) {
            0 -> {
                return FilterManager.loadImages(
                    50,
                    (target as CreateBackgroundFragment).context,
                    false
                )
            }
            1 -> {
                val activity = (target as WeakReference<*>?)?.get() as Activity?
                if (activity != null) {
                    // The disk cache may only be cleared off the main thread
                    Glide.get(activity).clearDiskCache()
                }
                return null
            }
            else -> return null
        }
    }

    /**
     * Runs on the main thread, so it can touch views and LiveData.
     */
    override fun onPostExecute(result: Any?) {
        when (this.without_override) {
            0 -> {
                val list = result as List<*>
                super.onPostExecute(list)
                (target as CreateBackgroundFragment).resultLiveData.setValue(list)
            }
            1 -> {
                super.onPostExecute(result)
                ((target as WeakReference<*>?)?.get() as Activity?)?.let { activity ->
                    Glide.get(activity).clearMemory()
                    Toast.makeText(
                        (target as WeakReference<*>?)?.get() as Context,
                        R.string.deleted_Cache,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                super.onPostExecute(result)
            }
        }
    }
}
