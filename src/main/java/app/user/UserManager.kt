/*
 * Combines two unrelated jobs: it acts as a row-layout strategy for a chips layout manager, with
 * the integer commit choosing the behaviour, and it is the entry point to the per-user encrypted
 * Room database. The layout callbacks only do arithmetic on the layouter's borders and on item
 * rects. The database path runs from loadCurrentUser or replaceUser through getInstance.
 * getInstance builds UserDb lazily with getUserDb and shares it through UserDb.db, guarded by
 * UserDb.LOCK. getUserDb needs a signed-in Firebase user, and it first re-encrypts a database file
 * that is still plain. loadCurrentUser also copies some user fields into the shared AppConstants.
 */
package app.user

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteDatabase
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IBreakerFactory
import com.beloo.widget.chipslayoutmanager.layouter.IOrientationStateFactory
import com.beloo.widget.chipslayoutmanager.layouter.breaker.LTRRowBreakerFactory
import app.init.AppConstants
import app.keys.AppKeys
import com.beloo.widget.chipslayoutmanager.layouter.Item
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker
import app.listener.LifecycleListener
import com.beloo.widget.chipslayoutmanager.gravity.GravityUtil
import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy
import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategyFactory
import com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria
import app.scroll.ScrollAttachListener
import app.account.UserAccount
import com.beloo.widget.chipslayoutmanager.gravity.LTRRowStrategyFactory
import com.beloo.widget.chipslayoutmanager.layouter.ILayouterCreator
import com.beloo.widget.chipslayoutmanager.layouter.LTRRowsCreator
import com.zenvato.alaWad3k.Secrets
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.io.FileNotFoundException
import java.util.LinkedList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.json.JSONException
import org.json.JSONObject

/**
 * commit is the only state and selects each branch: 21 picks the alternate row-break test, and 16,
 * 17 and 18 pick the gravity variants in applyStrategy. Any other value takes the else branches.
 * The scroll and lifecycle listener callbacks do nothing.
 */
class UserManager(var commit: Int) : LifecycleListener, ScrollAttachListener, IRowStrategy,
    ILayoutRowBreaker, IOrientationStateFactory, IFinishingCriteria {
    override fun onAttachScrollView(p: NestedScrollView?) {}

    override fun onDetach() {}

    override fun onEvent(p: Int, c: Any?) {}

    /**
     * With commit 21 the row breaks when the item's left edge would cross canvasLeftBorder while
     * viewRight is still inside the right border. Otherwise the test mirrors this on the right
     * side: canvas 0..100, viewLeft 80 and width 30 give 110 > 100 and 80 > 0, so the row breaks.
     * With viewLeft 0 and width 150, the check 0 > 0 fails, so an item wider than the canvas still
     * gets a row of its own.
     */
    override fun isRowBroke(p: AbstractLayouter): Boolean = when(commit) {
        21 -> (p.viewRight - p.currentViewWidth) < p.canvasLeftBorder && p.viewRight < p.canvasRightBorder
        else -> (p.viewLeft + p.currentViewWidth) > p.canvasRightBorder && p.viewLeft > p.canvasLeftBorder
    }

    /**
     * Layout stops once the next view would start at or beyond the canvas's right border.
     */
    override fun isFinishedLayouting(p: AbstractLayouter): Boolean = p.viewLeft >= p.canvasRightBorder

    override fun createDefaultBreaker(): IBreakerFactory = LTRRowBreakerFactory()

    override fun createRowStrategyFactory(): IRowStrategyFactory = LTRRowStrategyFactory()

    override fun createLayouterCreator(p: RecyclerView.LayoutManager): ILayouterCreator = LTRRowsCreator(p)

    // Kinds outside the supported set fall back to 4
    constructor(type: Int, marker: Int) : this(
        if (type in 6..11 || type == 13 || type in 26..29) type else 4
    )

    /**
     * The two getLong calls throw JSONException when either key is missing or not a number, and
     * their values are discarded. The object is built with commit 15 only when both keys are
     * readable.
     */
    @Throws(JSONException::class)
    constructor(p: JSONObject) : this(15)  {
        p.getLong("preorderReleaseTimeMillis")
        p.getLong("preorderPresaleEndTimeMillis")
    }

    /**
     * The argument is ignored, so every call yields commit 1.
     */
    constructor(p: Any?) : this(1)

    override fun applyStrategy(p: AbstractLayouter, c: MutableList<Item>) {
        when(commit) {
            16 -> {
                // Integer division spreads the vertical slack over rowSize + 1 gaps, and each item
                // moves down by the running total. Slack 30 with rowSize 2 gives a gap of 10, so
                // the items move down 10 and 20, and any remainder is dropped.
                val whiteSpace = GravityUtil.getVerticalDifference(p) / (p.rowSize + 1)
                var yOffset = 0
                for (item in c) {
                    yOffset += whiteSpace
                    item.viewRect.top += yOffset
                    item.viewRect.bottom += yOffset
                }
            }

            17 -> {}

            // rowSize must be non-zero here, or the division throws ArithmeticException. Slack 30
            // over rowSize 3 gives a gap of 10. An item on the left border keeps its left edge and
            // its right edge grows by the current offset. Any other item shifts its left edge by
            // offset, and then its right edge by offset plus one more gap.
            18 -> {
                val whiteSpace = GravityUtil.getHorizontalDifference(p) / p.rowSize
                var offset = whiteSpace
                for (item in c) {
                    var childFrame: Rect = item.viewRect
                    if (childFrame.left == p.canvasLeftBorder) {
                        // item already on the left border
                        val delta = childFrame.left - p.canvasLeftBorder
                        childFrame.left = p.canvasLeftBorder
                        childFrame.right = childFrame.right - delta + offset
                    } else {
                        childFrame.left += offset
                        offset += whiteSpace
                        childFrame.right += offset
                    }
                }
            }

            else -> {
                // The guard keeps a one-item row from dividing by rowSize - 1 = 0. Such a row is
                // left unchanged.
                if (p.rowSize != 1) {
                    // Items that touch the right border stay put, and every other item moves left
                    // by a growing offset. Slack 20 with rowSize 3 gives a gap of 10, so the first
                    // such item moves 10 and the next moves 20.
                    val whiteSpace = GravityUtil.getHorizontalDifference(p) / (p.rowSize - 1)
                    var offset = 0
                    for (item in c) {
                        var childFrame: Rect = item.viewRect
                        if (childFrame.right == p.canvasRightBorder) {
                            // item already on the right border
                            val delta = p.canvasRightBorder - childFrame.right
                            childFrame.left += delta
                            childFrame.right = p.canvasRightBorder
                        } else {
                            offset += whiteSpace
                            childFrame.right -= offset
                            childFrame.left -= offset
                        }
                    }
                }
            }
        }
    }

    /**
     * The current user is published to UserAccount before the database is touched. The delete and
     * the insert run as two separate transactions, each committed on its own. The prepared delete
     * statement goes back to its pool in finally, even when the update throws.
     */
    fun replaceUser(user: AppUser) {
        UserAccount.currentUser = user
        val db = getInstance(this)
        val dao = db.getSettingsDao()
        dao.database.assertNotSuspendingTransaction()
        val statement = dao.deleteUserStatement.acquire()
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.deleteUserStatement.release(statement)
        }
        val insertDao = db.getSettingsDao()
        insertDao.database.assertNotSuspendingTransaction()
        insertDao.database.beginTransaction()
        try {
            insertDao.userInsertAdapter.insert(user)
            insertDao.database.setTransactionSuccessful()
        } finally {
            insertDao.database.endTransaction()
        }
    }

    /**
     * The first cached row supplies the list. When the cache table is empty, a fresh
     * AppCacheModel's default trendList is returned, so the result is never null.
     */
    fun loadTrendList(): ArrayList<com.zenvato.alaWad3k.kot.model.db.Trend> {
        var cacheModel = getInstance(this).getUserDao().getAppCache().firstOrNull()
        if (cacheModel == null) {
            cacheModel = AppCacheModel()
        }
        return cacheModel.trendList
    }

    /**
     * The early return keeps getInstance from reaching getUserDb, which needs a signed-in user.
     * When nobody is signed in but a database is already open, the literal "NULL" is used as the
     * id, and it matches only a row stored under that id. The column lookups throw if the table
     * lacks any of these columns. Only the first matching row is read, and null text columns
     * become "".
     */
    fun loadCurrentUser(): AppUser? {
        var user: AppUser? = null
        var firebaseUser = FirebaseAuth.getInstance().currentUser
        // Without a signed-in user no database can be opened, so no row can match.
        if (firebaseUser == null && UserDb.db == null) {
            return null
        }
        val dao = getInstance(this).getSettingsDao()
        var uid = firebaseUser?.uid
        if (firebaseUser == null || uid == null) {
            uid = "NULL"
        }
        val query = RoomSQLiteQuery.acquire("Select * From user where id = ?", 1)
        query.bindString(1, uid)
        dao.database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(dao.database, query, false)
        try {
            val columnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val columnIndexName = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val columnIndexEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email")
            val columnIndexProfileurl = CursorUtil.getColumnIndexOrThrow(cursor, "profile_url")
            val columnIndexSig = CursorUtil.getColumnIndexOrThrow(cursor, "sig")
            val columnIndexLogoEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "is_logo_enabled")
            val columnIndexCameraAutomaticSaveEnabled =
                CursorUtil.getColumnIndexOrThrow(cursor, "is_camera_automatic_save_enabled")
            val columnIndexDbCode = CursorUtil.getColumnIndexOrThrow(cursor, "db_code")
            val columnIndexSearchName = CursorUtil.getColumnIndexOrThrow(cursor, "search_name")
            val columnIndexSearchPass = CursorUtil.getColumnIndexOrThrow(cursor, "search_pass")
            val columnIndexIsSub = CursorUtil.getColumnIndexOrThrow(cursor, "is_user_subscribed_to_ad_free")
            val columnIndexHasHiddenSubBanner = CursorUtil.getColumnIndexOrThrow(cursor, "has_hidden_subscribe_banner")
            val columnIndexSubExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "sub_expiry")
            val columnIndexOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "order_id")
            val columnIndexReferralCode = CursorUtil.getColumnIndexOrThrow(cursor, "referral_code")
            val columnIndexStoreName = CursorUtil.getColumnIndexOrThrow(cursor, "store_name")
            val columnIndexUserLikes = CursorUtil.getColumnIndexOrThrow(cursor, "user_likes")
            if (cursor.moveToFirst()) {
                user = AppUser()
                user.id = (if (cursor.isNull(columnIndexId)) "" else cursor.getString(columnIndexId))
                user.name = (if (cursor.isNull(columnIndexName)) "" else cursor.getString(columnIndexName))
                user.email =
                    (if (cursor.isNull(columnIndexEmail)) "" else cursor.getString(columnIndexEmail))
                user.profileurl = (if (cursor.isNull(columnIndexProfileurl)) {
                    ""
                } else {
                    cursor.getString(columnIndexProfileurl)
                })
                user.sig = (if (cursor.isNull(columnIndexSig)) "" else cursor.getString(columnIndexSig))
                user.isLogoEnabled = (cursor.getInt(columnIndexLogoEnabled) != 0)
                user.isCameraAutomaticSave = (cursor.getInt(columnIndexCameraAutomaticSaveEnabled) != 0)
                user.db_code =
                    (if (cursor.isNull(columnIndexDbCode)) "" else cursor.getString(columnIndexDbCode))
                user.searchName = (if (cursor.isNull(columnIndexSearchName)) {
                    ""
                } else {
                    cursor.getString(columnIndexSearchName)
                })
                user.searrchpass = (if (cursor.isNull(columnIndexSearchPass)) {
                    ""
                } else {
                    cursor.getString(columnIndexSearchPass)
                })
                user.isUserSubscribedToAdFree = (cursor.getInt(columnIndexIsSub) != 0)
                user.hasHiddenSubscribeBanner = (cursor.getInt(columnIndexHasHiddenSubBanner) != 0)
                user.subExpiry = (cursor.getLong(columnIndexSubExpiry))
                user.orderId = (if (cursor.isNull(columnIndexOrderId)) "" else cursor.getString(columnIndexOrderId))
                user.referralCode =
                    (if (cursor.isNull(columnIndexReferralCode)) "" else cursor.getString(columnIndexReferralCode))
                user.storeName =
                    (if (cursor.isNull(columnIndexStoreName)) "" else cursor.getString(columnIndexStoreName))
                // A null user_likes column makes string!! throw, so this column must hold JSON.
                // Gson turns it into an ArrayList of RefModel through the anonymous TypeToken.
                val string = if (cursor.isNull(columnIndexUserLikes)) null else cursor.getString(columnIndexUserLikes)
                user.userLikes = Gson().fromJson(string!!, object : TypeToken<ArrayList<RefModel>>() {}.type)
            }
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled
            // RoomSQLiteQuery even if column lookup or JSON parsing throws.
            cursor.close()
            query.release()
        }
        // These search and signature values become process-wide through AppConstants.
        // pendingRequests is seeded from the stored likes only while it is empty, so entries
        // already queued are kept.
        if (user != null) {
            AppConstants.dbCode = user.db_code
            AppConstants.searchName = user.searchName
            AppConstants.sig = user.sig
            AppConstants.searchPass = user.searrchpass
            val pendingRequests = AppConstants.pendingRequests
            if (pendingRequests.isEmpty()) {
                pendingRequests.clear()
                pendingRequests.addAll(user.userLikes)
            }
        }
        return user
    }

    companion object {

        /**
         * The !! throws when no Firebase user is signed in. The key is the Secrets value derived
         * from the uid joined to the one derived from the app context key, and each uid gets its
         * own file named after it.
         */
        @JvmStatic
        fun getUserDb(): UserDb {
            val user = FirebaseAuth.getInstance()
                .currentUser!!
            val uid = user.uid
            val sq = Secrets().d(uid)
            val secrets = Secrets()
            val password = (sq + secrets.getdb(AppKeys.contextKey(AppController.context))).toCharArray()
            val dbPath = AppController.context.getDatabasePath("com.alawad3k_$uid").path
            val context = AppController.context
            SQLiteDatabase.loadLibs(context)
            val databaseFile = context.getDatabasePath(dbPath)
            // 1: no file yet, 2: file opens without a key (still plain), 3: file needs a key
            var status = 1
            // Opening read-only with an empty key and then reading version forces a read of the
            // file header. That read succeeds only for an unencrypted file; any exception is taken
            // to mean that a key is needed.
            if (databaseFile.exists()) {
                var database: SQLiteDatabase? = null
                try {
                    database = SQLiteDatabase.openDatabase(
                        databaseFile.absolutePath, "",
                        null, SQLiteDatabase.OPEN_READONLY
                    )
                    database.version
                    status = 2
                } catch (e: Exception) {
                    status = 3
                } finally {
                    database?.close()
                }
            }
            // The encrypted copy is built in a temp file in the cache directory. The plain file is
            // attached with an empty key, and sqlcipher_export copies its schema and data into the
            // keyed main database. The user_version is then carried over, because the export does
            // not set it. Finally the plain file is deleted and the copy is renamed into its
            // place.
            if (status == 2) {
                // Encrypt the plain database in place with the user's key
                val appContext = AppController.context
                val inputFile: File = appContext.getDatabasePath(dbPath)
                val key: ByteArray = SQLiteDatabase.getBytes(password)
                SQLiteDatabase.loadLibs(appContext)
                if (!inputFile.exists()) {
                    throw FileNotFoundException(inputFile.absolutePath + " not found")
                }
                val outputFile = File.createTempFile(
                    "sqlcipherutils", "tmp", appContext.cacheDir
                )
                val plainDb = SQLiteDatabase.openDatabase(
                    inputFile.absolutePath, "",
                    null, SQLiteDatabase.OPEN_READWRITE
                )
                val version = plainDb.version
                plainDb.close()
                val db = SQLiteDatabase.openDatabase(
                    outputFile.absolutePath, key,
                    null, SQLiteDatabase.OPEN_READWRITE, null, null
                )
                val st = db.compileStatement(
                    "ATTACH DATABASE ? AS plaintext KEY ''"
                )
                st.bindString(1, inputFile.absolutePath)
                st.execute()
                db.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
                db.rawExecSQL("DETACH DATABASE plaintext")
                db.version = version
                st.close()
                db.close()
                inputFile.delete()
                outputFile.renameTo(inputFile)
            }
            // SupportFactory hands the same key bytes to Room's open helper, so Room opens the
            // file that was just encrypted. fallbackToDestructiveMigration lets Room drop and
            // recreate the tables when a version change has no migration. The stored user data is
            // then lost.
            val factory = SupportFactory(
                SQLiteDatabase.getBytes(password)
            )
            val builder = Room
                .databaseBuilder(
                    AppController.context,
                    UserDb::class.java,
                    dbPath
                )
            return builder.openHelperFactory(factory).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build()
        }

        /**
         * p is not read. This is double-checked initialisation: the outer check skips the lock
         * once a database exists. Inside the lock, an open UserDb.db is returned at once, and a
         * new one is built and stored only while UserDb.db is still null.
         */
        @JvmStatic
        fun getInstance(p: UserManager): UserDb {
            var db = UserDb.db
            if (db == null) {
                synchronized(UserDb.LOCK) {
                    if (UserDb.db != null && UserDb.db!!.isOpen) {
                        return UserDb.db!!
                    }
                    db = UserDb.db
                    if (db == null) {
                        db = getUserDb()
                        UserDb.db = db
                    }
                }
            }
            return db!!
        }

        /**
         * The event reaches the lifecycle only when the activity owns a LifecycleRegistry. For any
         * other activity or lifecycle type, it is dropped silently.
         */
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * For example, ("user", "INSERT") gives `room_table_modification_trigger_user_INSERT`,
         * with backticks that quote it as an SQL identifier.
         */
        @JvmStatic
        fun getTriggerName(tableName: String, triggerType: String): String =
            "`room_table_modification_trigger_${tableName}_$triggerType`"

        /**
         * refHolder[0] caches one wrapper. A new wrapper is made and stored when the slot is empty
         * or when the cached wrapper's delegate is not equal to sqLiteDatabase, so repeated calls
         * for the same database reuse the same object.
         */
        @JvmStatic
        fun getWrappedDb(
            refHolder: Array<SupportSQLiteDatabase?>,
            sqLiteDatabase: android.database.sqlite.SQLiteDatabase
        ): SupportSQLiteDatabase {
            var wrappedDb = refHolder[0]
            if (wrappedDb == null || frameworkDelegate(wrappedDb) != sqLiteDatabase) {
                wrappedDb = newFrameworkDatabase(sqLiteDatabase)
                refHolder[0] = wrappedDb
            }
            return wrappedDb
        }

        // sqlite-framework's FrameworkSQLiteDatabase is package-private: it is made and read by reflection.
        private fun newFrameworkDatabase(db: android.database.sqlite.SQLiteDatabase): SupportSQLiteDatabase {
            // Class.forName and getDeclaredConstructor throw when the class or its one-argument
            // constructor is not present, and nothing here catches those errors.
            val constructor = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteDatabase")
                .getDeclaredConstructor(android.database.sqlite.SQLiteDatabase::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(db) as SupportSQLiteDatabase
        }

        /**
         * The wrapped framework database is read from the private mDelegate field.
         * getDeclaredField throws NoSuchFieldException when no field of that name is declared on
         * the wrapper's own class.
         */
        private fun frameworkDelegate(wrapper: SupportSQLiteDatabase): Any? {
            val field = wrapper.javaClass.getDeclaredField("mDelegate")
            field.isAccessible = true
            return field.get(wrapper)
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun injectIfNeededIn(activity: Activity) {
            // On API 29 and above, the library's own injectIfNeededIn runs first. A ReportFragment
            // is still added afterwards on every API level when none is found under the tag.
            if (Build.VERSION.SDK_INT >= 29) {
                ReportFragment.injectIfNeededIn(activity)
            }
            val fragmentManager = activity.fragmentManager
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                // Running the pending transaction at once puts the fragment in place before
                // returning, so a second call finds it by tag and does not add another.
                fragmentManager.executePendingTransactions()
            }
        }
    }
}
