package app.game

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.facebook.internal.z0_2
import com.facebook.j0_2
import app.account.UserAccount
import app.ads.AdHelper
import app.adapters.EditSpyPlayerFragment
import app.adapters.RecyclerCallback
import app.analytics.AnalyticsHelper
import app.cache.CacheHelper
import app.callbacks.ActionCallback
import app.filters.FilterManager
import app.init.AppConstants
import app.listeners.ActionDispatcher
import app.listeners.MultiCallback
import app.listeners.ShareTask
import app.profile.ProfileFetchCallback
import referral.ReferralListFragment
import app.spy.SpyPlayer
import app.payment.SubscribeFragment
import bitmap.ByteBufferMediaSource
import bitmap.RetrieverInitializer
import broadcast.BroadcastManager
import engine.Resource
import engine.ResourceLock
import executor.ThrowableHandler
import gif.GifImage
import gifdecoder.StandardFrameDecoder
import lifecycle.Releasable
import load.EncodeOptions
import load.FileEncoder
import load.StrategyEncoder
import com.bumptech.glide.load.model.GlideUrl
import model.CombinedLoaderFactory
import model.Loader
import model.LoaderFactory
import model.UrlStreamLoader
import org.json.JSONObject
import pool.PoolFactory
import pool.PoolResetter
import util.BufferFiles
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Locale

/**
 * type picks behaviour: getTag maps 0 and 4 to their own tags, and encodeData treats 14 as a
 * ByteBuffer and any other type as a GIF resource.
 */
open class MediaHelper(var type: Int) : PoolFactory, ThrowableHandler, FileEncoder, LoaderFactory,
    RetrieverInitializer, StrategyEncoder, Releasable, PoolResetter {

    companion object {

        /**
         * Does nothing without a current token; an inactive token takes the other branch and skips
         * the profile fetch.
         */
        fun syncFacebookSession() {
            val session = AnalyticsHelper.currentToken() ?: return
            if (!AnalyticsHelper.isTokenActive()) {
                j0_2.d.F().a(null, true)
                return
            }

            z0_2.p(
                ProfileFetchCallback(),
                session.e,
            )
        }

        /**
         * Returns null for a missing key instead of letting getString throw JSONException.
         */
        fun getMetadataValue(str: String, obj: JSONObject): String? {
            return if (obj.has(str)) obj.getString(str) else null
        }

        /**
         * Any format other than PNG gets ".jpg". Names differ only by the millisecond timestamp,
         * so two calls in the same millisecond produce the same file.
         */
        fun createImageFile(fullPathOfFolder: String, format: Bitmap.CompressFormat): File {
            FilterManager.createFolder(fullPathOfFolder)

            val saveDirectory = File(fullPathOfFolder)


            val suffix = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg";

            return File(saveDirectory, "على وضعك" + System.currentTimeMillis() + suffix)
        }


        /**
         * Premium users run the action at once with no ad prompt.
         */
        fun saveWithAd(context: Activity, dispatcher: ActionDispatcher) {
            if (UserAccount.isPremium()) {
                dispatcher.execute();
            } else if (AppConstants.adPromptEnabled) {
                // Cached once; the lookup itself always yields false
                if (com.bumptech.glide.e_2.l1 == null) {
                    com.bumptech.glide.e_2.l1 = try {
                        false
                    } catch (e: Exception) {
                        false
                    }
                }
                val isHuaweiWithServices = Build.BRAND.lowercase(Locale.getDefault()) == "huawei" &&
                        com.bumptech.glide.e_2.l1!!
                // The choice dialog appears only when an app-open ad is loaded; otherwise the
                // rewarded ad starts directly.
                if (!isHuaweiWithServices && AdHelper.appOpenAd != null) com.bumptech.glide.d_2.L(
                    context,
                    MessageRequest(
                        R.string.see_rewareded_ads,
                        R.string.see_rewareded_ads_desc,
                        R.string.save_without_logo,
                        R.string.save_with_logo,
                        MultiCallback(
                            6,
                            context,
                            dispatcher
                        ),
                        true
                    ), true
                )
                else showRewardedAd(context, dispatcher)
            } else {
                showRewardedAd(context, dispatcher)
            }
        }


        /**
         * The player goes into the arguments under "playerArg", but the callback is only held in
         * the field, so it is not part of the bundle.
         */
        fun createPlayerFragment(
            playerArg: SpyPlayer, callback: RecyclerCallback,
        ): EditSpyPlayerFragment {
            val fragment = EditSpyPlayerFragment()
            fragment.callback = callback
            val args = bundleOf("playerArg" to playerArg)
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns null for a null bitmap or context, or when the "temps" folder under filesDir
         * cannot be created.
         */
        fun saveTempBitmap(bitmap: Bitmap?, context: Context?, tempo: Tempo): Uri? {
            if (bitmap == null) return null
            if (context == null) return null
            val tempsFile = File(context.filesDir, "temps")
            if (!tempsFile.exists()) {
                val isCreated = tempsFile.mkdir()
                if (isCreated)
                    return compressToFile(bitmap, tempsFile, context, tempo)
                return null
            }

            return compressToFile(bitmap, tempsFile, context, tempo)
        }

        /**
         * The file is named after the Tempo value, so each Tempo overwrites its own earlier file.
         * FilterActivity gets JPEG at quality 70; other contexts get lossless PNG. Any exception
         * yields null.
         */
        fun compressToFile(
            bitmap: Bitmap,
            tempsFile: File,
            context: Context,
            tempo: Tempo,
        ): Uri? {
            try {
                val tempImage = File(tempsFile, tempo.name + ".png")

                val stream = FileOutputStream(tempImage)
                /* Compress bitmap into outStream (which writing into file) */
                if (context is FilterActivity) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                /* Flush the outStream */
                stream.flush()
                /* Close the file */
                try {
                    stream.close()
                } catch (e: IOException) {
                    throw (e)
                }
                return FileProvider.getUriForFile(context, context.packageName + ".provider", tempImage)
            } catch (e: java.lang.Exception) {
                return null
            }
        }


        fun showRewardedAd(activity: Activity, callback: ActionCallback) {
            val cacheHelper = CacheHelper(6);
            cacheHelper.initialize(ShareTask(callback, 7), activity, true);
        }
    }

    /**
     * Logs only when the "GlideExecutor" tag is loggable at ERROR.
     */
    override fun logUncaught(e: Throwable) {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    /**
     * Types outside 1..10 and 22..29 fall back to 0; the second argument is ignored.
     */
    constructor(tab: Int, type: Int) : this(
        if (tab in 1..10 || tab in 22..29) tab else 0
    )

    override fun setDataSource(retriever: MediaMetadataRetriever, o: Any?) {
        // o must be a non-null ByteBuffer: null throws NullPointerException, and any other type
        // throws ClassCastException.
        retriever.setDataSource(ByteBufferMediaSource((o as ByteBuffer?)!!));
    }

    /**
     * Every type other than 0 and 4, including the fallback types from the secondary constructor,
     * gets the SubscribeFragment tag.
     */
    fun getTag(): String {
        return when (type) {
            0 -> PartitionPlayersFragment.TAG
            4 -> ReferralListFragment.TAG
            else -> SubscribeFragment.TAG
        }
    }

    override fun newSourceInstance(): Any? = ResourceLock()

    /**
     * Returns false only on IOException; other exceptions, such as a failed cast, propagate to the
     * caller.
     */
    override fun encodeData(o: Any?, file: File?, options: EncodeOptions?): Boolean {

        return when (type) {
            14 -> {
                val byteBuffer = (o as ByteBuffer?)!!
                var didWrite = false
                try {
                    BufferFiles.toFile(byteBuffer, file);
                    didWrite = true;
                } catch (e: IOException) {
                    // Level 3 is Log.DEBUG.
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                }

                didWrite;
            }
            else -> {
                val resource = o as Resource
                val gifImage = resource.get() as GifImage
                var didWrite = false;
                try {
                    val data = (gifImage.state.frameLoader.decoder as StandardFrameDecoder).rawData
                        .asReadOnlyBuffer();
                    BufferFiles.toFile(data, file);
                    didWrite = true;
                } catch (e: IOException) {
                    // Level 5 is Log.WARN.
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                }
                didWrite;
            }
        }
    }

    /**
     * o must be a MutableList, or the cast throws.
     */
    override fun clearList(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun release() {

    }

    /**
     * The same strategy is returned for every set of options.
     */
    override fun getEncodeStrategy(options: EncodeOptions?): Int = 1

    /**
     * factory must be non-null. It is asked for an GlideUrl-to-InputStream loader, which
     * is then wrapped.
     */
    override fun getEncoder(factory: CombinedLoaderFactory?): Loader =
        UrlStreamLoader(
            (factory!!.build(
                GlideUrl::class.java,
                InputStream::class.java
            ))
        )

    /**
     * Double-checked creation: the unlocked read skips the lock once the instance exists, and the
     * second read under the lock stops two racing threads from each building one.
     */
    fun getInstance2(): com.facebook.h_2 {

        val g = com.facebook.h_2.g
        if (g != null) {
            return g
        }

        synchronized(this) {
            val g2 = com.facebook.h_2.g
            if (g2 != null) {
                return g2
            }


            val broadcastManager = BroadcastManager.getInstance(com.facebook.u_2.a())


            val cache = com.facebook.b_2();
            val x = com.facebook.h_2(broadcastManager, cache);
            com.facebook.h_2.g = x
            return x

        }
    }

}
