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
import androidx.fragment.app.r0_2
import arrays.ArrayUtils
import audio.AudioRendererListener
import audiosink.AudioSinkHandler
import app.billing.BillingConstants
import com.facebook.internal.g1_2
import com.facebook.internal.h1_2
import com.facebook.internal.s_2
import com.facebook.internal.t_2
import com.facebook.internal.w_2
import com.facebook.internal.y_2
import com.facebook.internal.z0_2
import com.facebook.login.widget.LoginButton
import com.facebook.u_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.internal.measurement.l3_2
import app.crash2.CrashShield
import errors.ErrorHandler
import app.db.ActorDao
import executors.PriorityRunnable
import executors.SemaphoreRunnable
import app.startup.FeatureDispatcher
import futures.FutureHelper
import guard.TaskCompletionGuard
import inject.ValueProvider
import loader.UriLoader
import media.ExoMediaSource
import playback.ExoPlayerMessageHandler
import playback.PlaybackParamsRequest
import playback.PlaybackSnapshot
import playback.PlaylistSnapshot
import playback.SourceHolder
import playback.SurfaceListener
import provision.DeferredValue
import provision.PendingList
import reports.ErrorEvent
import seek.MediaPeriodState
import seek.SeekPosition
import sender.ForcedSenderTask
import ads.signal.AdSignalProvider
import ads.signal.CustomEventSender
import ads.signal.EventSource
import source.MediaPlayerSource
import tasks.TaskCompletionSource2
import video.VideoRendererEventListenerProxy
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
     * Builds kind 1, which sends the tree to the indexer.
     */
    constructor(indexer: FaceGraphicTask, tree: String) : this(1, indexer, tree)

    /**
     * Each kind casts target and argument to fixed types, so a mismatched pair throws
     * ClassCastException. Kind 24 has no branch and, like any unlisted kind, reaches the error
     * handler.
     */
    override fun run() {
        when (kind) {
      0 -> { // restarts the indexing timer with the given task
        val ft = target as FaceGraphicTask
        val task = argument as TimerTask
        if (CrashShield.isCrashed(FaceGraphicTask::class.java)) return
        try {
            try {
                // The old timer is cancelled first so two timers never feed the same indexer.
                // Clearing the digest forces the next tree to be sent even if it is unchanged.
                ft.indexingTimer?.cancel()
                ft.previousDigest = null
                val timer = Timer()
                // Runs at once, then every 1000 ms. A TimerTask already scheduled makes Timer
                // throw IllegalStateException, which the inner catch only logs.
                timer.scheduleAtFixedRate(task, 0, 1000L)
                ft.indexingTimer = timer
            } catch (e: Exception) {
                Log.e(FaceGraphicTask.TAG, "Error scheduling indexing job", e)
            }
        } catch (t: Throwable) {
            // Only non-Exception throwables reach here and disable the class.
            CrashShield.markCrashed(FaceGraphicTask::class.java, t)
        }
      }
      1 -> { // sends the tree unless its digest matches the previous one
        val query = argument as String
        val ft = target as FaceGraphicTask
        if (CrashShield.isCrashed(FaceGraphicTask::class.java)) return
        try {
            val bytes = query.toByteArray(Charsets.UTF_8)
            val data = z0_2.u("MD5", bytes)
            val applicationId = AnalyticsHelper.currentAccessToken()
            // A null digest never matches, so the tree is always sent. An equal digest skips the
            // send.
            if (data == null || data != ft.previousDigest) {
                ft.processRequest(r0_2.p(query, applicationId, u_2.b()), data)
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(FaceGraphicTask::class.java, t)
        }
      }
      2 -> { // queries details for a snapshot of the collected ids
        val bc = target as BillingConstants
        val listenerToNotify = argument as Runnable
        if (CrashShield.isCrashed(BillingConstants::class.java)) return
        try {
            // The query works on a copy, so later changes to skuIds do not affect it.
            val listenersSnapshot = ArrayList(bc.skuIds)
            bc.queryDetails(listenersSnapshot, listenerToNotify)
        } catch (t: Throwable) {
            CrashShield.markCrashed(BillingConstants::class.java, t)
        }
      }
      3 -> { // sends a single custom app event
        val name = target as String
        val event = argument as com.facebook.appevents.e_2
        if (CrashShield.isCrashed(CustomEventSender::class.java)) return
        try {
            val json = ArrayUtils.listOf(event)
            // A separate shield, so a crash in the sender disables only AdSignalProvider, not
            // CustomEventSender.
            if (CrashShield.isCrashed(AdSignalProvider::class.java)) return
            try {
                AdSignalProvider.sendToReceiverService(
                    EventSource.CUSTOM_APP_EVENTS,
                    name, json)
            } catch (t: Throwable) {
                CrashShield.markCrashed(AdSignalProvider::class.java, t)
            }
        } catch (t: Throwable) {
            CrashShield.markCrashed(CustomEventSender::class.java, t)
        }
      }
      4 -> { // registers the feature checks
        target as com.facebook.appevents.n_2
        com.facebook.internal.v_2.c(t_2(FeatureDispatcher(17), s_2.AAM))
        com.facebook.internal.v_2.c(t_2(FeatureDispatcher(18), s_2.RestrictiveDataFiltering))
        com.facebook.internal.v_2.c(t_2(FeatureDispatcher(19), s_2.PrivacyProtection))
        com.facebook.internal.v_2.c(t_2(FeatureDispatcher(20), s_2.EventDeactivation))
        com.facebook.internal.v_2.c(t_2(FeatureDispatcher(21), s_2.IapLogging))
        com.facebook.internal.v_2.c(t_2(FeatureDispatcher(22), s_2.CloudBridge))
      }
      5 -> { // runs a queued node and hands it back to its queue
        val futureTask = target as g1_2
        val queue = argument as h1_2
        try {
            futureTask.a.run()
        } finally {
            // The node goes back to its queue even when run throws. The exception still
            // propagates.
            queue.a(futureTask)
        }
      }
      6 -> { // logs the login heartbeat event
        val hb = target as com.facebook.login.y_2
        val params = argument as Bundle
        if (CrashShield.isCrashed(com.facebook.login.y_2::class.java)) return
        try {
            hb.b.a(params, "fb_mobile_login_heartbeat")
        } catch (t: Throwable) {
            CrashShield.markCrashed(com.facebook.login.y_2::class.java, t)
        }
      }
      7 -> { // fetches the app settings, then applies them on the UI thread
        val applicationId = target as String
        val button = argument as LoginButton
        // Settings are fetched on this thread. The button is touched only on the UI thread through
        // kind 8.
        val settings = y_2.f(applicationId, false)
        val activity = button.activity
        activity.runOnUiThread(TaskRunner(8, button, settings))
      }
      8 -> { // applies the fetched settings to a visible button
        val button = target as LoginButton
        // Null settings leave the button unchanged.
        val settings = argument as w_2?
        if (CrashShield.isCrashed(button)) return
        try {
            if (settings != null &&
                settings.c &&
                button.visibility == android.view.View.VISIBLE) {
                button.g(settings.b)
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
        val player = target as ob.y_2
        val update = argument as ob.c0_2
        // t counts unacknowledged operations. The update is applied only when it drops to 0, e.g.
        // t 3 minus b 3.
        player.t -= update.b
        val pendingOperationAcks = player.t
        if (update.c) {
            player.u = update.d
            player.v = true
        }
        if (update.e) player.w = update.f
        if (pendingOperationAcks == 0) {
            val snapshot = update.g as PlaybackSnapshot
            val timeline = snapshot.timeline
            // A timeline that becomes empty resets C to -1 and D to 0.
            if (!player.B.timeline.isEmpty() && timeline.isEmpty()) {
                player.C = -1
                player.D = 0L
            }
            if (!timeline.isEmpty()) {
                val timelines = (timeline as PlaylistSnapshot).timelines
                val timelinesList = Arrays.asList(*timelines)
                // Each holder in l must get exactly one timeline, in the same order.
                j3.g0_2.p(timelinesList.size == player.l.size)
                for (index in 0 until timelinesList.size) {
                    (player.l[index] as SourceHolder).timeline = timelinesList[index]
                }
            }
            var positionDiscontinuity = true
            // -9223372036854775807L marks an unset time
            var discontinuityPositionUs = -9223372036854775807L
            if (player.v) {
                // Same period and position as the current state means no discontinuity is
                // reported.
                if (snapshot.periodId == player.B.periodId &&
                    snapshot.requestedContentPositionUs == player.B.positionUs) {
                    positionDiscontinuity = false
                }
                if (positionDiscontinuity) {
                    if (!timeline.isEmpty() && !snapshot.periodId.isAd()) {
                        val periodId = snapshot.periodId
                        val contentPositionUs = snapshot.requestedContentPositionUs
                        val period = player.k
                        timeline.getPeriodByUid(periodId.periodUid, period)
                        // Example: content position 5,000,000 us plus positionInWindowUs 2,000,000
                        // gives 7,000,000 us. Ad periods and empty timelines use the content
                        // position as is.
                        discontinuityPositionUs = contentPositionUs + period.positionInWindowUs
                    } else {
                        discontinuityPositionUs = snapshot.requestedContentPositionUs
                    }
                }
            } else {
                discontinuityPositionUs = -9223372036854775807L
                positionDiscontinuity = false
            }
            // v is cleared so a later update with no new position does not report a discontinuity.
            player.v = false
            player.Y(snapshot, 1, player.w, false, positionDiscontinuity,
                player.u, discontinuityPositionUs, -1)
        }
      }
      11 -> { // delivers a player message on this thread
        target as ExoPlayerMessageHandler
        val message = argument as ob.l1_2
        try {
            ExoPlayerMessageHandler.deliverMessage(message)
        } catch (e: ExoPlaybackException) {
            l3_2.b("ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.", e)
            // Rethrown unchecked so the failure surfaces on the calling thread.
            throw RuntimeException(e)
        }
      }
      12 -> { // reports a released audio decoder
        val dao = target as ActorDao
        val decoderName = argument as String
        val listener = dao.listener as AudioRendererListener
        listener.onAudioDecoderReleased(decoderName)
      }
      13 -> { // acquires a session while the owner is prepared
        val handler = target as AudioSinkHandler
        val tag = argument as PlaybackParamsRequest
        val sink = handler.owner
        // No session is acquired once the sink is unprepared or the handler is released. The
        // looper is expected to be set while prepared.
        if (sink.prepareCount != 0 && !handler.released) {
            val format = sink.playbackLooper!!
            handler.session = sink.acquireSession(format, handler.eventDispatcher, tag, /* audioOffload = */ false)
            sink.pendingReferences.add(handler)
        }
      }
      14 -> { // runs the completion once the pending count reaches zero
        val guard = target as TaskCompletionGuard
        val completion = argument as Runnable
        // Example: pendingCount 2 runs the completion on the second call. A third call would take
        // it below 0 and fail the guard.
        synchronized(guard.lock) {
            if (!guard.done) {
                guard.pendingCount -= 1L
                val remaining = guard.pendingCount
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        guard.fail(IllegalStateException())
                    } else {
                        // Marked done before running, so calls that follow do nothing. Errors from
                        // the completion fail the guard instead of propagating.
                        guard.markDone()
                        try {
                            completion.run()
                        } catch (e: IllegalStateException) {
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
        val source = target as MediaPlayerSource
        val timeline = argument as MediaPeriodState
        // With ICY headers the source is treated as unseekable with an unset duration.
        source.seekMap = if (source.icyHeaders == null) timeline
            else SeekPosition(-9223372036854775807L)
        source.durationUs = timeline.getDurationUs()
        // -9223372036854775807L marks an unset time
        val noPosition = source.length == -1L && timeline.getDurationUs() == -9223372036854775807L
        source.isLive = noPosition
        source.dataType = if (noPosition) 7 else 1
        source.listener.onSourceInfoRefreshed(source.durationUs, timeline.isSeekable(), source.isLive)
        // Preparation finishes only once, on the first info update.
        if (!source.prepared) source.maybeFinishPrepare()
      }
      16 -> { // loads the given URI
        val loader = target as UriLoader
        val uri = argument as Uri
        loader.loadPending = false
        loader.load(uri)
      }
      17 -> { // passes the current value to the output
        val source = target as ExoMediaSource
        (argument as nd.n_2).a(source.currentValue())
      }
      18 -> { // reports a released video decoder
        val proxy = target as VideoRendererEventListenerProxy
        val decoderName = argument as String
        proxy.listener.onVideoDecoderReleased(decoderName)
      }
      19 -> { // reports a changed video size
        val proxy = target as VideoRendererEventListenerProxy
        val videoSize = argument as qd.x_2
        proxy.listener.onVideoSizeChanged(videoSize)
      }
      20 -> { // reports a video codec error
        val proxy = target as VideoRendererEventListenerProxy
        val error = argument as Exception
        proxy.listener.onVideoCodecError(error)
      }
      21 -> { // swaps in a new surface and releases the old one
        val view = target as SphericalGLSurfaceView
        val surfaceTexture = argument as SurfaceTexture
        val oldSurfaceTexture = view.v
        val oldSurface = view.x
        val surface = Surface(surfaceTexture)
        view.v = surfaceTexture
        view.x = surface
        // CopyOnWriteArrayList iterates over a snapshot, so listeners added during the loop are
        // not switched here.
        for (listener in view.a as CopyOnWriteArrayList<SurfaceListener>) {
            listener.player.setVideoOutput(surface)
        }
        // The old texture and surface are released only after every listener's player has moved to
        // the new surface.
        oldSurfaceTexture?.release()
        oldSurface?.release()
      }
      22 -> { // provides the value exactly once
        val dv = target as DeferredValue
        val value = argument as ValueProvider
        if (dv.delegate !== DeferredValue.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        // The handler is taken and cleared under the lock, but called outside it.
        val handler = synchronized(dv) {
            val current = dv.handler
            dv.handler = null
            dv.delegate = value
            current
        }
        handler!!.d(value)
      }
      23 -> { // keeps the provider until values are collected, then adds its value
        val list = target as PendingList
        val item = argument as ValueProvider
        synchronized(list) {
            val values = list.values
            // Null values means they are not collected yet. The provider is kept for later instead
            // of being resolved now.
            if (values == null) {
                list.providers.add(item)
            } else {
                values.add(item.get())
            }
        }
      }
      25 -> { // runs with the configured thread priority and policy
        val priorityRunnable = target as PriorityRunnable
        val runnable = argument as Runnable
        // Priority and policy stay set on the executing thread after the runnable returns.
        android.os.Process.setThreadPriority(priorityRunnable.priority)
        val threadPolicy = priorityRunnable.threadPolicy
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy)
        }
        runnable.run()
      }
      26 -> { // completes the future with the callable's result
        val callable = target as Callable<*>
        val taskCompletionSource = argument as TaskCompletionSource2
        try {
            val result = callable.call()
            val localSettable = taskCompletionSource.future
            // Null is stored as NULL_VALUE so a null slot still means "not set".
            val value = if (result == null) FutureHelper.NULL_VALUE else result
            // Only a future that is still unset is completed. One that is already set keeps its
            // value.
            if (FutureHelper.atomicHelper.compareAndSetValue(localSettable, null, value)) {
                FutureHelper.complete(localSettable)
            }
        } catch (e: Exception) {
            taskCompletionSource.setException(e)
        }
      }
      27 -> { // runs, then frees a permit and schedules the next task
        val semaphoreRunnable = target as SemaphoreRunnable
        val runnable = argument as Runnable
        val semaphore = semaphoreRunnable.semaphore
        try {
            runnable.run()
        } finally {
            // The permit is freed and the next task scheduled even if the runnable throws.
            semaphore.release()
            semaphoreRunnable.scheduleNext()
        }
      }
      28 -> { // forces sending with the highest priority
        val task = target as ForcedSenderTask
        val latch = argument as CountDownLatch
        try {
            val transport = task.transport
            val highest = bb.c_2.HIGHEST
            if (transport is eb.p_2) {
                val andInitialize = transport.a.c(highest)
                eb.r_2.a().d
                    .a(andInitialize, 1)
            } else {
                val tag = com.bumptech.glide.c_2.l("ForcedSender")
                // 5 is Log.WARN.
                if (Log.isLoggable(tag, 5)) {
                    Log.w(tag, String.format(
                        "Expected instance of `TransportImpl`, got `%s`.",
                        transport))
                }
            }
        } catch (e: SQLException) {
            // ignored
        }
        // Runs after an SQLException or an unexpected transport too, so a waiting thread is
        // released.
        latch.countDown()
      }
      else -> {
        val handler = target as ErrorHandler
        val error = argument as ErrorEvent
        val errorBundle = error.payload
        handler.handle(errorBundle)
      }
    }
    }
}
