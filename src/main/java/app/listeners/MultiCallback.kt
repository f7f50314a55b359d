/*
 * Bundles many unrelated callbacks into one class: each implemented interface method reads target
 * and extra as the objects its callback needs and acts on them. Where one interface serves several
 * callbacks, kind picks the branch: execute splits on 13, then on 18, 19 and 20, and onResult on
 * 2, 3 and 6, with any other value falling into the last branch of each. Beyond the listeners
 * already described, it deletes or counts dropped datatransport events, adjusts FCM and Remote
 * Config fetch tasks, forwards ExoPlayer analytics events, chains two WebView value callbacks,
 * finishes a model download and applies a chosen font. No state is kept beyond the three
 * constructor values.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.webkit.ValueCallback
import android.widget.ImageView

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView
import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import advise.open_advise
import app.actions.ActionCallback
import app.callbacks.RequestTemplateFragment
import app.codec.holder.BitmapUtils
import app.colors.BitmapResultListener
import app.crash2.CrashShield
import app.font.FontListener
import app.font.FontsFragment
import app.ui.adapters.EditImageViewHolder
import app.account.UserAccount
import app.ads.AdHelper
import app.ads2.AdHolder
import app.ads3.InterstitialAdListener
import com.google.android.gms.ads.appopen.AppOpenAd
import logging.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import listener.CollageListener
import app.animation2.MultiFactory
import preview.SearchResultFragment

import java.io.File
import java.util.Date

/**
 * Each interface method casts target and extra to the types that one callback needs, so a wrong
 * pairing of kind, target and extra fails with ClassCastException only when the callback fires.
 * Kind 1: edited preview bitmap (PreviewClickListener, ImageView); kinds 2 and 3: image-search
 * prompts (RequestTemplateFragment, response or file); kind 4: balloons timeout (BalloonsView,
 * Disposable); kind 6: rewarded-ad prompt (Activity, ActionCallback); kind 9: sign-out prompt.
 */
class MultiCallback(val kind: Int, val target: Any?, val extra: Any?) : CollageListener, BitmapResultListener,
    Consumer<Any?>, FontListener, FileDownloadTask.Callback, SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, ValueCallback<Any?>, Continuation<Any?, Any?> {

    /**
     * t may be null, since it is cast to Long?. The view is flagged as timed out before the
     * Disposable in extra is disposed, which ends that subscription.
     */
    override fun accept(t: Any?) {
        val view = target as BalloonsView
        val signal = extra as Disposable
        val mill = t as Long?
        Log.e("BalloonsView", "TIMEOUT! $mill")
        view.timedOut = true
        signal.dispose()
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        val loader = target as PreviewClickListener
        val imageView = extra as ImageView
        // The view gets the new bitmap before the previous currentBitmap is recycled. The activity
        // then takes the new bitmap as currentBitmap, so the next result recycles this one.
        imageView.setImageBitmap(bitmap)
        val filterActivity = loader.activity
        BitmapUtils.recycleBitmap(filterActivity.currentBitmap)
        filterActivity.currentBitmap = bitmap
    }

    override fun execute(): Any? {
        // Kind 13 deletes the listed event ids from the SQLite event store in one statement, and
        // an empty id list issues no statement. Every other kind records dropped-event counts
        // instead.
        if (kind == 13) {
            val room = target as Uploader
            val ids = extra as Iterable<*>
            val store = room.eventStore as SQLiteEventStore
            if (ids.iterator().hasNext()) {
                val sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(ids)
                store.db.compileStatement(sql).execute()
            }
        } else {
            val room = target as Uploader
            val hashmap = extra as Map<*, *>
            // Each map entry becomes one dropped-event record keyed by the entry's String key,
            // with its Int value widened to Long. For example, the entry "a" to 3 records 3L with
            // INVALID_PAYLOD under "a". A non-Int value or non-String key throws
            // ClassCastException mid-loop, after the earlier entries are already recorded.
            for (entry in hashmap.entries) {
                val count = (entry.value as Int).toLong()
                val reason = LogEventDropped.Reason.INVALID_PAYLOD
                val key = entry.key as String
                val store = room.clientHealthMetricsStore as ClientHealthMetricsStore
                store.recordLogEventDropped(count, reason, key)
            }
        }
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            18 -> {
                val activity = target as Context
                val intent = extra as Intent
                // On Android O and above, a task result of 402 triggers a bind to the messaging
                // service, and the bound task's result is mapped to 403 by a continuation run
                // directly on the completing thread. Any other result, or an older platform,
                // returns the original task unchanged. Reading task.result throws if the task
                // failed.
                return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                    FcmBroadcastProcessor.bindToMessagingService(activity, intent)
                        .continueWith({ it.run() }, { 403 })
                } else task
            }
            19 -> {
                val requests = target as RequestDeduplicator
                val key = extra as String
                // The key is removed while holding the deduplicator's monitor, and the same task
                // is returned so the caller sees its original outcome.
                return synchronized(requests) {
                    requests.getTokenRequests.remove(key)
                    task
                }
            }
            20 -> {
                val config = target as ConfigFetchHandler
                val map = extra as Map<String, String>
                // Passes the finished task and the map from extra straight to the fetch handler
                // and returns the task it produces.
                return config.fetchIfCacheExpiredAndNotThrottled(task, 0L, map)
            }
            else -> {
                // Every other kind records the fetch outcome as a side effect and hands back the
                // original task unchanged.
                handleFetchResult(task)
                return task
            }
        }
    }

    /**
     * Stores the outcome of a finished fetch in the fetch metadata.
     */
    private fun handleFetchResult(task: Task<Any?>) {
        val config = target as ConfigFetchHandler
        val fetchTime = extra as Date

        // A success writes the status and the fetch time from extra (epoch millis via Date.time)
        // together under frcInfoLock, and apply() persists both asynchronously.
        if (task.isSuccessful) {
            val metadata = config.frcMetadata
            synchronized(metadata.frcInfoLock) {
                metadata.frcMetadata.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            // A failed task without an exception leaves the metadata as it was. Otherwise, a
            // throttling exception and any other exception are recorded through different metadata
            // updates.
            if (exception == null) {
                return
            }
            if (exception is FirebaseRemoteConfigFetchThrottledException) {
                config.frcMetadata.updateLastFetchAsThrottled()
            } else {
                config.frcMetadata.updateLastFetchAsFailed()
            }
        }
    }

    /**
     * Starts the app id task once, when both the fetched settings and the user setting allow it.
     */
    fun runAppIdTask() {
        // A null settings object counts as codeless events being disabled.
        val settings = target as FetchedAppSettings?
        val appId = extra as String
        // The whole body runs only while CodelessManager is not marked crashed, and any throwable
        // escaping it marks CodelessManager as crashed.
        if (!CrashShield.isCrashed(CodelessManager::class.java)) {
            try {
                var userSettingEnabled = false
                val settingEnabled = settings != null && settings.codelessEventsEnabled
                // The user setting is read inside its own guard. If the read throws,
                // UserSettingsManager is marked crashed and userSettingEnabled stays false, so no
                // task is started.
                if (!CrashShield.isCrashed(UserSettingsManager::class.java)) {
                    try {
                        // (UserSettingsManager initializes itself on the first read)
                        userSettingEnabled = UserSettingsManager.getCodelessSetupEnabled()
                    } catch (e: Throwable) {
                        CrashShield.markCrashed(UserSettingsManager::class.java, e)
                    }
                }
                if (settingEnabled && userSettingEnabled) {
                    if (!CrashShield.isCrashed(CodelessManager::class.java)) {
                        try {
                            // isCheckingSession is set before the executor task is submitted and
                            // cleared only inside that task, so calls made while the task is
                            // pending submit nothing more.
                            if (!CodelessManager.isCheckingSession) {
                                CodelessManager.isCheckingSession = true
                                FacebookSdk.getExecutor().execute { CodelessManager.isCheckingSession = false } // the stand-in has no indexing session to ask for: appId is not sent
                            }
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(CodelessManager::class.java, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShield.markCrashed(CodelessManager::class.java, e)
            }
        }
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        // Wraps the flag set together with the collector's eventTimes into
        // AnalyticsListener.Events and hands it, with the player from extra, to the given
        // listener.
        val collector = target as DefaultAnalyticsCollector
        val session = extra as Player
        (listener as AnalyticsListener).onEvents(session, AnalyticsListener.Events(flags, collector.eventTimes))
    }

    override fun onResult(succ: Boolean) {
        // Kind picks which outcome handler runs; any kind other than 2, 3 or 6 falls into the
        // sign-out branch and ignores succ.
        when (kind) {
            2 -> {
                val fragment = target as RequestTemplateFragment
                val response = extra as ImageSearchResponse
                // The result fragment is added only when the screen can still navigate and the
                // dialog succeeded; otherwise nothing happens.
                if (fragment.isSafeToNavigate() && succ) {
                    // commitAllowingStateLoss lets the transaction commit even after the
                    // activity's state is saved, though the added fragment is lost if that saved
                    // state is later restored.
                    val fm = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    val resultFragment = SearchResultFragment()
                    resultFragment.searchResponse = response
                    fm.add(R.id.embeded, resultFragment, null)
                    fm.commitAllowingStateLoss()
                }
                return
            }
            3 -> {
                val fragment = target as RequestTemplateFragment
                val file = extra as File
                if (fragment.isSafeToNavigate() && succ) {
                    val fm = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    // Kind 3 differs from kind 2 only in the fragment, which MultiFactory builds
                    // from the file's absolute path, with empty strings and false for its other
                    // arguments.
                    fm.add(R.id.embeded, MultiFactory.newSearchFragment("", false, "", "", file.absolutePath), null)
                    fm.commitAllowingStateLoss()
                }
                return
            }
            6 -> {
                val activity = target as Activity
                val command = extra as ActionCallback
                // A false succ skips ads and passes the command to open_advise.open. A true succ
                // runs the reward action either directly or through an ad.
                if (succ) {
                    val adCallback = AdHolder()
                    val rewardAction = ShareTask(command, 7)
                    // The Huawei flag is created lazily and checked together with the device brand.
                    if (com.bumptech.glide.e_2.l1 == null) {
                        com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                    }
                    // When the brand is huawei and l1 is true, no ad is shown and the reward
                    // action runs at once.
                    val huaweiAds = Build.BRAND.lowercase() == "huawei" && com.bumptech.glide.e_2.l1!!
                    if (huaweiAds) {
                        if (com.bumptech.glide.e_2.l1 == null) {
                            com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                        }
                        if (Build.BRAND.lowercase() == "huawei") {
                            com.bumptech.glide.e_2.l1!!
                        }
                        if (!UserAccount.isLoggedInWithUser()) {
                            if (com.bumptech.glide.e_2.l1 == null) {
                                com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                            }
                            if (Build.BRAND.lowercase() == "huawei") {
                                com.bumptech.glide.e_2.l1!!
                            }
                        }
                        rewardAction.execute()
                    } else {
                        if (com.bumptech.glide.e_2.l1 == null) {
                            com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                        }
                        val huaweiAds2 = Build.BRAND.lowercase() == "huawei" && com.bumptech.glide.e_2.l1!!
                        // An app-open ad is used only if AdHelper holds one and the huawei check
                        // is false. In that case its full-screen callback is set, the ad is shown,
                        // and the method returns without calling execute() here.
                        if ((if (huaweiAds2) null else AdHelper.appOpenAd) != null) {
                            if (com.bumptech.glide.e_2.l1 == null) {
                                com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                            }
                            val huaweiAds3 = Build.BRAND.lowercase() == "huawei" && com.bumptech.glide.e_2.l1!!
                            if (!huaweiAds3 && AdHelper.appOpenAd != null) {
                                if (com.bumptech.glide.e_2.l1 == null) {
                                    com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                                }
                                val huaweiAds4 =
                                    Build.BRAND.lowercase() == "huawei" && com.bumptech.glide.e_2.l1!!
                                val ad = if (huaweiAds4) null else AdHelper.appOpenAd
                                val rewardedAd = ad as? AppOpenAd
                                if (rewardedAd != null) {
                                    rewardedAd.setFullScreenContentCallback(InterstitialAdListener(false, activity, rewardAction, adCallback))
                                }
                                // AdHelper.appOpenAd must be an AppOpenAd at this point, or the !!
                                // throws.
                                val adId = rewardedAd!!
                                if (com.bumptech.glide.e_2.l1 == null) {
                                    com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                                }
                                val huaweiAds5 =
                                    Build.BRAND.lowercase() == "huawei" && com.bumptech.glide.e_2.l1!!
                                if (!huaweiAds5) {
                                    // An app-open ad takes no reward listener: the callback above runs the action.
                                    val service: AppOpenAd? = adId
                                    if (service != null) {
                                        try {
                                            service.show(activity)
                                            return
                                        } catch (e: RemoteException) {
                                            // A RemoteException from show is logged and swallowed,
                                            // and the reward action is not run from here.
                                            Logger.error("#007 Could not call remote method.", e)
                                            return
                                        }
                                    }
                                }
                                return
                            }
                        }
                        // With no ad ready, a new load is started and the reward action runs right
                        // away without waiting for the load.
                        AdHelper.loadAppOpenAd()
                        rewardAction.execute()
                    }
                } else {
                    open_advise.open(activity, command)
                }
                return
            }
            else -> {
                // Signs the user out with target as context, opens AuthActivity from the
                // NewMainActivity in extra, then finishes that activity so back navigation does
                // not return to it.
                val x_ = target as androidx.fragment.app.FragmentActivity
                val activity = extra as NewMainActivity
                UserAccount.signOut(x_)
                activity.startActivity(Intent(x_, AuthActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onReceiveValue(c: Any?) {
        val listener = target as ValueCallback<Any?>
        val listener2 = extra as ValueCallback<Any?>
        // The same value reaches target first and extra second; if the first callback throws, the
        // second is never called.
        listener.onReceiveValue(c)
        listener2.onReceiveValue(c)
    }

    override fun onComplete(asset: File) {
        val client = target as ModelManager.TaskHandler
        val data = extra as Model
        // model and ruleFile are both set before onPostExecute runs, so the hook sees them; a null
        // hook leaves only the assignments.
        client.model = data
        client.ruleFile = asset
        client.onPostExecute?.run()
    }

    override fun onFontSelected(typeface: Typeface?, fontName: String?, isFile: Boolean) {
        val filterEdit = target as EditImageViewHolder
        val view = extra as AutofitTextView?
        val activity = filterEdit.activityRef.get()!! as EditActivity
        // The font dialog is dismissed if it is still present under the "FontsDialog" tag; with a
        // null view, the dismissal is all that happens.
        val font = activity.supportFragmentManager.findFragmentByTag("FontsDialog") as FontsFragment?
        font?.dismiss()
        if (view != null) {
            // The typeface is applied to both the text and its stroke, and the font name with
            // isFile is stored as the typeface source.
            view.setTypeface(typeface)
            view.setstrokeTpeFace(typeface)
            view.setTypefaceSource(fontName, isFile)
        }
    }
}
