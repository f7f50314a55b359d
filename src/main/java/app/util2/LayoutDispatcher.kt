/*
 * Implements one global-layout listener that chooses its behaviour from an integer kind and casts
 * the untyped target to whatever that kind expects, so a wrong pairing of kind and target fails
 * with a ClassCastException on the first layout pass. Kinds 0 to 4 keep popups and choosers in
 * step with their anchors. Kinds 0, 1, 2 and 4 never unregister and run on every pass, while kind
 * 3 and every kind from 5 up remove themselves and do one-off sizing, positioning, entrance
 * animation or startup work. Kinds 11 and 27 start a timer stream that feeds a balloons view, and
 * disposeOnDetach ties that stream's lifetime to the view's window attachment. The slide-in kinds
 * share realScreenSize to find the y at which the sliding view starts.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.os.Parcelable
import android.view.Display
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.ActivityChooserView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.ViewCompat
import app.async.ImageLoadTask
import app.callbacks.RequestFeedbackFragment
import app.colors.FlipBurgersFragment
import app.fontcolor.FontColorFragment
import app.listeners.CollageSaveCallback
import app.listeners.LayoutSizeListener
import app.ui.CallbackAdapter
import app.work.BoundLambda
import app.meme.fragments.BgTypesFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.cam.GraphicOverlay
import com.zenvato.alaWad3k.custom_view.CropView
import com.zenvato.alaWad3k.custom_view.DrawCutFrameLayout
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView
import com.zenvato.alaWad3k.kot.ui.view.other.CircleSizeChoose
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew
import com.google.android.gms.internal.measurement.l3_2
import app.creation.CreationMainFragment
import app.creation.EditTypeFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import referral.EnterReferralCodeFragment
import referral.ReferralListFragment
import referral.SendReferralFragment
import app.util.DensityUtils
import app.payment.DevicesResetFragment
import app.payment.PromoCodeFragment
import app.payment.SubscribeFragment
import app.payment.SubscriptionDetailsFragment
import app.payment.VodafonePaymentFragment
import app.ui.edit.TextBarController
import java.util.concurrent.TimeUnit

// Runs one of several layout callbacks, chosen by kind, against target.
class LayoutDispatcher(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Called on every layout pass of whichever view tree the listener was added to. It returns
     * nothing, and all of its work is side effects on target. Kinds 0, 1, 2 and 4 never remove the
     * listener, so they keep running until the caller removes it. Any kind other than 0 to 27,
     * including negative values, falls through to the TextBarController branch at the end.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // The windows of a cascading popup menu (appcompat keeps that class to itself, so
                // the windows come as a list).
                val windows = target as List<*>

                // This listener stays registered for the popup's lifetime. Each layout pass
                // re-shows every window so it follows the anchor, or dismisses them all once
                // the anchor is gone or hidden.
                if (windows.isNotEmpty()) {
                    // Only the first entry is cast before the loops. The other entries must also
                    // be ListPopupWindow, or the casts inside the loops fail.
                    val first = windows[0] as ListPopupWindow
                    if (!first.isShowing) {
                        return
                    }

                    // Only the first window is checked, and the result decides for all
                    // windows.
                    if (!first.isModal) {
                        val anchor = first.anchorView

                        if (anchor != null && anchor.isShown) {
                            for (entry in windows) {
                                (entry as ListPopupWindow).show()
                            }
                        } else {
                            for (entry in windows) {
                                (entry as ListPopupWindow).dismiss()
                            }
                        }
                    }
                }
            }

            // This is the single-window form of kind 0. A showing, non-modal popup is re-shown
            // while its anchor is visible and dismissed otherwise, and a hidden or modal popup is
            // left alone.
            1 -> {
                val popup = target as ListPopupWindow

                if (popup.isShowing) {
                    if (!popup.isModal) {
                        val anchor = popup.anchorView

                        if (anchor != null && anchor.isShown) {
                            popup.show()
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            2 -> {
                val view: ActivityChooserView = target as ActivityChooserView

                // Nothing runs unless the chooser's list is showing. A hidden chooser closes its
                // list, and a shown one shows it again.
                if (view.isShowingPopup) {
                    if (!view.isShown) {
                        view.dismissPopup()
                    } else {
                        view.showPopup()
                    }
                }
            }

            3 -> {
                val spinner: AppCompatSpinner = target as AppCompatSpinner

                // performClick opens the dropdown when it is not showing yet.
                spinner.performClick()

                // The removal happens after the show step, so that step runs at most once per
                // registration.
                val viewTreeObserver = spinner.viewTreeObserver

                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }

            // Unlike kind 1, this does not look at isShowing or isModal. Each pass either
            // dismisses the popup or calls show, which opens the popup if it was closed.
            4 -> {
                val popup = target as ListPopupWindow
                val anchor: View? = popup.anchorView

                // The popup is dismissed when the anchor is detached or has no visible area.
                if (anchor == null || !ViewCompat.isAttachedToWindow(anchor) || !anchor.getGlobalVisibleRect(Rect())) {
                    popup.dismiss()
                } else {
                    popup.show()
                }
            }

            5 -> {
                // Here target is a LayoutSizeListener whose own target must be a Collage. The
                // listener hangs on that collage's binding container and is removed before any
                // work, so the setup below runs once even if it causes more layout passes.
                val sizeListener = target as LayoutSizeListener

                (sizeListener.target as Collage).binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val collage = sizeListener.target as Collage
                // Initialisation and the loading of shared images happen only when l3_2.e returns
                // true for the collage. Otherwise nothing runs, and since the listener is already
                // gone, nothing retries.
                if (l3_2.e(100, collage)) {
                    collage.initCollage()

                    // Shared images are loaded only for a multi-item share intent that carries
                    // EXTRA_STREAM. Any other launch just gets the initialised collage.
                    if (Intent.ACTION_SEND_MULTIPLE == collage.intent.action && collage.intent.hasExtra(Intent.EXTRA_STREAM)) {
                        // count is each stream's position in sharedStreams and is handed to
                        // CollageSaveCallback, so for three streams the callbacks are built with
                        // 0, 1 and 2.
                        var count = 0

                        for (item in collage.sharedStreams as ArrayList<Parcelable>) {
                            val imageLoadTask = ImageLoadTask(collage, item)
                            // showProgress and copyBitmap are set before execute so the task is
                            // configured when it starts. Its image or error goes to the callback
                            // built with the current count.
                            imageLoadTask.showProgress = false
                            imageLoadTask.copyBitmap = true
                            imageLoadTask.onImageOrErrorReceived = CollageSaveCallback(collage, count)
                            imageLoadTask.execute()

                            ++count
                        }
                    }
                }
            }

            6 -> {
                val activity = target as FaceCutActivity

                // Removing the listener before startDrawing ties drawing to the first layout of
                // drawView, once it has a size. cutLayout must be non-null or the !! throws.
                activity.cutLayout!!.drawView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                activity.cutLayout!!.drawView.startDrawing()
            }

            7 -> {
                // The overlay's context must be the FilterActivity whose previewView holds this
                // listener, because that is where the listener is removed rather than from the
                // overlay's own observer.
                val overlay = target as GraphicOverlay

                (overlay.context as FilterActivity).previewView.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)

                // The overlay's local visible rect gives the left edge of its visible part. The
                // image is reset to scale 1, moved to that left edge at y 0, and given the full
                // screen width and its parent's full height.
                val rect = Rect()
                overlay.getLocalVisibleRect(rect)
                val imageView = overlay.imageView
                imageView.y = 0f
                imageView.scaleX = 1f
                imageView.scaleY = 1f
                imageView.x = rect.left.toFloat()
                // FrameLayout params assume the image view's parent is a FrameLayout. The width
                // comes from DensityUtils' screen width, not from the overlay's width.
                val layoutParams = FrameLayout.LayoutParams(
                    DensityUtils.getScreenWidth(overlay.context), FrameLayout.LayoutParams.MATCH_PARENT
                )
                imageView.layoutParams = layoutParams
            }

            8 -> {
                val cropView = target as CropView

                cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The view is sized to the bitmap's pixel size and then scaled, so layout uses the
                // raw size while drawing uses the scaled one.
                val bitmap: Bitmap = cropView.sourceBitmap
                val height = bitmap.height
                cropView.layoutParams.height = bitmap.height
                cropView.layoutParams.width = bitmap.width
                cropView.requestLayout()
                val bitmapHeight = bitmap.height
                val bitmapWidth = bitmap.width
                // valueTop is the usable height: the screen height from DensityUtils minus the
                // static EditActivity toolbar height.
                val valueTop = DensityUtils.getScreenHeight(cropView.context) - EditActivity.toolbarHeight
                // A tall bitmap is first fitted to valueTop and then to the screen width if it is
                // still too wide. Example: a 1000x2000 bitmap on a 1080x1920 screen with a 120
                // toolbar gives valueTop 1800. Since 2000 > 1800 the scale is 0.9, and 1000 * 0.9
                // = 900 fits in 1080, so 0.9 stays.
                if (height > valueTop) {
                    val scaleImage = valueTop.toFloat() / bitmap.height
                    cropView.scaleX = scaleImage
                    cropView.scaleY = scaleImage

                    if (bitmapWidth * scaleImage > DensityUtils.getScreenWidth(cropView.context)) {
                        val scaleImage2 =
                            DensityUtils.getScreenWidth(cropView.context).toFloat() / bitmap.width
                        cropView.scaleX = scaleImage2
                        cropView.scaleY = scaleImage2
                    }
                } else {
                    // A bitmap no taller than valueTop is scaled to the screen width even if that
                    // enlarges it. For example, 540x600 on a 1080-wide screen gets scale 2.0, and
                    // then 600 * 2 = 1200 is checked against valueTop.
                    val scaleImage = DensityUtils.getScreenWidth(cropView.context).toFloat() / bitmap.width
                    cropView.scaleX = scaleImage
                    cropView.scaleY = scaleImage

                    if (bitmapHeight * scaleImage > valueTop) {
                        val scaleImage2 = valueTop.toFloat() / bitmap.height
                        cropView.scaleX = scaleImage2
                        cropView.scaleY = scaleImage2
                    }
                }

                // The position uses the unscaled bitmap size. Scaling pivots on the view's centre
                // by default, so centring the unscaled box also centres the scaled image. In the
                // example above, x = 540 - 500 = 40 and y = 960 - 1000 = -40. The halves use
                // integer division, and y centres on the full screen height rather than on
                // valueTop.
                cropView.x = (DensityUtils.getScreenWidth(cropView.context) / 2 - bitmapWidth / 2).toFloat()
                cropView.y = (DensityUtils.getScreenHeight(cropView.context) / 2 - bitmapHeight / 2).toFloat()
                cropView.invalidate()
            }

            9 -> {
                val drawCutFrameLayout = target as DrawCutFrameLayout

                drawCutFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Sizing, scaling and centring repeat the steps of kind 8, applied to this
                // layout's bitmap.
                val bitmap: Bitmap = drawCutFrameLayout.bitmap
                val height = bitmap.height
                drawCutFrameLayout.layoutParams.height = bitmap.height
                drawCutFrameLayout.layoutParams.width = bitmap.width
                drawCutFrameLayout.requestLayout()
                val bitmapHeight = bitmap.height
                val bitmapWidth = bitmap.width
                val valueTop = DensityUtils.getScreenHeight(drawCutFrameLayout.context) - EditActivity.toolbarHeight
                if (height > valueTop) {
                    val scaleImage = valueTop.toFloat() / bitmap.height
                    drawCutFrameLayout.scaleX = scaleImage
                    drawCutFrameLayout.scaleY = scaleImage

                    if (bitmapWidth * scaleImage > DensityUtils.getScreenWidth(
                            drawCutFrameLayout.context
                        )
                    ) {
                        val scaleImage2 = DensityUtils.getScreenWidth(
                            drawCutFrameLayout.context
                        ).toFloat() / bitmap.width
                        drawCutFrameLayout.scaleX = scaleImage2
                        drawCutFrameLayout.scaleY = scaleImage2
                    }
                } else {
                    val scaleImage = DensityUtils.getScreenWidth(
                        drawCutFrameLayout.context
                    ).toFloat() / bitmap.width
                    drawCutFrameLayout.scaleX = scaleImage
                    drawCutFrameLayout.scaleY = scaleImage

                    if (bitmapHeight * scaleImage > valueTop) {
                        val scaleImage2 = valueTop.toFloat() / bitmap.height
                        drawCutFrameLayout.scaleX = scaleImage2
                        drawCutFrameLayout.scaleY = scaleImage2
                    }
                }
                drawCutFrameLayout.x =
                    (DensityUtils.getScreenWidth(drawCutFrameLayout.context) / 2 - bitmapWidth / 2).toFloat()
                drawCutFrameLayout.y =
                    (DensityUtils.getScreenHeight(drawCutFrameLayout.context) / 2 - bitmapHeight / 2).toFloat()
                // After positioning, the bitmap is shown through a new ImageView that fills the
                // layout. drawView is added after it, so it draws above the image at half opacity.
                val imageView = ImageView(drawCutFrameLayout.context)
                imageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                imageView.setImageBitmap(bitmap)
                drawCutFrameLayout.addView(imageView)
                // addView throws if drawView already has a parent, so drawView must be detached
                // when this kind runs. Because the listener was removed, both views are added only
                // once.
                val drawView: View = drawCutFrameLayout.drawView
                drawView.alpha = 0.5f
                drawCutFrameLayout.addView(drawView)
                drawCutFrameLayout.invalidate()
            }

            10 -> {
                val fragment = target as FlipBurgersFragment
                // controlls must exist in mRootView. The listener hangs on its observer and is
                // removed first, so the size changes below do not run this branch again.
                val controlls: View = fragment.mRootView.findViewById<View>(R.id.controlls)
                controlls.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val screenWidth: Int = DensityUtils.getScreenWidth(fragment.requireContext())
                // buttonSize is a quarter of 70% of the screen width, truncated. On a 1080-pixel
                // screen that is 1080 - 324 = 756, and 756 / 4 = 189.
                val buttonSize = (screenWidth - screenWidth * 0.3).toInt() / 4
                val param: LinearLayout.LayoutParams =
                    controlls.layoutParams as LinearLayout.LayoutParams
                // The controls row is made one button tall, and each of the four buttons is made
                // square at buttonSize. Each button's params must be RelativeLayout params or the
                // cast fails.
                param.height = buttonSize
                controlls.layoutParams = param
                var bParam: RelativeLayout.LayoutParams =
                    fragment.binding.firstControl.layoutParams as RelativeLayout.LayoutParams
                bParam.height = buttonSize
                bParam.width = buttonSize
                fragment.binding.firstControl.layoutParams = bParam
                bParam =
                    fragment.binding.secondControl.layoutParams as RelativeLayout.LayoutParams
                bParam.height = buttonSize
                bParam.width = buttonSize
                fragment.binding.secondControl.layoutParams = bParam
                bParam =
                    fragment.binding.thirdControl.layoutParams as RelativeLayout.LayoutParams
                bParam.height = buttonSize
                bParam.width = buttonSize
                fragment.binding.thirdControl.layoutParams = bParam
                bParam =
                    fragment.binding.fourthControl.layoutParams as RelativeLayout.LayoutParams
                bParam.height = buttonSize
                bParam.width = buttonSize
                fragment.binding.fourthControl.layoutParams = bParam
                val padding: Int
                // Tablets take the padding from the padd_button_shot dimension converted by
                // DensityUtils.toPixels, and other devices use 18 dp converted to pixels.
                if (fragment.resources.getBoolean(R.bool.isTablet)) {
                    padding = DensityUtils.toPixels(
                        fragment.requireContext(), fragment.resources.getDimension(
                            R.dimen.padd_button_shot
                        )
                    )
                } else {
                    padding = DensityUtils.dpToPixels(fragment.requireContext(), 18)
                }
                fragment.binding.firstControl.setPadding(padding, padding, padding, padding)
                fragment.binding.secondControl.setPadding(padding, padding, padding, padding)
                fragment.binding.thirdControl.setPadding(padding, padding, padding, padding)
                fragment.binding.fourthControl.setPadding(padding, padding, padding, padding)
                // Each button is centred on a fraction of the screen width: 0.15, 0.38, 0.62 and
                // 0.85, with the 0.005 terms shifting the middle two by a fraction of a pixel. For
                // 1080 pixels and buttonSize 189, whose half is 94 by integer division, the first
                // x is 162 - 94 = 68 and the fourth is 918 - 94 = 824.
                fragment.binding.firstControl.x = (DensityUtils.getScreenWidth(fragment.requireContext()) * 0.15 - buttonSize / 2).toFloat()
                fragment.binding.secondControl.x = (DensityUtils.getScreenWidth(fragment.requireContext()) * 0.38 + 0.005 - buttonSize / 2).toFloat()
                fragment.binding.thirdControl.x = (DensityUtils.getScreenWidth(fragment.requireContext()) * 0.62 - 0.005 - buttonSize / 2).toFloat()
                fragment.binding.fourthControl.x = (DensityUtils.getScreenWidth(fragment.requireContext()) * 0.85 - buttonSize / 2).toFloat()
            }

            11 -> {
                val activity = target as NewMainActivity

                activity.binding.mBalloonsView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The subject sits between the timer and the balloons view. Ticks arrive every 900
                // ms, pass through CallbackAdapter, are observed on the main thread and are
                // forwarded into the subject, which then feeds balloonsView.pipeline.
                val subject = PublishSubject.create<Any?>()
                val refreshTime: Long = 900

                val ticks = Observable.interval(refreshTime, TimeUnit.MILLISECONDS)
                val lambda = BoundLambda(this, 1)
                val adapter = CallbackAdapter(lambda, 0)
                val stream = ticks.map(adapter)
                val scheduler = AndroidSchedulers.mainThread()
                val disposable = stream.observeOn(scheduler)
                    .subscribe({ subject.onNext(it!!) }, { subject.onError(it) }, { subject.onComplete() })
                // The timer subscription is disposed when mBalloonsView detaches from its window.
                // That stops the ticks, but no onComplete reaches the subject.
                disposeOnDetach(activity.binding.mBalloonsView, disposable)

                // Both balloon dimensions are set to 35 before spawnBalloons runs.
                activity.binding.mBalloonsView.setViewHeight(35)
                activity.binding.mBalloonsView.setViewWidth(35)
                val balloonsView: BalloonsView = activity.binding.mBalloonsView
                // The pipeline subscribes after the timer starts, yet it misses no tick. observeOn
                // the main thread cannot deliver a tick while this callback is still running
                // there, and a PublishSubject passes on only the items that arrive after the
                // subscription.
                subject.subscribe(balloonsView.pipeline as io.reactivex.Observer<Any?>)
                balloonsView.spawnBalloons()
                activity.binding.mBalloonsView.setAnimationDuration(10000L)
            }

            12 -> {
                val fragment = target as FontColorFragment

                fragment.colorPicker.viewTreeObserver.removeOnGlobalLayoutListener(this)

                fragment.colorPicker.setColor(fragment.textColor)
            }

            13 -> {
                val fragment = target as BgTypesFragment
                // offsetY is read before anything moves. It is where layout placed rootLayout and
                // where the animation ends.
                val offsetY: Float = fragment.binding34!!.rootLayout.y
                fragment.binding34!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val point = realScreenSize(fragment.context)
                val height: Int = point.y
                // (height - offsetY) + offsetY reduces to height, so the view is first moved to a
                // y equal to the display's real height and then animated back to offsetY while
                // alpha goes to 1. Without a context, realScreenSize gives 0, so the view starts
                // at y 0 instead.
                val endY = (height - offsetY) + offsetY
                fragment.binding34!!.rootLayout.y = endY
                fragment.binding34!!.rootLayout.animate().alpha(1f).y(offsetY).start()
            }

            14 -> {
                val fragment = target as RequestFeedbackFragment
                // This is the same slide-in as kind 13. If binding is null nothing runs and the
                // listener stays registered, so the check repeats on the next layout pass.
                if (fragment.binding != null) {
                    val offsetY: Float = fragment.binding!!.rootLayout.y
                    fragment.binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.rootLayout.y = endY
                    fragment.binding!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            15 -> {
                val fragment = target as EditTypeFragment
                if (fragment.binding != null) {
                    // This is the same slide-in as kind 14, applied to mRootLayout.
                    val offsetY: Float = fragment.binding!!.mRootLayout.y
                    fragment.binding!!.mRootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.mRootLayout.y = endY
                    fragment.binding!!.mRootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            16 -> {
                val fragment = target as CreationMainFragment
                if (fragment.binding != null) {
                    // Here the sliding view is the binding's container, with the same null guard
                    // as kind 14.
                    val offsetY: Float = fragment.binding!!.container.y
                    fragment.binding!!.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.container.y = endY
                    fragment.binding!!.container.animate().alpha(1f).y(offsetY).start()
                }
            }

            17 -> {
                val fragment = target as EnterReferralCodeFragment
                // This fragment's binding field is named bi, and the slide-in matches kind 14.
                if (fragment.bi != null) {
                    val offsetY: Float = fragment.bi!!.rootLayout.y
                    fragment.bi!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.bi!!.rootLayout.y = endY
                    fragment.bi!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            18 -> {
                val fragment = target as ReferralListFragment
                if (fragment.bi != null) {
                    val offsetY: Float = fragment.bi!!.rootLayout.y
                    fragment.bi!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.bi!!.rootLayout.y = endY
                    fragment.bi!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            19 -> {
                val fragment = target as SendReferralFragment
                if (fragment.bi != null) {
                    val offsetY: Float = fragment.bi!!.rootLayout.y
                    fragment.bi!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.bi!!.rootLayout.y = endY
                    fragment.bi!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            20 -> {
                val fragment = target as DevicesResetFragment
                if (fragment.binding != null) {
                    val offsetY: Float = fragment.binding!!.rootLayout.y
                    fragment.binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.rootLayout.y = endY
                    fragment.binding!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            21 -> {
                val fragment = target as PromoCodeFragment
                if (fragment.binding != null) {
                    val offsetY: Float = fragment.binding!!.rootLayout.y
                    fragment.binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.rootLayout.y = endY
                    fragment.binding!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            22 -> {
                val fragment = target as SubscribeFragment
                if (fragment.binding != null) {
                    val offsetY: Float = fragment.binding!!.rootLayout.y
                    fragment.binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.rootLayout.y = endY
                    fragment.binding!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            23 -> {
                val fragment = target as SubscriptionDetailsFragment
                if (fragment.binding != null) {
                    val offsetY: Float = fragment.binding!!.rootLayout.y
                    fragment.binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.rootLayout.y = endY
                    fragment.binding!!.rootLayout.animate().alpha(1f).y(offsetY).start()
                }
            }

            24 -> {
                val fragment = target as VodafonePaymentFragment
                if (fragment.binding != null) {
                    // This is the same slide-in, but the moved view is creationFragmentDragCard
                    // rather than a root layout.
                    val offsetY: Float = fragment.binding!!.creationFragmentDragCard.y
                    fragment.binding!!.creationFragmentDragCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val point = realScreenSize(fragment.context)
                    val height: Int = point.y
                    val endY = (height - offsetY) + offsetY
                    fragment.binding!!.creationFragmentDragCard.y = endY
                    fragment.binding!!.creationFragmentDragCard.animate().alpha(1f).y(offsetY).start()
                }
            }

            25 -> {
                val sizeChoose = target as CircleSizeChoose

                sizeChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // center is half the measured width, divided as integers before the float
                // conversion, so a width of 101 gives 50f. Running after layout means
                // measuredWidth has been set.
                sizeChoose.center = (sizeChoose.measuredWidth / 2).toFloat()
            }

            26 -> {
                val strip = target as PagerSlidingTabStrip

                strip.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The strip can be bound to either pager type. viewPager is checked first, and
                // viewPager2 is read only when viewPager is null.
                val pager = strip.viewPager
                if (pager == null) {
                    strip.currentPosition = strip.viewPager2.currentItem
                } else {
                    strip.currentPosition = pager.currentItem
                }

                // scrollToChild gets the chosen position with an offset of 0, once the tabs have
                // been laid out and have sizes.
                PagerSlidingTabStrip.scrollToChild(strip, strip.currentPosition, 0)
            }

            // Kind 27 has its own method because, besides the balloons, it also starts audio.
            27 -> startBalloonsAndAudio()

            else -> {
                // Every kind outside 0 to 27 lands here, so target must be a TextBarController.
                // The listener is removed from the observer of the edit activity's rootFrame.
                val controller = target as TextBarController

                controller.editActivity.binding.rootFrame.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)

                val topBar = controller.topBar!!
                // Assigning topBar's text to itself makes its text setter run once more after
                // rootFrame's layout. topBar must be non-null or the !! throws.
                topBar.text = controller.topBar!!.text
            }
        }
    }

    // Real screen size of the context's display; an empty point without a context
    private fun realScreenSize(context: Context?): Point {
        // Without a context the result is Point(0, 0), which the slide-in kinds then use as a
        // screen height of 0.
        if (context == null) {
            return Point()
        }
        val point = Point()
        // From API 30 on, the context's own display is used, and earlier versions go through the
        // window service's default display. If no display is found, the point stays at 0, 0.
        val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
            context.display
        } else {
            (context.getSystemService("window") as WindowManager).defaultDisplay
        }
        display?.getRealSize(point)
        return point
    }

    // Disposes the subscription once the view leaves its window
    private fun disposeOnDetach(view: View, disposable: Disposable) {
        // The listener removes itself on detach, so disposal happens at most once. Attaching the
        // view again does not restart the stream.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                disposable.dispose()
            }
        })
    }

    /**
     * Handles kind 27. After the first layout of WhatsNew's view, it starts a timer feeding the
     * balloons view with id whats_new_balloons_view and then plays looping audio through
     * whatsNew.audioPlayer.
     */
    private fun startBalloonsAndAudio() {
        val whatsNew = target as WhatsNew

        whatsNew.view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val subject = PublishSubject.create<Any?>()
        val refreshTime: Long = 700

        // This uses the same timer-to-subject wiring as kind 11, but ticks every 700 ms, maps
        // through a CallbackAdapter built on whatsNew, and ties disposal to whatsNew.view
        // detaching.
        val ticks = Observable.interval(refreshTime, TimeUnit.MILLISECONDS)
        val lambda = BoundLambda(whatsNew, 9)
        val adapter = CallbackAdapter(lambda, 1)
        val stream = ticks.map(adapter)
        val scheduler = AndroidSchedulers.mainThread()
        val disposable = stream.observeOn(scheduler)
            .subscribe({ subject.onNext(it!!) }, { subject.onError(it) }, { subject.onComplete() })
        disposeOnDetach(whatsNew.view, disposable)

        val balloonsView: BalloonsView = whatsNew.findViewById<BalloonsView>(R.id.whats_new_balloons_view)
        subject.subscribe(balloonsView.pipeline as io.reactivex.Observer<Any?>)
        balloonsView.spawnBalloons()
        whatsNew.findViewById<BalloonsView>(R.id.whats_new_balloons_view).setAnimationDuration(10000L)

        // MediaPlayer.create returns null when the player cannot be created, so looping, volume
        // and start are applied only when a player came back.
        whatsNew.audioPlayer = MediaPlayer.create(whatsNew.context, R.raw.nazar)

        if (whatsNew.audioPlayer != null) {
            whatsNew.audioPlayer!!.isLooping = true

            // Logarithmic volume curve
            val maxVol = 40.0
            // s = log(40 - 35) / log(40) = log 5 / log 40 ≈ 1.609 / 3.689 ≈ 0.436, so both
            // channels get 1 - s ≈ 0.564 of full volume.
            val s = (Math.log(maxVol - 35.0) / Math.log(maxVol)).toFloat()

            whatsNew.audioPlayer!!.setVolume(
                1 - s,
                1 - s
            )

            whatsNew.audioPlayer!!.start()
        }
    }
}
