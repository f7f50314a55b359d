package app.db2

import com.google.firebase.database.FirebaseDatabase

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.audio.AudioEventListener
import app.binding.SpyPlaygroundBinding
import app.callbacks.ResultCallback
import app.collector.PlaybackCollector
import app.config.PersonalizationHandler
import app.configdata.ConfigSnapshot
import app.servertime.TimeParts
import app.data2.SnapshotDispatchListener
import app.db.ActorDao
import app.decoding.ReuseEvaluation
import app.drm.DrmEventDispatcher
import app.drm.DrmEventListener
import app.events.DefaultEventConnector
import app.events.EventConnector
import app.game.SessionSnapshotHandler
import app.http.AsyncCallTask
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.inject.ValueProvider
import app.media.LoadInfo
import app.media.PeriodId
import app.media.SourceEventDispatcher
import app.media.SourceEventListener
import app.metrics.AppState
import app.metrics.GaugeRecord
import app.metrics.MetricRecord
import app.metrics.NetworkRecord
import app.metrics.TraceRecord
import app.player.MediaFormat
import app.player.PeriodInfo
import app.player.PlayerCore
import app.firebase.FirebaseHolder
import app.service.IntentWorkService
import app.session.PerformanceSession
import app.tasks.CompletionForwarder
import app.tracking.PeriodTracker
import app.transport.MetricDispatcher
import app.video.VideoEventDispatcher
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.b_2
import com.facebook.login.i0_2
import com.facebook.login.r_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.f0_2
import com.google.common.collect.j0_2
import com.google.firebase.perf.session.SessionManager
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Runnable shared by several call sites; kind selects the work done with target, extra and payload.
class DispatchRunnable: Runnable {

    /**
     * Selects the branch in run(); any value other than 0 to 18 falls through to the HTTP failure
     * branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val payload: Any?

    constructor(activity: SpyPlaygroundActivity, diff: TimeParts, iconString: String) {
        // Always kind 2; the formatted time goes in payload and the icon text in extra, matching
        // the casts in run().
        this.kind = 2
        this.target = activity
        this.payload = diff
        this.extra = iconString
    }

    /**
     * The three values must have the types that the chosen kind casts to; a mismatch throws
     * ClassCastException only when run() executes, not here.
     */
    constructor(target: Any?, extra: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.payload = payload
    }

    override fun run() {
        when(kind) {
            0 -> {
                val database = target as InterceptedDatabase
                val sql = extra as String
                val inputArguments = payload as List<*>

                throw NullPointerException()
            }

            1 -> {
                val activity = target as Activity
                val gameId = extra as String
                val userRole = payload as kotlin.jvm.internal.t_2
                com.facebook.appevents.g_2.p(activity)
                val handler = SessionSnapshotHandler(activity, userRole)

                // Created on first use under the "Production" path, then reused by every later
                // run.
                if (FirebaseHolder.rootReference == null)
                    FirebaseHolder.rootReference = FirebaseDatabase.getInstance().getReference("Production")

                // The listener is attached to games/sessions/<gameId>, so each game id gets its
                // own subscription.
                FirebaseHolder.rootReference!!
                    .child("games")
                    .child("sessions")
                    .child(gameId)
                    .addListener(SnapshotDispatchListener(handler, 6))
            }
            2 -> {
                val activity = target as SpyPlaygroundActivity
                val diff = payload as TimeParts
                val iconString = extra as String
                val binding: SpyPlaygroundBinding = activity.binding
                // %02d pads to two digits: 3 minutes 7 seconds gives "03:07", then a blank line
                // and the icon text.
                val text = ((String.format("%02d:%02d", *arrayOf<Any?>(diff.minutes, diff.seconds)))
                        +  "\n\n"
                        +  iconString)
                binding.statusLabel.setText(text)
            }

            3 -> {
                val handler = target as b_2

                val request = extra as r_2

                val values = payload as Bundle
                // If the first call throws FacebookException, the success report is skipped, and o
                // receives null values and the exception instead.
                try {
                    handler.j(values, request)
                    handler.o(request, values, null)
                } catch (exception: FacebookException) {
                    handler.o(request, null, exception)
                }
            }
            4 -> {
                val handler = target as i0_2

                val request = extra as r_2

                val extras = payload as Bundle
                try {
                    handler.j(extras, request)
                    handler.p(extras, request)
                } catch (fse: FacebookServiceException) {
                    val requestError = fse.b
                    handler.o(request, requestError.d, requestError.a(), requestError.b.toString())
                } catch (fException: FacebookException) {
                    handler.o(request, null, fException.message, null)
                }
            }


            5 -> {
                val core = target as PlayerCore

                val builder = extra as f0_2

                val periodId = payload as PeriodId
                val collector = core.analyticsCollector as PlaybackCollector
                builder.c = true
                val elements = builder.a
                val periods = j0_2.r(builder.b, elements)
                val playerHandle = collector.player
                val tracker = collector.periodTracker
                tracker.mediaPeriods = j0_2.u(periods)
                // An empty period list leaves firstPeriod and lastPeriod at their previous values.
                if (!periods.isEmpty()) {
                    tracker.firstPeriod = (periods.get(0) as PeriodId)
                    tracker.lastPeriod = periodId
                }
                // The current period is resolved only once, while none is set, starting from the
                // first period.
                if (tracker.currentPeriod == null) {
                    val period = tracker.period as PeriodInfo
                    tracker.currentPeriod = (PeriodTracker.resolveCurrent(playerHandle,
                        tracker.mediaPeriods as j0_2<PeriodId>, tracker.firstPeriod as PeriodId?, period))
                }
                // The refresh runs on every call, whether or not the periods changed.
                val timeline = playerHandle.timeline()
                tracker.refresh(timeline)
            }


            6 -> {
                val dispatcher = target as ActorDao

                val format = extra as MediaFormat

                val evaluation = payload as ReuseEvaluation
                val listener = dispatcher.listener as AudioEventListener
                // Both overloads are called, the single-argument one first; listeners may rely on
                // that order.
                listener.onAudioInputFormatChanged(format)
                listener.onAudioInputFormatChanged(format, evaluation)
            }


            7 -> {
                val dispatcher = target as DrmEventDispatcher
                val listener = extra as DrmEventListener
                val exc = payload as Exception

                // windowIndex and periodId are read from the dispatcher when the task runs, not
                // when it was posted.
                listener.onError(dispatcher.windowIndex, dispatcher.periodId, exc)
            }

            8 -> {
                val dispatcher = target as SourceEventDispatcher

                val listener = extra as SourceEventListener

                val loadInfo = payload as LoadInfo

                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.periodId, loadInfo)
            }


            9 -> {
                val dispatcher = target as VideoEventDispatcher
                val format = extra as MediaFormat

                val evaluation = payload as ReuseEvaluation
                val listener = dispatcher.listener
                // Same ordering as the audio case: single-argument overload first.
                listener.onVideoInputFormatChanged(format)
                listener.onVideoInputFormatChanged(format, evaluation)
            }
            10 -> {
                val callable = target as Callable<*>
                val executor = extra as Executor
                val completionSource = payload as TaskCompletionSource<Any?>
                // If the callable throws, returns null or returns a non-Task, the cast or call
                // fails and the source gets that exception; otherwise the task's completion is
                // forwarded on the executor.
                try {
                    val task = callable.call() as Task<Any>
                    task.continueWith(executor, CompletionForwarder(1, completionSource))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }


            11 -> {
                val service = target as IntentWorkService
                val intent = extra as Intent
                val completionSource = payload as TaskCompletionSource<Any?>

                // finally completes the source with null even if processIntent throws, so waiters
                // are released; the exception still leaves run().
                try {
                    service.processIntent(intent)
                } finally {
                    completionSource.setResult(null)
                }
            }

            12 -> {
                val sessionManager = target as SessionManager
                val context = extra as Context
                val session = payload as PerformanceSession
                SessionManager.b(sessionManager, context, session)
            }


            13 -> {
                val dispatcher = target as MetricDispatcher

                val record = extra as TraceRecord
                val appState = payload as AppState

                val builder = MetricRecord.newBuilder()
                // copyOnWrite runs before the record is written straight into builder.instance,
                // because that write bypasses the builder's own setters.
                builder.copyOnWrite()

                MetricRecord.setTraceRecord(builder.instance as MetricRecord, record)

                dispatcher.dispatch(builder, appState)
            }



            14 -> {
                val dispatcher = target as MetricDispatcher
                val record = extra as NetworkRecord
                val appState = payload as AppState

                // Same sequence as kind 13, carrying a network record.
                val builder = MetricRecord.newBuilder()
                builder.copyOnWrite()

                MetricRecord.setNetworkRecord(builder.instance as MetricRecord, record)

                dispatcher.dispatch(builder, appState)
            }



            15 -> {
                val dispatcher = target as MetricDispatcher
                val record = extra as GaugeRecord
                val appState = payload as AppState

                // Same sequence as kind 13, carrying a gauge record.
                val builder = MetricRecord.newBuilder()
                builder.copyOnWrite()

                MetricRecord.setGaugeRecord(builder.instance as MetricRecord, record)

                dispatcher.dispatch(builder, appState)
            }




            16 -> {
                val handler = target as PersonalizationHandler
                val visibility = extra as String
                val snapshot = payload as ConfigSnapshot
                val tracker = handler.tracker

                // With no connector available nothing is logged, and loggedChoices is left
                // untouched.
                val connector = (tracker.analyticsProvider as ValueProvider<*>).get() as EventConnector?

                if (null != connector) {
                    val metadata = snapshot.personalizationMetadata
                    // Both the metadata and the config values must be non-empty; visibility is
                    // used as the key into each.
                    if (metadata.length() >= 1) {
                        val values = snapshot.configValues
                        if (values.length() >= 1) {
                            val it = metadata.optJSONObject(visibility)
                            if (null != it) {
                                val choiceId = it.optString("choiceId", "")
                                // A missing or empty choiceId logs nothing.
                                if (choiceId.isEmpty().not()) {
                                    val loggedChoices = tracker.loggedChoices as MutableMap<String, String>
                                    // A choice already logged for this key is not logged again
                                    synchronized(loggedChoices) {
                                        // Check and store happen under one lock, so concurrent
                                        // runs for the same key log a given choice only once; a
                                        // different choice replaces the stored one.
                                        if (choiceId == loggedChoices[visibility]) {
                                            return
                                        }
                                        loggedChoices[visibility] = choiceId
                                    }
                                    val assignment = Bundle()
                                    assignment.putString("arm_key", visibility)
                                    // Missing entries default to "" and armIndex defaults to -1.
                                    assignment.putString("arm_value",
                                        values.optString(visibility, ""))
                                    assignment.putString("personalization_id",
                                        it.optString("personalizationId", ""))
                                    assignment.putInt("arm_index",
                                        it.optInt("armIndex", -1))
                                    assignment.putString("group",
                                        it.optString("group", ""))

                                    // Requires the concrete DefaultEventConnector; any other
                                    // implementation throws ClassCastException.
                                    val eventConnector = connector as DefaultEventConnector
                                    eventConnector.logEvent("fp", "personalization_assignment", assignment)

                                    // A second event carries only the choice id.
                                    val choiceParams = Bundle();
                                    choiceParams.putString("_fpid", choiceId)
                                    eventConnector.logEvent("fp", "_fpc", choiceParams)
                                }
                            }
                        }
                    }
                }
            }


            17 -> {
                val fetcher = target as GoogleDeviceIdentifiersFetcher
                val application = extra as Application
                val callback = payload as ResultCallback
                GoogleDeviceIdentifiersFetcher.a(fetcher, application, callback)
            }

            18 -> {
                val task = target as AsyncCallTask

                val callback = extra as HttpCallback

                val response = payload as HttpResponse
                val call = task.call as HttpCall
                // A canceled call reports failure with IOException("Canceled") even though a
                // response arrived.
                if (call.cancelState.isCanceled()) {
                    val e = IOException("Canceled");
                    callback.onFailure(call, e)
                } else callback.onResponse(call, response)
            }

            else -> {
                // Reached for every kind outside 0 to 18; payload must be a Throwable.
                val task = target as AsyncCallTask

                val callback = extra as HttpCallback

                val error = payload as Throwable
                val call = task.call as HttpCall

                callback.onFailure(call, error)
            }
        }
    }
}
