/*
 * Routes clicks from several screens through one listener. kind picks the branch, and target and
 * payload are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException on click. Branches open search fields with the keyboard, remove a colour from
 * the selected erase layer, add an edit fragment, start template loading, and set an activity's
 * overlay layout before a delete confirmation. The default branch switches a player to one chosen
 * track. Nothing is kept between clicks; all state lives in the cast objects.
 */
package app.listeners

import android.app.Activity
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView

import app.config.Fas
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
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter as SettingsTrackAdapter
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackInfo as TrackEntry
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter as TrackListAdapter
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride as TrackOverride
import com.google.android.exoplayer2.util.Util as Compare

import java.util.HashMap


/**
 * target and payload are held untyped; their meaning depends entirely on kind.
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
                // The search view is expanded before focus is requested. An exception from
                // requestFocus is caught, so the keyboard is still shown.
                val searchView = extra as SearchView?
                searchView!!.isIconified = false
                try {
                    searchView!!.requestFocus()
                } catch (e: Exception) {
                    app.internal.k_2.t(e)
                }
                KeyboardUtil.showKeyboard(activity)
            }


            1 ->{
                val activity = source as EditActivity
                // payload is the erase view whose adjusted bitmap is changed, while the focused
                // view is what closeEditor receives. Both must be AddErraseImageView.
                val listener = extra as AddErraseImageView
                when (view!!.tag.toString()) {
                        "cancel" -> {
                            // Without a selected image, both buttons only show a toast.
                            if (activity.isImageSelected()) {
                                val rel        = activity.getCurrentFocus() as AddErraseImageView
                                activity.closeEditor(rel, false, false)
                            } else Toast.makeText(activity, R.string.select_image_toast, Toast.LENGTH_LONG).show()
                        }
                        "done" -> {
                            if (activity.isImageSelected()) {
                                // The done button is disabled before processing, so repeated taps
                                // cannot apply the removal twice. It is not re-enabled in this
                                // branch.
                                view.setClickable(false)
                                view.isEnabled = false
                                val currentFocus = activity.getCurrentFocus() as AddErraseImageView
                                val bitmap = listener.adjustedBitmap
                                val color = activity.removeColor
                                // Pixel removal is skipped for a null or recycled bitmap, but
                                // applyBitmap, the listner call and the close still run.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // Make every pixel of the removed colour transparent
                                    val pixels = IntArray(bitmap.height * bitmap.width)
                                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                                    for (i in pixels.indices) {
                                        // Matching is on the exact ARGB int. With removeColor
                                        // 0xFFFFFFFF only opaque pure white is cleared, and
                                        // 0xFFFEFEFE stays.
                                        if (pixels[i] == color) pixels[i] = Color.TRANSPARENT
                                    }
                                    bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                                }
                                // The bitmap has been changed in place before applyBitmap. The
                                // erase view's listner is then notified, and the editor is closed
                                // with the focused layer.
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
                // Same as branch 0 but without the exception guard; the fragment's activity is
                // used for the keyboard.
                KeyboardUtil.showKeyboard(fragment.activity)

            }

            3 ->{
                val fragment    = source  as CreateBackgroundFragment
                val helper      = extra  as StickerViewHolder
                // The edit fragment is added over android.R.id.content without a back-stack entry.
                // commitAllowingStateLoss lets the commit proceed even after the activity state is
                // saved. imageFile must be non-null.
                val fragmentManager   = fragment.requireActivity().supportFragmentManager.beginTransaction()
                fragmentManager.add(android.R.id.content,  AnalyticsHelper.createEditFragment(helper.imageFile!!.absolutePath, null) , null)
                fragmentManager.commitAllowingStateLoss()
            }




            4 ->{
                val fragment = source as TemplateDetailsFragment
                // The Fas payload is converted with toRefModel and wrapped in TagAction 1.
                // CacheHelper 6 initialises with that and the fragment's activity.
                val config   = (extra as Fas).toRefModel()
                val runnable  = TagAction(1, config, fragment)
                CacheHelper(6).initialize(runnable, fragment.requireActivity(), false)
            }

            5 ->{
                val lm             = source as Activity
                // Only EditActivity and FilterActivity receive the layout, and for them it must be
                // non-null. Any other Activity still gets the confirmation request.
                val layout         = extra as FrameLayout?
                when(lm){
                    is EditActivity -> lm.overlayLayout = layout!!
                    is FilterActivity -> lm.overlayLayout = layout!!
                }
                com.facebook.appevents.g_2.a(lm,MessageRequest(R.string.sure_added_image_delet,R.string.sure_added_text_delet,ActivityAction(1, lm), true))
            }


            else -> {

                // Default branch: target is a player track selection adapter and payload is the
                // tapped track entry.
                val summary      = source as TrackListAdapter
                val holder       = extra as TrackEntry


                // Nothing changes when there is no mapped track info or no track selector.
                summary.mappedTrackInfo?.let {

                    summary.controlView.trackSelector?.let {
                        val tagMap = it.getParameters()
                        val newTagMap = tagMap.buildUpon()
                        // The tapped track's renderer gets an override and is enabled; every other
                        // renderer the adapter covers has its overrides cleared and is disabled.
                        // Example: with renderers [1,3] and a tap on renderer 3, renderer 1 is
                        // disabled and renderer 3 plays the chosen groupIndex and trackIndex.
                        for (i in 0..summary.rendererIndices.size-1) {
                            val faceId = summary.rendererIndices[i]
                            if (faceId == holder.rendererIndex) {
                                val name = summary.mappedTrackInfo!!.getTrackGroups(faceId)

                                val rect = TrackOverride(holder.groupIndex, holder.trackIndex)
                                @Suppress("UNCHECKED_CAST")
                                val overrides = newTagMap.selectionOverrides as SparseArray<Any?>
                                @Suppress("UNCHECKED_CAST")
                                var dataMap = overrides.get(faceId) as MutableMap<Any?, Any?>?
                                if (dataMap == null) {
                                    dataMap = HashMap()
                                    overrides.put(faceId, dataMap)
                                }

                                // The override is written when the group has none or a different
                                // one. Util.areEqual handles null on either side.
                                if (!dataMap.containsKey(name) || !Compare.areEqual(dataMap[name], rect)) {
                                    dataMap[name] = rect
                                }

                                newTagMap.setRendererDisabled(faceId,false)
                            }else{
                                newTagMap.clearSelectionOverrides(faceId)
                                newTagMap.setRendererDisabled(faceId,true)
                            }
                        }

                        // The rebuilt parameters replace the selector's in a single call after the
                        // loop.
                        it.setParameters(newTagMap)

                        val type = holder.trackName

                        val settingsAdapter = summary as SettingsTrackAdapter
                        // Only the audio adapter records the track name, in the settings list's
                        // second sub-text.
                        when(settingsAdapter){
                            is StyledPlayerControlView.AudioTrackSelectionAdapter -> {
                                settingsAdapter.controlView.settingsAdapter.subTexts[1] = type
                            }
                        }
                        // The settings window is dismissed only when a track selector exists.
                        summary.controlView.settingsWindow.dismiss()
                    }

                }

                return
            }
        }
    }

    }
