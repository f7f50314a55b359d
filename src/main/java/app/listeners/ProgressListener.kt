package app.listeners

/** Told a new progress value (an int, e.g. the position chosen in a strip). */
interface ProgressListener {
    fun onProgress(progress: Int)
}
