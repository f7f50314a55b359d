/*
 * Gathers several helpers behind one class whose integer type picks behavior. The companion holds
 * utilities that keep no state: Facebook session sync, JSON lookup, image and temp-file saving
 * that return a File or a content Uri, and the choice of how to save with an ad. It also holds one
 * lazily built AccessTokenManager that every instance shares. Instances plug into Glide as an
 * uncaught-throwable strategy, a URL loader factory, a pool factory and resetter, and an encoder
 * whose output depends on type. ByteBufferDataSource lets MediaMetadataRetriever read an in-memory
 * ByteBuffer.
 */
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
import com.facebook.internal.Utility
import com.facebook.Profile
import app.account.UserAccount
import app.ads.AdHelper
import app.adapters.EditSpyPlayerFragment
import app.adapters.RecyclerCallback
import com.facebook.AccessToken
import app.cache.CacheHelper
import app.actions.ActionCallback
import app.filters.FilterManager
import app.init.AppConstants
import app.listeners.ActionDispatcher
import app.listeners.MultiCallback
import app.listeners.ShareTask
import app.profile.ProfileFetchCallback
import referral.ReferralListFragment
import app.spy.SpyPlayer
import app.payment.SubscribeFragment
import android.media.MediaDataSource
import com.bumptech.glide.load.EncodeStrategy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.model.ModelLoader
import java.net.URL
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import com.facebook.AccessTokenCache
import com.facebook.AccessTokenManager
import org.json.JSONObject
import com.facebook.FacebookException

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Locale

open class MediaHelper(var type: Int) : FactoryPools.Factory<Any?>, GlideExecutor.UncaughtThrowableStrategy, ModelLoaderFactory<URL, InputStream>,
    ResourceEncoder<Any?>, FactoryPools.Resetter<Any?> {

    companion object {

        /** The AccessTokenManager that getInstance2 builds once. */
        @Volatile private var accessTokenManager: AccessTokenManager? = null

        fun syncFacebookSession() {
            // With no current token there is nothing to sync; an inactive token clears the cached
            // Profile instead of fetching.
            val session = AccessToken.getCurrentAccessToken() ?: return
            if (!AccessToken.isCurrentAccessTokenActive()) {
                Profile.setCurrentProfile(null)
                return
            }

            // Requests the token's graph "me" data, which may come from the cache, asynchronously;
            // ProfileFetchCallback receives the result.
            Utility.getGraphMeRequestWithCacheAsync(
                session.token,
                ProfileFetchCallback(),
            )
        }

        /**
         * Returns null rather than throwing when the key is absent.
         */
        fun getMetadataValue(str: String, obj: JSONObject): String? {
            return if (obj.has(str)) obj.getString(str) else null
        }

        /**
         * Makes sure the folder exists through FilterManager, then names the file from a fixed
         * prefix, the current milliseconds and an extension that matches the format. The File is
         * only a path; nothing is written here.
         */
        fun createImageFile(fullPathOfFolder: String, format: Bitmap.CompressFormat): File {
            FilterManager.createFolder(fullPathOfFolder)

            val saveDirectory = File(fullPathOfFolder)


            val suffix = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg";

            return File(saveDirectory, "على وضعك" + System.currentTimeMillis() + suffix)
        }


        /**
         * Premium users skip ads and go straight to dispatcher.onPrimary. When the ad prompt is
         * enabled and an app-open ad is loaded, a MessageRequest with the logo choices and
         * MultiCallback mode 6 goes to d_2.L. Every other case runs showRewardedAd.
         */
        fun saveWithAd(context: Activity, dispatcher: ActionDispatcher) {
            if (UserAccount.isPremium()) {
                dispatcher.onPrimary();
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
         * The player goes into the arguments under "playerArg", while the callback is set directly
         * on the fragment and is not part of the bundle.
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
         * cannot be made; otherwise it defers to compressToFile.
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

        fun compressToFile(
            bitmap: Bitmap,
            tempsFile: File,
            context: Context,
            tempo: Tempo,
        ): Uri? {
            try {
                // One file per Tempo constant, so a later call with the same Tempo overwrites the
                // earlier image.
                val tempImage = File(tempsFile, tempo.name + ".png")

                FileOutputStream(tempImage).use { stream ->
                /* Compress bitmap into outStream (which writing into file) */
                if (context is FilterActivity) {
                    // A FilterActivity caller gets JPEG at quality 70; every other caller gets PNG
                    // at 100.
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
                }
                // The authority is the package name plus ".provider". Any exception, whether from
                // writing or from FileProvider, makes the method return null.
                return FileProvider.getUriForFile(context, context.packageName + ".provider", tempImage)
            } catch (e: java.lang.Exception) {
                return null
            }
        }


        /**
         * Wraps the callback as ShareTask mode 7 and hands it to a CacheHelper of mode 6 for this
         * activity.
         */
        fun showRewardedAd(activity: Activity, callback: ActionCallback) {
            val cacheHelper = CacheHelper(6);
            cacheHelper.initialize(ShareTask(callback, 7), activity, true);
        }
    }

    /**
     * Throwables from Glide's executor are logged under the GlideExecutor tag only when that level
     * is enabled; otherwise they are dropped, and nothing is rethrown.
     */
    override fun handle(e: Throwable) {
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

    /**
     * o must be a non-null ByteBuffer: null fails on the !! and any other type fails the cast
     * before the retriever is touched.
     */
    fun setDataSource(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource(ByteBufferDataSource((o as ByteBuffer?)!!));
    }

    /**
     * Example: MediaHelper(4, x) keeps type 4 and returns ReferralListFragment.TAG.
     * MediaHelper(12, x) falls back to 0 and returns PartitionPlayersFragment.TAG. MediaHelper(5,
     * x) returns SubscribeFragment.TAG.
     */
    fun getTag(): String {
        return when (type) {
            0 -> PartitionPlayersFragment.TAG
            4 -> ReferralListFragment.TAG
            else -> SubscribeFragment.TAG
        }
    }

    /**
     * Each time the pool needs a fresh object, builds a Glide LockedResource through its
     * no-argument constructor by reflection.
     */
    override fun create(): Any? = Class.forName("com.bumptech.glide.load.engine.LockedResource").getDeclaredConstructor().apply { isAccessible = true }.newInstance() // LockedResource is package-private

    /**
     * Type 14 writes a ByteBuffer resource straight to the file; any other type treats the
     * resource as a GifDrawable and writes its raw buffer. The result is true only when
     * ByteBufferUtil.toFile finished; an IOException is logged if that level is enabled and gives
     * false.
     */
    override fun encode(o: Resource<Any?>, file: File, options: Options): Boolean {

        return when (type) {
            14 -> {
                val byteBuffer = (o.get() as ByteBuffer?)!!
                var didWrite = false
                try {
                    ByteBufferUtil.toFile(byteBuffer, file);
                    didWrite = true;
                } catch (e: IOException) {
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                }

                didWrite;
            }
            else -> {
                val resource = o as Resource<*>
                val gifImage = resource.get() as GifDrawable
                var didWrite = false;
                try {
                    val data = gifImage.buffer
                        .asReadOnlyBuffer();
                    ByteBufferUtil.toFile(data, file);
                    didWrite = true;
                } catch (e: IOException) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                }
                didWrite;
            }
        }
    }

    /**
     * Pooled objects must be MutableLists and are emptied before they go back to the pool; any
     * other type throws ClassCastException.
     */
    override fun reset(o: Any) {
        (o as MutableList<*>).clear()
    }

    override fun teardown() {

    }

    /**
     * SOURCE makes Glide cache the original encoded data, not a transformed result.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    /**
     * factory must be non-null. It is asked for an GlideUrl-to-InputStream loader, which
     * is then wrapped.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> =
        UrlLoader(
            (factory.build(
                GlideUrl::class.java,
                InputStream::class.java
            ))
        )

    /**
     * Double-checked lazy setup. The volatile read returns an existing manager without locking.
     * The second read under the class lock stops two racing threads from each building one.
     */
    fun getInstance2(): AccessTokenManager {

        val g = accessTokenManager
        if (g != null) {
            return g
        }

        synchronized(MediaHelper::class.java) {
            val g2 = accessTokenManager
            if (g2 != null) {
                return g2
            }


            // Uses the Facebook SDK's application context, so the SDK must be initialized before
            // the first call.
            val broadcastManager = LocalBroadcastManager.getInstance(com.facebook.FacebookSdk.getApplicationContext())


            val cache = AccessTokenCache();
            val x = AccessTokenManager(broadcastManager, cache);
            // Assigned only after construction, so the volatile field never shows a half-built
            // manager.
            accessTokenManager = x
            return x

        }
    }

}

/**
 * Serves a ByteBuffer to MediaMetadataRetriever: reads copy from a duplicate, so the buffer's own
 * position is left alone; the size is the buffer's limit.
 */
private class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    /**
     * Positions count from index 0 up to the limit, ignoring the buffer's current position.
     * Example: with limit 100, position 90 and size 32 the count is 10; position 100 returns -1
     * for end of data.
     */
    override fun readAt(position: Long, dest: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        // The duplicate shares the bytes but has its own position, so reads never move the
        // original buffer.
        val source = buffer.duplicate()
        // toInt cannot overflow here, because position is already below the Int limit.
        source.position(position.toInt())
        val count = minOf(size, source.remaining())
        source.get(dest, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    /**
     * The buffer is not owned here, so closing releases nothing.
     */
    override fun close() {}
}
