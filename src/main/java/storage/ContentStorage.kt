package storage

import java.io.File

/** Where the downloaded content and the content sub-database are kept. */
object ContentStorage {
    var contentDir: File? = null
        private set
    var subContentDb: File? = null
        private set

    /** True once both paths are set. */
    val ready: Boolean
        get() = contentDir != null && subContentDb != null

    fun setContentDir(dir: File) {
        dir.mkdirs()
        contentDir = dir
    }

    fun setSubContentDb(file: File) {
        subContentDb = file
    }
}
