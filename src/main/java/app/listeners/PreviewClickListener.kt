/*
 * Handles clicks on the filter preview screen, choosing the action by view id. The actions are
 * going back, adding text, toggling the text tools, sharing, saving or deleting, opening the
 * filter strip or the image editor, and changing the focused text's font and colours. type is a
 * Bitmap for an image and otherwise a String file path. Branches share state through the
 * activity's isSaved, mediaFile, deletePath, isToolsVisible and shareTask fields.
 * SaveBitmapCallback fills in isSaved and mediaFile once a save finishes.
 */
package app.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.codec.holder.BitmapUtils
import app.colors.EditImageFragment
import app.drawing.FilterTask
import app.font.FontsFragment
import app.fontcolor.FontColorFragment
import app.game.MediaHelper
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil
import app.util.DensityUtils
import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.facebook.appevents.g_2
import com.facebook.internal.n0_2
import java.io.File

class PreviewClickListener(
        val activity: FilterActivity,
        val layout: FrameLayout,
        val fade: Boolean,
        val image_position: Int,
        val previewImage: ImageView,
        val filter_panel: ImageView,
        val basefilter_image: ImageView,
        val preview_download_lay: LinearLayout,
        val image_text: LinearLayout,
        val type: Any?,
        val image_download_lay: LinearLayout,
        val is_image: Boolean,
        val image_download: TextView,
        val image_download_text: ImageView,
        val soft_up: Boolean,
        val textOptionsLayout: LinearLayout,
        val textOptionsOverlay: View
) : View.OnClickListener {

    /** The view that a delayed task makes clickable again after a save (the download button). */
    val targetView: View
        get() = preview_download_lay

    override fun onClick(v: View) {
        // The clicked view is made unclickable and disabled before any branch runs, so further
        // taps are not delivered until something re-enables it. ViewUpdateTask receives the view,
        // 500 and 0.
        v.isClickable = false
        v.isEnabled = false
        ViewUpdateTask(this, v, 500, v, 0)
        // Ids without a branch only go through the disabling step above.
        when (v.id) {
            R.id.preview_back -> {
                FilterActivity.animateOut(activity, v, type)
            }

            R.id.edit_text_add_textLay -> {
                // The new text goes into layout, scaled by activity.bitmapScale.
                TextAdditionUtil.addText(activity, layout, activity.bitmapScale, true)
            }
            R.id.preview_add_text -> {
                n0_2.a(v)
                // isToolsVisible picks the branch and is flipped at the end, so successive taps
                // alternate between the two sets of n0_2.t calls.
                if (activity.isToolsVisible) {
                    val offsetX: Int
                    val offsetY: Int
                    // R.bool.is_landscape swaps the axes. Landscape puts the large offset on X
                    // (210 dp here, 270 dp when showing), and portrait puts it on Y (210 dp here,
                    // 260 dp when showing). The other axis gets 60 dp.
                    if (activity.resources.getBoolean(R.bool.is_landscape)) {
                        offsetX = DensityUtils.dpToPx(activity, 210)
                        offsetY = DensityUtils.dpToPx(activity, 60)
                    } else {
                        offsetX = DensityUtils.dpToPx(activity, 60)
                        offsetY = DensityUtils.dpToPx(activity, 210)
                    }
                    // This branch passes the offsets first and (0, offsetY) second; in portrait
                    // that is (60 dp, 210 dp) then (0, 210 dp). The other branch passes the pairs
                    // the other way round and also moves textOptionsOverlay.
                    n0_2.t(textOptionsLayout, offsetX, offsetY, 0, offsetY)
                    activity.isToolsVisible = false
                    // previewView is invalidated so it redraws with the new state.
                    activity.previewView.invalidate()
                } else {
                    val offsetX: Int
                    val offsetY: Int
                    if (activity.resources.getBoolean(R.bool.is_landscape)) {
                        offsetX = DensityUtils.dpToPx(activity, 270)
                        offsetY = DensityUtils.dpToPx(activity, 60)
                    } else {
                        offsetX = DensityUtils.dpToPx(activity, 60)
                        offsetY = DensityUtils.dpToPx(activity, 260)
                    }
                    n0_2.t(textOptionsLayout, 0, offsetY, offsetX, offsetY)
                    n0_2.t(textOptionsOverlay, 0, offsetY, offsetX, offsetY)
                    activity.previewView.invalidate()
                    activity.isToolsVisible = true
                }
            }
            R.id.preview_share_lay -> {
                activity.apply {
                    n0_2.a(v)
                    FilterActivity.avoidMultiTouch(v)
                    // An image is rendered with soft_up and the fourth argument true, and the
                    // FilterTask built from it is kept in shareTask; anything else is treated as a
                    // file path.
                    if (type is Bitmap) {
                        val src = FilterActivity.renderBitmap(this, layout, soft_up, true, fade, image_position)
                        shareTask = FilterTask(this, src)
                    } else {
                        val uri: Uri
                    // type must be a String here; any other value, null included, makes the cast
                    // throw.
                    uri=Uri.fromFile(File(type as String))


                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "video/*"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    if (activity != null) {
                        startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_via)))
                    }
                }
                }
            }

            R.id.preview_download_lay -> {
                activity.apply {
                    n0_2.a(v)
                    // wasSaved keeps the value from before this tap. The block below sets isSaved,
                    // and the path branch further down must still tell a first tap from a later
                    // one.
                    val wasSaved = isSaved
                    // set save variable to true at first click
                    if (!isSaved) {
                        isSaved = true
                        image_download_lay.visibility = View.VISIBLE
                        // For images, image_download_lay calls back into this listener;
                        // this@PreviewClickListener is needed because inside apply, this is the
                        // activity.
                        if (is_image)image_download_lay.setOnClickListener(this@PreviewClickListener)
                        else{
                            // For a path, the control is turned into a delete button (delete
                            // label, rounded x icon, 3 px padding) and hidden.
                            image_download.setText(R.string.delete)
                            image_download_text.setImageResource(R.drawable.x_mark_rounded)
                            image_download_text.setPadding(3, 3, 3, 3)
                            image_download_lay.visibility=View.GONE
                        }
                    }

                    if (type is Bitmap) {
                        // Every tap on an image saves again, whether or not isSaved is set.
                        // DelayedTask gets the download layout, 2000 and 5, and the bitmap is
                        // rendered with the fourth argument false, unlike sharing.
                        DelayedTask(this@PreviewClickListener, preview_download_lay, 2000, 5)
                        val src = FilterActivity.renderBitmap(this, layout, soft_up, false, fade, image_position)
                        // Mode 1 makes the callback set isSaved and mediaFile and rewrite the
                        // JPEG's EXIF orientation. src is passed as both source and value, so the
                        // callback recycles this bitmap after the save.
                        SaveBitmapCallback(this@PreviewClickListener,
                                this,
                                src,
                                false,
                                Bitmap.CompressFormat.JPEG,
                                false,
                                src,
                                1)
                        image_download_lay.visibility = View.VISIBLE
                    } else {
                        // For a path, the first tap only marks it saved, shows a toast, turns the
                        // control into a 25 dp delete button with 3 dp padding, and asks
                        // MediaScannerConnection to scan the file. A later tap goes to the
                        // confirmation dialog instead.
                        if (!wasSaved) {
                            isSaved = true
                            Toast.makeText(this, "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638", Toast.LENGTH_SHORT).show()
                            isSaved = true
                            image_download.setText(R.string.delete)
                            image_download_text.layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 25), DensityUtils.dpToPx(this, 25))
                            image_download_text.setImageResource(R.drawable.x_mark_rounded)
                            val padd = DensityUtils.dpToPx(this, 3)
                            image_download_text.setPadding(padd, padd, padd, padd)
                            image_download_lay.visibility = View.GONE
                            val context = applicationContext
                            val file = File(type as String)
                            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
                        } else {
                            deletePath = type as String
                            // deletePath is set before the dialog is shown with a
                            // PermissionCallback built with 6, the same pairing the
                            // preview_delete_lay branch uses.
                            g_2.a(this, MessageRequest(R.string.delete, R.string.sure_added_delete_text, PermissionCallback(this, 6), true))
                        }
                    }

                }
            }
            R.id.preview_filter -> {
                activity.apply {
                    // With the text tools shown, previewImageRef is clicked before the filter
                    // strip opens.
                    if (isToolsVisible) previewImageRef.performClick()

                    val previewFilterRecycler = previewView.findViewById<RecyclerView>(R.id.filter_recycler_preview)
                    // A new horizontal LinearLayoutManager is set on the recycler on every tap.
                    previewFilterRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

                    // The preview, filter panel and base image move up 100 dp, and the download
                    // and text controls slide right 100 dp and 150 dp. filter_container is passed
                    // to n0_2.u with the screen height and 100 dp.
                    previewImageRef.animate().translationY(-DensityUtils.dpToPx(this, 100).toFloat()).start()
                    filter_panel.animate().translationY(-DensityUtils.dpToPx(this, 100).toFloat()).start()
                    basefilter_image.animate().translationY(-DensityUtils.dpToPx(this, 100).toFloat()).start()
                    preview_download_lay.animate().translationX(DensityUtils.dpToPx(this, 100).toFloat()).start()
                    image_text.animate().translationX(DensityUtils.dpToPx(this, 150).toFloat()).start()
                    n0_2.u(previewView.findViewById<View>(R.id.filter_container), DensityUtils.height(this), DensityUtils.dpToPx(this, 100))

                    ViewUpdateTask(this@PreviewClickListener, previewFilterRecycler, 300, previewFilterRecycler, 1)

                    // While the strip is open, the back button's listener is replaced by a
                    // FilterPanelClickListener holding the moved views, the clicked view and type.
                    previewBackButton.setOnClickListener(FilterPanelClickListener(this@PreviewClickListener, filter_panel, basefilter_image, preview_download_lay, image_text, v, type))
                }
            }
            R.id.preview_filter_edit -> {
                activity.apply {
                    // The composition is rendered with soft_up forced to false and saved as a
                    // temporary file. Its Uri goes to an EditImageFragment whose result is
                    // delivered to a MultiCallback built with 1 and previewImage.
                    val saveFile = FilterActivity.renderBitmap(this, layout, false, false, fade, image_position)
                    val uri = MediaHelper.saveTempBitmap(saveFile, this, Tempo.Tempo)
                    val callback = MultiCallback(1, this@PreviewClickListener, previewImage)
                    val docFragment = EditImageFragment()
                    docFragment.imageUri = uri
                    docFragment.resultCallback = callback
                    BitmapUtils.showFragment(this, docFragment)
                }

            }
            R.id.preview_image -> {
                activity.apply {
                    // A tap on the image clears focus from everything inside layout.
                    clearFocusRecursive(layout)
                }
            }
            R.id.preview_delete_lay -> {
                activity.apply {
                    n0_2.a(v)
                    // mediaFile is set by SaveBitmapCallback after a save; without it, the user
                    // gets an error toast instead of the delete confirmation.
                    if (mediaFile != null) {
                        deletePath = mediaFile?.absolutePath
                        g_2.a(this, MessageRequest(R.string.delete, R.string.sure_added_delete_video, PermissionCallback(this, 6), true))
                    } else {
                        this?.showWrongHappenedToast()
                    }
                }
            }
            R.id.edit_text_font_change_lay -> {
                activity.apply {
                    n0_2.a(v)
                    // Font and colour changes need a focused text view; otherwise a font_press
                    // toast is shown.
                    if (FilterActivity.hasTextFocus(this)) {
                        val callback = FontChangeCallback(this@PreviewClickListener)
                        val fragment = FontsFragment()
                        fragment.fontListener = callback
                        BitmapUtils.showFragment(this, fragment)
                    } else {
                        Toast.makeText(this,getString(R.string.font_press),Toast.LENGTH_LONG).show()
                    }
                }
            }
            R.id.edit_text_strokecolor -> {
                activity.apply {
                    n0_2.a(v)
                    if (FilterActivity.hasTextFocus(this)) {
                        // currentFocus must be an AutofitTextView: another focused view type makes
                        // the cast throw, and null makes the !! below throw.
                        val currentEditTextView = currentFocus as AutofitTextView?
                        val textColor = currentEditTextView!!.getCurrentTextColor()
                        val stroke = currentEditTextView.getStrokeColor()
                        val typefacename = currentEditTextView.getmTypefacename()
                        val strokeW = currentEditTextView.getstrokeWidth()
                        val isAssetFile = currentEditTextView.isFile
                        // The fragment starts from the view's current text colour, stroke colour
                        // and width, typeface name, asset flag and gravity. It reports back
                        // through FontChangeCallback, like the font picker.
                        val fragment = FontColorFragment.newInstance(textColor, stroke, typefacename, strokeW, isAssetFile, true, false, false, currentEditTextView.gravity)
                        fragment.callback = FontChangeCallback(this@PreviewClickListener)
                        BitmapUtils.showFragment(this, fragment)

                    } else {
                        Toast.makeText(this,getString(R.string.font_press),Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

    }
}
