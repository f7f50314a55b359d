package download

import java.io.File

/** Told when a downloaded file has been written. */
interface FileReadyListener {
    fun onFileReady(file: File)
}
