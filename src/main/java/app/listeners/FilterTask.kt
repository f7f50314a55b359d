/*
 * Runs one step on a FilterActivity as a Runnable, with the step chosen by actionId. Step 0
 * releases the pending resource and restores the camera preview. Step 1 builds a ClickHandler for
 * the OK button. Step 2 marks the activity ready, and step 3 may show a first-save prompt. Step 4
 * prepares and starts the media recorder. Any other id resets the preview.
 */
package app.listeners

import android.content.Context
import android.os.Build
import app.cleanup.Cleanup
import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.facebook.appevents.g_2
import java.io.IOException
import app.internal.k_2

class FilterTask(val activity: FilterActivity, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                Cleanup.release(activity.pendingResource)
                activity.pendingResource = null
                activity.restoreCameraPreview()
            }

            // Building the handler is the whole step. The instance is not stored, and the
            // ButtonClickListener constructor receives the button.
            1 -> ClickHandler(activity, activity.okButton)
            2 -> activity.isReady = true
            3 -> {
                val prefs = activity.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
                // When automatic_save in the "Alawad3kNew" preferences is true, g_2.k is called
                // with first_image_camera_save and true before g_2.j checks that same key.
                if (prefs.getBoolean("automatic_save", false))
                    g_2.k(activity, "first_image_camera_save", true)

                // Ask once about saving camera images, with a shorter text where the full option is unavailable
                if (!g_2.j(activity, "first_image_camera_save")) {
                    // Both branches build a MessageRequest with the same title, button and
                    // PermissionCallback kind 5, and differ only in the message. The full text
                    // needs API 21 or later and supportsRecording.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.supportsRecording)
                        g_2.a(
                            activity, MessageRequest(
                                R.string.save_title, R.string.first_image_camera_save, R.string.activate,
                                PermissionCallback(activity, 5), true
                            )
                        )
                    else
                        g_2.a(
                            activity, MessageRequest(
                                R.string.save_title, R.string.first_image_camera_save_less,
                                R.string.activate, PermissionCallback(activity, 5), true
                            )
                        )
                }
            }

            4 -> {
                // isReady is set before the media work, so it stays true even if prepare or start
                // fails. With a null mediaSource nothing else happens.
                activity.isReady = true
                if (activity.mediaSource != null) {
                    // Prepare errors are passed to k_2.t, and execution still continues to
                    // configureMedia and the start attempt.
                    try { activity.mediaRecorder.prepare() }
                    catch (e: IllegalStateException) { k_2.t(e) }
                    catch (e: IOException) { k_2.t(e) }
                    activity.configureMedia()
                    // Start is tried only when configureMedia leaves mediaOutput set. Otherwise,
                    // or if start throws IllegalStateException, a toast is shown.
                    if (activity.mediaOutput != null) {
                        try { activity.mediaRecorder.start() }
                        catch (e: IllegalStateException) { k_2.t(e); activity?.showWrongHappenedToast() }
                    } else activity?.showWrongHappenedToast()
                }
            }

            else -> activity.resetPreview(activity.previewView, true, null)
        }
    }
}
