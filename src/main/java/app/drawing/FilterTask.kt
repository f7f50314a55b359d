/*
 * Runs one of four background jobs on the AsyncTask thread, chosen by the constructor through the
 * mode field, and delivers results back on the main thread. Mode 0 enqueues a DownloadManager
 * request. Mode 1 decodes a downscaled preview of the selected face filter and hands it to a
 * fragment. Mode 2 preloads one filter's full-size images, tinted or not, into static fields of
 * e_2. Mode 3 watermarks and saves a bitmap, then offers it through a share chooser. The target
 * and payload fields are untyped slots whose meaning changes per mode, so every read casts them
 * back to the type its constructor stored. Modes 1 and 3 start themselves; modes 0 and 2 wait for
 * the caller to call execute.
 */
package app.drawing

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.AsyncTask
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.enums.Filters
import com.zenvato.alaWad3k.kot.model.enums.Tempo

import com.bumptech.glide.e_2
import com.facebook.appevents.g_2

import app.dispatch2.CallbackDispatcher

import app.camera.FaceFilterDrawer

import java.lang.ref.WeakReference

import app.internal.k_2

import app.utils.drawWatermark; import app.utils.tintBitmap

import app.colors.GlowColorFragment

import app.game.MediaHelper

/**
 * All three generic types are Any?, and doInBackground never reads its vararg arguments. Input
 * comes only from the fields a constructor fills, so the mode field decides how every later method
 * reads them.
 */
class FilterTask : AsyncTask<Any?, Any?, Any?> {
    /**
     * Holds the DownloadManager in mode 0, the Filters value in mode 2, and a WeakReference to the
     * activity in modes 1 and 3. There is no primary constructor, so each secondary constructor
     * must assign this val exactly once.
     */
    val target: Any?
    val mode:Int
    /**
     * Holds the DownloadManager.Request in mode 0, a WeakReference to the Context in mode 2, and
     * the Bitmap to save in mode 3. The mode 1 constructor leaves it null. Because it is a var, it
     * can be set after construction, and in mode 1 onPostExecute reads it as a CallbackDispatcher.
     */
    var payload:Any?=null

    /**
     * Decodes in two passes: one pass reads only the bounds, the second decodes with a sample size
     * that brings the longer side near 300 pixels. Requires target to be a WeakReference to a live
     * Activity; once the activity is collected, the !! throws.
     */
    fun decodeSampled(resId: Int): Bitmap {
        val resources = (target as WeakReference<Activity?>).get()!!.resources
        val option = BitmapFactory.Options()
        // With inJustDecodeBounds true, decodeResource fills outWidth and outHeight without
        // allocating pixels, so the bitmap it returns is discarded.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, option)
        //determine and save the original size
        option.inJustDecodeBounds = false
        // These sizes come from the bounds-only pass above. They are the full resource dimensions
        // before any subsampling.
        val width = option.outWidth
        val height = option.outHeight
        val scale = 300f
        // Float division keeps the aspect ratio exact. For example, 1200x800 gives 1.5 rather than
        // the 1 that integer division would give.
        val ratio = width / height.toFloat()
        // scale / scale is 1, so this branch tests width > height. A 1200x800 image gives 1200/300
        // = 4 and decodes at 300x200. A 1500x1000 image gives 5, which the decoder rounds down to
        // the power of two 4, giving 375x250. Any side under 600 yields 0 or 1, which
        // BitmapFactory treats as no subsampling.
        option.inSampleSize = if (ratio > scale / scale) width / 300 else height / 300
        // The second decode runs with bounds-only mode switched off. It returns the subsampled
        // bitmap, which doInBackground passes on as the mode 1 result.
        return BitmapFactory.decodeResource(resources, resId, option)
    }

    // Decodes only while the context reference is still alive
    fun decodeIfAttached(resId: Int, opts: BitmapFactory.Options?): Bitmap? =
        if ((payload as WeakReference<Context?>?) != null && (payload as WeakReference<Context?>).get() != null) {
            // Resources are read only after both the null check and the get() check pass. So a
            // null payload or a collected context gives null here instead of an exception. The
            // options are used exactly as the caller passed them.
            BitmapFactory.decodeResource((payload as WeakReference<Context?>).get()!!.resources, resId, opts)
        } else {
            // Mode 2 stores this result straight into an e_2 field, so a detached context
            // overwrites that field with null rather than keeping an older bitmap.
            null
        }

    /**
     * Mode 0 stores the manager and request but does not start. The caller must call execute, and
     * the enqueue then happens off the main thread.
     */
    constructor(task: DownloadManager, request: DownloadManager.Request) {
        mode = 0
        target = task
        payload = request
    }

    /**
     * Mode 1 holds the activity weakly, so decoding does not keep a finished activity alive. It
     * starts immediately, which means it must be constructed on the main thread, where AsyncTask
     * requires execute to be called.
     */
    constructor(activity: FragmentActivity) {
        mode = 1
        target = WeakReference(activity)
        execute()
    }

    /**
     * Dispatches on mode. Modes 0 and 2 return null, mode 1 returns a Bitmap, and mode 3 returns
     * whatever saveTempBitmap produces, which onPostExecute then reads as a Uri.
     */
    public override fun doInBackground(vararg p0: Any?): Any? {
        when(mode){
            0->{
                // The casts are to nullable types, so a null manager makes the ?. skip the enqueue
                // rather than throw. The download id that enqueue returns is discarded.
                val task=target as DownloadManager?
                val request=payload as DownloadManager.Request?
                task?.enqueue(request)
                return null
            }
            1->{
                // FaceFilterDrawer.selectedFilter is read when the background thread runs, not at
                // construction. A selection changed in between is the one that gets decoded.
                return when (FaceFilterDrawer.selectedFilter) {
                    Filters.xexesAndCrown -> decodeSampled(R.drawable.neon_crown)
                    Filters.satan_ears -> decodeSampled(R.drawable.satan_ears)
                    Filters.flower_crown -> decodeSampled(R.drawable.flower_crown)
                    Filters.glow_glasses -> decodeSampled(R.drawable.glow_glasses)
                    Filters.rere_glasses -> decodeSampled(R.drawable.rere_glasses)
                    Filters.khalsana_glasses -> decodeSampled(R.drawable.khlasana_glasses)
                    Filters.harry_glasses -> decodeSampled(R.drawable.zipmark)
                    Filters.m3lsh_glasses -> decodeSampled(R.drawable.ma3lsh_glasses)
                    Filters.glow_crown -> decodeSampled(R.drawable.glow_crown)
                    Filters.bunny_ears -> decodeSampled(R.drawable.bunny_ears)
                    // The mask filter picks between two images according to
                    // FilterActivity.showMask, also read at decode time.
                    Filters.mystious_mask -> decodeSampled(if (FilterActivity.showMask) R.drawable.mystious_mask else R.drawable.unicorn_glow)
                    Filters.neon_bublb -> decodeSampled(R.drawable.neon_light_bulb)
                    // Filters not listed in this when, such as thug or custom, fall through to the
                    // x_neon image in the else branch.
                    Filters.who_saves_you -> decodeSampled(R.drawable.who_saves_you)
                    else -> decodeSampled(R.drawable.x_neon)
                }
            }
            2->{//preload Filter images
                // ARGB_8888 keeps full colour and alpha. These options reach only the untinted
                // decodes below; the tinted branch decodes with default options.
                val mOpts = BitmapFactory.Options().also { it.inPreferredConfig = Bitmap.Config.ARGB_8888 }
                // Tinting happens only when both flags hold. The tinted when covers thirteen
                // filters, and any other filter falls into its empty else, so in that case nothing
                // is preloaded and needsRefresh is still cleared.
                if (FilterActivity.canTint() && FilterActivity.tintEnabled) {
                    // Each branch decodes at full size, tints with the current tintRed, tintGreen
                    // and tintBlue values, and stores the result in a fixed e_2 field. Unlike
                    // decodeIfAttached, these calls dereference the context with !!, so a
                    // collected context throws and needsRefresh stays set.
                    when (target as Filters) {
                        Filters.xexesAndCrown -> {
                            // This filter fills three fields, j, i and w_3, from the same three
                            // drawables that the untinted branch uses for it.
                            var b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources, R.drawable.x_neon
                            )
                            // tintBitmap takes the three channel values followed by the source
                            // bitmap. Its result replaces b, so only the tinted image reaches e_2.
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.j = b
                            b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.neon_crown
                            )
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.i = b
                            b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.all_my_friends_are_dead
                            )
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.w_3 = b
                        }
                        // Each single-image filter follows the same decode, tint and store steps,
                        // differing only in the drawable and the e_2 field.
                        Filters.satan_ears -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.satan_ears
                            )
                            val tinted = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.p = tinted
                        }
                        Filters.glow_glasses -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.glow_glasses
                            )
                            val tinted = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.m = tinted
                        }
                        Filters.rere_glasses -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.rere_glasses
                            )
                            val tinted = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.u_3 = tinted
                        }
                        Filters.khalsana_glasses -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.khlasana_glasses
                            )
                            val tinted = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.n = tinted
                        }
                        // harry_glasses also refills e_2.m, the same field glow_glasses uses.
                        // Preloading either filter therefore replaces the glasses bitmap the other
                        // one stored.
                        Filters.harry_glasses -> {
                            var b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources, R.drawable.zipmark
                            )
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.x = b
                            b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.glow_glasses
                            )
                            b= tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.m = b
                        }
                        Filters.m3lsh_glasses -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.ma3lsh_glasses
                            )
                            val tinted=  tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.o = tinted
                        }
                        Filters.glow_crown -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.glow_crown
                            )
                            val tinted=  tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.q = tinted
                        }
                        Filters.bunny_ears -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.bunny_ears
                            )
                            val tinted=  tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.s = tinted
                        }
                        Filters.flower_crown -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.flower_crown
                            )
                            val tinted=  tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.r = tinted
                        }
                        // Both mask images are tinted and stored, although mode 1 shows only the
                        // one chosen by showMask.
                        Filters.mystious_mask -> {
                            var b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources, R.drawable.unicorn_glow
                            )
                            b= tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.l = b
                            b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources, R.drawable.mystious_mask
                            )
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.k = b
                        }
                        Filters.neon_bublb -> {
                            val ba = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources,
                                R.drawable.neon_light_bulb
                            )
                            val tinted=  tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, ba
                            )
                            e_2.t = tinted
                        }
                        // Besides its own image, this filter also fills e_2.y from the vapor
                        // drawable.
                        Filters.who_saves_you -> {
                            var b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources, R.drawable.who_saves_you
                            )
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.v = b
                            b = BitmapFactory.decodeResource(
                                (payload as WeakReference<Context>).get()!!.resources, R.drawable.vapor
                            )
                            b = tintBitmap(
                                FilterActivity.tintRed, FilterActivity.tintGreen, FilterActivity.tintBlue, b
                            )
                            e_2.y = b
                        }
                        else -> {
                        }
                    }
                } else {
                    // Untinted path. Every decode goes through decodeIfAttached with the ARGB_8888
                    // options, so a collected context stores null instead of throwing.
                    when (target as Filters) {
                        Filters.xexesAndCrown -> {
                            e_2.j = decodeIfAttached(R.drawable.x_neon, mOpts)
                            e_2.i = decodeIfAttached(R.drawable.neon_crown, mOpts)
                            e_2.w_3 = decodeIfAttached(R.drawable.all_my_friends_are_dead, mOpts)
                        }
                        Filters.satan_ears -> e_2.p = decodeIfAttached(R.drawable.satan_ears, mOpts)
                        Filters.glow_glasses -> e_2.m = decodeIfAttached(R.drawable.glow_glasses, mOpts)
                        Filters.rere_glasses -> e_2.u_3 = decodeIfAttached(R.drawable.rere_glasses, mOpts)
                        Filters.khalsana_glasses -> e_2.n = decodeIfAttached(R.drawable.khlasana_glasses, mOpts)
                        // Same two fields as the tinted branch, m and x, filled here in the
                        // opposite order.
                        Filters.harry_glasses -> {
                            e_2.m = decodeIfAttached(R.drawable.glow_glasses, mOpts)
                            e_2.x = decodeIfAttached(R.drawable.zipmark, mOpts)
                        }
                        Filters.m3lsh_glasses -> e_2.o = decodeIfAttached(R.drawable.ma3lsh_glasses, mOpts)
                        Filters.glow_crown -> e_2.q = decodeIfAttached(R.drawable.glow_crown, mOpts)
                        Filters.bunny_ears -> e_2.s = decodeIfAttached(R.drawable.bunny_ears, mOpts)
                        Filters.flower_crown -> e_2.r = decodeIfAttached(R.drawable.flower_crown, mOpts)
                        Filters.mystious_mask -> {
                            e_2.l = decodeIfAttached(R.drawable.unicorn_glow, mOpts)
                            e_2.k = decodeIfAttached(R.drawable.mystious_mask, mOpts)
                        }
                        Filters.neon_bublb -> e_2.t = decodeIfAttached(R.drawable.neon_light_bulb, mOpts)
                        Filters.who_saves_you -> {
                            e_2.v = decodeIfAttached(R.drawable.who_saves_you, mOpts)
                            e_2.y = decodeIfAttached(R.drawable.vapor, mOpts)
                        }
                        // From here on, filters have no tinted case. They are preloaded only when
                        // tinting is off or unavailable.
                        Filters.thug -> {
                            e_2.z = decodeIfAttached(R.drawable.thuf, mOpts)
                            e_2.A = decodeIfAttached(R.drawable.cig, mOpts)
                            e_2.B = decodeIfAttached(R.drawable.cils, mOpts)
                        }
                        Filters.shitme -> e_2.D = decodeIfAttached(R.drawable.me, mOpts)
                        Filters.frog_face -> e_2.K = decodeIfAttached(R.drawable.frog_face, mOpts)
                        Filters.saidi -> e_2.C = decodeIfAttached(R.drawable.saide, mOpts)
                        Filters.khaliji -> e_2.l0 = decodeIfAttached(R.drawable.khalije, mOpts)
                        Filters.abla -> e_2.E = decodeIfAttached(R.drawable.abla_tag, mOpts)
                        Filters.bakar -> {
                            e_2.F = decodeIfAttached(R.drawable.bakar, mOpts)
                            e_2.G = decodeIfAttached(R.drawable.rashida, mOpts)
                        }
                        Filters.bloneHair -> e_2.i0 = decodeIfAttached(R.drawable.blone_hair, mOpts)
                        Filters.homer -> e_2.H = decodeIfAttached(R.drawable.homer_mad, mOpts)
                        Filters.herp -> e_2.I = decodeIfAttached(R.drawable.herp_face, mOpts)
                        Filters.rainbow -> {
                            e_2.J = decodeIfAttached(R.drawable.rainbow, mOpts)
                            e_2.X0 = decodeIfAttached(R.drawable.bg_rainbow, mOpts)
                        }
                        Filters.pepe -> e_2.L = decodeIfAttached(R.drawable.sad_pepe, mOpts)
                        Filters.garger -> {
                            e_2.M = decodeIfAttached(R.drawable.garger, mOpts)
                            e_2.C0 = decodeIfAttached(R.drawable.garger_atef, mOpts)
                        }
                        Filters.saka -> e_2.N = decodeIfAttached(R.drawable.horse, mOpts)
                        Filters.laughing -> e_2.O = decodeIfAttached(R.drawable.laughing_react, mOpts)
                        Filters.taimia -> {
                            e_2.k0_3 = decodeIfAttached(R.drawable.taimia, mOpts)
                            e_2.j0 = decodeIfAttached(R.drawable.cut_tamia, mOpts)
                        }
                        Filters.sad -> e_2.P = decodeIfAttached(R.drawable.sad_react, mOpts)
                        Filters.angry -> e_2.Q = decodeIfAttached(R.drawable.angry_react, mOpts)
                        Filters.expressionless_face -> e_2.R = decodeIfAttached(R.drawable.expressionless_face, mOpts)
                        Filters.face_with_look_of_triumph -> e_2.S = decodeIfAttached(R.drawable.face_with_look_of_triumph, mOpts)
                        Filters.face_with_stuck_out_tongue -> e_2.T = decodeIfAttached(R.drawable.face_with_stuck_out_tongue, mOpts)
                        Filters.sleeping_face -> e_2.U = decodeIfAttached(R.drawable.sleeping_face, mOpts)
                        Filters.slightly_smiling_face -> e_2.V = decodeIfAttached(R.drawable.slightly_smiling_face, mOpts)
                        Filters.smiling_cat_face_with_heart_shaped_eyes -> e_2.W = decodeIfAttached(R.drawable.smiling_cat_face_with_heart_shaped_eyes, mOpts)
                        Filters.smiling_face_with_heart_shaped_eyes -> e_2.X = decodeIfAttached(R.drawable.smiling_face_with_heart_shaped_eyes, mOpts)
                        Filters.smiling_face_with_sunglasses -> e_2.Y = decodeIfAttached(R.drawable.smiling_face_with_sunglasses, mOpts)
                        Filters.unamused_face -> e_2.Z = decodeIfAttached(R.drawable.unamused_face, mOpts)
                        Filters.see_no_evil_monkey -> e_2.a0_3 = decodeIfAttached(R.drawable.see_no_evil_monkey, mOpts)
                        Filters.speak_no_evil_monkey -> e_2.b0 = decodeIfAttached(R.drawable.speak_no_evil_monkey, mOpts)
                        Filters.hear_no_evil_monkey -> e_2.c0 = decodeIfAttached(R.drawable.hear_no_evil_monkey, mOpts)
                        Filters.oufa_tag -> e_2.d0 = decodeIfAttached(R.drawable.oufa_tag, mOpts)
                        Filters.akhlaq_tag -> e_2.e0 = decodeIfAttached(R.drawable.akhlaq_tag, mOpts)
                        Filters.atef_tag -> e_2.f0 = decodeIfAttached(R.drawable.atef_tag, mOpts)
                        Filters.ayoun_tag -> e_2.g0 = decodeIfAttached(R.drawable.ayoun_tag, mOpts)
                        Filters.bank_markazy_tag -> e_2.h0 = decodeIfAttached(R.drawable.bank_markazy_tag, mOpts)
                        // All four colour variants are decoded together, so the filter can switch
                        // between them without another preload.
                        Filters.turtle_nose -> {
                            e_2.m0 = decodeIfAttached(R.drawable.nose_turtle_orange, mOpts)
                            e_2.r0 = decodeIfAttached(R.drawable.nose_turtle_red, mOpts)
                            e_2.s0 = decodeIfAttached(R.drawable.nose_turtle_blue, mOpts)
                            e_2.q0 = decodeIfAttached(R.drawable.nose_turtle_burble, mOpts)
                        }
                        Filters.tarhitom -> e_2.n0 = decodeIfAttached(R.drawable.tarhatom, mOpts)
                        Filters.heart_eyes -> {
                            e_2.o0_3 = decodeIfAttached(R.drawable.heavy_black_heart, mOpts)
                            e_2.p0 = decodeIfAttached(R.drawable.heart_with_arrow, mOpts)
                        }
                        // This filter needs five images, so this one task run performs five
                        // full-size decodes.
                        Filters.connan -> {
                            e_2.v0_3 = decodeIfAttached(R.drawable.conan_hair, mOpts)
                            e_2.u0 = decodeIfAttached(R.drawable.conan_tie, mOpts)
                            e_2.t0 = decodeIfAttached(R.drawable.conan_glasses, mOpts)
                            e_2.z0 = decodeIfAttached(R.drawable.conan_glasses_lit, mOpts)
                            e_2.Y0 = decodeIfAttached(R.drawable.connan_bg, mOpts)
                        }
                        Filters.death_note -> {
                            e_2.x0 = decodeIfAttached(R.drawable.light_yagami_hair, mOpts)
                            e_2.w0 = decodeIfAttached(R.drawable.ryuk, mOpts)
                            e_2.y0 = decodeIfAttached(R.drawable.death_note_sheet, mOpts)
                        }
                        Filters.abla_happy_tag -> e_2.A0 = decodeIfAttached(R.drawable.abla_happy_tag, mOpts)
                        Filters.smart_nigger -> e_2.B0 = decodeIfAttached(R.drawable.smart_nigger, mOpts)
                        Filters.devil_angel -> {
                            e_2.E0 = decodeIfAttached(R.drawable.homer_satan, mOpts)
                            e_2.D0 = decodeIfAttached(R.drawable.homer_angel, mOpts)
                        }
                        Filters.abo_alsauood_tag -> e_2.F0 = decodeIfAttached(R.drawable.abo_alsauood_tag, mOpts)
                        Filters.illuminati -> e_2.G0 = decodeIfAttached(R.drawable.illuminati, mOpts)
                        Filters.meme_lord -> e_2.H0 = decodeIfAttached(R.drawable.meme_lord, mOpts)
                        Filters.kamanana -> {
                            e_2.I0 = decodeIfAttached(R.drawable.kamanan_text, mOpts)
                            e_2.J0 = decodeIfAttached(R.drawable.catch_cadr_bg, mOpts)
                        }
                        Filters.asnan -> {
                            e_2.L0 = decodeIfAttached(R.drawable.asnan_bg, mOpts)
                            e_2.K0 = decodeIfAttached(R.drawable.tooth_text, mOpts)
                        }
                        Filters.Triggerd -> {
                            e_2.O0 = decodeIfAttached(R.drawable.triggerd_red, mOpts)
                            e_2.N0 = decodeIfAttached(R.drawable.triggered_sign, mOpts)
                            e_2.M0 = decodeIfAttached(R.drawable.triggered_lens_flare, mOpts)
                        }
                        Filters.mostafa_mahmoud -> e_2.P0 = decodeIfAttached(R.drawable.moustafa_mahmoud, mOpts)
                        Filters.luck_today -> e_2.Q0 = decodeIfAttached(R.drawable.blank_luck, mOpts)
                        Filters.hased_eyes -> {
                            e_2.S0 = decodeIfAttached(R.drawable.hased_eyes, mOpts)
                            e_2.R0 = decodeIfAttached(R.drawable.hased_bg, mOpts)
                        }
                        Filters.rice -> {
                            e_2.U0 = decodeIfAttached(R.drawable.rice_eyes, mOpts)
                            e_2.T0 = decodeIfAttached(R.drawable.rice_bg, mOpts)
                        }
                        Filters.ba3es -> {
                            e_2.V0 = decodeIfAttached(R.drawable.ba3es_female, mOpts)
                            e_2.W0 = decodeIfAttached(R.drawable.ba3es_male, mOpts)
                        }
                        // The custom filter delegates to FaceFilterDrawer.loadFaceBitmaps with
                        // FilterActivity.faceModel and false. The context it receives is null if
                        // the reference has already been cleared.
                        Filters.custom -> FaceFilterDrawer.loadFaceBitmaps(
                            (payload as WeakReference<Context?>).get(), FilterActivity.faceModel, false
                        )
                        else -> {
                        }
                    }
                }
                // Reached only when no decode above threw. An exception leaves needsRefresh set.
                FilterActivity.needsRefresh = false
                // Mode 2 produces no result. onPostExecute for this mode only calls super.
                return null
            }
            // Mode 3 draws the watermark with drawWatermark and a fresh Canvas, then saves the
            // same bitmap through MediaHelper.saveTempBitmap with Tempo.Tempo. The value returned
            // becomes the Uri that onPostExecute shares.
            3->{
                val bitmap=payload as Bitmap
                val canvas= Canvas()
                // Both context lookups use !!, so the activity must still be alive. If it has been
                // collected, the task throws in the background and no result is delivered.
                drawWatermark((target as WeakReference<Context>).get()!!,bitmap,canvas)
                return MediaHelper.saveTempBitmap(payload as Bitmap, (target as WeakReference<Context>).get()!!, Tempo.Tempo)
            }
        }
        // Every mode from 0 to 3 returns earlier, so this line is reached only by a mode value
        // outside that range.
        return null
    }

    /**
     * Mode 3 holds the activity weakly but the bitmap strongly until onPostExecute recycles it, so
     * the caller must not use the bitmap after the task finishes. It starts immediately, so it
     * must be constructed on the main thread.
     */
    constructor(activity:Activity,bitmap:Bitmap){
        mode=3
        target=WeakReference(activity)
        payload=bitmap
        execute()
    }

    /**
     * Mode 2 holds the context weakly and stores the filter enum in target. It does not start
     * itself, so the caller must call execute.
     */
    constructor(context: Context, filter: Filters) {
        mode = 2
        payload = WeakReference(context)
        target = filter
    }

    /**
     * Runs on the main thread with the value doInBackground returned. Only modes 1 and 3 do extra
     * work; every other mode just calls super.
     */
    public override fun onPostExecute(re: Any?) {
        when(mode){
            1->{
                super.onPostExecute(re)
                // Before the task finishes, payload must hold a CallbackDispatcher whose target is
                // a GlowColorFragment; otherwise these casts throw on the main thread.
                val dispatcher=payload as CallbackDispatcher
                val bit=re as Bitmap?
                val fragment=dispatcher.target as GlowColorFragment
                // The field is assigned even when decoding gave null. The image view is updated
                // only when both the view and the bitmap are non-null.
                fragment.previewBitmap=bit
                val preview=fragment.previewImage
                if (preview!=null && bit!=null){
                    preview.setImageBitmap(bit)
                }
            }
            3->{
                // This shadows the parameter with a Uri? cast. A null value means saveTempBitmap
                // gave no Uri.
                val re=re as Uri?
                super.onPostExecute(re)
                // g_2.h runs first with the possibly null activity, before recycling or any
                // message. It pairs with the g_2.p call made in onPreExecute, and onCancelled
                // makes the same call.
                g_2.h((target as WeakReference<Activity?>).get())
                (payload as Bitmap).recycle()
                // Without a Uri there is nothing to share. The user gets a long toast with a fixed
                // message, and no chooser opens.
                if (re==null){
                    Toast.makeText((target as WeakReference<Context?>).get(), "حدث خطأ في حفظ الصوره", Toast.LENGTH_LONG).show()
                }else{
                    // The !! assumes the activity is still alive. If it has been collected, this
                    // throws on the main thread before any intent is built.
                    val activity: Activity = (target as WeakReference<Activity?>).get()!!
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_STREAM, re)
                    intent.type = "image/*"
                    try {
                        // The chooser is titled with R.string.share_image. If no activity can
                        // handle it, the catch passes the exception to k_2.t and shows
                        // R.string.unknown_error instead.
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image)))
                    } catch (e: ActivityNotFoundException) {
                        k_2.t(e)
                        Toast.makeText(activity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else->{
                // Modes 0 and 2, and any other value, need no main-thread step after the
                // background work.
                super.onPostExecute(re)
            }
        }
    }

    /**
     * Runs on the main thread before doInBackground. Only mode 3 adds work: it passes the possibly
     * null activity to g_2.p, and onPostExecute or onCancelled later matches that with g_2.h.
     */
    public override fun onPreExecute() {
        when(mode){
            3->{
                super.onPreExecute()
                g_2.p((target as WeakReference<Activity?>).get())
            }
            else->{
                super.onPreExecute()
            }
        }
    }

    /**
     * Runs instead of onPostExecute when the task is cancelled. Mode 3 still calls g_2.h so that
     * the g_2.p call from onPreExecute is matched, but the bitmap is not recycled on this path.
     */
    public override fun onCancelled() {
        when(mode){
            3->{
                super.onCancelled()
                g_2.h((target as WeakReference<Activity?>).get())
            }
            else->{
                super.onCancelled()
            }
        }
    }
}
