package app.work

import androidx.work.CoroutineWorker

// Foreground info is not implemented, so the holder's future is never completed here.
internal suspend fun CoroutineWorkerRun(
    workerComponent: CompleterHolder, worker: CoroutineWorker
) {
    val holder = workerComponent
    // Callers always get IllegalStateException from this function.
    val foregroundInfo: Any = throw IllegalStateException("Not implemented")
    holder.future.complete(foregroundInfo)
}
