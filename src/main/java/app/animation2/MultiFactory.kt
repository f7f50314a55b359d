/*
 * Bundles several Glide and Gson factory roles into one class whose integer kind picks the branch.
 * It builds either a file loader or a string-to-Uri loader, opens and closes file streams for that
 * file loader, ignores executor errors, and creates empty lists or a TreeMap on demand. Alongside
 * these it reads the Facebook error classification, points a MediaMetadataRetriever at an asset
 * slice and shows the next queued game toast, and its companion builds fragments with argument
 * bundles. Because kind is a public var, changing it after construction changes which branch later
 * calls take.
 */
package app.animation2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.os.bundleOf
import app.callbacks.RequestTemplateFragment
import com.bumptech.glide.RequestManager
import app.payment.ScreenShotsFragment
import app.spy.SpyGame
import app.toast.ToastItem
import app.toasts.ToastAction
import com.bumptech.glide.manager.RequestManagerRetriever
import com.zenvato.alaWad3k.kot.ui.fragment.games.views.GameToast
import com.facebook.internal.FetchedAppSettingsManager
import app.internal.k_2
import referral.EnterReferralCodeFragment
import template.details.TemplateDetailsFragment
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.google.gson.internal.ObjectConstructor
import com.bumptech.glide.load.engine.executor.GlideExecutor
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.TreeMap

/**
 * kind is read on every call rather than cached; 0, 10 and 13 are the only values that select a
 * branch below, and every other value goes to the else branches.
 */
class MultiFactory(@JvmField var kind: Int) : RequestManagerRetriever.RequestManagerFactory, ModelLoaderFactory<Any, InputStream>, FileLoader.FileOpener<InputStream>, GlideExecutor.UncaughtThrowableStrategy, com.bumptech.glide.util.pool.FactoryPools.Factory<Any>, ObjectConstructor<Any> {
  // Only kinds 1..9 and 22..29 are kept; any other value falls back to 0.
  constructor(kind: Int, ignored: Int) : this(
    when (kind) {
      in 1..9, in 22..29 -> kind
      else -> 0
    }
  )

  /**
   * 16 matches none of 0, 10 or 13, so this instance always takes the else branches: StringLoader,
   * the referral tag and ArrayList.
   */
  constructor() : this(16)

  /**
   * Kind 13 returns a FileLoader that uses this object as its opener, so open and close below
   * serve it. Any other kind wraps the factory's Uri-to-InputStream loader in a StringLoader,
   * which turns string models into Uris before loading.
   */
  override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, InputStream> = when (kind) {
    13 -> FileLoader(this) as ModelLoader<Any, InputStream>
    else -> StringLoader(factory.build(Uri::class.java, InputStream::class.java)) as ModelLoader<Any, InputStream>
  }

  override fun teardown() {}

  /**
   * The kind 10 branch builds the same RequestManager as the else branch, so kind makes no
   * difference here.
   */
  override fun build(glide: com.bumptech.glide.Glide, lifecycle: com.bumptech.glide.manager.Lifecycle, treeNode: com.bumptech.glide.manager.RequestManagerTreeNode, context: Context): RequestManager = when (kind) {
    10 -> RequestManager(glide, lifecycle, treeNode, context)
    else -> RequestManager(glide, lifecycle, treeNode, context)
  }

  // Uses the fetched app settings when present, otherwise the default.
  @Synchronized
  fun getSettingsOrDefault(): com.facebook.internal.FacebookRequestErrorClassification {
    val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(com.facebook.FacebookSdk.getApplicationId()) ?: return com.facebook.internal.FacebookRequestErrorClassification.getDefaultErrorClassification()
    return settings.errorClassification
  }

  fun getFragmentTag(): String {
    return when (kind) {
      0 -> "VoteResultFragment"
      else -> "EnterReferralCodeFragment"
    }
  }

  /**
   * data must be an AssetFileDescriptor; null or any other type throws at the cast. Passing
   * startOffset and length keeps the retriever to the asset's own bytes inside the shared file
   * descriptor.
   */
  fun initialize(retriever: MediaMetadataRetriever, data: Any?) {
    val descriptor = data as AssetFileDescriptor
    retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
  }

  /**
   * An empty queue resets isShowing so a later call can show again; otherwise the head item is
   * shown only when an activity is found and no toast is already showing.
   */
  fun showNextAchievementToast() {
    val achievements = GameToast.toastQueue
    if (achievements.isEmpty()) {
      GameToast.isShowing = false
      return
    }
    val activity = k_2.n(null)
    if (activity != null && !GameToast.isShowing) {
      // The flag is set before the toast is built, so any call made in the meantime sees it and
      // shows nothing.
      GameToast.isShowing = true
      // The head must be a ToastItem or the cast throws; it is only read here, not removed.
      val achievement = achievements[0] as ToastItem
      GameToast(activity, achievement, ToastAction())
    }
  }

  @Throws(IOException::class)
  override fun close(stream: InputStream) {
    (stream as InputStream).close()
  }

  /**
   * Kind 0 yields a TreeMap, which needs mutually comparable keys; every other kind yields an
   * ArrayList.
   */
  override fun construct(): Any {
    return when (kind) {
      0 -> TreeMap<Any, Any>()
      else -> ArrayList<Any>()
    }
  }

  override fun getDataClass(): Class<InputStream> {
    return InputStream::class.java
  }

  /**
   * Throwables reported from Glide executor threads end here with no action.
   */
  override fun handle(error: Throwable?) {}

  @Throws(FileNotFoundException::class)
  override fun open(file: File): InputStream {
    return FileInputStream(file)
  }

  /**
   * Unlike construct, this ignores kind: each call returns a new empty ArrayList.
   */
  override fun create(): Any {
    return ArrayList<Any>()
  }

  companion object {
    /**
     * bundleOf accepts only values a Bundle can hold, so game must be Serializable or Parcelable,
     * or null, or this throws IllegalArgumentException.
     */
    @JvmStatic
    fun newVoteResultFragment(participants: ArrayList<*>?, votedParticipants: ArrayList<*>?, game: SpyGame?)
      = SpyVoteResultFragment().apply { arguments = bundleOf("participantsArg" to participants, "votedParticipantsArg" to votedParticipants, "gameArg" to game) }

    @JvmStatic
    fun newSearchFragment(searchKeyWords: String, isAddTemplate: Boolean, fasKeyWords: String, peopleKeyWords: String, filePath: String?)
      = RequestTemplateFragment().apply { arguments = bundleOf("searchKeyWordsArg" to searchKeyWords, "fasKeyWordsArg" to fasKeyWords, "peopleKeyWordsArg" to peopleKeyWords, "filePathArg" to filePath, "isAddTemplateArg" to isAddTemplate) }

    @JvmStatic
    fun newReferralCodeFragment(id: String)
      = EnterReferralCodeFragment().apply { arguments = bundleOf("referalCodeArg" to id) }

    @JvmStatic
    fun newCreditFragment(isCredit: Boolean)
      = ScreenShotsFragment().apply { arguments = bundleOf("isCreditArg" to isCredit) }

    @JvmStatic
    fun newTemplateFragment(templateId: Int, templateVer: Int)
      = TemplateDetailsFragment().apply { arguments = bundleOf("templateIdArg" to templateId, "templateVerArg" to templateVer) }
  }
}
