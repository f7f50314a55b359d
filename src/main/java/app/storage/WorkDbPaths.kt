/*
 * Holds SQLite side-file suffixes for a database file, plus a prefixed log tag.
 */
package app.storage

import app.work.Logger

public object WorkDbPaths {
    public val SUFFIXES: Array<String> = arrayOf(
        "-journal",
        "-shm",
        "-wal"
    )
    public val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")
}
