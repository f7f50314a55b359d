package app.listeners

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView

import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import app.glide.ActivityAction
import app.colors.StockWebFragment
import app.keyboard.KeyboardUtil
import app.creation.CreateBackgroundFragment
import app.creation.StickerViewHolder
import app.tags.TagAction
import template.details.TemplateDetailsFragment
import app.cache.CacheHelper
import navigation.FragmentTransactions
import analytics.AnalyticsHelper


/**
 * kind decides what target and payload must be. Each branch casts them, and a mismatched pair
 * throws ClassCastException.
 */
class MultiActionClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?
    ) : View.OnClickListener {

    override fun onClick(view: View?) {

        val action      = kind
        val extra       = payload
        val source      = target


        when(action){

            0 ->{
                val activity = source  as   EditActivity
                val searchView = extra as SearchView?
                searchView!!.isIconified = false
                try {
                    searchView!!.requestFocus()
                } catch (e: Exception) {
                    // A failed requestFocus is only logged, and the keyboard is still shown.
                    app.internal.k_2.t(e)
                }
                KeyboardUtil.showKeyboard(activity)
            }


            1 ->{
                val activity = source as EditActivity
                // The bitmap applied comes from this payload view, while the editor that gets
                // closed is the currently focused view.
                val listener = extra as AddErraseImageView
                when (view!!.tag.toString()) {
                        "cancel" -> {
                            if (activity.isImageSelected()) {
                                val rel        = activity.getCurrentFocus() as AddErraseImageView
                                activity.closeEditor(rel, false, false)
                            } else Toast.makeText(activity, R.string.select_image_toast, Toast.LENGTH_LONG).show()
                        }
                        "done" -> {
                            if (activity.isImageSelected()) {
                                // The button is disabled before applying and is not re-enabled in
                                // this listener.
                                view.setClickable(false)
                                view.isEnabled = false
                                val currentFocus = activity.getCurrentFocus() as AddErraseImageView
                                val bitmap = listener.adjustedBitmap
                                val color = activity.removeColor
                                // A null or recycled bitmap skips colour removal but is still
                                // passed to applyBitmap. One int per pixel, so 1000x800 needs
                                // 800,000 ints, about 3.2 MB.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // Make every pixel of the removed colour transparent
                                    val pixels = IntArray(bitmap.height * bitmap.width)
                                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                                    for (i in pixels.indices) {
                                        // Only an exact ARGB match, alpha included, becomes
                                        // transparent.
                                        if (pixels[i] == color) pixels[i] = Color.TRANSPARENT
                                    }
                                    // setPixels throws IllegalStateException on an immutable
                                    // bitmap.
                                    bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                                }
                                activity.applyBitmap(bitmap, true)
                                listener.listner!!.onFinished()
                                activity.closeEditor(currentFocus, true, false)
                            } else Toast.makeText(activity, R.string.select_image_toast, Toast.LENGTH_LONG).show()
                        }
                    }

                }




            2 ->{

                val fragment       = source as StockWebFragment
                val searchView     = extra as SearchView
                searchView.isIconified = false
                searchView.requestFocus()
                KeyboardUtil.showKeyboard(fragment.activity)

            }

            3 ->{
                val fragment    = source  as CreateBackgroundFragment
                val helper      = extra  as StickerViewHolder
                val fragmentManager   = fragment.requireActivity().supportFragmentManager.beginTransaction()
                fragmentManager.add(android.R.id.content,  AnalyticsHelper.createEditFragment(helper.imageFile!!.absolutePath, null) , null)
                fragmentManager.commitAllowingStateLoss()
            }




            4 ->{
                val fragment = source as TemplateDetailsFragment
                val config   = extra as RefModel
                val runnable  = TagAction(1, config, fragment)
                CacheHelper(6).initialize(runnable, fragment.requireActivity(), false)
            }

            5 ->{
                val lm             = source as Activity
                val layout         = extra as FrameLayout?
                when(lm){
                    is EditActivity -> lm.overlayLayout = layout!!
                    is FilterActivity -> lm.overlayLayout = layout!!
                }
                com.facebook.appevents.g_2.a(lm,MessageRequest(R.string.sure_added_image_delet,R.string.sure_added_text_delet,ActivityAction(1, lm), true))
            }


        }
    }

    }
