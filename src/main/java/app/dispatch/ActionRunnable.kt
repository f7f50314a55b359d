/*
 * Runs one of many small deferred jobs, chosen by the integer kind, on the two values captured
 * when the object was built. The caller creates the object with a kind and two arguments and hands
 * it to whatever runs Runnables. run() switches on kind, and most branches cast first and second
 * to the types their job expects. Two of the longer branches are moved into private helpers.
 * Branches touch WorkManager futures, Room observers, views in several screens, video playback,
 * and event and token state in the Facebook SDK. A value of the wrong type fails with
 * ClassCastException at its cast. Any kind not listed falls to the last branch, which logs an app
 * event.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.work.impl.workers.ConstraintTrackingWorker

import search.SearchLauncher
import app.account.UserAccount as BillingState
import androidx.arch.core.internal.SafeIterableMap
import app.util.DensityUtils
import kotlin.coroutines.EmptyCoroutineContext as EmptyTaskContext
import kotlin.coroutines.CoroutineContext as TaskContext
import kotlin.coroutines.ContinuationInterceptor
import androidx.work.impl.constraints.controllers.ConstraintController as StateController

import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew
import com.facebook.FacebookException
import com.facebook.internal.n0_2

import app.binding.TypeWriterBinding
import app.ui.edit.EditDrawController as EraseCursor
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests as EventQueue
import com.facebook.internal.AppEventsLoggerUtility as EventPayloads
import com.facebook.internal.AppEventsLoggerUtility.GraphAPIActivityType as EventType
import app.listeners.DelayedTask
import app.core.DefaultFlags as BuildFlavor
import androidx.work.impl.utils.WorkForegroundRunnable as ForegroundTask
import androidx.work.impl.utils.futures.SettableFuture as SettableResult
import app.games.forehead.GameEvent as OrientationEvent
import app.games.forehead.OnFaceGraphicTask as OrientationResult
import com.facebook.GraphRequest as RequestFactory
import app.codec.holder.BitmapUtils
import androidx.room.InvalidationTracker.Observer as ObserverEntry
import androidx.room.InvalidationTracker as TableChangeNotifier
import androidx.room.InvalidationTracker.Observer as TableObserver
import kotlinx.coroutines.Job as AbstractJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as DispatcherHolder
import androidx.work.impl.utils.futures.SettableFuture as ResultFuture
import kotlinx.coroutines.Dispatchers as MainHolder
import androidx.profileinstaller.ProfileInstaller
import app.payment.SubscribeFragment as PurchaseFragment
import androidx.work.ListenableWorker
import app.crash2.CrashShield
import app.animation2.RevealTextJob as SendStatementBlock
import app.animation2.SpyVoteResultFragment as StatementGameFragment
import com.github.kiulian.downloader.model.videos.formats.Format as MediaStream
import com.github.kiulian.downloader.model.videos.formats.VideoFormat as VideoStream
import com.facebook.appevents.AppEventsLogger as EventForwarder
import app.servertime.TimeParts as TimeDiff
import com.facebook.appevents.aam.MetadataViewObserver as ViewWatcher
import androidx.work.impl.constraints.trackers.ConstraintTracker as StateTracker
import whatsnew.FeatureAdapter
import androidx.work.impl.WorkerWrapper as WorkRunner
import com.github.kiulian.downloader.model.videos.VideoInfo as VideoData

import java.util.Arrays
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

import org.json.JSONException

/**
 * Runnable that picks one of several small tasks by [kind] and runs it on the two captured values.
 */
class ActionRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /**
     * Connects the tracking worker's outer future to the inner future, using first as the worker
     * and second as the inner future.
     */
    private fun completeInnerFuture() {
        val worker = first as ConstraintTrackingWorker
        val innerFuture = second as ResultFuture<ListenableWorker.Result>
        // Holding the worker's lock keeps the constraint flag from changing between the check and
        // the completion of mFuture.
        synchronized(worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                // If constraints became unmet, the outer future reports retry and the inner result
                // is ignored.
                worker.mFuture.set(ListenableWorker.Result.retry())
            } else {
                // Otherwise the outer future mirrors the inner one and completes or cancels when
                // the inner future does.
                worker.mFuture.setFuture(innerFuture)
            }
        }
    }

    /**
     * Adds one event to the session state for its token/app pair, then decides whether to flush
     * now or later. CrashShield guards it: once the queue class is marked crashed, the method does
     * nothing.
     */
    private fun addAppEvent() {
        val accessTokenAppId = first as com.facebook.appevents.AccessTokenAppIdPair
        val appEvent = second as com.facebook.appevents.AppEvent
        if (!CrashShield.isCrashed(com.facebook.appevents.AppEventQueue::class.java)) {
            try {
                val eventStore = com.facebook.appevents.AppEventQueue.appEventCollection
                // The shared collection is locked so concurrent adds and flush reads do not
                // interleave.
                synchronized(eventStore) {
                    val events = eventStore.getSessionEventsState(accessTokenAppId)
                    // If no session state is returned for this pair, the event is dropped without
                    // error.
                    events?.addEvent(appEvent)
                }
                // Flush right away once more than 100 events are waiting, else schedule a flush in 15 seconds.
                if (com.facebook.appevents.AppEventsLoggerImpl.getFlushBehavior() != com.facebook.appevents.AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
                    && com.facebook.appevents.AppEventQueue.appEventCollection.getEventCount() > 100
                ) {
                    // Blocks until the flush completes, with EVENT_THRESHOLD as the reason. For
                    // example, the 101st waiting event triggers this path.
                    com.facebook.appevents.AppEventQueue.flushAndWait(com.facebook.appevents.FlushReason.EVENT_THRESHOLD)
                } else if (com.facebook.appevents.AppEventQueue.scheduledFuture == null) {
                    // A timer is created only when none is pending, so repeated adds below the
                    // threshold share one 15-second flush instead of stacking timers.
                    com.facebook.appevents.AppEventQueue.scheduledFuture = com.facebook.appevents.AppEventQueue.singleThreadExecutor.schedule(
                        com.facebook.appevents.AppEventQueue.flushRunnable,
                        15L, TimeUnit.SECONDS
                    )
                }
            } catch (e: Throwable) {
                // Any failure marks the queue class crashed, so later calls through this guard are
                // skipped.
                CrashShield.markCrashed(com.facebook.appevents.AppEventQueue::class.java, e)
            }
        }
    }

    /**
     * Picks the branch for kind. Unchecked casts of generic collections and futures are suppressed
     * here, so a wrong element type shows up only later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // first holds two tag keys, and -1 turns either step off.
                val holder = first as ViewTagHolder
                val views = second as Array<View>
                if (holder.stampTagKey != -1) {
                    for (view in views) {
                        // Stamps every view with the current nanoTime, boxed as a Long, under the
                        // stamp key.
                        view.setTag(holder.stampTagKey, java.lang.Long.valueOf(System.nanoTime()))
                    }
                }
                // The clear step runs after the stamp step, so if both keys are the same the tag
                // ends up null.
                if (holder.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(holder.clearTagKey, null)
                    }
                }
            }
            // Delivers a loaded Typeface to the font callback on whichever thread runs this
            // Runnable.
            1 -> (first as androidx.core.content.res.ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            2 -> {
                val context = second as Context
                // From API 28, createAsync makes a handler whose messages are not held back by
                // synchronization barriers, while older versions get a plain main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) gives 0 to 999, so the profile write is delayed by 5000 to 5999
                // ms. For example, a draw of 420 waits 5420 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed({ ProfileInstaller.writeProfile(context) }, (nextInt + 5000).toLong())
            }
            3 -> {
                val notifier = first as TableChangeNotifier
                val tableNames = second as Array<String>
                val tracker = notifier
                // Copies the table names so the array passed on cannot be changed by the caller
                // while observers are notified.
                val tables = Arrays.copyOf(tableNames, tableNames.size)
                // Room's observer map and its entries are package-private: its public call walks
                // every registered observer entry under the map's lock.
                synchronized(tracker) {
                    tracker.notifyObserversByTableNames(*tables)
                    return
                }
            }
            4 -> {
                checkNotNull(second)
                throw NullPointerException()
            }
            5 -> {
                // Passes cancellation along: if the runner's own future was cancelled, the inner
                // future is cancelled with interruption allowed.
                val runner = first as WorkRunner
                val innerFuture = second as ResultFuture<Any?>
                if (runner.mFuture.isCancelled) {
                    innerFuture.cancel(true)
                }
            }
            6 -> {
                val listeners = first as List<StateController<Any?>>
                val tracker = second as StateTracker<Any?>
                // The tracker's current state is read again for every controller. Each controller
                // stores it and then calls its callback with the new value.
                for (controller in listeners) {
                    val state = tracker.mCurrentState
                    controller.mCurrentValue = state
                    controller.updateCallback(controller.mCallback, state)
                }
            }
            7 -> {
                val task = first as ForegroundTask
                val result = second as SettableResult<androidx.work.ForegroundInfo>
                // If the task's future was cancelled, the result is cancelled too. Otherwise the
                // result follows the worker's foreground-info future.
                if (!task.mFuture.isCancelled) {
                    result.setFuture(task.mWorker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }
            8 -> completeInnerFuture()
            9 -> {
                val activity = first as EditActivity
                val view = second as View?
                n0_2.t(view, DensityUtils.edgePadding(activity), 0, DensityUtils.edgePadding(activity), EditActivity.paddingFlags)
                // second may be null. The call above receives it in any case, while the redraw and
                // re-layout happen only for a real view.
                if (view != null) {
                    view.invalidate()
                    view.requestLayout()
                }
            }
            10 -> {
                val activity = first as FilterActivity
                val payload = second
                // A Bitmap payload is recycled and the preview is reset with false and no text.
                // Any other payload must be a String or null, or the cast throws.
                if (payload is Bitmap) {
                    BitmapUtils.recycle(payload)
                    activity.resetPreview(activity.previewView, false, null)
                } else {
                    activity.resetPreview(activity.previewView, true, payload as String?)
                }
            }
            11 -> {
                val task = first as DelayedTask
                val label = second as TextView
                // Slides the label left by 150 dp, converted to pixels with the task's target,
                // which must be a FilterActivity. The slide waits 2000 ms and then runs for 2000
                // ms.
                label.animate().translationX(-DensityUtils.dpToPx(task.target as FilterActivity, 150).toFloat())
                    .setDuration(2000L)
                    .setStartDelay(2000L).start()
            }
            12 -> {
                val activity = first as YoutubeActivity
                val data = second as VideoData?
                com.facebook.appevents.g_2.h(activity)
                // A null result shows an error, and nothing is played.
                if (data == null) {
                    activity.showError("video data is null")
                } else {
                    // The best stream that has both video and audio is preferred.
                    var stream: MediaStream? = if (data.bestVideoWithAudioFormat() != null) data.bestVideoWithAudioFormat() else null
                    if (stream == null) {
                        // No stream with sound: take the video-only stream of the highest quality.
                        var best: VideoStream? = null
                        // Scans every format but keeps only video streams. The first one found
                        // becomes best, and a later one replaces it only if its quality ordinal is
                        // strictly higher. Ties keep the earlier stream, and a missing quality
                        // falls back to the quality of the stream's itag.
                        for (candidate in data.formats() as List<MediaStream>) {
                            if (candidate !is VideoStream) {
                                continue
                            }
                            if (best != null) {
                                val quality = candidate.videoQuality() ?: candidate.itag().videoQuality()
                                val bestQuality = best.videoQuality() ?: best.itag().videoQuality()
                                val order = if (quality === bestQuality) {
                                    0
                                } else {
                                    quality.ordinal.compareTo(bestQuality.ordinal)
                                }
                                if (order <= 0) {
                                    continue
                                }
                            }
                            best = candidate
                        }
                        // This toast is shown every time the fallback path runs, even when no
                        // video stream was found.
                        Toast.makeText(
                            activity,
                            "\u0639\u0630\u0631\u0627\u0651\u0651! \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u062f\u0647 \u0647\u064a\u0634\u062a\u063a\u0644 \u0645\u0646 \u063a\u064a\u0631 \u0635\u0648\u062a",
                            Toast.LENGTH_LONG
                        ).show()
                        stream = best
                    }
                    // Both searches came up empty, so an error is shown.
                    if (stream == null) {
                        activity.showError("could not find video")
                    } else {
                        val binding = activity.binding
                        val title = data.details().title()
                        // A missing title is passed as an empty string. Playback starts right
                        // after setUp.
                        binding.videoPlayer.setUp(stream.url(), false, title ?: "")
                        activity.binding.videoPlayer.startPlayLogic()
                    }
                }
            }
            13 -> {
                val activity = first as GuessGamePlaygroundActivity
                val diff = second as TimeDiff
                val binding = activity.binding
                // Formats minutes and seconds as two zero-padded digits each. For example, 5
                // minutes 7 seconds gives "05:07".
                val text = String.format("%02d:%02d", *arrayOf<Any?>(diff.minutes, diff.seconds))
                binding.statusText.setText(text)
            }
            14 -> {
                val event = first as OrientationEvent
                val activity = second as GuessGamePlaygroundActivity
                // When the result reports offFace, the game pauses and the hint fades in over 500
                // ms. Otherwise the game resumes and the hint fades out.
                if ((event as OrientationResult).offFace) {
                    activity.viewModel.isPaused = true
                    activity.viewBinding().hintText.setText("\u0628\u0631\u062c\u0627\u0621 \u0648\u0636\u0639 \u0627\u0644\u0647\u0627\u062a\u0641 \u0639\u0644\u0649 \u062c\u0628\u0647\u062a\u0643 \u0628\u0627\u0644\u0639\u0631\u0636 \u0639\u0634\u0627\u0646 \u0635\u062d\u0627\u0628\u0643 \u064a\u0634\u0648\u0641\u0648\u0627 \u0627\u0644\u0623\u0633\u0627\u0645\u064a\n")
                    activity.viewBinding().hintText.setVisibility(View.VISIBLE)
                    // clearAnimation stops a fade that is still running, so the new fade starts
                    // from the current alpha.
                    activity.viewBinding().hintText.clearAnimation()
                    activity.viewBinding().hintText.animate().alpha(1.0f).setDuration(500L).start()
                } else {
                    activity.viewModel.isPaused = false
                    activity.viewBinding().hintText.clearAnimation()
                    // The end action sets GONE only after the fade-out finishes, so the hint stops
                    // taking layout space without a sudden cut.
                    activity.viewBinding().hintText.animate().alpha(0.0f).setDuration(500L)
                        .withEndAction { activity.binding.hintText.visibility = View.GONE }.start()
                }
            }
            15 -> {
                val fragment = first as StatementGameFragment
                val statement = second as String
                // Starts the statement block as a coroutine. The context starts as Main because 2
                // and 1 is 0, and startMode is 1 because 2 and 2 is nonzero.
                var context: TaskContext = MainHolder.Main
                val block: suspend CoroutineScope.() -> Unit = { SendStatementBlock(fragment, statement).run() }
                if ((2 and 1) != 0) {
                    context = EmptyTaskContext
                }
                val startMode = if ((2 and 2) != 0) 1 else 0
                // Falls back to the default dispatcher when the merged context has no interceptor.
                var merged = EmptyTaskContext + context
                val defaultDispatcher = DispatcherHolder.Default
                if (merged !== defaultDispatcher && merged.get(ContinuationInterceptor.Key) == null) {
                    merged = merged.plus(defaultDispatcher)
                }
                // startMode is 1, so the eager launch runs. job.start() then finds the job already
                // started.
                val job: AbstractJob = if (startMode == 2) {
                    CoroutineScope(merged).launch(start = CoroutineStart.LAZY, block = block)
                } else {
                    CoroutineScope(merged).launch(block = block)
                }
                job.start()
            }
            16 -> {
                val fragment = first as StatementGameFragment
                val diff = second as TimeDiff
                val binding: TypeWriterBinding = fragment.binding3
                // Same zero-padded minutes:seconds format as kind 13, written to this fragment's
                // caption.
                val text = String.format("%02d:%02d", *arrayOf<Any?>(diff.minutes, diff.seconds))
                binding.captionText.setText(text)
            }
            17 -> {
                val fragment = first as PurchaseFragment
                val orderId = second as String
                val context = fragment.context
                val bundle = Bundle()
                val isGmsFlavor = BuildFlavor.isGmsFlavor
                // The store name depends on the build flavor flag. It is sent with the order id as
                // event code 17.
                bundle.putString("store", if (isGmsFlavor) "google play" else "app gallery")
                bundle.putString("order_id", orderId)
                SearchLauncher.logEvent(bundle, context, 17)
                com.facebook.appevents.g_2.h(fragment.activity)
                fragment.binding
                // After a purchase, the session is refreshed only if it has expired.
                if (BillingState.isSessionExpired()) {
                    BillingState.refreshSession(null)
                }
            }
            18 -> {
                val adapter = first as FeatureAdapter
                val whatsNew = second as WhatsNew
                // The adapter's payload list is cleared and refilled with the new features in
                // place.
                val list = whatsNew.features
                (adapter.payload as ArrayList<Any?>).clear()
                (adapter.payload as ArrayList<Any?>).addAll(list)
                val size = list.size
                // Rows 0 up to the new size are reported as changed. For example, 4 features
                // notify rows 0 to 3.
                adapter.notifyItemRangeChanged(0, size, null)
            }
            19 -> {
                val cursor = first as EraseCursor
                val editImage = second as AddErraseImageView
                // Moves the draw view to the image view's current position. drawView must not be
                // null, or the !! throws.
                cursor.drawView!!.setX(editImage.getX())
                cursor.drawView!!.setY(editImage.getY())
            }
            20 -> {
                val tokenHolder = first as com.facebook.AccessTokenManager
                // second must be non-null, but only its presence is checked.
                checkNotNull(second)
                tokenHolder.refreshCurrentAccessToken(null)
            }
            21 -> {
                val context = first as Context
                val applicationId = second as String
                val sdk = com.facebook.FacebookSdk::class.java
                if (!CrashShield.isCrashed(sdk)) {
                    try {
                        // Sends the install event to the Graph API once per application id.
                        // CrashShield guards the SDK class.
                        val attribution = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(context)
                        val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                        val pingKey = "ping" + applicationId
                        // The key is "ping" plus the application id. A stored value of 0 means no
                        // successful ping is on record.
                        val lastPing = preferences.getLong(pingKey, 0L)
                        val installEvent = try {
                            EventPayloads.getJSONObjectForGraphAPICall(
                                EventType.MOBILE_INSTALL_EVENT, attribution, com.facebook.appevents.AppEventsLogger.getAnonymousAppDeviceGUID(context),
                                com.facebook.FacebookSdk.getLimitEventAndDataUsage(context), context
                            )
                        } catch (e: JSONException) {
                            throw FacebookException("An error occurred while publishing install.", e)
                        }
                        // The request is posted to the path "<applicationId>/activities".
                        val path = String.format("%s/activities", applicationId)
                        val request = RequestFactory.newPostRequest(null, path, installEvent, null)
                        // Remembers the first successful install ping.
                        if (lastPing == 0L && request.executeAndWait().error == null) {
                            val editor = preferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        CrashShield.markCrashed(sdk, e)
                    }
                }
            }
            22 -> {
                val callbacks = first as ArrayList<Pair<*, *>>
                val requests = second as com.facebook.GraphRequestBatch
                // First, every stored callback gets its paired response, which must be a
                // GraphResponse.
                for (pair in callbacks) {
                    val callback = pair.first as com.facebook.GraphRequest.Callback
                    val response = pair.second
                    callback.onCompleted(response as com.facebook.GraphResponse)
                }
                // Then every batch callback is treated as a token-refresh callback, and its result
                // is merged into the current token.
                for (request in requests.callbacks as List<com.facebook.GraphRequestBatch.Callback>) {
                    val refresh = request as com.facebook.AccessTokenManager.RefreshBatchCallback
                    val token = refresh.accessToken
                    val refreshResult = refresh.refreshResult
                    val permissionsCallSucceeded = refresh.permissionsCallSucceeded
                    var permissions = refresh.permissions
                    var declinedPermissions = refresh.declinedPermissions
                    var expiredPermissions = refresh.expiredPermissions
                    val tokenHolder = refresh.manager
                    val refreshing = tokenHolder.tokenRefreshInProgress
                    var accessToken = refreshResult.accessToken
                    val expiresAt = refreshResult.expiresAt
                    // The data-access expiration is in seconds and is turned into milliseconds
                    // when the new token is built.
                    val dataAccessExpiration = refreshResult.dataAccessExpirationTime as Long?
                    var graphDomain = refreshResult.graphDomain
                    try {
                        val manager = com.facebook.AccessTokenManager.getInstance()
                        // The refresh is applied only when a current token exists and its y is the
                        // equal to the refreshed token's y. Otherwise the loop moves on,
                        // and finally still clears the flag.
                        if (manager.currentAccessToken == null) {
                            // A continue inside try still runs the finally block, so the
                            // in-progress flag is cleared on every path.
                            continue
                        }
                        val currentToken = manager.currentAccessToken
                        if ((currentToken?.userId) != token.userId) {
                            continue
                        }
                        // A new token is built if the permissions call succeeded, a new token
                        // string came back, or expiresAt is nonzero.
                        if (permissionsCallSucceeded.get() || accessToken != null || expiresAt != 0) {
                            var expires = token.expires
                            // expiresAt is an absolute time in seconds. expiresIn is relative to
                            // now, so expiresIn 3600 gives now plus 3,600,000 ms. If both are 0,
                            // the old expiry is kept.
                            if (refreshResult.expiresAt != 0) {
                                expires = Date(refreshResult.expiresAt * 1000L)
                            } else if (refreshResult.expiresIn != 0) {
                                val time = Date().time
                                expires = Date(refreshResult.expiresIn * 1000L + time)
                            }
                            accessToken = if (accessToken == null) token.token else accessToken
                            // If the permissions call failed, all three permission sets come from
                            // the old token. Null token strings and graph domains also fall back
                            // to the old token.
                            permissions = if (!permissionsCallSucceeded.get()) token.permissions else permissions
                            declinedPermissions = if (!permissionsCallSucceeded.get()) token.declinedPermissions else declinedPermissions
                            expiredPermissions = if (!permissionsCallSucceeded.get()) token.expiredPermissions else expiredPermissions
                            graphDomain = if (graphDomain == null) token.graphDomain else graphDomain
                            // The refresh time is set to now.
                            val refreshedToken = com.facebook.AccessToken(
                                accessToken, token.applicationId, token.userId,
                                permissions, declinedPermissions,
                                expiredPermissions, token.source, expires, Date(),
                                if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else token.dataAccessExpirationTime,
                                graphDomain
                            )
                            // Assigning the manager's current token stores the refreshed token as
                            // the current one.
                            manager.currentAccessToken = refreshedToken
                        }
                    } finally {
                        refreshing.set(false)
                    }
                }
            }
            24 -> addAppEvent()
            25 -> {
                // Writes the session's pending events to the event store for this token/app pair,
                // under the same CrashShield guard as addAppEvent.
                val accessTokenAppId = first as com.facebook.appevents.AccessTokenAppIdPair
                val appEvents = second as com.facebook.appevents.SessionEventsState
                if (!CrashShield.isCrashed(com.facebook.appevents.AppEventQueue::class.java)) {
                    try {
                        com.facebook.appevents.AppEventStore.persistEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashShield.markCrashed(com.facebook.appevents.AppEventQueue::class.java, e)
                    }
                }
            }
            26 -> {
                val context = first as Context
                val logger = second as com.facebook.appevents.AppEventsLoggerImpl
                val bundle = Bundle()
                // classNames and keys must stay the same length and in the same order, because
                // index i pairs one class with one key and with bit i.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // Sets one bit for each of these classes found on the classpath.
                var index = 0
                var bitmask = 0
                // index runs from 0 to 10. When next passes 10, all 11 classes have been checked.
                // For example, if only the first two are found, the bitmask is binary 11, which is
                // 3.
                while (true) {
                    val next = index + 1
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = (1 shl index) or bitmask
                    } catch (e: ClassNotFoundException) {
                    }
                    if (next > 10) {
                        val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The stored default is 0, so the SDK event is logged only when the set of
                        // found classes differs from the saved mask. If no class is found and
                        // nothing is saved, nothing is logged.
                        if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                            preferences.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.logSdkEvent("fb_sdk_initialize", null, bundle)
                        }
                        return
                    }
                    index = next
                }
            }
            27 -> {
                val view = first as View
                val watcher = second as ViewWatcher
                if (!CrashShield.isCrashed(ViewWatcher::class.java)) {
                    try {
                        // Only EditText views are passed to the watcher, and other views are
                        // ignored. Errors mark the watcher class crashed.
                        if (view is EditText) {
                            watcher.processEditText(view)
                        }
                    } catch (e: Throwable) {
                        CrashShield.markCrashed(ViewWatcher::class.java, e)
                    }
                }
            }
            28 -> {
                val eventId = first as Int?
                val processedEvents = second as List<*>
                // Requeues only when the response code is not accepted and is one of the retry
                // codes. All other codes leave the queue alone.
                if (!EventQueue.ACCEPTABLE_HTTP_RESPONSE.contains(eventId) && EventQueue.RETRY_EVENTS_HTTP_RESPONSE.contains(eventId)) {
                    // After five requeues the pending list is dropped.
                    if (EventQueue.currentRetryCount >= 5) {
                        // Counts 0 to 4 each requeue. On the sixth retryable failure the pending
                        // list is cleared and the count resets to 0.
                        EventQueue.getTransformedEvents().clear()
                        EventQueue.currentRetryCount = 0
                    } else {
                        // The processed events are put back at the front, so they are sent before
                        // anything queued since.
                        EventQueue.getTransformedEvents().addAll(0, processedEvents as Collection<Nothing>)
                        EventQueue.currentRetryCount++
                    }
                }
            }
            else -> {
                // Covers every kind not listed above. It logs the named event with its parameters
                // through a logger built from the SDK's application context, under a CrashShield
                // guard.
                val eventName = first as String
                val parameters = second as Bundle
                if (!CrashShield.isCrashed(EventForwarder::class.java)) {
                    try {
                        val context = com.facebook.FacebookSdk.getApplicationContext()
                        EventForwarder.newLogger(context).logEvent(eventName, parameters)
                    } catch (e: Throwable) {
                        CrashShield.markCrashed(EventForwarder::class.java, e)
                    }
                }
            }
        }
    }
}
