/*
 * Runs several unrelated jobs through one Callable. The selection code chosen at construction
 * decides how the untyped primary and secondary fields are cast and which branch of call runs.
 * Codes 1, 6 and 8 go through perform, code 7 and any unlisted code go through createTask, and
 * codes 0, 2, 3, 4 and 5 are handled directly in call. The typed constructors fix the code for
 * three cases. With the general constructor, the caller must supply objects matching the chosen
 * code, because a mismatch only shows up as a ClassCastException when the job runs.
 */
package cache

import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import androidx.core.os.OperationCanceledException
import checks.Checks
import com.facebook.internal.z_2
import com.google.android.gms.internal.ads.jj_2
import com.google.android.gms.internal.ads.ng
import com.google.android.gms.internal.ads.oj_2
import com.google.android.gms.internal.ads.ui_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import crashlytics.ReportController
import crashlytics.TaskSource
import filestore.FileDeleter
import filestore.FileStore
import input.TaskInput
import app.internal.w_2
import logging.Logger
import measurement.AppInfo
import measurement.ConsentSettings
import measurement.ConsentType
import measurement.DataStore
import measurement.MeasurementService
import measurement.ServiceWrapper
import reports.ReportContinuation
import reports.ReportTaskHolder
import sorting.PairComparator
import storage.DiskUsage
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class TaskRunner : Callable<Any?> {
    /**
     * Read by call, perform and createTask alike; the same code can mean different things in each,
     * for example 8 runs report processing inside perform.
     */
    @JvmField
    val selection: Int

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any?

    constructor(selection: Int, primary: Any?, secondary: Any?) {
        this.selection = selection
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The remote context goes into secondary and the local one into primary, matching code 2,
     * which checks secondary first.
     */
    constructor(remoteContext: Context?, context: Context?) {
        this.selection = 2
        this.secondary = remoteContext
        this.primary = context
    }

    constructor(context: Context, settings: WebSettings) {
        this.selection = 3
        this.secondary = context
        this.primary = settings
    }

    constructor(task: AddParticipantViewHolder) {
        this.selection = 0
        this.primary = task
        this.secondary = null
    }

    /**
     * Reached through code 3. The app cache is enabled only when cacheDir is non-null, and the web
     * database is placed in the app's database directory. Pinch zoom is turned on while the
     * on-screen zoom buttons are hidden. textZoom is pinned to 100 only when ng.d.c.a returns true
     * for oj_2.t0. The method returns true on every path.
     */
    private fun configureWebSettings(): Boolean {
        val param = secondary as Context
        val settings = primary as WebSettings
        if (param.cacheDir != null) {
            settings.setAppCachePath(param.cacheDir.absolutePath)
            settings.setAppCacheMaxSize(0L)
            settings.setAppCacheEnabled(true)
        }
        settings.databasePath = param.getDatabasePath("com.google.android.gms.ads.db").absolutePath
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        val flag: jj_2 = oj_2.t0
        if (ng.d.c.a(flag) as Boolean) {
            settings.textZoom = 100
        }
        settings.allowContentAccess = false
        return true
    }

    /**
     * For code 7, secondary is a Boolean: false deletes cached reports and true releases the
     * data-collection gate before chaining the send onto holder.task. Any other code passes
     * primary and secondary to TaskSource.start.
     */
    @Suppress("UNCHECKED_CAST")
    fun createTask(): Task<*> {
        return when (selection) {
            7 -> {
                val task: Task<*>
                if (!(secondary as Boolean)) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val holder = primary as ReportTaskHolder
                    val controller = holder.controller as ReportController
                    val filter: z_2 = ReportController.reportFilter
                    // In the controller's directory, only files accepted by reportFilter are
                    // deleted, while the three report directories below are emptied completely.
                    for (file in FileStore.asList((controller.files.directory as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    val fileStore: FileStore = (holder.controller as ReportController).sessionReporter.persistence.fileStore
                    FileDeleter.deleteAll(FileStore.asList((fileStore.firstReportDir as File).listFiles()))
                    FileDeleter.deleteAll(FileStore.asList((fileStore.secondReportDir as File).listFiles()))
                    FileDeleter.deleteAll(FileStore.asList((fileStore.thirdReportDir as File).listFiles()))
                    (holder.controller as ReportController).reportsHandled.trySetResult(null)
                    // reportsHandled has been completed by this point; trySetResult leaves a
                    // source that is already complete unchanged, and the branch returns a task
                    // that has already finished.
                    task = Tasks.forResult<Void?>(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val dataCollectionEnabled = secondary as Boolean
                    val holder = primary as ReportTaskHolder
                    val dataCollection: ui_2 = (holder.controller as ReportController).dataCollection
                    if (!dataCollectionEnabled) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (dataCollection.h as TaskCompletionSource<Any?>).trySetResult(null)
                    // This runs after the TaskCompletionSource in dataCollection.h has been
                    // completed. ReportContinuation then runs on the controller's executor only if
                    // holder.task succeeds; a failure of holder.task carries through to the
                    // returned task.
                    val executor = (holder.controller as ReportController).executors.executor as Executor
                    task = (holder.task as Task<Any?>).onSuccessTask(executor, ReportContinuation(this, executor, 14))
                }
                task
            }
            else -> TaskSource.start(primary as TaskSource, secondary as TaskInput)
        }
    }

    /**
     * Code 1 refreshes one file's modification time and trims its directory, code 6 runs secondary
     * as a Runnable, and every other code, 8 included, passes primary and secondary to
     * ReportController.process.
     */
    @Throws(IOException::class)
    fun perform() {
        when (selection) {
            1 -> {
                val diskUsage = primary as DiskUsage
                val file = secondary as File
                var totalSize = 0L
                if (file.exists()) {
                    val now = System.currentTimeMillis()
                    // When setLastModified fails, the time is moved by writing instead. A
                    // zero-length file is deleted and recreated. A non-empty file has its last
                    // byte read and written back unchanged in "rwd" mode, which writes content
                    // synchronously to storage.
                    if (!file.setLastModified(now)) {
                        // rewrite the file so that its modification time moves forward
                        val length = file.length()
                        if (length == 0L) {
                            if (!file.delete() || !file.createNewFile()) {
                                throw IOException("Error recreate zero-size file $file")
                            }
                        } else {
                            val randomAccessFile = RandomAccessFile(file, "rwd")
                            try {
                                val lastPosition = length - 1L
                                randomAccessFile.seek(lastPosition)
                                val lastByte = randomAccessFile.readByte()
                                randomAccessFile.seek(lastPosition)
                                randomAccessFile.write(lastByte.toInt())
                            } finally {
                                randomAccessFile.close()
                            }
                        }
                        // A timestamp that is still older than now only produces a warning;
                        // trimming goes ahead regardless.
                        if (file.lastModified() < now) {
                            val message = Date(file.lastModified()).toString() + "\n" + file.absolutePath
                            if (!TextUtils.isEmpty(message)) {
                                Log.w("Last modified date {} is not set for file {}", message)
                            }
                        }
                    }
                }
                // The touched file is one of the siblings listed here and can itself be deleted by
                // the trim; if listFiles returns null, the list stays empty and nothing is
                // deleted.
                val parentFile = file.parentFile
                var list: List<File> = LinkedList()
                val files = parentFile.listFiles()
                if (files != null) {
                    list = Arrays.asList(*files)
                    Collections.sort(list, PairComparator())
                }
                for (child in list) {
                    totalSize += child.length()
                }
                // totalSize and size drop only after a successful delete, so isWithinLimit sees
                // the current totals at each step. For files of 40, 30 and 30 bytes, deleting the
                // first leaves totalSize 60 and size 2 for the next check. A failed delete logs an
                // error, and the next file is tried with the totals unchanged.
                var size = list.size
                // delete files until the cache fits its limit again
                for (child in list) {
                    if (!diskUsage.isWithinLimit(totalSize, size)) {
                        val length = child.length()
                        if (child.delete()) {
                            size--
                            totalSize -= length
                            w_2.p("Cache file $child is deleted because it exceeds cache limit")
                            continue
                        }
                        val message = "Error deleting file $child for trimming cache"
                        if (!TextUtils.isEmpty(message)) {
                            Log.e("HttpProxyCacheDebuger", message)
                        }
                    }
                }
            }
            6 -> (secondary as Runnable).run()
            else -> ReportController.process(primary as ReportController, secondary as String)
        }
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        // Only code 2 reads this flag. It is cleared when the value comes through the remote
        // context, so only a user agent looked up through the local preferences is written back.
        var persistUserAgent = true
        return when (selection) {
            0 -> {
                val task = primary as AddParticipantViewHolder
                // invoked is set before any loading starts.
                task.invoked.set(true)
                try {
                    // Priority 10 is a larger niceness value than the default 0, so the thread
                    // runs at a lower priority.
                    Process.setThreadPriority(10)
                    try {
                        task.loader.load()
                    } catch (e: OperationCanceledException) {
                        // A cancellation exception is swallowed only when cancelled is already
                        // true; otherwise it propagates like any other throwable.
                        if (!task.cancelled.get()) {
                            throw e
                        }
                    }
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    // Any failure sets cancelled and is rethrown, and the finally block still
                    // posts a null result.
                    try {
                        task.cancelled.set(true)
                        throw e
                    } finally {
                        task.postResult(null)
                    }
                }
                // On the normal path, a null result is posted once, after
                // Binder.flushPendingCommands has run.
                task.postResult(null)
                null
            }
            1 -> {
                perform()
                null
            }
            2 -> {
                val sharedPreferences: SharedPreferences
                // A missing or empty stored user agent falls back to the WebSettings default for
                // the primary context. With a remote context, that value is returned but not
                // stored; with only the local context, it is saved for later calls.
                if ((secondary as Context?) != null) {
                    Logger.log("Attempting to read user agent from Google Play Services.")
                    sharedPreferences = (secondary as Context).getSharedPreferences("admob_user_agent", 0)
                    persistUserAgent = false
                } else {
                    Logger.log("Attempting to read user agent from local cache.")
                    sharedPreferences = (primary as Context).getSharedPreferences("admob_user_agent", 0)
                }
                var userAgent = sharedPreferences.getString("user_agent", "")
                if (TextUtils.isEmpty(userAgent)) {
                    Logger.log("Reading user agent from WebSettings")
                    userAgent = WebSettings.getDefaultUserAgent(primary as Context)
                    if (persistUserAgent) {
                        sharedPreferences.edit().putString("user_agent", userAgent).apply()
                        Logger.log("Persisting user agent.")
                    }
                }
                userAgent
            }
            3 -> configureWebSettings()
            // Prepares the service, checks that its data store is initialized, and returns
            // whatever the store reads for the key held in secondary.
            4 -> {
                val wrapper = primary as ServiceWrapper
                wrapper.service.prepare()
                val dataStore: DataStore = wrapper.service.dataStore
                MeasurementService.checkInitialized(dataStore)
                dataStore.read(secondary as String)
            }
            5 -> {
                // appId must be non-empty. An app instance id is read only when both the stored
                // consent for the app and the consent string carried in the AppInfo grant
                // analytics storage; otherwise a warning is logged and null is returned.
                val service = primary as MeasurementService
                val appId = (secondary as AppInfo).appId
                Checks.requireNotEmpty(appId)
                val consent: ConsentSettings = service.getConsentSettings(appId)
                val storage = ConsentType.ANALYTICS_STORAGE
                var appInstanceId: String? = null
                if (consent.isGranted(storage) && ConsentSettings.parse(100, (secondary as AppInfo).consentString).isGranted(storage)) {
                    appInstanceId = service.getAppData(secondary as AppInfo).readAppInstanceId()
                } else {
                    service.getLogger().warnLog.log("Analytics storage consent denied. Returning null app instance id")
                }
                appInstanceId
            }
            6 -> {
                perform()
                null
            }
            // Code 7 and any unlisted code return the Task object itself, not its result.
            7 -> createTask()
            8 -> {
                perform()
                null
            }
            else -> createTask()
        }
    }
}
