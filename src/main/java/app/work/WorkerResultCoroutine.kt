/*
 * Runs the worker's doWork and settles its future with the result or with any thrown Throwable.
 */
package app.work

import androidx.work.CoroutineWorker

internal suspend fun CoroutineWorkerResult(worker: CoroutineWorker) {
    try {
        val workResult = worker.doWork()
        worker.future.set(workResult)
    } catch (solution: Throwable) {
        worker.future.setException(solution)
    }
}
