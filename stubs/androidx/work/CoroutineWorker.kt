// Stand-in for WorkManager's androidx.work.CoroutineWorker (not on the class path): a worker whose
// work is the suspending doWork; the outcome goes to its future. No work is scheduled on the JVM.
package androidx.work

import androidx.work.impl.utils.futures.SettableFuture

abstract class CoroutineWorker : ListenableWorker() {
    val future: SettableFuture<Result> = SettableFuture.create()

    abstract suspend fun doWork(): Result
}
