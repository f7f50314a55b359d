/*
 * Implements SupportSQLiteProgram in one of two modes, chosen by flag. It either forwards each
 * bind, clear and close to a wrapped SQLiteProgram, or records bound values in a list at 1-based
 * positions. The constructor sets flag to 1, so an instance it builds always forwards.
 */
package app.db2

import android.database.sqlite.SQLiteProgram

import androidx.sqlite.db.SupportSQLiteProgram

open class ProgramBinder : SupportSQLiteProgram {

    /**
     * Holds a SQLiteProgram when flag is nonzero and a mutable list when flag is 0; each method
     * casts it to match.
     */
    @JvmField
    val delegate: Any

    // 0: arguments are collected in a list, otherwise they are bound straight to the SQLiteProgram
    @JvmField
    val flag: Int

    constructor(delegate: SQLiteProgram) {
        this.flag = 1
        this.delegate = delegate
    }

    // Pads the argument list with nulls up to the 1-based index, then stores the value there
    fun setArgument(index: Int, value: Any?) {
        // Converts to a 0-based position and grows the list with nulls to reach it. For example,
        // index 3 on an empty list adds three nulls, then sets position 2; a position that already
        // exists is simply overwritten.
        var i: Int = index - 1
        val bindArgs: MutableList<Any?> = this.delegate as MutableList<Any?>
        if (i >= bindArgs.size) {
            var size: Int = bindArgs.size
            if (size <= i) {
                while (true) {
                    bindArgs.add(null)
                    if (size == i) {
                        break
                    }
                    size++
                }
            }
        }
        bindArgs.set(i, value )
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        if (this.flag != 0) {
            (this.delegate as SQLiteProgram).bindBlob(index, value)
        } else {
            setArgument(index, value as Any)
        }
    }

    final override fun bindDouble(index: Int, value: Double) {
        if (this.flag != 0) {
            (this.delegate as SQLiteProgram).bindDouble(index, value)
        } else {
            setArgument(index, value)
        }
    }

    final override fun bindLong(index: Int, value: Long) {
        if (this.flag != 0) {
            (this.delegate as SQLiteProgram).bindLong(index, value)
        } else {
            setArgument(index, value)
        }
    }

    final override fun bindNull(index: Int) {
        if (this.flag != 0) {
            (this.delegate as SQLiteProgram).bindNull(index)
        } else {
            setArgument(index, null)
        }
    }

    final override fun bindString(index: Int, value: String) {
        if (this.flag != 0) {
            (this.delegate as SQLiteProgram).bindString(index, value)
        } else {
            setArgument(index, value as Any)
        }
    }

    /**
     * In list mode, close does nothing and the recorded values remain; only clearBindings empties
     * the list.
     */
    final override fun close() {
        if (this.flag != 0) {
            (this.delegate as SQLiteProgram).close()
        }
    }

    final override fun clearBindings() {
        if (this.flag != 0) (this.delegate as SQLiteProgram).clearBindings() else (this.delegate as MutableList<Any?>).clear()
    }
}
