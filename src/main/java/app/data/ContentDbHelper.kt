/*
 * Holds two groups of code, both in one class whose mode field picks its behaviour. The companion
 * object opens a SQLCipher-encrypted Room database that is copied from the app assets on first
 * use, keeps one shared ContentDb instance, and maps fas, actor and template rows by hand from
 * cursors. The instance methods work as chips-layout row breakers, finishing criteria and gravity
 * strategies, and they also log ProfileInstaller callbacks. Which branch isRowBroke and
 * applyStrategy take depends only on mode, so the factory methods pick a behaviour by building a
 * new instance with a set mode.
 */
package app.data

import android.app.Activity
import android.util.Log
import android.util.SparseIntArray
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IBreakerFactory
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker
import com.beloo.widget.chipslayoutmanager.layouter.breaker.LTRBackwardColumnBreaker
import com.beloo.widget.chipslayoutmanager.gravity.LTRRowFillSpaceStrategy
import androidx.profileinstaller.ProfileInstaller
import app.config.CombinedTemplate
import app.config.Fas
import app.config.Template2
import app.init.AppConstants
import game.guess.GuessGameFragment
import com.beloo.widget.chipslayoutmanager.gravity.GravityUtil
import com.beloo.widget.chipslayoutmanager.layouter.Item
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter
import com.beloo.widget.chipslayoutmanager.gravity.LTRRowFillSpaceCenterStrategy
import app.player.PlayerCallbacks
import com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria
import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy
import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategyFactory
import app.scale.ScaleSpecProvider
import app.spec.ScaleSpecValue
import app.spy.GuessingGame
import app.user.UserManager
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import deeplink.DeepLinks
import androidx.collection.LongSparseArray
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.config.Actor
import app.config.TextSpec
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.json.JSONObject
import java.io.File
import java.util.LinkedList

/**
 * mode is read by isRowBroke, where 21 takes its own branch, and by applyStrategy, where 16 and 17
 * take their own branches. The secondary constructors fix mode at 25 for an Activity, 11 for any
 * single value and 13 for no argument, and all of these fall through to the default branches.
 */
open class ContentDbHelper(
    var mode: Int,
    extra: Int
) :
    PlayerCallbacks,
    ScaleSpecProvider,
    IRowStrategy,
    IRowStrategyFactory,
    IBreakerFactory,
    ILayoutRowBreaker, ProfileInstaller.DiagnosticsCallback,
    IFinishingCriteria {

    constructor(activityRef: Activity) : this(25, 0)
    constructor(dummy: Any?) : this(11, 0)
    /**
     * mode comes from i. When it is 15, the start and end millisecond fields must be present;
     * otherwise commitmentPaymentsCount must be present. getLong and getInt throw JSONException
     * when a key is missing, while optInt returns 0.
     */
    constructor(json: JSONObject, i: Int) : this(i, 0) {
        if (mode == 15) {
            json.getLong("startTimeMillis")
            json.getLong("endTimeMillis")
        } else {
            json.getInt("commitmentPaymentsCount")
            json.optInt("subsequentCommitmentPaymentsCount")
        }
    }

    constructor() : this(13, 0)

    /**
     * Always throws IllegalStateException, and getSpec below does the same, so this provider can
     * only answer the default scale, the minimum scale and isSupported.
     */
    final override fun fitsScale(scale: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    final override fun getDefaultScale(): Float = 1f
    final override fun getMinScale(): Float = 0f
    final override fun getSpec(): ScaleSpecValue {
        throw IllegalStateException("not implemented")
    }

    /**
     * Reports every scale as unsupported, with a default scale of 1 and a minimum of 0.
     */
    final override fun isSupported(scale: Float): Boolean = false

    companion object {

        @JvmField
        var instance: ContentDbHelper? = null

        /**
         * Returns true on exact equality, or when current is wrapped in one outer pair of
         * parentheses and its inner text, trimmed, equals s1. For example, "( Bob )" matches
         * "Bob", but "(a)(b)" is not wrapped and so does not match "a)(b". A null s1 never
         * matches, because current is non-null.
         */
        fun matchesName(current: String, s1: String?): Boolean {
            if (current == s1) {
                return true
            }
            // Blank strings skip the unwrapping, so "   " matches only an identical s1.
            if (!current.isNullOrBlank() && isWrapped(current)) {
                val s2 = current.substring(1, current.length - 1)
                val trimmed = s2.trim()
                return trimmed == s1
            }
            return false
        }

        // True when the whole string is enclosed in a single outer pair of parentheses
        private fun isWrapped(current: String?): Boolean {
            // A string counts as wrapped only if its first character opens a pair, its nesting
            // count first returns to zero at the last character, and the count ends at zero. For
            // example, "((a))" passes, "(a" ends at 1 and fails, and "()" passes, so matchesName
            // compares s1 with an empty inner string.
            if (current.isNullOrEmpty()) return false

            var i = 0
            var count = 0

            while (i < current.length) {
                val char = current[i]

                if (i == 0 && char != '(') {
                    return false
                }

                if (char == '(') {
                    ++count
                } else if (char == ')') {
                    // Zero reached before the end means the first group closed early. In "(a)(b)"
                    // this happens at index 2, so the string is rejected.
                    if (--count == 0 && i != current.length - 1) {
                        return false
                    }
                }

                ++i
            }

            return count == 0
        }

        /**
         * The SQLCipher key is built from the characters of AppConstants.deviceId, so later opens
         * must see the same deviceId to read the file. Room is allowed to run queries on the main
         * thread. On a schema downgrade the database is dropped and rebuilt rather than migrated.
         */
        fun openContentDb(): ContentDb {
            val passphrase = SQLiteDatabase.getBytes(AppConstants.deviceId.toCharArray())
            val factory = SupportFactory(passphrase)
            val context = AppController.appContext
            val dbHome = context.getDatabasePath("ro157.db").path
            val dbFile = File(dbHome)
            // Copy the bundled database out of the assets on first use
            if (!dbFile.exists()) {
                // The asset is copied only when the target file is missing, so an existing file is
                // never replaced. use closes both streams even if the copy throws.
                context.assets.open("dub.db").use { input ->
                    dbFile.outputStream().use { output ->
                        input.copyTo(output, 1024)
                    }
                }
            }
            return Room.databaseBuilder(context, ContentDb::class.java, dbHome)
                .allowMainThreadQueries()
                .openHelperFactory(factory)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }

        /**
         * The fast path returns ContentDb.instance without locking. Inside ContentDb.lock the
         * instance is checked again, so that two threads that both saw null open the database only
         * once. An instance that is already set and open is returned directly.
         */
        @JvmStatic
        fun getDatabase(): ContentDb {
            var db = ContentDb.instance
            if (db == null) {
                // Lock so that only one thread opens the database
                synchronized(ContentDb.lock) {
                    val current = ContentDb.instance
                    if (current != null && current.isOpen) {
                        return current
                    }
                    db = ContentDb.instance
                    if (db == null) {
                        val opened = openContentDb()
                        ContentDb.instance = opened
                        db = opened
                    }
                }
            }
            return db!!
        }

        /**
         * Returns the fas row with this id, or null when there is none. Every column index is
         * resolved before the cursor moves, so a missing column throws even when no row matches.
         * The keywords column fills sourceName and the content column fills from as an int.
         */
        fun loadFas(fasId: Int): Fas? {
            val dao = getDatabase().getBookmarkDao()
            val query = RoomSQLiteQuery.acquire("Select * From fas where id = ?", 1)
            query.bindLong(1, fasId.toLong())
            (getDatabase() as RoomDatabase).assertNotSuspendingTransaction()
            val cursor = DBUtil.query(getDatabase() as RoomDatabase, query, false)
            var result: Fas? = null
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                val normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName")
                val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
                val verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver")
                val kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind")
                val widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width")
                val heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height")
                val keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords")
                val contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content")
                val validForGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_valid_for_game")
                val gameNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "game_name")
                if (cursor.moveToFirst()) {
                    val fas = Fas()
                    fas.id = cursor.getInt(idIndex)
                    fas.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                    fas.normalizedName =
                        if (cursor.isNull(normalizedNameIndex)) null else cursor.getString(normalizedNameIndex)
                    fas.type = cursor.getInt(typeIndex)
                    fas.ver = cursor.getInt(verIndex)
                    fas.kind = cursor.getInt(kindIndex)
                    fas.imageWidth = cursor.getInt(widthIndex)
                    fas.imageHeight = cursor.getInt(heightIndex)
                    fas.sourceName = if (cursor.isNull(keywordsIndex)) null else cursor.getString(keywordsIndex)
                    fas.from = cursor.getInt(contentIndex)
                    cursor.getInt(validForGameIndex)
                    Fas.checkValue(if (cursor.isNull(gameNameIndex)) null else cursor.getString(gameNameIndex))
                    result = fas
                }
            } finally {
                // The cursor is closed before the pooled query is released, and both happen in
                // finally so that a mapping exception still frees them.
                cursor.close()
                query.release()
            }
            return result
        }

        /** The actor with the given id, or null when the content database has none. */
        fun loadActor(actorId: Int): Actor? {
            val query = RoomSQLiteQuery.acquire("Select * From actor where id = ?", 1)
            query.bindLong(1, actorId.toLong())
            (getDatabase() as RoomDatabase).assertNotSuspendingTransaction()
            val cursor = DBUtil.query(getDatabase() as RoomDatabase, query, false)
            try {
                // The early return still runs finally. Unlike loadFas, the column lookups come
                // after the row check, so an empty result returns null without touching the column
                // names.
                if (!cursor.moveToFirst()) return null
                val actor = Actor()
                actor.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"))
                val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                actor.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                actor.ver = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ver"))
                val normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName")
                actor.normalizedName = if (cursor.isNull(normalizedNameIndex)) null else cursor.getString(normalizedNameIndex)
                actor.imageWidth = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "width"))
                actor.imageHeight = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "height"))
                return actor
            } finally {
                cursor.close()
                query.release()
            }
        }

        /**
         * Works in two passes. The first pass collects the keys of related rows, the dao loaders
         * then fill the maps in bulk, and the first row is built using those maps. For example, a
         * row with id 7 and fas_id 3 gives fasMap {3: null} and empty lists under key 7 in both
         * list maps; after loading, the fas is read back under key 3. With no matching row the
         * maps stay empty and the result is null.
         */
        fun loadTemplate(the_id: Int): CombinedTemplate? {
            val dao = getDatabase().getTagDao()
            val query = RoomSQLiteQuery.acquire("Select * From template where id = ?", 1)
            query.bindLong(1, the_id.toLong())
            (dao.first as RoomDatabase).assertNotSuspendingTransaction()
            // The query runs on dao.first cast to RoomDatabase, and it passes true where loadFas
            // and loadActor pass false.
            val cursor = DBUtil.query(dao.first as RoomDatabase, query, true)
            val result: CombinedTemplate?
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                val normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName")
                val verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver")
                val panIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pan")
                val widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width")
                val heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height")
                val fasIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id")
                val fasMap = LongSparseArray<Fas?>()
                val altActorMap = LongSparseArray<ArrayList<Actor>>()
                val categoryMap = LongSparseArray<ArrayList<TextSpec>>()
                // Collect the keys of all related rows before loading them in bulk
                while (cursor.moveToNext()) {
                    // A null placeholder marks the fas id that loadFasByIds must fill. It stays
                    // null if no fas with that id exists.
                    fasMap.put(cursor.getLong(fasIdIndex), null)
                    val key = cursor.getLong(idIndex)
                    // Each template id gets one empty list, even if the id appears on several
                    // rows, so the loaders can append to it.
                    if (altActorMap.get(key) == null) {
                        altActorMap.put(key, ArrayList())
                    }
                    val key1 = cursor.getLong(idIndex)
                    if (categoryMap.get(key1) == null) {
                        categoryMap.put(key1, ArrayList())
                    }
                }
                // Rewinds the cursor after the key pass so that the row can be read again.
                cursor.moveToPosition(-1)
                dao.loadFasByIds(fasMap)
                dao.loadActorsByTemplate(altActorMap)
                dao.loadCategories(categoryMap)
                if (cursor.moveToFirst()) {
                    val template = Template2()
                    template.id = cursor.getInt(idIndex)
                    template.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                    template.normalizedName =
                        if (cursor.isNull(normalizedNameIndex)) null else cursor.getString(normalizedNameIndex)
                    template.ver = cursor.getInt(verIndex)
                    template.panels = cursor.getInt(panIndex)
                    template.imageWidth = cursor.getInt(widthIndex)
                    template.imageHeight = cursor.getInt(heightIndex)
                    template.fasId = cursor.getInt(fasIdIndex)
                    val fas = fasMap.get(cursor.getLong(fasIdIndex))
                    // Falls back to empty lists when a map has no entry, so CombinedTemplate never
                    // gets null lists.
                    val altActors = altActorMap.get(cursor.getLong(idIndex)) ?: ArrayList()
                    val categories = categoryMap.get(cursor.getLong(idIndex)) ?: ArrayList()
                    result = CombinedTemplate(template, fas, altActors, categories)
                } else {
                    result = null
                }
            } finally {
                cursor.close()
                query.release()
            }
            return result
        }

        /**
         * The game is stored in the fragment arguments under "gameArg". bundleOf throws
         * IllegalArgumentException for a value type that a Bundle cannot hold.
         */
        fun newGameFragment(game: GuessingGame): GuessGameFragment {
            return GuessGameFragment().apply {
                arguments = bundleOf("gameArg" to game)
            }
        }
    }

    open fun onAttach(activity: Activity) = Unit

    /**
     * Always returns true, whatever the mode.
     */
    fun isEmpty(): Boolean {
        return true
    }

    /**
     * Mode 21 makes the new instance use the forward test in isRowBroke. The backward breaker
     * comes from the layout library.
     */
    final override fun createForwardRowBreaker(): ILayoutRowBreaker {
        return ContentDbHelper(21, 0)
    }

    /**
     * Returns null here, and so do getSparseArraysFor and getDefaultSparseArrays below. All three
     * are open, so subclasses can supply arrays.
     */
    open fun getSparseArrays(): Array<SparseIntArray>? {
        return null
    }

    final override fun createBackwardRowBreaker(): ILayoutRowBreaker {
        return LTRBackwardColumnBreaker()
    }

    open fun getSparseArraysFor(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    open fun getDefaultSparseArrays(): Array<SparseIntArray>? {
        return null
    }

    /**
     * Codes 4 and 5 map to the library fill strategies. Code 6 returns a helper in mode 17, which
     * centres rows in applyStrategy. Code 2 and any other code go to UserManager with 18 or 17.
     */
    final override fun createRowStrategy(i: Int): IRowStrategy {
        return when (i) {
            2 -> UserManager(18)
            4 -> LTRRowFillSpaceStrategy()
            5 -> LTRRowFillSpaceCenterStrategy()
            6 -> ContentDbHelper(17, 0)
            else -> UserManager(17)
        }
    }

    /**
     * Known diagnostic codes are logged by their constant name. Any other code is logged as an
     * empty string.
     */
    final override fun onDiagnosticReceived(code: Int, data: Any?) {
        val label = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", label)
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with msg as the throwable, so for these codes msg must
     * be a Throwable or null, or the cast throws ClassCastException. All other codes, including
     * the unmapped 9, are logged at debug level.
     */
    final override fun onResultReceived(code: Int, msg: Any?) {
        when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }.let {
            when (code) {
                6, 7, 8 -> Log.e(
                    "ProfileInstaller",
                    it + "",
                    msg as Throwable?
                )

                else -> Log.d("ProfileInstaller", it)
            }
        }
    }

    /**
     * Layout is finished once the current view's bottom is at or above the canvas top. For
     * example, viewBottom 0 with canvasTopBorder 0 gives true.
     */
    final override fun isFinishedLayouting(layout: AbstractLayouter): Boolean {
        return layout.viewBottom <= layout.canvasTopBorder
    }

    /**
     * In mode 21 a row breaks when the view starts below the top border but would run past the
     * bottom. For example, viewTop 900 with height 200 and a bottom border of 1000 gives 1100, so
     * the row breaks. In every other mode the row breaks when the view's bottom is inside the
     * canvas but the view would reach above the top border.
     */
    final override fun isRowBroke(layout: AbstractLayouter): Boolean {
        return when (mode) {
            21 -> {
                layout.viewTop > layout.canvasTopBorder &&
                    layout.viewTop + layout.currentViewHeight > layout.canvasBottomBorder
            }

            else -> {
                layout.viewBottom < layout.canvasBottomBorder &&
                    layout.viewBottom - layout.currentViewHeight < layout.canvasTopBorder
            }
        }
    }

    /**
     * Moves the item rectangles of one row in place. Mode 16 spreads the spare vertical space,
     * mode 17 centres horizontally, and every other mode widens the items leftwards. The default
     * branch divides by rowSize, so it needs a non-zero row size.
     */
    final override fun applyStrategy(
        layout: AbstractLayouter,
        list: MutableList<Item>
    ) {
        when (mode) {
            16 -> {
                // A single-item row is skipped, which also avoids dividing by zero. For example, a
                // difference of 90 with a rowSize of 4 gives a step of 30, and the items not on
                // the top border move down by 30, 60 and 90 in list order.
                if (layout.rowSize != 1) {
                    val v = GravityUtil.getVerticalDifference(layout) / (layout.rowSize - 1)
                    var v1 = 0
                    list.forEach {
                        if (it.viewRect.top == layout.canvasTopBorder) {
                            val diff: Int = it.viewRect.top - layout.canvasTopBorder
                            it.viewRect.top = layout.canvasTopBorder
                            it.viewRect.bottom -= diff
                        } else {
                            v1 += v
                            it.viewRect.top += v1
                            it.viewRect.bottom += v1
                        }
                    }
                }
            }

            17 -> {
                // Half the free horizontal space is added to both edges. For example, a difference
                // of 100 moves every item right by 50.
                val h = GravityUtil.getHorizontalDifference(layout) / 2
                list.forEach {
                    it.viewRect.left += h
                    it.viewRect.right += h
                }
            }

            else -> {
                // For example, a difference of 90 with a rowSize of 3 gives h = 30. The first item
                // not on the right border loses 30 on the right and 60 on the left, and the next
                // loses 60 and 90. Each such item moves left and grows 30 wider, and an item on
                // the right border extends its left edge by the current running offset.
                val h = GravityUtil.getHorizontalDifference(layout) / layout.rowSize
                var h1 = h
                list.forEach {
                    if (it.viewRect.right == layout.canvasRightBorder) {
                        val diff: Int = layout.canvasRightBorder - it.viewRect.right
                        it.viewRect.left += diff
                        it.viewRect.right = layout.canvasRightBorder
                        it.viewRect.left -= h1
                    } else {
                        it.viewRect.right -= h1
                        h1 += h
                        it.viewRect.left -= h1
                    }
                }
            }
        }
    }
}
