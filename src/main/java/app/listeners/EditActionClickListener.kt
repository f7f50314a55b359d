/*
 * Handles clicks for the editing screen. The branch is fixed at construction by an integer action,
 * then narrowed by the clicked view's id or string tag. Each branch works on the shared
 * EditActivity: its sliding web panel and web view, the focused image layer, its edit and erase
 * mode flags, and its draw manager's undo and redo history. Action 0 never touches the view. Every
 * other action dereferences it and throws if it is null.
 */
package app.listeners

import android.view.View

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import app.util.DensityUtils
import app.colors.EditImageFragment
import app.codec.holder.BitmapUtils

/**
 * Both constructor values are fixed, so each view this listener is attached to always runs the
 * same branch of onClick.
 */
class EditActionClickListener(
    private val activity: EditActivity,
    private val action: Int
    ) : View.OnClickListener {


    override fun onClick(view: View?) {

        val activity = this.activity
        when (action) {

            0 -> {
                // Example: with a screen height of 2000, f is -2000 and the 15% position is -300.
                // A panel at translationY -300 animates to -1800. Any other offset, including 0 or
                // a position left by a stopped animation, animates to -300. Both sides are
                // truncated to Int before comparing.
                val f = -DensityUtils.screenHeight(activity).toFloat()
                val i = activity.webPanel.translationY.toInt()
                // Toggle the panel between 15% and 90% of the screen height
                activity.webPanel.animate().translationY(
                    -DensityUtils.screenHeight(activity) * if (i == (f * 0.15f).toInt()) 0.9f else 0.15f).start()
            }


            1 -> {
                com.facebook.internal.n0_2.a(view!!)
                when (view.id) {
                    // The navigation buttons do nothing when the web view has no history in that
                    // direction.
                    R.id.backwar_web ->
                        if (activity.webView.canGoBack()) activity.webView.goBack()

                    // Slides the panel down by half the screen height over 300 ms.
                    // EditActionRunnable with action 3 runs only when that slide ends.
                    R.id.exit_web ->
                        activity.webPanel.animate().translationY((DensityUtils.screenHeight(activity) / 2).toFloat()).setDuration(300)
                                .withEndAction(EditActionRunnable(activity, 3)).start()



                    R.id.forward ->
                        if (activity.webView.canGoForward()) activity.webView.goForward()


                    R.id.reaload_web ->
                        activity.webView.reload()
                }
            }

            2 -> {
                if (activity.isImageSelected()) {
                    // Reached only with a selected image. The focused view is cast to
                    // AddErraseImageView, and its adjusted bitmap is written to a temporary file.
                    // The colour dialog opens that file's URI and reports back through
                    // EditActivityCallback action 8.
                    val uri = BitmapUtils.saveTempBitmap((activity.currentFocus as AddErraseImageView).adjustedBitmap,
                        activity,
                        Tempo.Tempo)
                    val listener = EditActivityCallback(activity, 8)
                    val dialog = EditImageFragment()
                    dialog.imageUri = uri
                    dialog.resultCallback = listener
                    BitmapUtils.showDialog(activity, dialog)
                }
            }


            // Tags other than done and cancel are ignored in this branch.
            3 -> {
                when (view!!.tag.toString()){

                    "done"      ->  activity.confirmEdit()
                    "cancel"    ->  activity.cancelEdit()

                }

            }


            4->{
                // Any tag other than cancel confirms. Both mode flags are cleared afterwards,
                // whichever way the edit ended.
                if ( view!!.tag.toString() == "cancel") activity.cancelEdit()
                else activity.confirmEdit()
                activity.eraseModeActive = false
                activity.editModeActive = false
            }

            else ->{
                // Cancel and done both pass a null layer and true as the last argument; they
                // differ only in the second flag.
                when (view!!.tag.toString()) {

                    "cancel" ->
                        activity.closeEditor(null, false, true)

                    "done" ->
                        activity.closeEditor(null, true, true)

                    "redo" -> {
                        val manager = activity.drawManager
                        // Redo and undo run only when the draw view has history in that direction,
                        // and refreshState follows each change. drawView must be non-null or the
                        // !! throws.
                        if (manager.drawView!!.canRedo()) {
                            manager.drawView!!.redo()
                            manager.refreshState()
                        }
                    }

                    "undo" -> {
                        val manager = activity.drawManager
                        if (manager.drawView!!.canUndo()) {
                            manager.drawView!!.undo()
                            manager.refreshState()
                        }
                    }
                }
            }
        }
    }
}
