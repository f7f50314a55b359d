/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer kind, and onClick casts target to the type that kind expects, then
 * runs that type's handler. Kinds 0–9 close, open or drive fragments, dialogs and views, and kind
 * 12 starts a share task. Kinds 10, 11 and 13 use the holder's layoutPosition to pick an image,
 * draw or text tool. Kinds 14–17 guard Facebook SDK buttons, dialogs and runnables, and 18, 19 and
 * every other value act on the player control view's track and settings windows. The dispatcher
 * holds only its two constructor values and reads everything else from target at click time.
 */
package app.colors

import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.model.enums.UtilityTypes
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.ui.fragment.games.views.GameToast
import com.zenvato.alaWad3k.kot.ui.view.ballon.RisingFloatingButton
import com.zenvato.alaWad3k.kot.ui.view.other.HeaderView
import com.zenvato.alaWad3k.kot.ui.view.other.StrokeTextView
import com.facebook.FacebookButtonBase
import com.facebook.internal.WebDialog
import com.facebook.internal.n0_2

import java.util.ArrayList

import app.codec.holder.BitmapUtils
import app.cache.CacheHelper
import app.fontcolor.ColorPickerDialog
import app.util3.CommonUtils
import app.crash2.CrashShield
import app.util.DensityUtils
import app.drawing2.DrawMode
import app.imageedit2.BlurModeCallback
import app.imageedit2.EditImageMainHolder
import app.ui.adapters.EditCallback
import app.ui.adapters.EditImageViewHolder
import app.ui.adapters.EditImageViewHolder2
import app.ui.adapters.EditToolListener
import app.ui.adapters.LinkViewHolder
import app.animation2.MultiFactory
import app.filters.FilterManager
import app.font.FontsFragment
import app.utils.recoverImage
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil as GlideRequests
import app.keyboard.KeyboardUtil
import app.payment.VodafonePaymentFragment
import app.callbacks.LogoRequestFragment
import app.callbacks.RequestTemplateFragment
import app.imagesearch.SearchFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView.SettingViewHolder as SettingsViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter as TrackListAdapter
import java.lang.Runnable as ShieldedAction
import tasks.ActivityTask
import app.listeners.ShareTask
import tasks.TargetTask
import app.gesture2.ZoomTouchListener
import navigation.FragmentTransactions
import app.link.YoutubeFragment
import app.binding.BrowserBinding

/** Shared click listener; [kind] selects which handler runs on [target]. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Android calls this for every view the listener is set on. The clicked view v is read only by
     * kind 1, which gives it to n0_2.a and switches on its id, and by kind 14, which forwards it
     * to the button's own listener. Every branch first casts target, so that cast is the
     * precondition: a target of another type throws ClassCastException before any side effect.
     */
    override fun onClick(v: View) {
        // kind is fixed at construction, so one instance always runs the same branch. Any value
        // outside 0–19, negatives included, falls to else, which treats target as a track list
        // adapter.
        when (kind) {
            0 -> {
                // Closing the links fragment is the whole action; nothing from the click is read.
                val fragmentBase = target as LinksFragment
                // reading the static field forces class initialization
                fragmentBase.dismiss()
            }

            1 -> {
                val webViewFragment = target as StockWebFragment
                // The clicked view goes to n0_2.a before the id switch, for every id, including
                // ids that match none of the four buttons below.
                n0_2.a(v)
                // Only four ids are handled, and any other id does nothing further. webView is
                // asserted with !! in every branch except exit, so a click while it is null throws
                // NullPointerException.
                when (v.getId()) {
                    R.id.backwar_web -> {
                        // Back and forward ask canGoBack or canGoForward first, so at either end
                        // of the history the click has no effect.
                        if (webViewFragment.webView!!.canGoBack()) {
                            webViewFragment.webView!!.goBack()
                        }

                    }
                    R.id.exit_web -> {
                        // Exit dismisses the fragment without touching the web view's history or
                        // page.
                        webViewFragment.dismiss()
                    }
                    R.id.forward -> {
                        if (webViewFragment.webView!!.canGoForward()) {
                            webViewFragment.webView!!.goForward()
                        }
                    }
                    R.id.reaload_web -> {
                        // Reload always runs, with no check, on whatever page the web view
                        // currently shows.
                        webViewFragment.webView!!.reload()
                    }
                }
            }

            2 -> {
                // Kinds 2 and 3, like kind 0, are plain dismiss actions on the cast target.
                val brushSizeFragment = target as BrushSizeFragment
                brushSizeFragment.dismiss()
            }

            3 -> {
                val gameToast = target as GameToast
                gameToast.dismiss()
            }

            4 -> {
                val logoRequestFragment = target as LogoRequestFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so this kind must only fire while the logo request fragment is in an
                // activity.
                val transaction = FragmentTransactions.fromManager(logoRequestFragment.requireActivity().getSupportFragmentManager())
                // The filter screen is added, not replaced, into overall_frag, so it stacks on top
                // of what that container already shows.
                transaction.add(R.id.overall_frag, FilterManager.create(true), null)
                // commitAllowingStateLoss lets the add go through after the activity has saved its
                // state; in that case the addition can be lost if the activity is later recreated
                // from that saved state.
                transaction.commitAllowingStateLoss()
            }

            5 -> {
                val searchFragment = target as SearchFragment
                val transaction = FragmentTransactions.fromActivity(searchFragment.requireActivity())
                // The new search fragment is built from the header's query text, tag names and
                // people names as they are at click time, with false and an empty string as the
                // last two arguments. binding is asserted with !! three times, so a null binding
                // throws before anything is added.
                transaction.add(R.id.embeded, MultiFactory.newSearchFragment(searchFragment.binding!!.searchHeader.getQueryText(), false, searchFragment.binding!!.searchHeader.fasTagsNames, searchFragment.binding!!.searchHeader.peopleNames, ""), null)
                transaction.commitAllowingStateLoss()
            }

            6 -> {
                val youtubeFragment = target as YoutubeFragment
                youtubeFragment.requireBinding<BrowserBinding>().searchView.setIconified(false)
                youtubeFragment.requireBinding<BrowserBinding>().searchView.requestFocus()
                // The search view is expanded and focused first, so the keyboard opens against it.
                // The keyboard is requested only when activity is non-null.
                if (youtubeFragment.activity != null) {
                    KeyboardUtil.showKeyboard(youtubeFragment.activity)
                }

            }

            7 -> {
                val risingFloatingButton = target as RisingFloatingButton
                val statusKeeper = RisingFloatingButton.DEFAULT_FLAG
                // Both axes shrink to zero over 2000 ms. The view is neither removed nor hidden,
                // so it keeps its layout space and stays at zero scale until other code resets it.
                risingFloatingButton.animate().scaleX(0.0f).scaleY(0.0f).setDuration(2000).start()
            }

            8 -> {
                val headerView = target as HeaderView
                val default_style = HeaderView.DEFAULT_STYLE
                // onHeaderAction is read once into a local, so the null check and the cast act on
                // the same value even if the field changes.
                val onHeaderClick = headerView.onHeaderAction
                // A non-null onHeaderAction must be a RequestTemplateFragment, because it is cast
                // before popBackStackSafely() is called.
                if (onHeaderClick != null) {
                    (onHeaderClick as RequestTemplateFragment).popBackStackSafely()
                }
            }

            9 -> {
                (target as StrokeTextView).fillView.requestFocus()
            }

            10 -> {
                val editImageMainHolder = target as EditImageMainHolder
                val editImageUtilitiesTypes = EditImageMainHolder.VIEW_TYPE
                // editActivity.get() is asserted here before any position runs, so a null
                // reference throws NullPointerException on every tool. A null currentBitmap
                // triggers recoverImage first, and the switch below then runs whether or not a
                // bitmap came back.
                if (editImageMainHolder.editActivity.get()!!.currentBitmap == null) {
                    recoverImage(editImageMainHolder.editActivity.get() as Context?)
                }

                // The holder's layoutPosition picks the tool. Positions 0–3 open editing dialogs
                // on the current bitmap, 4 opens the blur choice, 5 shows a blurred preview and
                // starts black_white_main mode, 6 asks to confirm a cut and 7 turns on crop. Any
                // other position does nothing.
                when (editImageMainHolder.layoutPosition) {
                    0 -> {
                        val activity = editImageMainHolder.editActivity.get() as Activity?
                        val callBack = BlurModeCallback(editImageMainHolder, 0)
                        val filterEdit = EditImageFragment()
                        // The current bitmap goes through saveTempBitmap with Tempo.Tempo, and its
                        // return value becomes the fragment's imageUri. BlurModeCallback with code
                        // 0 is set as resultCallback before the fragment is shown, so it is in
                        // place from the start.
                        filterEdit.imageUri = BitmapUtils.saveTempBitmap(editImageMainHolder.editActivity.get()!!.currentBitmap, editImageMainHolder.editActivity.get() as Context?, Tempo.Tempo)
                        filterEdit.resultCallback = callBack
                        BitmapUtils.showDialog(activity, filterEdit)
                    }

                    // Positions 1–3 hand the current bitmap straight to each dialog's static
                    // launcher. Each gets a BlurModeCallback whose second argument equals its
                    // position (1, 2, 3), as positions 0 and 4 do.
                    1 -> FlipBurgersFragment.show(editImageMainHolder.editActivity.get(), editImageMainHolder.editActivity.get()!!.currentBitmap, BlurModeCallback(editImageMainHolder, 1))
                    2 -> ImageEffectFragment.show(editImageMainHolder.editActivity.get(), editImageMainHolder.editActivity.get()!!.currentBitmap, BlurModeCallback(editImageMainHolder, 2))
                    3 -> StretchDialogFragment.launch(editImageMainHolder.editActivity.get(), editImageMainHolder.editActivity.get()!!.currentBitmap, BlurModeCallback(editImageMainHolder, 3))
                    4 -> {
                        val activity = editImageMainHolder.editActivity.get() as Activity?
                        if (BitmapUtils.isContextSafe(activity)) {
                            val title = editImageMainHolder.editActivity.get()!!.getString(R.string.Blur)
                            // Five labels fill indices 0–4 in a fixed order and go to
                            // ChoiceDialogFragment as varargs after the title. BlurModeCallback
                            // code 4 is its listener.
                            val options = arrayOfNulls<String>(5)
                            options[0] = editImageMainHolder.editActivity.get()!!.getString(R.string.Complete_BLur)
                            options[1] = editImageMainHolder.editActivity.get()!!.getString(R.string.Motion_BLur)
                            options[2] = editImageMainHolder.editActivity.get()!!.getString(R.string.HOrMotion_BLur)
                            options[3] = editImageMainHolder.editActivity.get()!!.getString(R.string.Center_blur)
                            options[4] = editImageMainHolder.editActivity.get()!!.getString(R.string.blur_touch)
                            val choice = ChoiceDialogFragment.newInstance(title, *options)
                            choice.listener = BlurModeCallback(editImageMainHolder, 4)
                            val supportFragmentManager = editImageMainHolder.editActivity.get()!!.supportFragmentManager
                            val transaction = supportFragmentManager.beginTransaction()
                            // Container id 0 adds the fragment without placing it in any view of
                            // the layout. commitAllowingStateLoss permits the add even after state
                            // is saved.
                            transaction.add(0, choice, null)
                            transaction.commitAllowingStateLoss()
                        }

                    }

                    5 -> {
                        if (BitmapUtils.isContextSafe(editImageMainHolder.editActivity.get() as Activity?)) {
                            // Glide loads the saved copy of the current bitmap with no disk cache,
                            // at its original size, because Int.MIN_VALUE is Glide's original-size
                            // marker. It loads without animation and through BlurTransformation,
                            // into edit_image_blured.
                            Glide.with(editImageMainHolder.editActivity.get()!!).load(BitmapUtils.saveTempBitmap(editImageMainHolder.editActivity.get()!!.currentBitmap, editImageMainHolder.editActivity.get() as Context?, Tempo.Tempo)).diskCacheStrategy(DiskCacheStrategy.NONE).override(Int.MIN_VALUE, Int.MIN_VALUE).dontAnimate().transform(BlurTransformation()).into(editImageMainHolder.editActivity.get()!!.findViewById<View>(R.id.edit_image_blured) as ImageView)
                        }

                        // startEditMode runs even when isContextSafe rejected the activity and no
                        // blurred image was loaded. It gets the main image view and the mode
                        // string black_white_main.
                        editImageMainHolder.editActivity.get()!!.startEditMode(editImageMainHolder.editActivity.get()!!.bi.mainImage, "black_white_main")
                    }

                    6 -> {
                        val editActivity = editImageMainHolder.editActivity.get()!! as EditActivity
                        // Nothing is cut in this branch. ActivityTask code 9 is wrapped in a
                        // MessageRequest with the cut title, the confirmation text and true, then
                        // handed to g_2.a along with the activity.
                        val cutTask = ActivityTask(editActivity, 9)
                        com.facebook.appevents.g_2.a(editActivity, MessageRequest(R.string.title_cut, R.string.sure_cut, cutTask, true))
                    }
                    // Crop is switched on directly; the only check before it is the bitmap
                    // recovery above the switch.
                    7 -> editImageMainHolder.editActivity.get()!!.toggleCrop(true)
                }
            }

            11 -> {
                val editImageViewHolder = target as EditImageViewHolder
                val viewType = EditImageViewHolder.viewType
                // layoutPosition and binding are read once. Positions 0–5 are draw tools, and any
                // other position does nothing.
                val position = editImageViewHolder.layoutPosition
                val binding = editImageViewHolder.binding
                when (position) {
                    0 -> {
                        val editActivity = editImageViewHolder.activityRef.get()!! as EditActivity
                        // A toggle on whether activityEdit is enabled (moving): moving goes back
                        // to drawing; drawing hands the finger to activityEdit's zoom touch
                        // listener (the picture and its layers move) and raises drawView to the
                        // top of its parent's z-order. Icon and label name the mode a tap brings.
                        if (editActivity.bi.activityEdit.isEnabled) {
                            editImageViewHolder.setInteractive(false)
                            binding.optionButton.setImageDrawable(ResourcesCompat.getDrawable((editImageViewHolder.activityRef.get()!! as EditActivity).resources, R.drawable.move, null))
                            binding.optionText.text = (editImageViewHolder.activityRef.get()!! as EditActivity).getString(R.string.move)
                        } else {
                            editImageViewHolder.setInteractive(true)
                            (editImageViewHolder.activityRef.get()!! as EditActivity).drawManager.drawView!!.bringToFront()
                            (editImageViewHolder.activityRef.get()!! as EditActivity).bi.activityEdit.setOnTouchListener(ZoomTouchListener("", true))
                            binding.optionButton.setImageDrawable(ResourcesCompat.getDrawable((editImageViewHolder.activityRef.get()!! as EditActivity).resources, R.drawable.draw, null))
                            binding.optionText.text = (editImageViewHolder.activityRef.get()!! as EditActivity).getString(R.string.draw)
                        }
                    }

                    1 -> {
                        val activity = editImageViewHolder.activityRef.get() as Activity?
                        if (BitmapUtils.isContextSafe(activity)) {
                            // Runs only when isContextSafe accepts the activity. A title and six
                            // fixed labels go to the choice dialog, with an EditToolListener for
                            // this holder as its listener.
                            val choice = ChoiceDialogFragment.newInstance("اختار وسيله الرسم", "قلم", "خط", "سهم", "مربع / مستطيل", "دايره", "دايره بابعاد ممتده")
                            choice.listener = EditToolListener(editImageViewHolder)
                            val supportFragmentManager = (editImageViewHolder.activityRef.get()!! as EditActivity).supportFragmentManager
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.add(0, choice, null)
                            transaction.commitAllowingStateLoss()
                        }

                    }

                    2 -> {
                        val editActivity = editImageViewHolder.activityRef.get()!! as EditActivity
                        val drawManager = editActivity.drawManager
                        val drawView = drawManager.drawView!!
                        // The picker starts from the draw view's current color. drawView is
                        // asserted with !!, so this throws if the draw manager has no draw view
                        // yet.
                        val drawColor = drawView.getDrawColor()
                        // Nine starting colors are copied into an ArrayList and 153 more are
                        // appended after them. The picker therefore receives 162 hex strings in
                        // exactly this order.
                        val initialColors = arrayOf("#ffffff", "#000000", "#006884", "#00909E", "#89DBEc", "#Ed0026", "#FA9D00", "#FFD08D", "#B00051")
                        val arrayList = ArrayList(listOf(*initialColors))
                        arrayList.add("#F68370")
                        arrayList.add("#FEABB9")
                        arrayList.add("#6E006C")
                        arrayList.add("#91278F")
                        arrayList.add("#CF97D7")
                        arrayList.add("#FF0000")
                        arrayList.add("#FFFF00")
                        arrayList.add("#00FF00")
                        arrayList.add("#0000FF")
                        arrayList.add("#000080")
                        arrayList.add("#CD5C5C")
                        arrayList.add("#F08080")
                        arrayList.add("#FA8072")
                        arrayList.add("#E9967A")
                        arrayList.add("#FFA07A")
                        arrayList.add("#DC143C")
                        arrayList.add("#FF0000")
                        arrayList.add("#B22222")
                        arrayList.add("#8B0000")
                        arrayList.add("#FFC0CB")
                        arrayList.add("#FFB6C1")
                        arrayList.add("#FF69B4")
                        arrayList.add("#FF1493")
                        arrayList.add("#C71585")
                        arrayList.add("#DB7093")
                        arrayList.add("#FFA07A")
                        arrayList.add("#FF7F50")
                        arrayList.add("#FF6347")
                        arrayList.add("#FF4500")
                        arrayList.add("#FF8C00")
                        arrayList.add("#FFA500")
                        arrayList.add("#FFD700")
                        arrayList.add("#FFFF00")
                        arrayList.add("#FFFFE0")
                        arrayList.add("#FFFACD")
                        arrayList.add("#FAFAD2")
                        arrayList.add("#FFEFD5")
                        arrayList.add("#FFE4B5")
                        arrayList.add("#FFDAB9")
                        arrayList.add("#EEE8AA")
                        arrayList.add("#F0E68C")
                        arrayList.add("#BDB76B")
                        arrayList.add("#E6E6FA")
                        arrayList.add("#D8BFD8")
                        arrayList.add("#DDA0DD")
                        arrayList.add("#EE82EE")
                        arrayList.add("#DA70D6")
                        arrayList.add("#FF00FF")
                        arrayList.add("#FF00FF")
                        arrayList.add("#BA55D3")
                        arrayList.add("#9370DB")
                        arrayList.add("#663399")
                        arrayList.add("#8A2BE2")
                        arrayList.add("#9400D3")
                        arrayList.add("#9932CC")
                        arrayList.add("#8B008B")
                        arrayList.add("#800080")
                        arrayList.add("#4B0082")
                        arrayList.add("#6A5ACD")
                        arrayList.add("#483D8B")
                        arrayList.add("#7B68EE")
                        arrayList.add("#ADFF2F")
                        arrayList.add("#7FFF00")
                        arrayList.add("#7CFC00")
                        arrayList.add("#00FF00")
                        arrayList.add("#32CD32")
                        arrayList.add("#98FB98")
                        arrayList.add("#90EE90")
                        arrayList.add("#00FA9A")
                        arrayList.add("#00FF7F")
                        arrayList.add("#3CB371")
                        arrayList.add("#2E8B57")
                        arrayList.add("#228B22")
                        arrayList.add("#008000")
                        arrayList.add("#006400")
                        arrayList.add("#9ACD32")
                        arrayList.add("#6B8E23")
                        arrayList.add("#808000")
                        arrayList.add("#556B2F")
                        arrayList.add("#66CDAA")
                        arrayList.add("#8FBC8B")
                        arrayList.add("#20B2AA")
                        arrayList.add("#008B8B")
                        arrayList.add("#008080")
                        arrayList.add("#00FFFF")
                        arrayList.add("#00FFFF")
                        arrayList.add("#E0FFFF")
                        arrayList.add("#AFEEEE")
                        arrayList.add("#7FFFD4")
                        arrayList.add("#40E0D0")
                        arrayList.add("#48D1CC")
                        arrayList.add("#00CED1")
                        arrayList.add("#5F9EA0")
                        arrayList.add("#4682B4")
                        arrayList.add("#B0C4DE")
                        arrayList.add("#B0E0E6")
                        arrayList.add("#ADD8E6")
                        arrayList.add("#87CEEB")
                        arrayList.add("#87CEFA")
                        arrayList.add("#00BFFF")
                        arrayList.add("#1E90FF")
                        arrayList.add("#6495ED")
                        arrayList.add("#7B68EE")
                        arrayList.add("#4169E1")
                        arrayList.add("#0000FF")
                        arrayList.add("#0000CD")
                        arrayList.add("#00008B")
                        arrayList.add("#000080")
                        arrayList.add("#191970")
                        arrayList.add("#FFF8DC")
                        arrayList.add("#FFEBCD")
                        arrayList.add("#FFE4C4")
                        arrayList.add("#FFDEAD")
                        arrayList.add("#F5DEB3")
                        arrayList.add("#DEB887")
                        arrayList.add("#D2B48C")
                        arrayList.add("#BC8F8F")
                        arrayList.add("#F4A460")
                        arrayList.add("#DAA520")
                        arrayList.add("#B8860B")
                        arrayList.add("#CD853F")
                        arrayList.add("#D2691E")
                        arrayList.add("#8B4513")
                        arrayList.add("#A0522D")
                        arrayList.add("#A52A2A")
                        arrayList.add("#800000")
                        arrayList.add("#FFFFFF")
                        arrayList.add("#FFFAFA")
                        arrayList.add("#F0FFF0")
                        arrayList.add("#F5FFFA")
                        arrayList.add("#F0FFFF")
                        arrayList.add("#F0F8FF")
                        arrayList.add("#F8F8FF")
                        arrayList.add("#F5F5F5")
                        arrayList.add("#FFF5EE")
                        arrayList.add("#F5F5DC")
                        arrayList.add("#FDF5E6")
                        arrayList.add("#FFFAF0")
                        arrayList.add("#FFFFF0")
                        arrayList.add("#FAEBD7")
                        arrayList.add("#FAF0E6")
                        arrayList.add("#FFF0F5")
                        arrayList.add("#FFE4E1")
                        arrayList.add("#DCDCDC")
                        arrayList.add("#D3D3D3")
                        arrayList.add("#C0C0C0")
                        arrayList.add("#A9A9A9")
                        arrayList.add("#808080")
                        arrayList.add("#696969")
                        arrayList.add("#778899")
                        arrayList.add("#708090")
                        arrayList.add("#2F4F4F")
                        arrayList.add("#000000")
                        val colorListener = drawManager
                        // drawManager gives the dialog its activity as context and is also passed
                        // as the listener, so the picker reports back to the draw manager, not to
                        // this holder.
                        ColorPickerDialog(drawManager.activity, drawColor, arrayList, colorListener).show()
                    }

                    3 -> {
                        val editActivity = editImageViewHolder.activityRef.get()!! as EditActivity
                        // Only ERASER switches back to DRAW; every other mode switches to ERASER.
                        // The icon and label then name the mode the next tap selects: eraser after
                        // switching to DRAW, and draw after switching to ERASER.
                        if (editActivity.drawManager.drawView!!.drawingMode == DrawMode.ERASER) {
                            (editImageViewHolder.activityRef.get()!! as EditActivity).drawManager.drawView!!.drawingMode = DrawMode.DRAW
                            binding.optionButton.setImageDrawable(ResourcesCompat.getDrawable((editImageViewHolder.activityRef.get()!! as EditActivity).resources, R.drawable.eraser, null))
                            binding.optionText.text = (editImageViewHolder.activityRef.get()!! as EditActivity).getString(R.string.eraser)
                        } else {
                            (editImageViewHolder.activityRef.get()!! as EditActivity).drawManager.drawView!!.drawingMode = DrawMode.ERASER
                            binding.optionButton.setImageDrawable(ResourcesCompat.getDrawable((editImageViewHolder.activityRef.get()!! as EditActivity).resources, R.drawable.draw, null))
                            binding.optionText.text = (editImageViewHolder.activityRef.get()!! as EditActivity).getString(R.string.draw)
                        }

                    }

                    4 -> {
                        val editActivity = editImageViewHolder.activityRef.get()!! as EditActivity
                        // isFillMode picks the direction. Turning fill off passes false to
                        // setUtility, sets the option background to color 0, which is fully
                        // transparent, and calls n0_2.t. Turning fill on passes true, grays the
                        // background and calls n0_2.t with the second and fourth numbers swapped.
                        // With a screen width of 1080 and dpToPx returning 190, off passes 1080,
                        // 190, 1080, 0 and on passes 1080, 0, 1080, 190.
                        if ((editActivity.drawManager.isFillMode)) {
                            (editImageViewHolder.activityRef.get()!! as EditActivity).setUtility(UtilityTypes.FillDraw, false)
                            n0_2.t((editImageViewHolder.activityRef.get()!! as EditActivity).drawManager.drawPanel, DensityUtils.getScreenWidth((editImageViewHolder.activityRef.get() as Context?)), DensityUtils.dpToPx((editImageViewHolder.activityRef.get() as Context?), 95), DensityUtils.getScreenWidth((editImageViewHolder.activityRef.get() as Context?)), 0)
                            binding.optionLayout.setBackgroundColor(0)
                        } else {
                            (editImageViewHolder.activityRef.get()!! as EditActivity).setUtility(UtilityTypes.FillDraw, true)
                            (editImageViewHolder.activityRef.get()!! as EditActivity).setBackGroundGray(binding.optionLayout)
                            n0_2.t((editImageViewHolder.activityRef.get()!! as EditActivity).drawManager.drawPanel, DensityUtils.getScreenWidth((editImageViewHolder.activityRef.get() as Context?)), 0, DensityUtils.getScreenWidth((editImageViewHolder.activityRef.get() as Context?)), DensityUtils.dpToPx((editImageViewHolder.activityRef.get() as Context?), 95))
                        }

                    }

                    5 -> {
                        // Clearing is not done here. A MessageRequest with the cancel-draw title
                        // and clear text, carrying an EditToolListener for this holder and true,
                        // is given to g_2.a with the activity.
                        com.facebook.appevents.g_2.a(editImageViewHolder.activityRef.get() as Activity?, MessageRequest(R.string.title_cancel_Draw, R.string.clear_draw, EditToolListener(editImageViewHolder), true))
                    }
                }
            }

            12 -> {
                val adviccationView = target as LinkViewHolder
                if (BitmapUtils.isContextSafe(adviccationView.activityRef.get() as Activity?)) {
                    // Runs only when isContextSafe accepts the holder's activity. A CacheHelper
                    // built with 6 is initialized with ShareTask code 5 for this holder, the
                    // activity and false.
                    CacheHelper(6).initialize(ShareTask(adviccationView, 5), adviccationView.activityRef.get()!! as Activity, false)
                }

            }

            13 -> {
                val editImageViewHolder2 = target as EditImageViewHolder2
                // Positions 0–5 are text tools. Most branches assert editActivityRef.get() with
                // !!, so a cleared reference throws NullPointerException. The g_2.t path of
                // position 0 is the one path that never does.
                when (editImageViewHolder2.layoutPosition) {
                    // Text is added at once only when g_2.j returns true for the key
                    // new_text_bg_v2. Otherwise g_2.t gets new_text_bg_info and EditCallback code
                    // 0, and this click adds no text.
                    0 -> if (com.facebook.appevents.g_2.j(editImageViewHolder2.editActivityRef.get() as Activity?, "new_text_bg_v2")) {
                        GlideRequests.addText(editImageViewHolder2.editActivityRef.get()!! as Activity, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).bi.activityEdit, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).textCallback, true)
                    } else {
                        com.facebook.appevents.g_2.t(editImageViewHolder2.editActivityRef.get() as Activity?, R.string.new_text_bg_info, EditCallback(editImageViewHolder2, 0))
                    }

                    // This differed from position 0 only in a last flag to addText, which
                    // TextAdditionUtil has no use for. It skips the g_2.j check.
                    1 -> GlideRequests.addText(editImageViewHolder2.editActivityRef.get()!! as Activity, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).bi.activityEdit, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).textCallback, true)

                    2 -> {
                        // Themes need isOurText; without it a long toast with text_prope appears,
                        // since duration 1 is Toast.LENGTH_LONG. With isOurText, showThemes runs
                        // when g_2.j is true for isInstallThemeTold; otherwise g_2.t gets
                        // ThemeTitile and EditCallback code 1.
                        if ((editImageViewHolder2.editActivityRef.get()!! as EditActivity).isOurText) {
                            if (com.facebook.appevents.g_2.j(editImageViewHolder2.editActivityRef.get() as Activity?, "isInstallThemeTold")) {
                                (editImageViewHolder2.editActivityRef.get()!! as EditActivity).showThemes()
                            } else {
                                com.facebook.appevents.g_2.t(editImageViewHolder2.editActivityRef.get() as Activity?, R.string.ThemeTitile, EditCallback(editImageViewHolder2, 1))
                            }

                        } else {
                            Toast.makeText(editImageViewHolder2.editActivityRef.get() as Context?, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).getString(R.string.text_prope), 1).show()
                        }

                    }

                    3 -> {
                        if ((editImageViewHolder2.editActivityRef.get()!! as EditActivity).isOurText) {
                            // currentFocus is cast with as AutofitTextView?, so a null focus
                            // passes through as null. A focused view of any other type throws
                            // ClassCastException.
                            val autofitTextView = (editImageViewHolder2.editActivityRef.get()!! as EditActivity).currentFocus as AutofitTextView?
                            val activity = editImageViewHolder2.editActivityRef.get() as Activity?
                            val fontListener = TargetTask(5, editImageViewHolder2, autofitTextView)
                            val fontsFragment = FontsFragment()
                            // The listener is set before showDialog. It holds this holder and the
                            // text view that had focus at click time, not whatever has focus when
                            // a font is picked.
                            fontsFragment.fontListener = fontListener
                            BitmapUtils.showDialog(activity, fontsFragment)
                        } else {
                            Toast.makeText(editImageViewHolder2.editActivityRef.get() as Context?, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).getString(R.string.font_press), 1).show()
                        }

                    }

                    4 -> if ((editImageViewHolder2.editActivityRef.get()!! as EditActivity).isOurText) {
                        // Text-to-image needs isOurText, and the focused view's parent must be a
                        // FrameLayout with positive width and height. A zero-sized frame shows
                        // text_to_image_toast, the same toast shown when isOurText is false.
                        val frameLayout = ((editImageViewHolder2.editActivityRef.get()!! as EditActivity).currentFocus!!.parent as FrameLayout)
                        if (frameLayout.width > 0 && frameLayout.height > 0) {
                            // The text and its frame are held before clearFocus, so the steps
                            // below use this frame even if clearing moves focus elsewhere.
                            val focusedText = (editImageViewHolder2.editActivityRef.get()!! as EditActivity).currentFocus as AutofitTextView?
                            val textFrame = focusedText!!.parent as FrameLayout
                            try {
                                focusedText.clearFocus()
                            } catch (e: Exception) {
                                // A failure while clearing focus is passed to k_2.t, and the
                                // capture still goes on.
                                app.internal.k_2.t(e)
                            }

                            // ARGB_4444 uses 2 bytes per pixel, so a 400 × 150 frame makes a
                            // 120,000-byte bitmap. The positive-size check above matters because
                            // createBitmap throws IllegalArgumentException for a zero width or
                            // height.
                            val bitmap = Bitmap.createBitmap(textFrame.width, textFrame.height, Bitmap.Config.ARGB_4444)
                            textFrame.draw(Canvas(bitmap))
                            (editImageViewHolder2.editActivityRef.get()!! as EditActivity).addImage(bitmap, true)
                            // Returning here skips the toast below; addImage gets the captured
                            // bitmap and true.
                            return
                        }

                        Toast.makeText(editImageViewHolder2.editActivityRef.get() as Context?, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).getString(R.string.text_to_image_toast), 1).show()
                    } else {
                        Toast.makeText(editImageViewHolder2.editActivityRef.get() as Context?, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).getString(R.string.text_to_image_toast), 1).show()
                    }

                    5 -> if ((editImageViewHolder2.editActivityRef.get()!! as EditActivity).isOurText) {
                        val autofitTextView2 = (editImageViewHolder2.editActivityRef.get()!! as EditActivity).currentFocus as AutofitTextView?
                        val activity2 = editImageViewHolder2.editActivityRef.get()!! as Activity
                        val rootView = (editImageViewHolder2.editActivityRef.get()!! as EditActivity).bi.activityEdit
                        // The copy is a new text added with false as its last flag. It takes the
                        // focused text's content, text color, stroke width and stroke color.
                        val addedText = GlideRequests.addText(activity2, rootView, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).textCallback, false)
                        val sourceText = autofitTextView2!!
                        addedText.text = sourceText.text
                        addedText.setTextColor(sourceText.currentTextColor)
                        addedText.setstrokeWidth(sourceText.getstrokeWidth())
                        addedText.setStrokeColor(sourceText.getStrokeColor())
                        // setTypefaceSource always runs with isFile, and applyTypeface follows
                        // only for a non-null typeface name. The two lines after this copy scaleX
                        // and scaleY from the source text's third ancestor onto the new text's,
                        // and both ancestors must be FrameLayouts or the cast throws.
                        addedText.setTypefaceSource(sourceText.getmTypefacename(), sourceText.isFile); if (sourceText.getmTypefacename() != null) addedText.applyTypeface()
                        (addedText.parent.parent.parent as FrameLayout).scaleX = (sourceText.parent.parent.parent as FrameLayout).scaleX
                        (addedText.parent.parent.parent as FrameLayout).scaleY = (sourceText.parent.parent.parent as FrameLayout).scaleY
                    } else {
                        // Without isOurText, a long toast with text_duplicate appears and nothing
                        // is added.
                        Toast.makeText(editImageViewHolder2.editActivityRef.get() as Context?, (editImageViewHolder2.editActivityRef.get()!! as EditActivity).getString(R.string.text_duplicate), 1).show()
                    }
                }
            }

            14 -> {
                val facebookButtonBase = target as FacebookButtonBase
                val classInit = FacebookButtonBase::class.java
                // The class-level check comes first. When CrashShield reports FacebookButtonBase,
                // the click is dropped entirely, including the forward to any listener.
                if (CrashShield.isCrashed(FacebookButtonBase::class.java)) {
                    return
                }

                try {
                    val context = facebookButtonBase.context
                    // This per-button check guards only the logging step; the listener forward
                    // below runs either way.
                    if (!CrashShield.isCrashed(facebookButtonBase)) {
                        try {
                            val logger = com.facebook.appevents.InternalAppEventsLogger(context, null)
                            val eventName = facebookButtonBase.analyticsButtonTappedEventName
                            val settings = com.facebook.FacebookSdk::class.java
                            // The tap is logged under the button's analyticsButtonTappedEventName
                            // only when automatic app-event logging is on. A Throwable while
                            // logging is marked against this button and does not stop the forward
                            // below.
                            if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
                                logger.logEventImplicitly(eventName, null)
                            }

                        } catch (e: Throwable) {
                            CrashShield.markCrashed(facebookButtonBase, e)
                        }

                    }

                    // externalOnClickListener takes priority over internalOnClickListener. Only
                    // one of them is called, and neither when both are null. A Throwable from
                    // either reaches the outer catch and is marked against the whole class.
                    if (facebookButtonBase.externalOnClickListener != null) {
                        facebookButtonBase.externalOnClickListener!!.onClick(v)
                    } else if (facebookButtonBase.internalOnClickListener != null) {
                        facebookButtonBase.internalOnClickListener!!.onClick(v)
                    }

                } catch (e: Throwable) {
                    CrashShield.markCrashed(FacebookButtonBase::class.java, e)
                }

            }

            15 -> {
                val dialog = target as WebDialog
                val classInit = WebDialog::class.java
                // The web dialog is cancelled; the clicked view is not read.
                dialog.cancel()
            }

            16 -> {
                val loginFragment = target as com.facebook.login.DeviceAuthDialog
                val classInit = com.facebook.login.DeviceAuthDialog::class.java
                // onCancel on the device auth dialog is the whole action.
                loginFragment.onCancel()
            }

            17 -> {
                val action = target as ShieldedAction
                // The check and the mark are keyed on Runnable's class, one key for every kind-17
                // target, not on this particular action.
                if (CrashShield.isCrashed(ShieldedAction::class.java)) {
                    return
                }

                try {
                    // Any Throwable from run is caught and handed to markCrashed, so it never
                    // leaves onClick.
                    action.run()
                } catch (e: Throwable) {
                    CrashShield.markCrashed(ShieldedAction::class.java, e)
                }

            }

            18 -> {
                val adapter = target as TrackListAdapter
                val controlView = adapter.controlView
                val trackSelector = controlView.trackSelector
                if (trackSelector != null) {
                    val parameters = trackSelector.getParameters()
                    val builder = parameters.buildUpon()
                    // Each renderer index in rendererIndices has its selection overrides cleared,
                    // in order. An empty list leaves the builder unchanged, but setParameters
                    // still runs.
                    val size = adapter.rendererIndices.size
                    var index = 0
                    while (index < size) {
                        builder.clearSelectionOverrides(adapter.rendererIndices[index])
                        index++
                    }

                    // The rebuilt parameters go back through trackSelector, read again with !!.
                    // This relies on trackSelector being unchanged since the null check above.
                    controlView.trackSelector!!.setParameters(builder)
                }

                // Settings row 1, which kind 19 opens as audio track selection, is relabeled with
                // the automatic text. The window is then dismissed, even when trackSelector was
                // null and nothing was cleared.
                controlView.settingsAdapter.subTexts[1] = controlView.resources.getString(R.string.exo_track_selection_auto)
                controlView.settingsWindow.dismiss()
            }

            19 -> {
                val settingsViewHolder = target as SettingsViewHolder
                val classInit = SettingsViewHolder::class.java
                val position = settingsViewHolder.layoutPosition
                val controlView = settingsViewHolder.controlView
                // Row 0 opens playback speed and row 1 opens audio tracks. Any other position only
                // closes the settings window.
                if (position == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter)
                } else if (position == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter)
                } else {
                    controlView.settingsWindow.dismiss()
                }

            }

            else -> {
                // Every kind outside 0–19 lands here. Unlike kind 18, each renderer index is both
                // cleared of overrides and disabled, and subTexts is left as it is.
                val adapter = target as TrackListAdapter
                val controlView = adapter.controlView
                val trackSelector = controlView.trackSelector
                if (trackSelector != null) {
                    val parameters = trackSelector.getParameters()
                    val builder = parameters.buildUpon()
                    val trackIndices = adapter.rendererIndices
                    val size = trackIndices.size
                    var index = 0
                    while (index < size) {
                        val trackIndex = trackIndices[index]
                        builder.clearSelectionOverrides(trackIndex)
                        builder.setRendererDisabled(trackIndex, true)
                        index++
                    }

                    controlView.trackSelector!!.setParameters(builder)
                    // The dismiss sits inside the null check, so with no trackSelector this click
                    // changes nothing and the window stays open.
                    controlView.settingsWindow.dismiss()
                }

            }
        }
    }
}
