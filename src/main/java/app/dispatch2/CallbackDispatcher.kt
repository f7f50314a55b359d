/*
 * Routes callbacks from many libraries and screens through one adapter class that holds a target
 * object and an integer kind. Each callback method casts target to the type it needs. The methods
 * shared by several uses (execute, onResult and onLinkCreate) branch on kind. The callbacks cover
 * applying bitmaps and fonts, loading a model weights file and fetching rule files, writing error
 * reports, maintaining an event store, handling dialog answers, crop-view touches, share-link
 * results, a logo list and a two-way selection. Whoever builds an instance must pass a target
 * whose type matches the callback that will fire; otherwise the cast throws ClassCastException.
 */
package app.dispatch2

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as ActionCallback
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.view.MotionEvent
import android.widget.ImageView
import app.payment.VodafonePaymentFragment as ColumnsDialogFragment
import app.filters.FilterManager as CashRequests
import app.codec.holder.BitmapUtils as ActivityChecks
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.custom_view.CropView
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import com.google.android.gms.tasks.Task
import app.game.PartitionPlayersFragment as ExitConfirmDialog
import app.crash2.CrashShield
import com.facebook.internal.FeatureManager.Callback as DialogCallback
import listener.CollageListener as DialogResultListener
import editing.EditOptionsFragment
import app.firebase.FirebaseHolder as EnvironmentReferences
import com.facebook.internal.instrument.errorreport.ErrorReportData as ParseProductPostData
import io.branch.referral.Branch.BranchLinkCreateListener as EventCallback
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Producer as DatabaseSupplier
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager as StoreOpenHelper
import com.facebook.appevents.internal.FileDownloadTask.Callback as DownloadCallback
import app.font.FontsFragment as FontPicker
import app.font.FontListener as FontSelectedListener
import app.colors.BitmapResultListener as BitmapReadyListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.imagesearch.SearchFragment as PersonSelectionFragment
import app.imagesearch.SearchRefListener as SelectionHandler
import app.library.details.LibraryDetailsFragment
import logos.LogoComparator
import logos.LogoSortKey
import viewmodels.StickersViewModel as LogosViewModel
import members.AddCareCircleMemberFragment
import members.UploadResult
import search.SearchLauncher as Notices
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.facebook.appevents.ml.ModelManager.TaskHandler as ModelTask
import com.facebook.appevents.ml.Model as ParseProductModifier
import com.facebook.appevents.ml.MTensor as WeightTensor
import com.facebook.appevents.ml.Utils as WeightsParser
import navigation.FragmentTransactions
import database.DatabaseHelper
import app.animation2.MultiFactory as PreviewFragments
import processing.BitmapProcessTask
import handlers.ActionRunner
import referral.EnterReferralCodeFragment as ProfileFragment
import com.facebook.internal.instrument.InstrumentUtility as ReportFiles
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer as StartupScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader as UploadWorker
import androidx.lifecycle.viewModelScope
import app.account.UserAccount as UserSession
import app.callbacks.ResultCompleteListener as CompletionDispatcher
import app.ui.fragment.BaseBindingFragment as OverviewFragment
import app.callbacks.RequestTemplateFragment as PathSettingsDialog
import java.util.concurrent.Callable as CriticalWork
import text.range.GameSessionStore as TeamCodes
import teams.TeamUrlListener as ReformatFaceFixFragment
import app.guessgame.lobby.FaceGraphicTask as TeamOneCodeJob
import app.guessgame.lobby.TeamOneDelayTask as TeamOneErrorJob
import app.guessgame.lobby.TeamTwoBarcodeTask as TeamTwoCodeJob
import app.guessgame.lobby.TeamTwoDelayTask as TeamTwoErrorJob
import teams.TeamUrlListener
import app.fontcolor.FontColorFragment as TextEditorFragment
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.TransportContext as DeliveryContext
import io.branch.referral.BranchError as UploadError
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * target is the object every callback acts on, and kind picks the branch in execute, onResult and
 * onLinkCreate. Nothing checks that the two agree with the callback actually invoked, so one
 * instance should be built for each use.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : BitmapReadyListener,
    DialogCallback,
    DialogResultListener,
    FontSelectedListener,
    EventCallback,
    ActionCallback<Any?>,
    com.zenvato.alaWad3k.custom_view.cropper.CropImageView.OnTouchHandListener,
    DownloadCallback,
    CriticalWork<Any?>,
    DatabaseSupplier<Any> {

    /**
     * A null bitmap leaves the ImageView showing whatever it already had.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        val view = target as ImageView
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it dismisses the dialog tagged
     * "FontsDialog" if that dialog is present, then applies the typeface to both the text preview
     * and its stroke preview.
     */
    override fun onFontSelected(typeface: Typeface?, str: String?, bool: Boolean) {
        val fragment = target as TextEditorFragment
        if (fragment.activity != null) {
            val fontsDialogFragment =
                fragment.activity!!.supportFragmentManager.findFragmentByTag("FontsDialog") as FontPicker?
            fontsDialogFragment?.dismiss()
            fragment.typeface = typeface
            fragment.showText?.setTypeface(typeface)
            fragment.showTextStroke?.setTypeface(typeface)
            // When showGlow is set, the path and the isFile flag stay on this fragment. Otherwise
            // they go into FilterActivity's static fields, which outlive the fragment and are
            // shared with anything else that reads them.
            if (fragment.showGlow) {
                fragment.isFile = bool
                fragment.typeface = typeface
                fragment.fontPath = str
            } else {
                FilterActivity.selectedFontPath = str
                FilterActivity.selectedGlow = bool
            }
        }
    }

    /** The decompiled launch call: starts the block on the scope in the given context. */
    private fun launchOn(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        scope.launch(context, block = block)

    /**
     * Appends the number and the suffix to the builder and returns the builder's whole contents.
     * For example, a builder holding "abc_" with 2 and "_rule" gives "abc_2_rule".
     */
    private fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * Runs in three stages, and each stage needs the one before it to succeed. First it parses the
     * downloaded weights file into named tensors. Then it renames those tensors through the model
     * mapping. Then it builds a model from them. Only when the model is built does it request a
     * rule file for every task in the target list.
     */
    override fun onComplete(file: File) {
        val loadedEditors = target as List<ModelTask>
        var weights: HashMap<String, WeightTensor>? = null
        if (!CrashShield.isCrashed(WeightsParser::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the size of the whole file, and readFully then loads
                // exactly that many bytes into memory.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than 4 bytes cannot hold the length prefix, so weights stays null
                // and nothing later in this method runs.
                if (available >= 4) {
                    // The file starts with the little-endian length of a JSON header
                    // that maps each weight name to its shape; the float data follows.
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.getInt()
                    // offset is where the float data starts. For example, a header length of 100
                    // puts the first float at byte 104.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names: JSONArray = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // The float blocks are read one after another in sorted-name order.
                        // Changing this ordering would assign the bytes to the wrong tensors.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, WeightTensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val dimensions = shapeArray.length()
                            val shape = IntArray(dimensions)
                            // size is the product of the dimensions, so a shape of [3, 4] gives 12
                            // floats, or 48 bytes. A shape with no dimensions gives size 1.
                            var size = 1
                            for (dimension in 0 until dimensions) {
                                shape[dimension] = shapeArray.getInt(dimension)
                                size *= shape[dimension]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // If any tensor would run past the end of the file, the whole parse is
                            // discarded and weights stays null, rather than keeping the tensors
                            // read so far.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val data = ByteBuffer.wrap(bytes, offset, byteCount)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = WeightTensor(shape)
                            // Copies the size floats, read little-endian from this block, into the
                            // tensor's own array.
                            data.asFloatBuffer().get(tensor.data, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                // Ordinary exceptions stop at the previous catch and just leave weights null.
                // Other throwables land here and mark the parser as crashed, so the isCrashed
                // check makes every later call skip parsing.
                CrashShield.markCrashed(WeightsParser::class.java, t)
            }
        }
        var pm: HashMap<String?, WeightTensor>? = null
        if (weights != null) {
            val finalParams = HashMap<String?, WeightTensor>()
            // If the mapping is unavailable, whether because the class was marked crashed or
            // because reading it threw, this is null and every weight keeps its file name.
            val invertedMap: Map<String, String>? = if (!CrashShield.isCrashed(ParseProductModifier::class.java)) {
                try {
                    ParseProductModifier.mapping
                } catch (t: Throwable) {
                    CrashShield.markCrashed(ParseProductModifier::class.java, t)
                    null
                }
            } else {
                null
            }
            var skip = false
            for ((str, value) in weights) {
                var str2: String? = str
                // A name found in the mapping is replaced by its mapped value, and a name not in
                // the mapping passes through unchanged. If a listed name maps to null, the whole
                // renaming is abandoned and pm stays null. If two names map to the same value, the
                // one iterated later overwrites the other.
                if (invertedMap != null && invertedMap.containsKey(str)) {
                    str2 = invertedMap[str]
                    if (str2 == null) {
                        skip = true
                        break
                    }
                }
                finalParams[str2] = value
            }
            if (!skip) {
                pm = finalParams
            }
        }
        // A failure to build the model counts the same as having no weights: rules is null and no
        // downloads start.
        val rules = if (pm != null) {
            try {
                ParseProductModifier(pm)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (rules != null) {
            for (editor in loadedEditors) {
                // Builds the rule file key as useCase, versionId and "_rule" joined by
                // underscores. For example, use case "abc" with version 2 gives "abc_2_rule".
                val str3 = appendAndBuild(
                    StringBuilder().append(editor.useCase).append('_'),
                    editor.versionId,
                    "_rule"
                )
                val callback = DownloadCallback { } // the stand-in downloads no rule file
                // Each task downloads from its own ruleUri under its own key, and the result
                // callback it gets does nothing.
                ModelTask.downloadRuleFile(editor.ruleUri, str3, callback)
            }
        }
    }

    /**
     * target is the path of a stored error report. When enabled, the report is parsed and, if it
     * is valid, written back under its own file name. Any exception is dropped, and when enabled
     * is false nothing happens.
     */
    override fun onCompleted(enabled: Boolean) {
        val filePath = target as String
        if (enabled) {
            try {
                val parseProductPostData = ParseProductPostData(filePath)
                if (parseProductPostData.isValid) {
                    ReportFiles.writeFile(parseProductPostData.filename, parseProductPostData.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Lets the same instance serve both as a Callable and as a critical section, with the same
     * result either way.
     */
    override fun call(): Any? = execute()

    /**
     * Branches on kind. Kind 25 removes old events, 26 clears the dropped-event counts, 27 reads
     * client metrics, and any other value schedules stored contexts.
     */
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                val store = target as EventStore
                // Computes the cutoff as now minus the cleanup age. For example, a time of 10000
                // ms and an age of 3000 ms delete every event stamped before 7000. The method
                // returns the number of rows deleted.
                val threshold = (store.wallClock as Clock).time - store.config.eventCleanUpAge
                return store.inTransaction(EventStore.Function<SQLiteDatabase, Any?> { db -> db.delete("events", "timestamp_ms < ?", arrayOf(threshold.toString())) }) as Int
            }

            26 -> {
                val store = (target as UploadWorker).eventStore as EventStore
                // A null where clause deletes every row in log_event_dropped.
                store.inTransaction(EventStore.Function<SQLiteDatabase, Any?> { db -> db.delete("log_event_dropped", null, null) })
                return null
            }

            27 -> {
                val store = target as EventStore
                val builder = ClientMetrics.newBuilder()
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.db
                // The read runs in its own transaction. It is marked successful only after the
                // metrics are built, and endTransaction sits in finally, so an exception still
                // closes the transaction without marking it successful.
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    // tryWithCursor hands the query cursor to the function and returns whatever
                    // that function returns. Here that is the builder's output.
                    metrics = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        EventStore.Function<android.database.Cursor, Any?> { builder.build() } // per-source counts are not kept by the stand-in
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            else -> {
                // Covers every kind other than 25, 26 and 27.
                val initializer = target as StartupScheduler
                val store = initializer.store as EventStore
                // Each context returned by the query is handed to the scheduler once.
                // (The stand-in store keeps no contexts.)
                for (context in store.inTransaction(EventStore.Function<SQLiteDatabase, Any?> { ArrayList<DeliveryContext>() }) as Iterable<DeliveryContext>) {
                    // Each context is passed to the scheduler with the value 1.
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Branches on kind: 7 through 13 and 15 each have their own handling, and every other value,
     * 14 included, goes to the else branch.
     */
    override fun onResult(confirmed: Boolean) {
        val empty = ""
        when (kind) {
            7 -> {
                val activity = target as GuessGamePlaygroundActivity
                // The submitted flag is cleared whatever the answer, but only a confirmation
                // closes the activity.
                activity.viewModel.isSubmitted = false
                if (confirmed) {
                    activity.finish()
                }
            }

            8 -> {
                val dialog = target as ExitConfirmDialog
                if (confirmed) {
                    // Confirming closes the whole hosting activity, not just this dialog.
                    dialog.requireActivity().finish()
                }
            }

            9 -> {
                val activity = target as SpyPlaygroundActivity
                // onDialogClosed runs on every answer, and it runs before finish when the answer
                // is a confirmation.
                activity.onDialogClosed()
                if (confirmed) {
                    activity.finish()
                }
            }

            10 -> {
                val overviewFragment = target as OverviewFragment
                // Nothing happens when navigation is not currently allowed. A confirmation pops
                // the back stack, and a refusal adds a new filter screen into overall_frag.
                // commitAllowingStateLoss does not throw when state is already saved, but a
                // transaction committed then can be lost if the activity is later restored.
                if (overviewFragment.isSafeToNavigate()) {
                    if (confirmed) {
                        overviewFragment.popBackStackSafely()
                    } else {
                        val transaction =
                            FragmentTransactions.fromManager(overviewFragment.requireActivity().supportFragmentManager)
                        transaction.add(R.id.overall_frag, CashRequests.newInstance(true), null)
                        transaction.commitAllowingStateLoss()
                    }
                }
            }

            11 -> {
                val settingsDialog = target as PathSettingsDialog
                // A confirmation submits the request. A refusal closes this screen and opens a
                // search screen that carries the three field texts and the image path, or an empty
                // string when there is no image file.
                if (confirmed) {
                    settingsDialog.submitRequest()
                } else {
                    settingsDialog.popBackStackSafely()
                    val transaction = FragmentTransactions.fromActivity(settingsDialog.requireActivity())
                    val str = settingsDialog.bi.fasField.text.toString()
                    val str2 = settingsDialog.bi.templateDescField.text.toString()
                    val str3 = settingsDialog.bi.peopleField.text.toString()
                    val file = settingsDialog.imageFile
                    val absolutePath = file?.absolutePath
                    transaction.add(
                        R.id.embeded,
                        PreviewFragments.newSearchFragment(str, false, str2, str3, absolutePath ?: empty),
                        null
                    )
                    transaction.commitAllowingStateLoss()
                }
            }

            12 -> {
                val profileFragment = target as ProfileFragment
                // The exit animation always runs, and sign-out happens only when a user is logged
                // in.
                profileFragment.animateOut()
                if (UserSession.isLoggedInWithUser()) {
                    UserSession.signOut(null)
                }
            }

            13 -> {
                val questionDifficultyFragment = target as PathSettingsDialog
                // Does the same as the refusal in kind 11, except that all three texts are empty
                // and only the image path is passed on.
                if (questionDifficultyFragment.isSafeToNavigate()) {
                    val transaction = FragmentTransactions.fromActivity(questionDifficultyFragment.requireActivity())
                    val file = questionDifficultyFragment.imageFile
                    val absolutePath = file?.absolutePath
                    transaction.add(
                        R.id.embeded,
                        PreviewFragments.newSearchFragment("", false, "", "", absolutePath ?: ""),
                        null
                    )
                    transaction.commitAllowingStateLoss()
                }
            }

            15 -> {
                val cashFragment = target as ColumnsDialogFragment
                // Acts only when navigation is allowed and the answer is yes. binding!! throws if
                // the fragment has no binding at that moment.
                if (cashFragment.isSafeToNavigate() && confirmed) {
                    com.facebook.appevents.g_2.p(cashFragment.requireActivity())
                    val binding = cashFragment.binding!!
                    val phone = binding.phoneField.text.toString()
                    // The shared database reference is created on first use and then cached in a
                    // static field, so every later call reuses the same reference.
                    if (EnvironmentReferences.reference == null) {
                        EnvironmentReferences.reference = DatabaseHelper.getReference("Production")
                    }
                    val reference = EnvironmentReferences.reference!!
                    // Stores the phone number under a child keyed by the current user's id, so
                    // each user holds one value that a repeat call overwrites. The write's
                    // completion is handled by a ResultCompleteListener of kind 5 on the same
                    // fragment.
                    val task: Task<Void> = reference.child("vodafone_cash_request")
                        .child(UserSession.getCurrentUser().id)
                        .setValue(phone)
                    task.addOnCompleteListener(CompletionDispatcher<Void>(cashFragment, 5))
                }
            }

            else -> {
                val optionsFragment = target as EditOptionsFragment
                // activityRef is a weak reference, so get()!! throws if the activity has already
                // been released. The cast requires that activity to be an EditActivity.
                val activity = optionsFragment.activityRef.get()!! as EditActivity
                val isMain = optionsFragment.mode == "main"
                // Processes the base and current bitmaps. When the task finishes, an ActionRunner
                // of kind 0 receives the activity and whether the fragment was in "main" mode.
                val applyTask = BitmapProcessTask(activity, activity.baseBitmap, activity.currentBitmap)
                applyTask.onFinished = ActionRunner(0, activity, isMain)
                applyTask.execute()
            }
        }
    }

    /**
     * A null event clears the crop view. Otherwise, while the shape is still open, the first touch
     * sets the start point, each later touch adds a point, and a touch near the start closes the
     * shape. The end of a gesture records an undo snapshot, and the view is redrawn on every
     * non-null event.
     */
    override fun onTouch(event: MotionEvent?) {
        val cropView = target as CropView

        if (event == null) {
            cropView.clear()
        } else {
            // A new Point is made for every event because the points list holds references.
            // Reusing one Point would move points that are already stored.
            cropView.currentPoint = Point()
            cropView.currentPoint.x = event.x.toInt()
            cropView.currentPoint.y = event.y.toInt()
            if (cropView.isOpen) {
                if (cropView.hasStartPoint) {
                    // Touching near the first point closes the shape
                    if (CropView.isNear(cropView.startPoint, cropView.currentPoint)) {
                        CropView.points.add(cropView.startPoint)
                        cropView.isOpen = false
                    } else {
                        CropView.points.add(cropView.currentPoint)
                    }
                } else {
                    // The first touch of a shape has no start point to compare against, so it is
                    // always added and becomes the start point just below.
                    CropView.points.add(cropView.currentPoint)
                }
                if (!cropView.hasStartPoint) {
                    cropView.startPoint = cropView.currentPoint
                    cropView.hasStartPoint = true
                }
            }

            val history = cropView.history
            // Action 1 is MotionEvent.ACTION_UP, so history changes only when a finger lifts, not
            // on every move.
            if (event.action == 1) {
                cropView.lastPoint = cropView.currentPoint
                // Each undone step removes one entry from the end of history, but the last
                // remaining entry is never removed. For example, with history size 4 and 2 undone
                // steps, the size drops to 2 before the new snapshot is added.
                if (cropView.undoneCount > 0) {
                    // A new stroke discards the steps that were undone
                    while (cropView.undoneCount > 0) {
                        cropView.undoneCount--
                        if (history.size > 1) {
                            history.removeAt(history.size - 1)
                        }
                        cropView.updateRedo(false)
                    }
                }
                // The snapshot copies the list, so later additions to points do not change it,
                // though the Point objects inside are still shared.
                val snapshot = ArrayList(CropView.points)
                if (history != null) {
                    history.add(snapshot)
                    // The index moves to the new last entry. For example, a history of size 3
                    // gives index 2.
                    cropView.historyIndex = history.size - 1
                }
                if (cropView.historyIndex != 0) {
                    cropView.updateUndo(false)
                }
            }
            // Redraws even after the shape has closed, so later events still repaint the current
            // points.
            cropView.redraw(cropView.overlay, CropView.points, cropView.paint)
        }
    }

    /**
     * Hands the event store its database by asking the open helper for a writable database each
     * time this is called.
     */
    override fun produce(): Any {
        val openHelper = target as StoreOpenHelper
        return openHelper.writableDatabase
    }

    /**
     * Branches on kind: 16 forwards the link to a view model, 6 stores team codes, and any other
     * kind reports to the member upload flow.
     */
    override fun onLinkCreate(url: String, error: UploadError?) {
        when (kind) {
            16 -> {
                val viewModel = target as template.details.TemplateDetailsViewModel
                // The share screen gets the short link; a failed link sends nothing.
                if (error == null) {
                    viewModel.events.tryEmit(url)
                }
            }

            6 -> {
                val onUrlCreated = target as ReformatFaceFixFragment
                if (error == null) {
                    // The team code is the link's last path segment, or an empty string when it
                    // has none. For example, a link ending in "/AbC12" stores "AbC12" on the team
                    // and writes "abc12" for the game key. Locale.ROOT keeps the lowercasing
                    // independent of the device language.
                    val uri = Uri.parse(url)
                    val lastPathSegment = uri.lastPathSegment ?: ""
                    val listener = onUrlCreated as TeamUrlListener
                    val viewModel = listener.viewModel
                    // Team 0 is written as team 1, and every other value is written as team 2.
                    when (listener.team) {
                        0 -> {
                            viewModel.game.teamSettings.teamOne.code = lastPathSegment
                            val key = viewModel.game.gameInfo.key
                            val code = lastPathSegment.lowercase(Locale.ROOT)
                            TeamCodes.writeTeamCode(1, key, code)
                            val bitmap = app.internal.w_2.c(url)
                            // The loading flag is set before the job is launched. The job runs on
                            // the main dispatcher inside viewModelScope, so it is cancelled when
                            // the view model is cleared.
                            viewModel.teamOneLoading = true
                            val scope = viewModel.viewModelScope
                            launchOn(
                                scope,
                                Dispatchers.Main,
                                { TeamOneCodeJob(viewModel, bitmap).execute() },
                                2
                            )
                        }

                        else -> {
                            viewModel.game.teamSettings.teamTwo.code = lastPathSegment
                            val key = viewModel.game.gameInfo.key
                            val code = lastPathSegment.lowercase(Locale.ROOT)
                            TeamCodes.writeTeamCode(2, key, code)
                            val bitmap = app.internal.w_2.c(url)
                            viewModel.teamTwoLoading = true
                            val scope = viewModel.viewModelScope
                            launchOn(
                                scope,
                                Dispatchers.Main,
                                { TeamTwoCodeJob(viewModel, bitmap).execute() },
                                2
                            )
                        }
                    }
                } else {
                    // On failure no code is stored. The team's error job runs on the IO dispatcher
                    // in the same scope instead.
                    val listener = onUrlCreated as TeamUrlListener
                    val viewModel = listener.viewModel
                    when (listener.team) {
                        0 -> {
                            launchOn(
                                viewModel.viewModelScope,
                                Dispatchers.IO,
                                { TeamOneErrorJob(viewModel).execute() },
                                2
                            )
                        }

                        else -> {
                            launchOn(
                                viewModel.viewModelScope,
                                Dispatchers.IO,
                                { TeamTwoErrorJob(viewModel).execute() },
                                2
                            )
                        }
                    }
                }
            }

            else -> {
                // Every outcome, success or failure, is offered to the uploadResults channel.
                // trySend does not suspend, and its result is not checked. The notice is shown
                // only on success.
                val addCareCircleMemberFragment = target as AddCareCircleMemberFragment
                val result = UploadResult(url, error)
                addCareCircleMemberFragment.uploadResults.trySend(result)
                if (error == null) {
                    Notices.show(app.internal.k_2.m(), 5)
                }
            }
        }
    }

    /**
     * The list is reversed before the stable sort, so logos the comparator ranks as equal end up
     * in the opposite of their loaded order.
     */
    fun onLogosLoaded(list: ArrayList<LogoModel>) {
        val logosViewModel = target as LogosViewModel
        Collections.reverse(list)
        list.sortWith(LogoComparator(LogoSortKey.instance, 0))

        // The first entry is a placeholder logo
        val logo = LogoModel()
        // The placeholder has id -1 and always sits at index 0, ahead of the sorted logos.
        // postValue lets this run off the main thread, and observers receive the list later on the
        // main thread.
        logo.id = -1
        logo.folder = "logos"
        list.add(0, logo)
        logosViewModel.stickers.postValue(list)
    }

    /**
     * Does nothing once the activity is no longer alive. Position 0 opens a details picker for the
     * "fas" list and position 1 opens one for the "people" list, and any other position is
     * ignored. Each picker reports back to this fragment through a SearchRefListener.
     */
    fun onSelectionChanged(position: Int) {
        val personSelectionFragment = target as PersonSelectionFragment
        if (ActivityChecks.isAlive(personSelectionFragment.activity)) {
            when (position) {
                0 -> {
                    val transaction = FragmentTransactions.fromActivity(personSelectionFragment.activity)
                    val detailsFragment = LibraryDetailsFragment(
                        LibraryDetailsRequest(
                            "إختار تصنيف",
                            -1,
                            "fas",
                            true
                        ),
                        SelectionHandler(personSelectionFragment)
                    )
                    transaction.add(R.id.embeded, detailsFragment, null)
                    transaction.commitAllowingStateLoss()
                }
                1 -> {
                    val transaction = FragmentTransactions.fromActivity(personSelectionFragment.activity)
                    val detailsFragment = LibraryDetailsFragment(
                        LibraryDetailsRequest(
                            "إختار شخصيه",
                            -1,
                            "people",
                            true
                        ),
                        SelectionHandler(personSelectionFragment)
                    )
                    transaction.add(R.id.embeded, detailsFragment, null)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

}
