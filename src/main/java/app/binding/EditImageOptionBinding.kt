/*
 * Data-binding class for one row of the image options list in the edit screen. It maps the row's
 * views and attaches a single click callback to the container. A click goes to
 * _internalCallbackOnClick, which reads the bound holder's adapter position and starts the
 * matching editing action on the holder's activity. dirtyFlags tracks pending work: invalidateAll
 * sets it to 2 and requests a rebind, and executeBindings clears it and attaches the listener when
 * that bit is set. Most options require the activity's isAddEraseClass and use the focused
 * AddErraseImageView's bitmap; otherwise a toast asks the user to select an image.
 */
package app.binding

import androidx.databinding.ViewDataBinding

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import analytics.AnalyticsHelper
import androidx.databinding.generated.callback.OnClickListener
import app.colors.ChoiceDialogFragment
import app.colors.EditImageFragment
import app.colors.FaceCutOptionsFragment
import app.colors.FlipBurgersFragment
import app.colors.ImageEffectFragment
import app.colors.PerspectiveDialogFragment
import app.colors.StretchDialogFragment
import navigation.FragmentTransactions
import app.game.MediaHelper
import app.imageedit2.EditImageCallback
import app.listeners.EditCallback
import app.utils.showWrongHappenedToast
import app.ui.FileCallback
import ui.gallery.AlbumsFragment
import app.codec.holder.BitmapUtils
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.model.other.MessageRequest

/**
 * The superclass receives bindings[0] as the container LinearLayout, [1] as the ImageButton, [3]
 * as a plain View and [2] as the TextView, in that order, so the indices must match VIEWS_WITH_IDS
 * below.
 */
class EditImageOptionBindingImpl private constructor(view: View, bindings: Array<Any?>) :
        ActionBarBinding2(null, view, bindings[0] as LinearLayout?, bindings[1] as ImageButton?,
                bindings[3] as View?, bindings[2] as TextView?), OnClickListener.Listener {

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces it with 2, the only
     * bit executeBindings acts on. Every read and write happens under synchronized(this).
     */
    var dirtyFlags = -1L
    /**
     * Created in init with id 1. _internalCallbackOnClick never reads sourceId, so this id has no
     * effect on which option runs.
     */
    val optionClickCallback: OnClickListener

    /**
     * Maps the inflated tree into 4 slots. VIEWS_WITH_IDS places the image, text and separator at
     * 1, 2 and 3, which leaves slot 0 for the container.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEWS_WITH_IDS))

    init {
        // Clears the tag that mapBindings used to locate the container, now that the view is held
        // in a field.
        container.tag = null
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this)
        optionClickCallback = OnClickListener(this, 1)
        // Runs last in init, after optionClickCallback is assigned, because the rebind it requests
        // attaches that callback.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any other bits are discarded and only the listener bit
            // remains.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    // Runs the image option that matches the holder's adapter position
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // With no holder bound, the click is ignored.
        val holder = this.viewModel
        if (holder != null) {
            // Positions 0 to 14 each map to one option. Any other position falls through the when
            // without an action.
            val index = holder.getAdapterPosition()
            val activity = holder.editActivity

            when (index) {
                0 -> {
                    // Option 0 opens the albums picker only when both checks pass. If either check
                    // fails, nothing happens and no toast is shown.
                    if (com.google.android.gms.internal.measurement.l3_2.e(892, activity)) {
                        if (BitmapUtils.isContextSafe(activity)) {
                            val albumsFragment = AnalyticsHelper.newAlbumsFragment()
                            // clickListener is a static field, set before the fragment is added,
                            // so the picker reports its choice through a FileCallback built on
                            // this holder with 3.
                            AlbumsFragment.clickListener = FileCallback(albumsFragment, holder, 3)
                            val transaction = FragmentTransactions.begin(activity)
                            transaction.add(R.id.overall_frag, albumsFragment, null)
                            // commitAllowingStateLoss lets the add go ahead even after the
                            // activity has saved its state. In that case the transaction may be
                            // lost on restore.
                            transaction.commitAllowingStateLoss()
                        }
                    }
                }
                1 -> {
                    if (activity.isAddEraseClass) {
                        // Options 1, 9 and 13 all go through startEditMode and differ only in the
                        // mode string. The focused view is passed as a nullable
                        // AddErraseImageView.
                        activity.startEditMode(activity.currentFocus as AddErraseImageView?, "erase")
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show()
                    }
                }
                2 -> {
                    if (activity.isAddEraseClass) {
                        // Requires the focused view to be an AddErraseImageView. A null focus
                        // throws at the !!, and a different view type fails the cast.
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        // The bitmap is written to a temp file under Tempo.Tempo, and
                        // EditImageFragment receives the resulting uri rather than the bitmap
                        // itself.
                        val tmpUri = MediaHelper.saveTempBitmap(view.adjustedBitmap, activity, Tempo.Tempo)
                        // The second EditImageCallback argument tells the options apart: 0 edit, 1
                        // effect, 2 stretch, 3 flip, 4 perspective, 5 circulate, 6 blur.
                        val callback = EditImageCallback(holder, 0)
                        val editFragment = EditImageFragment()
                        editFragment.imageUri = tmpUri
                        editFragment.callback = callback
                        BitmapUtils.showDialog(activity, editFragment)
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_edit), Toast.LENGTH_SHORT).show()
                    }
                }
                3 -> {
                    if (activity.isAddEraseClass) {
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        ImageEffectFragment.show(activity, view.adjustedBitmap, EditImageCallback(holder, 1))
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show()
                    }
                }
                4 -> {
                    if (activity.isAddEraseClass) {
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        // Hands the focused view's current bitmap back to addImage with true.
                        activity.addImage(view.adjustedBitmap, true)
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_duplicate), Toast.LENGTH_SHORT).show()
                    }
                }
                5 -> {
                    // Option 5 is gated first by this check. If the check fails, nothing happens,
                    // not even the toast.
                    if (com.google.android.gms.internal.measurement.l3_2.e(189, activity)) {
                        if (activity.isAddEraseClass) {
                            // Unlike the other options, face cut reports through an EditCallback
                            // on the activity, not an EditImageCallback on the holder.
                            FaceCutOptionsFragment.show(activity, EditCallback(activity, true))
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.select_image_cut), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                6 -> {
                    if (activity.isAddEraseClass) {
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        StretchDialogFragment.launch(activity, view.adjustedBitmap, EditImageCallback(holder, 2))
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show()
                    }
                }
                7 -> {
                    if (activity.isAddEraseClass) {
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        FlipBurgersFragment.show(activity, view.adjustedBitmap, EditImageCallback(holder, 3))
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show()
                    }
                }
                8 -> {
                    if (activity.isAddEraseClass) {
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        val adjustedBitmap = view.adjustedBitmap
                        val baseBitmap = activity.baseBitmap
                        val callback = EditImageCallback(holder, 4)
                        // Both bitmaps must be unrecycled with a positive width, and
                        // adjustedBitmap may be null. For example, a recycled baseBitmap or a
                        // zero-width adjusted image leads to showWrongHappenedToast instead of the
                        // dialog.
                        if (adjustedBitmap != null && !adjustedBitmap.isRecycled && !baseBitmap.isRecycled
                                && baseBitmap.width > 0 && adjustedBitmap.width > 0) {
                            val perspectiveFragment = PerspectiveDialogFragment()
                            perspectiveFragment.callback = callback
                            // Both bitmaps are copied as mutable ARGB_8888, so the dialog works on
                            // its own bitmaps and not on the ones the view and activity hold.
                            perspectiveFragment.originalBitmap = adjustedBitmap.copy(Bitmap.Config.ARGB_8888, true)
                            perspectiveFragment.overlayBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true)
                            val supportFragmentManager = activity.supportFragmentManager
                            val transaction = supportFragmentManager.beginTransaction()
                            // Container id 0 adds the fragment without placing it in any view
                            // container.
                            transaction.add(0, perspectiveFragment, null)
                            transaction.commitAllowingStateLoss()
                        } else {
                            activity.showWrongHappenedToast()
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show()
                    }
                }
                9 -> {
                    if (activity.isAddEraseClass) {
                        activity.startEditMode(activity.currentFocus as AddErraseImageView?, "color_remove")
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_remove_white), Toast.LENGTH_SHORT).show()
                    }
                }

                10 -> {               /** circulate image **/

                    if (activity.isAddEraseClass) {
                        // Asks for confirmation first: a MessageRequest with the circulate title
                        // and prompt carries EditImageCallback id 5 and is handed to a helper
                        // together with the activity.
                        com.facebook.appevents.g_2.a(activity,
                                MessageRequest(R.string.circulate, R.string.sure_circulate,
                                        EditImageCallback(holder, 5), true))
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_circulate), Toast.LENGTH_SHORT).show()
                    }
                }
                11 -> {
                    // The isContextSafe check is part of the same condition, so an unsafe context
                    // shows the blur toast even when an image is selected.
                    if (activity.isAddEraseClass && BitmapUtils.isContextSafe(activity)) {
                        // The title and the two choice labels, in that order.
                        val choiceFragment = ChoiceDialogFragment.newInstance(
                                activity.getString(R.string.Blur),
                                activity.getString(R.string.Complete_BLur),
                                activity.getString(R.string.blur_touch))
                        choiceFragment.listener = EditImageCallback(holder, 6)
                        val supportFragmentManager = activity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(0, choiceFragment, null)
                        transaction.commitAllowingStateLoss()
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_blur), Toast.LENGTH_SHORT).show()
                    }
                }
                12 -> {  /** crop image **/

                    if (activity.isAddEraseClass) {
                        val view = (activity.currentFocus as AddErraseImageView?)!!
                        // Crop requires the focused view to already hold a bitmap. Otherwise it
                        // shows the same cut toast as when no image is selected.
                        if (view.adjustedBitmap != null) {
                            try {
                                // isCropping and cutImageUri are set before openEditor runs, so
                                // that state is in place when the editor opens. currentFocus is
                                // read again on each access and must still be an
                                // AddErraseImageView every time.
                                activity.isCropping = true
                                activity.cutImageUri = MediaHelper.saveTempBitmap(
                                        (activity.currentFocus as AddErraseImageView?)!!.adjustedBitmap,
                                        activity, Tempo.CutImage)
                                (activity.currentFocus as AddErraseImageView?)!!.adjustedBitmap?.let { bit ->
                                    holder.openEditor(bit)
                                }
                            } finally {
                                (activity.currentFocus as AddErraseImageView?)!!.listner?.onEditFinished()
                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.select_image_cut), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_cut), Toast.LENGTH_SHORT).show()
                    }
                }
                13 -> {                               /** black white   **/

                    if (activity.isAddEraseClass) {
                        activity.startEditMode(activity.currentFocus as AddErraseImageView?, "black_white")
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show()
                    }
                }
                14 -> {   /** cancel  **/
                    // Cancel needs no selected image; it hides the options panel.
                    activity.showImageOptions(false)
                }
            }
        }
    }

    /**
     * Copies and clears the flags under the lock, then works on the copy outside it. An
     * invalidateAll that arrives during binding is therefore kept for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        if ((dirtyFlags and 2L) != 0L) {
            // Only the container gets a listener; the image and text views have none.
            container.setOnClickListener(optionClickCallback)
        }
    }

    companion object {
        // Binding indices of the views that carry ids
        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray()

        init {
            VIEWS_WITH_IDS.put(R.id.image_option_image, 1)
            VIEWS_WITH_IDS.put(R.id.image_option_text, 2)
            VIEWS_WITH_IDS.put(R.id.image_option_seperator, 3)
        }
    }

    /**
     * No binding variables are declared, so every id is rejected with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
