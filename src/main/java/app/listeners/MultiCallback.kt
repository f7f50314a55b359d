package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.widget.ImageView

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView
import com.google.android.gms.internal.ads.dv
import com.google.android.gms.internal.ads.wt0
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException

import adcallbacks.ListenerGroup
import adrequests.RewardedAds
import adsupport.AdListener
import adsupport.AdLogger
import advise.open_advise
import analytics.PlaybackEvents
import analytics.PlaybackEventsListener
import analytics.PlaybackStatsCollector
import auth.AuthUtil
import app.colors.BitmapResultListener
import compat.SdkCheck
import continuations.ContinuationGroup
import crashguard.CrashGuard
import editor.TextEditor
import events.CallbackValue
import events.ValueCallback
import executors.ExecutorGroup
import factories.PreviewFragments
import fetch.FetchHandler
import flavor.AppFlavor
import app.font.FontListener
import fonts.FontsDialog
import navigation.FragmentTransactions
import functions.Consumer
import listenerset.EventFlags
import listenerset.IterationListener
import loader.FileReadyListener
import metrics.DropReason
import persistence.EventStore
import player.PlaybackSession
import preview.SearchResultFragment
import push.PendingRequests
import push.ServiceLauncher
import reporting.AppIdReporter
import rewards.RewardedAdCallback
import search.ImageSearchFragment
import signals.CompletionSignal
import sync.GuardedTask
import tasks.RunnableGroup
import transfer.FileSlave
import transfer.FileSource
import ui.DialogResultListener
import upload.DroppedEvent
import upload.Uploader
import utils.AppUtils
import wrappers.ActivityWrapper

import java.io.File
import java.util.Date

/**
 * Each interface method casts target and extra to the types that one callback needs, so a wrong
 * pairing of kind, target and extra fails with ClassCastException only when the callback fires.
 */
class MultiCallback(val kind: Int, val target: Any?, val extra: Any?) : DialogResultListener, BitmapResultListener,
    Consumer<Any?>, FontListener, FileReadyListener, GuardedTask, IterationListener<Any?>, ValueCallback,
    Continuation<Any?, Any?> {

    override fun accept(t: Any?) {
        val view = target as BalloonsView
        val signal = extra as CompletionSignal
        // The value may be null; it is only logged.
        val mill = t as Long?
        Log.e("BalloonsView", "TIMEOUT! $mill")
        // The flag is set before the signal completes, so code woken by the signal already sees
        // timedOut.
        view.timedOut = true
        signal.complete()
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        val loader = target as FilterImageLoader
        val imageView = extra as ImageView
        // The view is switched to the new bitmap before the old one is recycled, so it is never
        // left showing a recycled bitmap.
        imageView.setImageBitmap(bitmap)
        val filterActivity = loader.activity
        AppUtils.recycleBitmap(filterActivity.currentBitmap)
        filterActivity.currentBitmap = bitmap
    }

    override fun run(): Any? {
        if (kind == 13) {
            val room = target as Uploader
            val ids = extra as Iterable<*>
            val store = room.eventStore as EventStore
            // With no ids, no statement is compiled or run.
            if (ids.iterator().hasNext()) {
                val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                store.openDatabase().compileStatement(sql).execute()
            }
        } else {
            val room = target as Uploader
            val hashmap = extra as Map<*, *>
            // Every entry must map a String key to an Int count; each one becomes a dropped record
            // with reason INVALID_PAYLOD.
            for (entry in hashmap.entries) {
                val count = (entry.value as Int).toLong()
                val reason = DropReason.INVALID_PAYLOD
                val key = entry.key as String
                val store = room.statsStore as EventStore
                store.recordDropped(DroppedEvent(key, count, reason))
            }
        }
        // Both branches only have side effects; the result is always null.
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            18 -> {
                val activity = target as Context
                val intent = extra as Intent
                // task.result is read only when SdkCheck.isRecent() is true; any other result
                // returns the incoming task unchanged.
                return if (SdkCheck.isRecent() && (task.result as Int) == 402) {
                    ServiceLauncher.bind(activity, intent)
                        .continueWith(ExecutorGroup(8), ContinuationGroup(12))
                } else task
            }
            19 -> {
                val requests = target as PendingRequests
                val key = extra as String
                // The removal holds the requests lock; the task goes back unchanged, so callers
                // see its original outcome.
                return synchronized(requests) {
                    requests.requests.remove(key)
                    task
                }
            }
            20 -> {
                val config = target as FetchHandler
                val map = extra as Map<String, String>
                return config.fetch(0L, task, map)
            }
            else -> {
                // The task is returned as is; this branch only records metadata.
                handleFetchResult(task)
                return task
            }
        }
    }

    /**
     * Stores the outcome of a finished fetch in the fetch metadata.
     */
    private fun handleFetchResult(task: Task<Any?>) {
        val config = target as FetchHandler
        val fetchTime = extra as Date

        if (task.isSuccessful) {
            val metadata = config.metadata
            // Status and time are written in one edit under the metadata lock, so readers holding
            // that lock never see one without the other.
            synchronized(metadata.lock) {
                metadata.preferences.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            // A failed task without an exception records neither a throttled nor a failed fetch.
            if (exception == null) {
                return
            }
            // Throttling is counted apart from other failures.
            if (exception is FirebaseRemoteConfigFetchThrottledException) {
                config.metadata.recordThrottledFetch()
            } else {
                config.metadata.recordFailedFetch()
            }
        }
    }

    /**
     * Starts the app id task once, when both the fetched settings and the user setting allow it.
     */
    fun runAppIdTask() {
        val settings = target as com.facebook.internal.w_2?
        val appId = extra as String
        // Every stage reports its Throwable to CrashGuard and never rethrows, so a failure here
        // cannot reach the caller.
        if (!CrashGuard.isDisabled(AppIdReporter::class.java)) {
            try {
                var userSettingEnabled = false
                // A null settings object counts as disabled.
                val settingEnabled = settings != null && settings.i
                if (!CrashGuard.isDisabled(com.facebook.n0_2::class.java)) {
                    try {
                        com.facebook.n0_2.d()
                        userSettingEnabled = com.facebook.n0_2.g.a()
                    } catch (e: Throwable) {
                        CrashGuard.report(com.facebook.n0_2::class.java, e)
                    }
                }
                // Both the fetched setting and the user setting must be true; either one false
                // skips the start.
                if (settingEnabled && userSettingEnabled) {
                    if (!CrashGuard.isDisabled(AppIdReporter)) {
                        try {
                            // isStarted is set before the task is queued, so a later call returns
                            // without queuing it again.
                            if (!AppIdReporter.isStarted) {
                                AppIdReporter.isStarted = true
                                com.facebook.u_2.d().execute(RunnableGroup(appId, 29))
                            }
                        } catch (e: Throwable) {
                            CrashGuard.report(AppIdReporter, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.report(AppIdReporter::class.java, e)
            }
        }
    }

    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        val collector = target as PlaybackStatsCollector
        val session = extra as PlaybackSession
        (listener as PlaybackEventsListener).onEvents(session, PlaybackEvents(flags, collector.eventData))
    }

    override fun onDialogResult(succ: Boolean) {
        when (kind) {
            2 -> {
                val fragment = target as ImageSearchFragment
                val response = extra as ImageSearchResponse
                // The result fragment is added only when s0() is true and the dialog succeeded;
                // otherwise nothing happens.
                if (fragment.s0() && succ) {
                    val fm = FragmentTransactions.beginTransaction(fragment.q())
                    val resultFragment = SearchResultFragment()
                    resultFragment.searchResponse = response
                    fm.g(R.id.embeded, resultFragment, null, 1)
                    fm.e(true)
                }
                return
            }
            3 -> {
                val fragment = target as ImageSearchFragment
                val file = extra as File
                // Same condition as kind 2; the preview is built from the file's absolute path.
                if (fragment.s0() && succ) {
                    val fm = FragmentTransactions.beginTransaction(fragment.a0())
                    fm.g(R.id.embeded, PreviewFragments.forPath(file.absolutePath), null, 1)
                    fm.e(true)
                }
                return
            }
            6 -> {
                val activity = target as Activity
                val command = extra as AdListener
                // A declined dialog opens the advise screen with the same command instead of any
                // ad flow.
                if (succ) {
                    val adCallback = wt0()
                    val rewardAction = RewardAction(command, 4)
                    // The Huawei flag is created lazily and checked together with the device brand.
                    if (com.bumptech.glide.e_2.l1 == null) {
                        com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                    }
                    val huaweiAds = Build.BRAND.toLowerCase() == "huawei" && com.bumptech.glide.e_2.l1!!
                    if (huaweiAds) {
                        if (com.bumptech.glide.e_2.l1 == null) {
                            com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                        }
                        if (Build.BRAND.toLowerCase() == "huawei") {
                            com.bumptech.glide.e_2.l1!!
                        }
                        if (!AuthUtil.isSignedIn()) {
                            if (com.bumptech.glide.e_2.l1 == null) {
                                com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                            }
                            if (Build.BRAND.toLowerCase() == "huawei") {
                                com.bumptech.glide.e_2.l1!!
                            }
                        }
                        rewardAction.execute()
                    } else {
                        if (com.bumptech.glide.e_2.l1 == null) {
                            com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                        }
                        val huaweiAds2 = Build.BRAND.toLowerCase() == "huawei" && com.bumptech.glide.e_2.l1!!
                        if ((if (huaweiAds2) null else AppFlavor.rewardedAd) != null) {
                            if (com.bumptech.glide.e_2.l1 == null) {
                                com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                            }
                            val huaweiAds3 = Build.BRAND.toLowerCase() == "huawei" && com.bumptech.glide.e_2.l1!!
                            if (!huaweiAds3 && AppFlavor.rewardedAd != null) {
                                if (com.bumptech.glide.e_2.l1 == null) {
                                    com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                                }
                                val huaweiAds4 =
                                    Build.BRAND.toLowerCase() == "huawei" && com.bumptech.glide.e_2.l1!!
                                val ad = if (huaweiAds4) null else AppFlavor.rewardedAd
                                val rewardedAd = ad as? dv
                                if (rewardedAd != null) {
                                    // The callback holds rewardAction, so on this path the action
                                    // is not run here directly.
                                    rewardedAd.c.a = RewardedAdCallback(activity, adCallback, rewardAction)
                                }
                                val adId = rewardedAd!!
                                val listener = ListenerGroup(adCallback, 18)
                                if (com.bumptech.glide.e_2.l1 == null) {
                                    com.bumptech.glide.e_2.l1 = try { false } catch (e: Exception) { false }
                                }
                                val huaweiAds5 =
                                    Build.BRAND.toLowerCase() == "huawei" && com.bumptech.glide.e_2.l1!!
                                if (!huaweiAds5) {
                                    val callbacks = adId.c
                                    callbacks.b = listener
                                    val service = adId.a
                                    if (service != null) {
                                        try {
                                            service.i1(callbacks)
                                            service.W(ActivityWrapper(activity))
                                            // After the ad is handed to the remote service, the
                                            // method returns; a RemoteException is only logged.
                                            return
                                        } catch (e: RemoteException) {
                                            AdLogger.error("#007 Could not call remote method.", e)
                                            return
                                        }
                                    }
                                }
                                return
                            }
                        }
                        // With no rewarded ad available, a new one is requested and the action
                        // runs at once.
                        RewardedAds.request(activity)
                        rewardAction.execute()
                    }
                } else {
                    open_advise.open(activity, command)
                }
                return
            }
            else -> {
                val x_ = target as androidx.fragment.app.x_2
                val activity = extra as NewMainActivity
                // The session is cleared before AuthActivity starts; finishing NewMainActivity
                // keeps Back from returning to it.
                AuthUtil.logout(x_)
                activity.startActivity(Intent(x_, AuthActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onValue(c: CallbackValue) {
        val listener = target as ValueCallback
        val listener2 = extra as ValueCallback
        // Both listeners get the same value, target first.
        listener.onValue(c)
        listener2.onValue(c)
    }

    override fun loadConfigFile(asset: File) {
        val client = target as FileSlave
        val data = extra as FileSource
        // Source and file are set before onReady runs, so the callback sees both; a null onReady
        // is skipped.
        client.source = data
        client.file = asset
        client.onReady?.run()
    }

    override fun onFontSelected(typeface: Typeface?, s: String?, txtsTroke: Boolean) {
        val filterEdit = target as TextEditor
        val view = extra as AutofitTextView?
        val activity = filterEdit.activityRef.get()!! as EditActivity
        val font = activity.supportFragmentManager.D("FontsDialog") as FontsDialog?
        font?.n0()
        // With a null view, only the dialog lookup runs.
        if (view != null) {
            // The same typeface goes to fill and stroke before applyFont, so both stay matched.
            view.setTypeface(typeface)
            view.setstrokeTpeFace(typeface)
            view.applyFont(s, txtsTroke)
        }
    }
}
