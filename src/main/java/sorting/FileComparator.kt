package sorting

import java.io.File

/**
 * Orders files by last-modified time in the given order (DEFAULT: newest first); missing
 * entries go last. kind 1 is the date order the camera folder uses.
 */
class FileComparator(private val order: FileOrder, private val kind: Int) : Comparator<File?> {

    override fun compare(a: File?, b: File?): Int {
        if (a == null || b == null) return if (a == null) (if (b == null) 0 else 1) else -1
        return when (order) {
            FileOrder.DEFAULT -> b.lastModified().compareTo(a.lastModified())
        }
    }
}
