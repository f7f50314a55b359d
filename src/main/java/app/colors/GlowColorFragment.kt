/*
 * Shows a full-screen dialog with hue, saturation and brightness sliders and, for users who are
 * not subscribed, a banner ad. When OK is pressed, it copies the chosen values into
 * FilterActivity's static glow fields. It then uses tintBitmap to tint the drawables of the filter
 * selected in FaceFilterDrawer, and stores each result in a static field of e_2 for use outside
 * this dialog. The ad is built in onCreateView, paused and resumed with the fragment, and removed
 * and destroyed in onDestroy. Each of those steps runs only after
 * UserAccount.isInsideLimitAndSubscribed() returns false.
 */
package app.colors

import app.account.UserAccount
import app.ads.AdHelper
import androidx.fragment.app.DialogFragment
import app.codec.holder.BitmapUtils
import app.camera.FaceFilterDrawer
import com.zenvato.alaWad3k.kot.model.enums.Filters
import app.dispatch2.CallbackDispatcher
import app.drawing.FilterTask
import com.google.android.gms.ads.AdSize
import app.utils.tintBitmap
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.google.android.gms.ads.AdView
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so a single onClick tells the cancel and OK buttons
 * apart by view id.
 */
open class GlowColorFragment : DialogFragment(), View.OnClickListener {
    lateinit var saturationSlider: SeekBar
    lateinit var hueSlider: SeekBar
    lateinit var brightnessSlider: SeekBar
    lateinit var previewImage: ImageView
    @JvmField var cachedBitmap: Bitmap? = null
    @JvmField var previewBitmap: Bitmap? = null
    var adsContainer: LinearLayout? = null
    var adView: AdView? = null
    // -250 marks a value the user has not changed
    @JvmField var hue = -250f
    @JvmField var saturation = -250f
    @JvmField var brightness = -250f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the full-screen no-title theme
        // to take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_glow_color, container)


        val dialog = this.dialog
        // Window animations are set only when both a dialog and its window exist, because a
        // DialogFragment can create its view without a dialog.
        if (dialog != null && dialog.getWindow() !== null) dialog.getWindow()!!.setWindowAnimations(R.style.anim)
        val mContext = activity
        if (mContext != null) {
            if (com.bumptech.glide.e_2.l1 == null) com.bumptech.glide.e_2.l1 = false
            if ((Build.BRAND.lowercase(Locale.getDefault())).equals("huawei") && com.bumptech.glide.e_2.l1!!) {
                throw NullPointerException()
            }
            // The AdView is created whenever an activity is attached, whether or not the banner is
            // shown afterwards. The lifecycle methods below act on it only under the same
            // subscription test.
            adView = AdView(mContext.applicationContext)
            adsContainer = view.findViewById<LinearLayout>(R.id.root_banner)
            // In landscape the size comes from AdHelper, computed for the activity; in portrait
            // the fixed standard banner size is used.
            val adSize = if (mContext.resources.getBoolean(R.bool.is_landscape)) AdHelper.getAdSize(mContext) else AdSize.BANNER
            if (!UserAccount.isInsideLimitAndSubscribed()) {
                if (com.bumptech.glide.e_2.l1 == null) com.bumptech.glide.e_2.l1 = false
                if (!((Build.BRAND.lowercase(Locale.getDefault())).equals("huawei") && com.bumptech.glide.e_2.l1!!)) {
                    try {
                        adView!!.setAdSize(adSize)
                        adView!!.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        adsContainer!!.addView(adView)
                        AdHelper.setupBannerAd(adView!!)
                    } catch (ex: OutOfMemoryError) {
                        app.internal.k_2.u(ex)
                    }
                }
            }
        }
        hueSlider = (view.findViewById<SeekBar>(R.id.colorSlider))
        saturationSlider = (view.findViewById<SeekBar>(R.id.colorSlider_Sa))
        brightnessSlider = (view.findViewById<SeekBar>(R.id.colorSliderBRi))
        previewImage = (view.findViewById<ImageView>(R.id.image_view))
        FilterTask(requireActivity()).payload = CallbackDispatcher(this, 4)

        // Hue runs from 0 to 360, and saturation and brightness from 0 to 200. Their midpoints,
        // 180 and 100, are the positions the cancel button returns to.
        hueSlider.setMax(360)
        saturationSlider.setMax(200)
        brightnessSlider.setMax(200)

        val btCancel = view.findViewById<Button>(R.id.cancel_sure)
        val btOK = (view.findViewById<Button>(R.id.ok_sure))
        btCancel.setOnClickListener(this)
        btOK.setOnClickListener(this)


        // One listener instance is shared by all three sliders.
        val listener: SeekBar.OnSeekBarChangeListener = SeekBarListener(this, 1)
        hueSlider.setOnSeekBarChangeListener(listener)
        saturationSlider.setOnSeekBarChangeListener(listener)
        brightnessSlider.setOnSeekBarChangeListener(listener)
        return view
    }

    override fun onDestroy() {
        // Frees cachedBitmap first. The banner is then taken out of its container before it is
        // destroyed.
        BitmapUtils.recycle(cachedBitmap)

        val ad = adView
        val adsContainer = adsContainer
        // The ad is torn down only under the same test that was used when it was attached;
        // otherwise the created AdView is left alone.
        if (!UserAccount.isInsideLimitAndSubscribed()) {
            if (com.bumptech.glide.e_2.l1 == null) com.bumptech.glide.e_2.l1 = false
            if (!((Build.BRAND.lowercase(Locale.getDefault())).equals("huawei") && com.bumptech.glide.e_2.l1!!)) {
                if (ad != null && adsContainer != null) {
                    adsContainer.removeAllViews()
                    ad.destroy()
                }
            }
        }

        // Before the fragment itself is destroyed, a FilterActivity host gets its camera preview
        // restored; other hosts are left as they are.
        if (activity is FilterActivity) (activity as FilterActivity).restoreCameraPreview()
        super.onDestroy()
    }

    override fun onPause() {
        // The ad is paused before super.onPause(). In onResume it is resumed after
        // super.onResume(), which mirrors the fragment's own order.
        val ad = adView
        if (!UserAccount.isInsideLimitAndSubscribed()) {
            if (com.bumptech.glide.e_2.l1 == null) com.bumptech.glide.e_2.l1 = false
            if (!((Build.BRAND.lowercase(Locale.getDefault())).equals("huawei") && com.bumptech.glide.e_2.l1!!)) {
                if (ad != null)
                    ad.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val ad = adView
        if (!UserAccount.isInsideLimitAndSubscribed()) {
            if (com.bumptech.glide.e_2.l1 == null) com.bumptech.glide.e_2.l1 = false
            if (!((Build.BRAND.lowercase(Locale.getDefault())).equals("huawei") && com.bumptech.glide.e_2.l1!!)) {
                if (ad != null) ad.resume()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.cancel_sure -> {
                // Cancel keeps the dialog open. It marks all three values as unchanged again and
                // moves the sliders back to their midpoints: 180 for hue, 100 for the other two.
                hue = -250f
                saturation = -250f
                brightness = -250f
                hueSlider.setProgress(180)
                saturationSlider.setProgress(100)
                brightnessSlider.setProgress(100)
            }

            R.id.ok_sure -> {
                // If no value was changed, nothing is handed to FilterActivity and no drawable is
                // tinted. The preview is freed and the dialog closes.
                if (hue == -250f && saturation == -250f && brightness == -250f) {
                    BitmapUtils.recycle(previewBitmap)
                    dismiss()
                    return
                }
                val context = activity

                // With no context, the chosen values are dropped. The preview is still recycled
                // and dismiss() still runs.
                if (context != null) {
                    // Once any one value has changed, all three are copied as they stand. A value
                    // still at -250 therefore reaches FilterActivity and tintBitmap unchanged; for
                    // example, moving only hue passes saturation and brightness as -250.
                    FilterActivity.glowColorChanged = true
                    FilterActivity.glowHue = hue
                    FilterActivity.glowBrightness = brightness
                    FilterActivity.glowSaturation = saturation
                    // Each filter decodes its own drawables from resources and replaces the
                    // matching static field of e_2 with a tinted copy. Filters not listed here get
                    // no tinted bitmap, although the glow values above are still set.
                    when (FaceFilterDrawer.selectedFilter) {
                        Filters.satan_ears -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.satan_ears)
                            com.bumptech.glide.e_2.p = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.glow_glasses -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.glow_glasses)
                            com.bumptech.glide.e_2.m = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.flower_crown -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.flower_crown)
                            com.bumptech.glide.e_2.r = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.glow_crown -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.glow_crown)
                            com.bumptech.glide.e_2.q = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.bunny_ears -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.bunny_ears)
                            com.bumptech.glide.e_2.s = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        // This filter is built from three drawables, and all three are tinted with
                        // the same values.
                        Filters.xexesAndCrown -> {
                            var f2 = BitmapFactory.decodeResource(context.resources, R.drawable.x_neon)
                            com.bumptech.glide.e_2.j = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                            f2 = BitmapFactory.decodeResource(context.resources, R.drawable.neon_crown)
                            com.bumptech.glide.e_2.i = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                            f2 = BitmapFactory.decodeResource(context.resources, R.drawable.all_my_friends_are_dead)
                            com.bumptech.glide.e_2.w_3 = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.khalsana_glasses -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.khlasana_glasses)
                            com.bumptech.glide.e_2.n = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.m3lsh_glasses -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.ma3lsh_glasses)
                            com.bumptech.glide.e_2.o = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.rere_glasses -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.rere_glasses)
                            com.bumptech.glide.e_2.u_3 = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        Filters.mystious_mask -> {
                            // The glow and the mask are tinted separately into two fields, using
                            // identical values.
                            val glow = BitmapFactory.decodeResource(context.resources, R.drawable.unicorn_glow)
                            com.bumptech.glide.e_2.l = (
                                    tintBitmap(hue, saturation, brightness, glow)
                                    )
                            val mask = BitmapFactory.decodeResource(context.resources, R.drawable.mystious_mask)
                            com.bumptech.glide.e_2.k = (
                                    tintBitmap(hue, saturation, brightness, mask)
                                    )
                        }

                        // harry_glasses writes the same field as glow_glasses, so that field holds
                        // whichever of the two filters was confirmed last.
                        Filters.harry_glasses -> {
                            val hairPart = BitmapFactory.decodeResource(context.resources, R.drawable.zipmark)
                            com.bumptech.glide.e_2.x = (
                                    tintBitmap(hue, saturation, brightness, hairPart)
                                    )
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.glow_glasses)
                            com.bumptech.glide.e_2.m = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }
                        Filters.who_saves_you->{
                            // The figure and the vapor drawable each get their own tinted copy, in
                            // two separate fields.
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.who_saves_you)
                            com.bumptech.glide.e_2.v = ( tintBitmap(hue, saturation, brightness, f2) )
                            val f3 = BitmapFactory.decodeResource(context.resources, R.drawable.vapor)
                            com.bumptech.glide.e_2.y = ( tintBitmap(hue, saturation, brightness, f3) )
                        }

                        Filters.neon_bublb -> {
                            val f2 = BitmapFactory.decodeResource(context.resources, R.drawable.neon_light_bulb)
                            com.bumptech.glide.e_2.t = (
                                    tintBitmap(hue, saturation, brightness, f2)
                                    )
                        }

                        else -> {}
                    }
                }

                BitmapUtils.recycle(previewBitmap)
                dismiss()
            }
        }

    }
}
