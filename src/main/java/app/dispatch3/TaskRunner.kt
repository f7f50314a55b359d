/*
 * Picks one of many small, unrelated jobs by the integer kind fixed at construction. Each branch
 * casts target and argument to the types it expects and then acts on them. Several branches wrap
 * their work in CrashShield checks keyed on a class or object, so one Throwable marks that key
 * crashed and later runs for it return early. Some kinds chain: kind 7 fetches settings and posts
 * a new TaskRunner of kind 8 to the UI thread. Callers must pair each kind with matching target
 * and argument types, or the casts throw ClassCastException.
 */
package app.dispatch3

import analytics.AnalyticsHelper
import android.app.job.JobParameters
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.AppEvent
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.internal.WorkQueue
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.login.LoginLogger
import com.facebook.AccessToken
import com.facebook.login.widget.LoginButton
import com.facebook.FacebookSdk
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.exoplayer2.ExoPlayerImpl
import app.crash2.CrashShield
import reports.ErrorHandler
import com.google.android.exoplayer2.ExoPlayerImplInternal
import com.google.firebase.concurrent.CustomThreadFactory
import com.google.firebase.concurrent.LimitedConcurrencyExecutor
import app.startup.FeatureDispatcher
import androidx.concurrent.futures.AbstractResolvableFuture
import guard.TaskCompletionGuard
import com.google.firebase.inject.Provider
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import media.ExoMediaSource
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackInfo
import com.google.android.exoplayer2.PlaylistTimeline
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.video.VideoSize
import provision.DeferredValue
import provision.PendingList
import reports.ErrorEvent
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod
import com.google.firebase.crashlytics.internal.send.ReportQueue
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.AppEventsManager
import com.google.android.datatransport.Priority
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.util.ArrayList
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/*
  Runs one of several small tasks, selected by [kind], on [target] with [argument].
*/
class TaskRunner(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Shorthand for kind 1, which sends the given tree string through the given ViewIndexer.
     */
    constructor(indexer: ViewIndexer, tree: String) : this(1, indexer, tree)

    override fun run() {
        // No numbered case handles 24, so kind 24 and any other unlisted value reach the
        // ErrorHandler branch and must carry an ErrorHandler and an ErrorEvent.
        when (kind) {
      0 -> { // restarts the indexing timer with the given task
        val ft = target as ViewIndexer
        val task = argument as TimerTask
        if (CrashShield.isCrashed(ViewIndexer::class.java)) return
        try {
            try {
                // The old timer is cancelled first so only one timer drives the task. Clearing
                // previousDigest lets the next tree through kind 1 even if it matches the last one
                // sent.
                ft.indexingTimer?.cancel()
                ft.previousDigest = null
                val timer = Timer()
                // With a delay of 0 and a period of 1000 ms, the task runs right away and then
                // about once per second.
                timer.scheduleAtFixedRate(task, 0, 1000L)
                ft.indexingTimer = timer
            } catch (e: Exception) {
                // Ordinary Exceptions are only logged and do not trip the shield. Only other
                // Throwables reach the outer catch.
                Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(ViewIndexer::class.java, t)
        }
      }
      1 -> { // sends the tree unless its digest matches the previous one
        val query = argument as String
        val ft = target as ViewIndexer
        if (CrashShield.isCrashed(ViewIndexer::class.java)) return
        try {
            val bytes = query.toByteArray(Charsets.UTF_8)
            // The digest of the UTF-8 bytes is compared against the previous one. When hashing
            // yields null, the request is always sent.
            val data = Utility.hashWithAlgorithm("MD5", bytes)
            val applicationId = AccessToken.getCurrentAccessToken()
            if (data == null || data != ft.previousDigest) {
                // The digest goes along with the request. An equal digest on a later call skips
                // the send entirely.
                ft.processRequest(ViewIndexer.buildAppIndexingRequest(query, applicationId, FacebookSdk.getApplicationId(), "app_indexing"), data)
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(ViewIndexer::class.java, t)
        }
      }
      2 -> { // queries details for a snapshot of the collected ids
        val bc = target as InAppPurchaseBillingClientWrapper
        val listenerToNotify = argument as Runnable
        if (CrashShield.isCrashed(InAppPurchaseBillingClientWrapper::class.java)) return
        try {
            // Copying the set fixes which ids are queried, so changes made to historyPurchaseSet
            // after this point do not affect this request.
            val listenersSnapshot = ArrayList(bc.historyPurchaseSet)
            bc.querySkuDetailsAsync(listenersSnapshot, listenerToNotify)
        } catch (t: Throwable) {
            CrashShield.markCrashed(InAppPurchaseBillingClientWrapper::class.java, t)
        }
      }
      3 -> { // sends a single custom app event
        val name = target as String
        val event = argument as AppEvent
        if (CrashShield.isCrashed(OnDeviceProcessingManager::class.java)) return
        try {
            // The event is wrapped in a one-element list because sendEvents takes a list.
            val json = listOf(event)
            // A separate shield, so a crash in the sender disables only RemoteServiceWrapper, not
            // OnDeviceProcessingManager.
            if (CrashShield.isCrashed(RemoteServiceWrapper::class.java)) return
            try {
                RemoteServiceWrapper.sendEvents(
                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                    name, json)
            } catch (t: Throwable) {
                CrashShield.markCrashed(RemoteServiceWrapper::class.java, t)
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(OnDeviceProcessingManager::class.java, t)
        }
      }
      4 -> { // registers the feature checks
        target as AppEventsManager
        // Six features are checked, and each one gets its own FeatureDispatcher instance as its
        // completion callback.
        FeatureManager.checkFeature(FeatureManager.Feature.AAM, FeatureDispatcher(17)::onCompleted)
        FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, FeatureDispatcher(18)::onCompleted)
        FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection, FeatureDispatcher(19)::onCompleted)
        FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, FeatureDispatcher(20)::onCompleted)
        FeatureManager.checkFeature(FeatureManager.Feature.IapLogging, FeatureDispatcher(21)::onCompleted)
        FeatureManager.checkFeature(FeatureManager.Feature.CloudBridge, FeatureDispatcher(22)::onCompleted)
      }
      5 -> { // runs a queued node and hands it back to its queue
        val futureTask = target as WorkQueue.WorkNode
        val queue = argument as WorkQueue
        try {
            // Because of the finally, the queue is told the node is finished and can start the
            // next one even when the callback throws. The exception still propagates afterwards.
            futureTask.callback.run()
        } finally {
            queue.finishItemAndStartNew(futureTask)
        }
      }
      6 -> { // logs the login heartbeat event
        val hb = target as LoginLogger
        val params = argument as Bundle
        if (CrashShield.isCrashed(LoginLogger::class.java)) return
        try {
            hb.logger.logEventImplicitly("fb_mobile_login_heartbeat", params)
        } catch (t: Throwable) {
            CrashShield.markCrashed(LoginLogger::class.java, t)
        }
      }
      7 -> { // fetches the app settings, then applies them on the UI thread
        val applicationId = target as String
        val button = argument as LoginButton
        // The result may be null. Kind 8 checks for that before using it.
        val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
        val activity = button.activity
        // Applying the settings is posted to the button's activity UI thread, since kind 8 reads
        // and changes the view.
        activity.runOnUiThread(TaskRunner(8, button, settings))
      }
      8 -> { // applies the fetched settings to a visible button
        val button = target as LoginButton
        val settings = argument as FetchedAppSettings?
        if (CrashShield.isCrashed(button)) return
        try {
            // The tooltip is shown only when settings exist, the feature is enabled, and the
            // button is visible at the moment this runs.
            if (settings != null &&
                settings.nuxEnabled &&
                button.visibility == android.view.View.VISIBLE) {
                button.displayToolTip(settings.nuxContent)
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(button, t)
        }
      }
      9 -> { // finishes the job without rescheduling
        val service = target as JobInfoSchedulerService
        val params = argument as JobParameters
        service.jobFinished(params, /* needsReschedule = */ false)
      }
      10 -> { // applies a playback info update once all pending operations are acknowledged
        val player = target as ExoPlayerImpl
        val update = argument as ExoPlayerImplInternal.PlaybackInfoUpdate
        // Acks are subtracted first. For example, 3 pending minus 2 in this update leaves 1, so
        // only the discontinuity and reason flags are recorded and the playback info waits for a
        // later update that brings the count to 0.
        player.pendingOperationAcks -= update.operationAcks
        val pendingOperationAcks = player.pendingOperationAcks
        if (update.positionDiscontinuity) {
            player.pendingDiscontinuityReason = update.discontinuityReason
            player.pendingDiscontinuity = true
        }
        if (update.hasPlayWhenReadyChangeReason) player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
        if (pendingOperationAcks == 0) {
            val snapshot = update.playbackInfo as PlaybackInfo
            val timeline = snapshot.timeline
            // When the timeline goes from non-empty to empty, the masking window index and
            // position are reset.
            if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                player.maskingWindowIndex = -1
                player.maskingWindowPositionMs = 0L
            }
            if (!timeline.isEmpty()) {
                val timelines = (timeline as PlaylistTimeline).timelines
                val timelinesList = Arrays.asList(*timelines)
                // Each media source holder needs exactly one child timeline. A count mismatch
                // throws here, before any holder is updated.
                Assertions.checkState(timelinesList.size == player.mediaSourceHolderSnapshots.size)
                for (index in 0 until timelinesList.size) {
                    (player.mediaSourceHolderSnapshots[index] as ExoPlayerImpl.MediaSourceHolderSnapshot).timeline = timelinesList[index]
                }
            }
            var positionDiscontinuity = true
            // -9223372036854775807L marks an unset time
            var discontinuityPositionUs = -9223372036854775807L
            if (player.pendingDiscontinuity) {
                // A pending discontinuity is not reported when the period is unchanged and the
                // requested position equals the current position.
                if (snapshot.periodId == player.playbackInfo.periodId &&
                    snapshot.requestedContentPositionUs == player.playbackInfo.positionUs) {
                    positionDiscontinuity = false
                }
                if (positionDiscontinuity) {
                    if (!timeline.isEmpty() && !snapshot.periodId.isAd()) {
                        val periodId = snapshot.periodId
                        val contentPositionUs = snapshot.requestedContentPositionUs
                        val period = player.period
                        timeline.getPeriodByUid(periodId.periodUid, period)
                        // For content in a non-empty timeline, the position is made
                        // window-relative. For example, a requested 2,000,000 us in a period at
                        // 500,000 us in its window gives 2,500,000 us.
                        discontinuityPositionUs = contentPositionUs + period.positionInWindowUs
                    } else {
                        // Ads and empty timelines use the requested content position unchanged.
                        discontinuityPositionUs = snapshot.requestedContentPositionUs
                    }
                }
            } else {
                discontinuityPositionUs = -9223372036854775807L
                positionDiscontinuity = false
            }
            // The flag is cleared before the update, so a later update does not report this
            // discontinuity again.
            player.pendingDiscontinuity = false
            player.updatePlaybackInfo(snapshot, 1, player.pendingPlayWhenReadyChangeReason, false, positionDiscontinuity,
                player.pendingDiscontinuityReason, discontinuityPositionUs, -1)
        }
      }
      11 -> { // delivers a player message on this thread
        target as ExoPlayerImplInternal
        val message = argument as PlayerMessage
        try {
            ExoPlayerImplInternal.deliverMessage(message)
        } catch (e: ExoPlaybackException) {
            com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.", e)
            // ExoPlaybackException is logged and rethrown unchecked. Any other exception
            // propagates untouched.
            throw RuntimeException(e)
        }
      }
      12 -> { // reports a released audio decoder
        val dao = target as AudioRendererEventListener.EventDispatcher
        val decoderName = argument as String
        val listener = dao.listener as AudioRendererEventListener
        listener.onAudioDecoderReleased(decoderName)
      }
      13 -> { // acquires a session while the owner is prepared
        val handler = target as DefaultDrmSessionManager.PreacquiredSessionReference
        val tag = argument as Format
        val sink = handler.owner
        if (sink.prepareCallsCount != 0 && !handler.isReleased) {
            // The !! throws if there is no playback looper, even though the preparation check has
            // passed.
            val format = sink.playbackLooper!!
            handler.session = sink.acquireSession(format, handler.eventDispatcher, tag, /* audioOffload = */ false)
            // The reference is recorded in the owner's list only when a session was actually
            // acquired.
            sink.preacquiredSessionReferences.add(handler)
        }
      }
      14 -> { // runs the completion once the pending count reaches zero
        val guard = target as TaskCompletionGuard
        val completion = argument as Runnable
        // The decrement and the completion run under guard.lock. For example, with pendingCount 2,
        // the first run leaves 1 and does nothing, while the second reaches 0, marks done and runs
        // the completion.
        synchronized(guard.lock) {
            if (!guard.done) {
                guard.pendingCount -= 1L
                val remaining = guard.pendingCount
                if (remaining <= 0L) {
                    // Going below zero means more runs than the count allowed, and this is
                    // reported as a failure.
                    if (remaining < 0L) {
                        guard.fail(IllegalStateException())
                    } else {
                        // The guard is marked done before the completion runs, so later runs skip
                        // the block even if the completion throws.
                        guard.markDone()
                        try {
                            completion.run()
                        } catch (e: IllegalStateException) {
                            // IllegalStateException is passed as is, and any other Exception is
                            // wrapped in one.
                            guard.fail(e)
                        } catch (e: Exception) {
                            guard.fail(IllegalStateException(e))
                        }
                    }
                }
            }
        }
      }
      15 -> { // stores the seek map and notifies the listener
        val source = target as ProgressiveMediaPeriod
        val timeline = argument as SeekMap
        // When icyHeaders are present, an unseekable map is stored. The duration and seekability
        // sent to the listener still come from the given map.
        source.seekMap = if (source.icyHeaders == null) timeline
            else SeekMap.Unseekable(-9223372036854775807L)
        source.durationUs = timeline.getDurationUs()
        // -9223372036854775807L marks an unset time
        val noPosition = source.length == -1L && timeline.getDurationUs() == -9223372036854775807L
        source.isLive = noPosition
        source.dataType = if (noPosition) 7 else 1
        source.listener.onSourceInfoRefreshed(source.durationUs, timeline.isSeekable(), source.isLive)
        // Preparation is attempted only once, after which prepared is set.
        if (!source.prepared) source.maybeFinishPrepare()
      }
      16 -> { // loads the given URI
        val loader = target as DefaultHlsPlaylistTracker.MediaPlaylistBundle
        val uri = argument as Uri
        // The pending flag is cleared before loading, so the bundle no longer reports a deferred
        // load.
        loader.loadPending = false
        loader.loadPlaylistImmediately(uri)
      }
      17 -> { // passes the current value to the output
        // currentValue() is read when this runs, not when the task was created.
        val source = target as ExoMediaSource
        (argument as java.util.function.Consumer<Any?>).accept(source.currentValue())
      }
      18 -> { // reports a released video decoder
        val proxy = target as VideoRendererEventListener.EventDispatcher
        val decoderName = argument as String
        proxy.listener.onVideoDecoderReleased(decoderName)
      }
      19 -> { // reports a changed video size
        val proxy = target as VideoRendererEventListener.EventDispatcher
        val videoSize = argument as VideoSize
        proxy.listener.onVideoSizeChanged(videoSize)
      }
      20 -> { // reports a video codec error
        val proxy = target as VideoRendererEventListener.EventDispatcher
        val error = argument as Exception
        proxy.listener.onVideoCodecError(error)
      }
      21 -> { // swaps in a new surface and releases the old one
        val view = target as SphericalGLSurfaceView
        val surfaceTexture = argument as SurfaceTexture
        val oldSurfaceTexture = view.surfaceTexture
        val oldSurface = view.surface
        // The new Surface wraps the incoming texture and replaces both view fields before any
        // listener is told.
        val surface = Surface(surfaceTexture)
        view.surfaceTexture = surfaceTexture
        view.surface = surface
        // Iterating the CopyOnWriteArrayList walks a snapshot, so listeners added or removed
        // during the loop cannot cause a ConcurrentModificationException.
        for (listener in view.videoSurfaceListeners as CopyOnWriteArrayList<ExoPlayerImpl.ComponentListener>) {
            listener.player.setVideoSurface(surface)
        }
        // The old texture and surface are released only after every player has switched. On the
        // first call both are null and nothing is released.
        oldSurfaceTexture?.release()
        oldSurface?.release()
      }
      22 -> { // provides the value exactly once
        val dv = target as DeferredValue
        val value = argument as Provider<Any?>
        // A delegate other than EMPTY means a value was already provided, so a second call throws.
        if (dv.delegate !== DeferredValue.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        // The handler is taken and cleared, and the delegate set, inside one lock on the
        // DeferredValue. The handler is then called outside the lock.
        val handler = synchronized(dv) {
            val current = dv.handler
            dv.handler = null
            dv.delegate = value
            current
        }
        handler!!.handle(value)
      }
      23 -> { // keeps the provider until values are collected, then adds its value
        val list = target as PendingList
        val item = argument as Provider<*>
        synchronized(list) {
            val values = list.values
            // A null values list means values are not collected yet, so the provider is queued.
            // Otherwise its value is fetched at once under the lock.
            if (values == null) {
                list.providers.add(item)
            } else {
                values.add(item.get())
            }
        }
      }
      25 -> { // runs with the configured thread priority and policy
        val priorityRunnable = target as CustomThreadFactory
        val runnable = argument as Runnable
        // The priority and optional StrictMode policy apply to the current thread before the
        // wrapped runnable runs.
        android.os.Process.setThreadPriority(priorityRunnable.priority)
        val threadPolicy = priorityRunnable.policy
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy)
        }
        runnable.run()
      }
      26 -> { // completes the future with the callable's result
        val callable = target as Callable<*>
        val taskCompletionSource = argument as CallbackToFutureAdapter.Completer<Any?>
        try {
            val result = callable.call()
            val localSettable = taskCompletionSource.future
            // A null result is stored as the NULL marker, because a null value field means the
            // future is still unset.
            val value = if (result == null) AbstractResolvableFuture.NULL else result
            // The compare-and-set succeeds only if the future is still unset. If it was already
            // completed or cancelled, the result is dropped and listeners are not run again.
            if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(localSettable, null, value)) {
                AbstractResolvableFuture.complete(localSettable)
            }
        } catch (e: Exception) {
            taskCompletionSource.setException(e)
        }
      }
      27 -> { // runs, then frees a permit and schedules the next task
        val semaphoreRunnable = target as LimitedConcurrencyExecutor
        val runnable = argument as Runnable
        val semaphore = semaphoreRunnable.semaphore
        try {
            runnable.run()
        } finally {
            // The finally frees the permit and tries the next queued task even when the runnable
            // throws.
            semaphore.release()
            semaphoreRunnable.maybeEnqueueNext()
        }
      }
      28 -> { // forces sending with the highest priority
        val task = target as ReportQueue
        val latch = argument as CountDownLatch
        try {
            val transport = task.transport
            val highest = Priority.HIGHEST
            if (transport is com.google.android.datatransport.runtime.TransportImpl<*>) {
                val andInitialize = transport.transportContext.withPriority(highest)
                // The transport context is given the highest priority before the upload is logged
                // and its state updated.
                com.google.android.datatransport.runtime.TransportRuntime.getInstance().uploader
                    .logAndUpdateState(andInitialize, 1)
            } else {
                val tag = com.google.android.datatransport.runtime.logging.Logging.getTag("ForcedSender")
                // Log level 5 is the warning level, so the mismatch is logged only when warnings
                // are enabled for the tag.
                if (Log.isLoggable(tag, 5)) {
                    Log.w(tag, String.format(
                        "Expected instance of `TransportImpl`, got `%s`.",
                        transport))
                }
            }
        } catch (e: SQLException) {
            // ignored
        }
        // The latch is counted down after a send or after a swallowed SQLException. Any other
        // exception skips it.
        latch.countDown()
      }
      else -> {
        val handler = target as ErrorHandler
        val error = argument as ErrorEvent
        val errorBundle = error.payload
        // The event's payload is passed to the handler.
        handler.handle(errorBundle)
      }
    }
    }
}
