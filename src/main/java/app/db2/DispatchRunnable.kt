/*
 * Runs one of twenty deferred actions, chosen by the integer kind, on the three untyped slots
 * target, extra and payload. Each branch of run casts the slots to the types it needs, so slot
 * values that don't match kind fail with ClassCastException when run executes, not when the object
 * is built. The branches cover a game-session lookup, a countdown label, login code exchange,
 * player analytics and listener fan-out, performance metric logging, task completion,
 * personalization logging, device identifiers, and Retrofit callback delivery. The fields never
 * change after construction, and run keeps no other state, so each run repeats the same action on
 * the same objects.
 */
package app.db2

import com.google.firebase.database.FirebaseDatabase

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import app.binding.SpyPlaygroundBinding
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.firebase.remoteconfig.internal.Personalization
import com.google.firebase.remoteconfig.internal.ConfigContainer
import app.servertime.TimeParts
import app.data2.SnapshotDispatchListener
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.analytics.connector.AnalyticsConnector
import app.game.SessionSnapshotHandler
import app.http.AsyncCallTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.firebase.inject.Provider
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.Player
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.MediaPeriodQueueTracker
import com.google.firebase.perf.session.PerfSession
import app.firebase.FirebaseHolder
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.transport.TransportManager
import app.tasks.CompletionForwarder
import androidx.room.QueryInterceptorDatabase
import com.facebook.FacebookRequestError
import com.facebook.login.NativeAppLoginMethodHandler
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.WebLoginMethodHandler
import kotlin.jvm.internal.Ref
import com.facebook.login.LoginClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayList
import com.facebook.login.LoginMethodHandler
import com.google.firebase.perf.session.SessionManager
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Runnable shared by several call sites; kind selects the work done with target, extra and payload.
class DispatchRunnable: Runnable {

    /**
     * Values 0 to 18 each have their own branch in run; any other value, negative ones included,
     * falls to the final failure-delivery branch.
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
        // Payload holds the time parts and extra holds the icon text, the opposite of the order
        // the parameters are given in.
        this.kind = 2
        this.target = activity
        this.payload = diff
        this.extra = iconString
    }

    /**
     * The arguments are stored exactly as given, and kind comes last; the caller must fill the
     * slots in the order the chosen branch casts them.
     */
    constructor(target: Any?, extra: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.payload = payload
    }

    /**
     * Only branches 3, 4 and 10 catch exceptions. Exceptions from every other branch, including 11
     * after its finally block, reach whoever runs this.
     */
    override fun run() {
        when(kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val sql = extra as String
                val inputArguments = payload as List<*>

                throw NullPointerException()
            }

            // Builds a handler from the activity and the role holder, then reads
            // games/sessions/<gameId> once and hands the snapshot to a SnapshotDispatchListener
            // with kind 6.
            1 -> {
                val activity = target as Activity
                val gameId = extra as String
                val userRole = payload as Ref.ObjectRef<*>
                com.facebook.appevents.g_2.p(activity)
                val handler = SessionSnapshotHandler(activity, userRole)

                // The shared root is created on first use, pointing at the "Production" node, and
                // every later run reuses it.
                if (FirebaseHolder.root == null)
                    FirebaseHolder.root = FirebaseDatabase.getInstance().getReference("Production")

                // The session is read once: the lobby it opens follows the session from then on.
                FirebaseHolder.root!!
                    .child("games")
                    .child("sessions")
                    .child(gameId)
                    .addListenerForSingleValueEvent(SnapshotDispatchListener(handler, 6))
            }
            // Shows the time left as two-digit fields, then a blank line, then the icon text; for
            // example, 3 minutes and 7 seconds gives "03:07".
            2 -> {
                val activity = target as SpyPlaygroundActivity
                val diff = payload as TimeParts
                val iconString = extra as String
                val binding: SpyPlaygroundBinding = activity.binding
                val text = ((String.format("%02d:%02d", *arrayOf<Any?>(diff.minutes, diff.seconds)))
                        +  "\n\n"
                        +  iconString)
                binding.statusLabel.setText(text)
            }

            // The code exchange and the success report sit in one try block, so a
            // FacebookException thrown by either call ends in onComplete being called with a null
            // bundle and that exception.
            3 -> {
                val handler = target as WebLoginMethodHandler

                val request = extra as LoginClient.Request

                val values = payload as Bundle
                try {
                    handler.processCodeExchange(request, values)
                    handler.onComplete(request, values, null)
                } catch (exception: FacebookException) {
                    handler.onComplete(request, null, exception)
                }
            }
            // FacebookServiceException is caught before its parent type so that the server's error
            // type, message and numeric code (passed as a string) reach the handler. Any other
            // FacebookException passes only its message.
            4 -> {
                val handler = target as NativeAppLoginMethodHandler

                val request = extra as LoginClient.Request

                val extras = payload as Bundle
                try {
                    handler.processCodeExchange(request, extras)
                    handler.handleResultOk(request, extras)
                } catch (fse: FacebookServiceException) {
                    val requestError = fse.requestError
                    handler.handleResultError(request, requestError.errorType, requestError.errorMessage, requestError.errorCode.toString())
                } catch (fException: FacebookException) {
                    handler.handleResultError(request, null, fException.message, null)
                }
            }


            // Rebuilds the analytics collector's media period queue from the list in extra, and
            // uses payload as the reading period.
            5 -> {
                val core = target as ExoPlayerImpl

                val builder = extra as List<MediaSource.MediaPeriodId> // Guava's builder is not on the class path: a plain list

                val periodId = payload as MediaSource.MediaPeriodId
                val collector = core.analyticsCollector as DefaultAnalyticsCollector
                // builder.forceCopy: Guava internals; the list is copied below
                val elements = builder
                // subList(0, size) covers the whole list, and the copy keeps the tracker's queue
                // separate from the caller's list.
                val periods = ArrayList<MediaSource.MediaPeriodId>(elements.subList(0, builder.size))
                val playerHandle = collector.player
                val tracker = collector.mediaPeriodQueueTracker
                tracker.mediaPeriodQueue = ArrayList(periods)
                // When the list is empty, the playing and reading periods keep their earlier
                // values.
                if (!periods.isEmpty()) {
                    tracker.playingMediaPeriod = (periods.get(0) as MediaSource.MediaPeriodId)
                    tracker.readingMediaPeriod = periodId
                }
                // The current period is looked up only when none is set yet, using the player, the
                // new queue and the playing period.
                if (tracker.currentPlayerMediaPeriod == null) {
                    val period = tracker.period as Timeline.Period
                    tracker.currentPlayerMediaPeriod = (MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(playerHandle,
                        tracker.mediaPeriodQueue as List<MediaSource.MediaPeriodId>, tracker.playingMediaPeriod as MediaSource.MediaPeriodId?, period))
                }
                // After the queue changes, the stored period timelines are refreshed against the
                // player's current timeline.
                val timeline = playerHandle.getCurrentTimeline()
                tracker.updateMediaPeriodTimelines(timeline)
            }


            // Calls both overloads of onAudioInputFormatChanged, the one-argument form first, so a
            // listener that overrides either form sees the change.
            6 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher

                val format = extra as Format

                val evaluation = payload as DecoderReuseEvaluation
                val listener = dispatcher.listener as AudioRendererEventListener
                listener.onAudioInputFormatChanged(format)
                listener.onAudioInputFormatChanged(format, evaluation)
            }


            // The listener comes from extra, not from the dispatcher; the dispatcher supplies only
            // the window index and the period id.
            7 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = extra as DrmSessionEventListener
                val exc = payload as Exception

                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, exc)
            }

            // Works like the previous branch: the dispatcher supplies the window index and period
            // id, and the listener in extra receives the load data.
            8 -> {
                val dispatcher = target as MediaSourceEventListener.EventDispatcher

                val listener = extra as MediaSourceEventListener

                val loadInfo = payload as MediaLoadData

                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadInfo)
            }


            // The video counterpart of branch 6: both overloads are called, in the same order.
            9 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val format = extra as Format

                val evaluation = payload as DecoderReuseEvaluation
                val listener = dispatcher.listener
                listener.onVideoInputFormatChanged(format)
                listener.onVideoInputFormatChanged(format, evaluation)
            }
            // Passes the task returned by the callable to a CompletionForwarder of kind 1, which
            // runs on the executor. If call throws, or returns a value that can't be cast to a
            // non-null Task, that exception fails the completion source instead.
            10 -> {
                val callable = target as Callable<*>
                val executor = extra as Executor
                val completionSource = payload as TaskCompletionSource<Any?>
                try {
                    val task = callable.call() as Task<Any>
                    task.continueWith(executor, CompletionForwarder(1, completionSource))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }


            // The completion source gets a null result even when handleIntent throws; the
            // exception still propagates after the finally block.
            11 -> {
                val service = target as EnhancedIntentService
                val intent = extra as Intent
                val completionSource = payload as TaskCompletionSource<Any?>

                try {
                    service.handleIntent(intent)
                } finally {
                    completionSource.setResult(null)
                }
            }

            // Every run initialises the gauge metadata manager with the context, but metadata is
            // logged only when the session enables collection, and it is always tagged as
            // foreground.
            12 -> {
                val sessionManager = target as SessionManager
                val context = extra as Context
                val session = payload as PerfSession
                sessionManager.gaugeManager.initializeGaugeMetadataManager(context)
                if (session.isGaugeAndEventCollectionEnabled()) {
                    sessionManager.gaugeManager.logGaugeMetadata(session.sessionId(), ApplicationProcessState.FOREGROUND)
                }
            }


            // Wraps the trace in a new PerfMetric and logs it synchronously with the given app
            // state. copyOnWrite runs first so that the instance edited directly belongs to this
            // builder.
            13 -> {
                val dispatcher = target as TransportManager

                val record = extra as TraceMetric
                val appState = payload as ApplicationProcessState

                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()

                PerfMetric.setTraceMetric(builder.instance as PerfMetric, record)

                dispatcher.syncLog(builder, appState)
            }



            // Same steps as branch 13, for a network request metric.
            14 -> {
                val dispatcher = target as TransportManager
                val record = extra as NetworkRequestMetric
                val appState = payload as ApplicationProcessState

                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()

                PerfMetric.setNetworkRequestMetric(builder.instance as PerfMetric, record)

                dispatcher.syncLog(builder, appState)
            }



            // Same steps as branch 13, for a gauge metric.
            15 -> {
                val dispatcher = target as TransportManager
                val record = extra as GaugeMetric
                val appState = payload as ApplicationProcessState

                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()

                PerfMetric.setGaugeMetric(builder.instance as PerfMetric, record)

                dispatcher.syncLog(builder, appState)
            }




            // Logs a personalization assignment for the key held in extra, drawing on the metadata
            // and config values in payload.
            16 -> {
                val handler = target as Personalization
                val visibility = extra as String
                val snapshot = payload as ConfigContainer
                val tracker = handler

                // When the provider yields no connector, nothing is logged and no choice is
                // recorded.
                val connector = (tracker.analyticsConnector as Provider<*>).get() as AnalyticsConnector?

                if (null != connector) {
                    val metadata = snapshot.personalizationMetadata
                    // Logging needs non-empty metadata, non-empty configs, a metadata entry for
                    // the key and a non-empty choiceId; if any one is missing, the branch does
                    // nothing.
                    if (metadata.length() >= 1) {
                        val values = snapshot.configs
                        if (values.length() >= 1) {
                            val it = metadata.optJSONObject(visibility)
                            if (null != it) {
                                val choiceId = it.optString("choiceId", "")
                                if (choiceId.isEmpty().not()) {
                                    val loggedChoices = tracker.loggedChoiceIds as MutableMap<String, String>
                                    // A choice already logged for this key is not logged again
                                    synchronized(loggedChoices) {
                                        if (choiceId == loggedChoices[visibility]) {
                                            return
                                        }
                                        loggedChoices[visibility] = choiceId
                                    }
                                    // Fields missing from the entry fall back to defaults:
                                    // arm_value, personalization_id and group become "", and
                                    // arm_index becomes -1.
                                    val assignment = Bundle()
                                    assignment.putString("arm_key", visibility)
                                    assignment.putString("arm_value",
                                        values.optString(visibility, ""))
                                    assignment.putString("personalization_id",
                                        it.optString("personalizationId", ""))
                                    assignment.putInt("arm_index",
                                        it.optInt("armIndex", -1))
                                    assignment.putString("group",
                                        it.optString("group", ""))

                                    val eventConnector = connector as AnalyticsConnectorImpl
                                    eventConnector.logEvent("fp", "personalization_assignment", assignment)

                                    // The second event carries only the choice id, under "_fpid".
                                    val choiceParams = Bundle();
                                    choiceParams.putString("_fpid", choiceId)
                                    eventConnector.logEvent("fp", "_fpc", choiceParams)
                                }
                            }
                        }
                    }
                }
            }


            // Passes the application and callback straight to the fetcher, which decides when the
            // callback is called.
            17 -> {
                val fetcher = target as GoogleDeviceIdentifiersFetcher
                val application = extra as Application
                val callback = payload as (Map<String, String>) -> Unit
                fetcher.getDeviceIdentifiers(application, callback)
            }

            // A call cancelled before delivery gives the callback an IOException("Canceled")
            // instead of the response.
            18 -> {
                val task = target as AsyncCallTask

                val callback = extra as Callback<Any?>

                val response = payload as Response<Any?>
                val call = task.call as Call<Any?>
                if (call.isCanceled()) {
                    val e = IOException("Canceled");
                    callback.onFailure(call, e)
                } else callback.onResponse(call, response)
            }

            else -> {
                // Delivers the payload throwable as a failure without checking for cancellation,
                // for every kind not matched above.
                val task = target as AsyncCallTask

                val callback = extra as Callback<Any?>

                val error = payload as Throwable
                val call = task.call as Call<Any?>

                callback.onFailure(call, error)
            }
        }
    }
}
