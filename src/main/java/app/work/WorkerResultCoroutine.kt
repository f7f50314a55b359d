package app.work

import androidx.work.CoroutineWorker

internal suspend fun CoroutineWorkerResult(worker: CoroutineWorker) {
    // Any throwable from a(), cancellation included, goes to s.k instead of propagating.
    try {
        val workResult = worker.a()
        worker.s.j(workResult)
    } catch (solution: Throwable) {
        worker.s.k(solution)
    }
}
