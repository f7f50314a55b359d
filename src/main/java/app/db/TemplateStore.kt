/*
 * A general-purpose holder whose behaviour depends on an integer kind and two untyped slots, first
 * and second. Most methods cast those slots to the types they need, so a method works only on an
 * instance built by the matching constructor. Room-backed instances insert Template2 rows and read
 * templates with their linked actors, categories and Fas rows. Key sets larger than 999 are split
 * into batches. Other instances act as a bitmap pool keyed by width, height and config, a uCrop
 * launch builder, an HLS parser factory that filters by stream keys, a Gson EnumMap constructor, a
 * task completion relay, a marker-file creator and a handler for an upload response.
 */
package app.db

import com.google.gson.internal.ObjectConstructor
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.common.internal.Preconditions
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonIOException
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference
import app.config.Actor
import app.config.Fas
import app.config.SimplifiedCombinedTemplate
import app.config.Template2
import app.config.TextSpec
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.measurement.internal.zzff
import com.google.android.gms.measurement.internal.zzeu
import com.google.android.gms.measurement.internal.zzfa
import com.google.android.gms.measurement.internal.zzlg
import com.google.android.gms.measurement.internal.zzge
import com.google.android.gms.internal.measurement.zzg
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory

/**
 * The primary constructor stores its three arguments unchanged. Because kind, first and second are
 * public vars, callers can change them after construction. Every later cast then depends on the
 * values they hold at call time.
 */
class TemplateStore(var kind: Int, var first: Any?, var second: Any?) : HlsPlaylistParserFactory, ObjectConstructor<Any> {
    /**
     * first is assigned before WhatsNew is built, because WhatsNew reads the activity back out of
     * first through the cast.
     */
    constructor(activity: Activity) : this(3, null, null) {
        first = activity
        second = WhatsNew(first as Activity)
    }

    /**
     * The parameter order is reversed relative to the primary constructor. The types differ (Any?,
     * Any?, Int against Int, Any?, Any?), so overload resolution can tell the two apart.
     */
    constructor(second: Any?, first: Any?, kind: Int) : this(kind, first, second)

    /**
     * Delegates with a null value, so the instance gets kind 10 and second stays null.
     */
    constructor(name: String) : this(name, null)

    constructor(name: String, value: String?) : this(10, name, value) {
        // A name of 24 characters throws IllegalArgumentException. A name of exactly 23 passes.
        if (name.length > 23) {
            throw IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", *arrayOf(name, Integer.valueOf(23))))
        }
        first = name
        // An empty value is stored as null, so callers cannot tell "" apart from no value.
        second = if (value != null && value.isNotEmpty()) value else null
    }

    // Kinds 6 and 13 start empty, kind 5 holds a reference and a map, every other kind a bitmap key pool and map
    constructor(kind: Int) : this(kind, null, null) {
        if (kind == 5) {
            first = AtomicReference<Any?>()
            second = androidx.collection.ArrayMap<Any, Any>()
        } else if (kind != 6 && kind != 13) {
            first = null
            second = k3_2(4)
        }
    }

    constructor(database: RoomDatabase, kind: Int) : this(kind, null, null) {
        // Any kind other than 1 gets an insertion adapter for the template table. Kind 1 gets an
        // identity-based set instead, and both keep the database in first.
        if (kind != 1) {
            first = database
            // INSERT OR REPLACE means that a row conflicting on a unique key is deleted and the
            // new row takes its place, instead of failing.
            second = object : EntityInsertionAdapter<Template2>(database) {
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `template` (`id`,`name`,`normalizedName`,`ver`,`pan`,`width`,`height`,`fas_id`) VALUES (?,?,?,?,?,?,?,?)"

                // Indices are 1-based and follow the column order of the INSERT. The model fields
                // panels, imageWidth and imageHeight go into the pan, width and height columns.
                // bindString needs a non-null string, so null names are routed to bindNull.
                override fun bind(stmt: SupportSQLiteStatement, value: Template2) {
                    stmt.bindLong(1, value.id.toLong())
                    if (value.name == null) stmt.bindNull(2) else stmt.bindString(2, value.name)
                    if (value.normalizedName == null) stmt.bindNull(3) else stmt.bindString(3, value.normalizedName)
                    stmt.bindLong(4, value.ver.toLong())
                    stmt.bindLong(5, value.panels.toLong())
                    stmt.bindLong(6, value.imageWidth.toLong())
                    stmt.bindLong(7, value.imageHeight.toLong())
                    stmt.bindLong(8, value.fasId.toLong())
                }
            }
        } else {
            first = database
            // The set compares by reference rather than equals(). Two equal but distinct objects
            // are both kept.
            second = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        }
    }

    /**
     * Delegates to kind 13, which leaves both slots null.
     */
    constructor() : this(13)

    /**
     * Builds kind 18: first is a fresh Intent and second a Bundle holding the input and output
     * URIs under uCrop's extra keys. startCropActivity later copies this bundle into the intent.
     */
    constructor(uri: Uri, uri2: Uri) : this(18, Intent(), null) {
        val bundle = Bundle()
        // second is set before the first put. Both puts therefore land in the same Bundle object,
        // whether reached through the local or through the slot.
        second = bundle
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
        (second as Bundle).putParcelable("com.yalantis.ucrop.OutputUri", uri2)
    }

    fun setMaxSize(maxWidth: Int, maxHeight: Int) {
        // Each dimension is raised to at least 10. For example, setMaxSize(4, 500) stores 10 and
        // 500.
        val width = if (maxWidth < 10) 10 else maxWidth
        val height = if (maxHeight < 10) 10 else maxHeight
        (second as Bundle).putInt("com.yalantis.ucrop.MaxSizeX", width)
        (second as Bundle).putInt("com.yalantis.ucrop.MaxSizeY", height)
    }

    fun put(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        // Triple compares by its three components. Two bitmaps with equal width, height and config
        // share one key, and the second put goes to the same entry.
        val key = Triple(width, height, config)
        (second as k3_2).p(key, bitmap)
    }

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        // Lookup uses a newly built but equal Triple, so the caller needs no reference to the
        // stored key. A result of null passes through the nullable cast.
        val key = Triple(width, height, config)
        return (second as k3_2).d(key) as Bitmap?
    }

    override fun createPlaylistParser(element: com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist, params: HlsMediaPlaylist?): ParsingLoadable.Parser<HlsPlaylist> {
        // The parser comes from the factory in first, then is wrapped so that only the stream keys
        // listed in second are kept. Both overloads follow this pattern.
        return FilteringManifestParser((first as HlsPlaylistParserFactory).createPlaylistParser(element, params), second as List<StreamKey>)
    }

    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        return FilteringManifestParser((first as HlsPlaylistParserFactory).createPlaylistParser(), second as List<StreamKey>)
    }

    /**
     * Requires first to be a zzg and second a String. The value is applied to the object that zza
     * returns, and that same object is returned, not first.
     */
    fun f(value: zzap): zzg {
        val copy = (first as zzg).zza()
        copy.zze(second as String, value)
        return copy
    }

    fun removeLast(): Bitmap? {
        // Requires second to be a k3_2. Whatever q returns is cast to a nullable Bitmap.
        return (second as k3_2).q() as Bitmap?
    }

    fun logBitmap(width: Int, height: Int, config: Bitmap.Config): String {
        // For example, (100, 50, ARGB_8888) gives "[100x50], ARGB_8888".
        return formatDimensions(width, height, config)
    }

    fun getSize(bitmap: Bitmap): Int {
        // The size comes from Glide's byte-size helper, not from width times height here.
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap)
    }

    fun logBitmap(bitmap: Bitmap): String {
        return formatDimensions(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * Requires first to be a TaskCompletionSource. Completing a task that is already complete
     * throws IllegalStateException.
     */
    fun a(result: String?) {
        (first as TaskCompletionSource<String?>).setResult(result)
    }

    /**
     * The message is wrapped in a plain Exception. A null message yields an exception with a null
     * message.
     */
    fun j(message: String?) {
        (first as TaskCompletionSource<String?>).setException(Exception(message))
    }

    /**
     * Handles the response for the pending batch held in second. 200 or 204 with no error counts
     * as success. Any other code, or any error, takes the retry branch. The finally block runs
     * after both branches, and also when an exception escapes.
     */
    fun k(
        origin: String?,
        code: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        val pendingCopy = second as zzlg
        pendingCopy.d().s()
        pendingCopy.g()
        try {
            // A null body becomes an empty array, so the logged size is 0.
            val response = body ?: ByteArray(0)
            val batchIds = pendingCopy.i0
            // checkNotNull throws if no batch ids are pending. Clearing i0 right after means a
            // second response cannot act on the same list.
            Preconditions.checkNotNull(batchIds)
            pendingCopy.i0 = null
            // Example: 200 with a non-null error takes the failure branch. 204 with no error takes
            // the success branch.
            if ((code == 200 || code == 204) && error == null) {
                try {
                    val lastUpload: zzff = pendingCopy.y.x
                    pendingCopy.c() as DefaultClock
                    lastUpload.a(System.currentTimeMillis())
                    pendingCopy.y.y.a(0L)
                    pendingCopy.C()
                    pendingCopy.f().Z.d(
                        Integer.valueOf(code), response.size,
                        "Successful upload. Got network response. code, size"
                    )
                    // Z is called before the delete loop, x only after every delete succeeds, and
                    // a0 in the finally block. So a0 runs even when a delete throws and x is
                    // skipped.
                    val store = pendingCopy.c
                    zzlg.H(store)
                    store.Z()
                    try {
                        // Each id removes exactly one queue row by rowid.
                        for (id in batchIds as ArrayList<Long>) {
                            try {
                                val queueStore = pendingCopy.c
                                zzlg.H(queueStore)
                                val rowId: Long = id
                                queueStore.s()
                                queueStore.t()
                                val database: SQLiteDatabase = queueStore.M()
                                val args = arrayOf(rowId.toString())
                                try {
                                    // delete returns the number of rows removed. 0 or more than 1
                                    // is turned into an SQLiteException, so it is handled like a
                                    // real database error.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e: SQLiteException) {
                                    val logger: zzeu = (queueStore.b as zzge).y
                                    zzge.k(logger)
                                    logger.v.c(e, "Failed to delete a bundle in a queue table")
                                    // The error is logged here and rethrown, so the outer catch
                                    // can decide whether this id may be skipped.
                                    throw e
                                }
                            } catch (e: SQLiteException) {
                                val unmodifiableIds = pendingCopy.j0
                                if (unmodifiableIds == null || !unmodifiableIds.contains(id)) {
                                    throw e
                                }
                            }
                        }
                        val committingStore = pendingCopy.c
                        zzlg.H(committingStore)
                        committingStore.x()
                    } finally {
                        val closingStore = pendingCopy.c
                        zzlg.H(closingStore)
                        closingStore.a0()
                    }
                    // j0 is cleared only after the loop and its finally have completed without an
                    // escaping exception.
                    pendingCopy.j0 = null
                    val uploader: zzfa = pendingCopy.b
                    zzlg.H(uploader)
                    if (uploader.I() && pendingCopy.E()) {
                        pendingCopy.t()
                    } else {
                        pendingCopy.k0 = -1L
                        pendingCopy.C()
                    }
                    // On success Z is reset to 0. On a database error it is set to elapsedRealtime
                    // below and logged as the time upload was disabled.
                    pendingCopy.Z = 0L
                } catch (e: SQLiteException) {
                    pendingCopy.f().v.c(
                        e,
                        "Database error while trying to delete uploaded bundles"
                    )
                    pendingCopy.c() as DefaultClock
                    pendingCopy.Z = SystemClock.elapsedRealtime()
                    pendingCopy.f().Z.c(
                        pendingCopy.Z,
                        "Disable upload, time"
                    )
                }
            } else {
                pendingCopy.f().Z.d(
                    Integer.valueOf(code),
                    error,
                    "Network upload failed. Will retry later. code, error"
                )
                // The current time is passed to y.y.a for every failed upload. Codes 503 and 429
                // also pass it to y.v.a. For example, a 500 reaches only the first call, while a
                // 429 reaches both.
                val lastFailure: zzff = pendingCopy.y.y
                pendingCopy.c() as DefaultClock
                lastFailure.a(System.currentTimeMillis())
                if (code == 503 || code == 429) {
                    val lastBackoff: zzff = pendingCopy.y.v
                    pendingCopy.c() as DefaultClock
                    lastBackoff.a(System.currentTimeMillis())
                }
                val store = pendingCopy.c
                zzlg.H(store)
                // On failure the same batch ids are handed to b0 rather than being deleted.
                store.b0(batchIds)
                pendingCopy.C()
            }
        } finally {
            // This runs on every path, including an exception from checkNotNull: e0 is cleared and
            // A is called.
            pendingCopy.e0 = false
            pendingCopy.A()
        }
    }

    /**
     * Reads every template row in two passes over one cursor. The first pass collects ids. The
     * second builds results in cursor order, pairing each template with its actor list. Those
     * lists come from loadActorLinks, so each Actor has only its id set.
     */
    fun loadTemplates(): ArrayList<SimplifiedCombinedTemplate> {
        // The query is taken from Room's pool and released in the finally block, after the cursor
        // is closed.
        val e0_ = RoomSQLiteQuery.acquire("SELECT * FROM template", 0)
        (first as RoomDatabase).assertNotSuspendingTransaction()
        val cursor = DBUtil.query(first as RoomDatabase, e0_, true)
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table has no such
            // column.
            val colId = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val colName = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val colNormalized = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName")
            val colVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver")
            val colPan = CursorUtil.getColumnIndexOrThrow(cursor, "pan")
            val colWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width")
            val colHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height")
            val colFasId = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id")

            val batch = LongSparseArray<ArrayList<Actor>>()
            while (cursor.moveToNext()) {
                val key = cursor.getLong(colId)
                // A repeated id keeps the first list, so each template id maps to exactly one
                // list.
                if (batch.get(key) == null) {
                    batch.put(key, ArrayList())
                }
            }
            // Rewinds to before the first row so the second loop starts from row one again.
            cursor.moveToPosition(-1)
            // This must run before the second pass, because the lists it fills are attached to
            // results there.
            loadActorLinks(batch)

            // The row count is used only as the initial capacity.
            val result = ArrayList<SimplifiedCombinedTemplate>(cursor.count)
            while (cursor.moveToNext()) {
                val item = Template2()
                item.id = cursor.getInt(colId)
                item.name = if (cursor.isNull(colName)) null else cursor.getString(colName)
                item.normalizedName = if (cursor.isNull(colNormalized)) null else cursor.getString(colNormalized)
                item.ver = cursor.getInt(colVer)
                item.panels = cursor.getInt(colPan)
                item.imageWidth = cursor.getInt(colWidth)
                item.imageHeight = cursor.getInt(colHeight)
                item.fasId = cursor.getInt(colFasId)
                // The id is read again to find the list filled for it. The fallback gives an empty
                // list if none was registered.
                result.add(SimplifiedCombinedTemplate(item, batch.get(cursor.getLong(colId)) ?: ArrayList()))
            }
            return result
        } finally {
            cursor.close()
            e0_.release()
        }
    }

    fun countTemplates(): Int {
        val e0_ = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM template", 0)
        (first as RoomDatabase).assertNotSuspendingTransaction()
        val cursor = DBUtil.query(first as RoomDatabase, e0_, false)
        try {
            // COUNT returns one row. If the cursor is somehow empty, the result is 0.
            val value: Int = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            return value
        } finally {
            cursor.close()
            e0_.release()
        }
    }

    /**
     * Fills the caller's lists in place with full actor rows from the junction join. Each batch
     * holds the same list objects (via valueAt), so additions reach the caller's map. For example,
     * 2500 keys run as batches of 999, 999 and 502, which keeps every IN list within SQLite's
     * long-standing default of 999 bound parameters.
     */
    fun loadActorsByTemplate(actorsByTemplate: LongSparseArray<ArrayList<Actor>>) {

        if (actorsByTemplate.isEmpty()) {
            return
        }
        if (actorsByTemplate.size() > 999) {
            // Load the keys in batches of 999
            var tmpSet = LongSparseArray<ArrayList<Actor>>(999)
            var onBatchCount = 0
            val size = actorsByTemplate.size()
            var index = 0

            while (index < size) {
                val key = actorsByTemplate.keyAt(index)
                tmpSet.put(key, actorsByTemplate.valueAt(index))
                index++
                onBatchCount++
                if (onBatchCount == 999) {
                    loadActorsByTemplate(tmpSet)
                    onBatchCount = 0
                    tmpSet = LongSparseArray(999)
                }
            }

            if (onBatchCount > 0) {
                loadActorsByTemplate(tmpSet)
            }

        } else {
            val _stringBuilder = StringUtil.newStringBuilder().append("SELECT `actor`.`id` AS `id`,`actor`.`name` AS `name`,`actor`.`ver` AS `ver`,`actor`.`normalizedName` AS `normalizedName`,`actor`.`width` AS `width`,`actor`.`height` AS `height`,`actor`.`content` AS `content`,`actor`.`kind` AS `kind`,`actor`.`is_valid_for_game` AS `is_valid_for_game`,_junction.`templateId` FROM `TemplateActorMap` AS _junction INNER JOIN `actor` ON (_junction.`actorId` = `actor`.`id`) WHERE _junction.`templateId` IN (")
            val count = actorsByTemplate.size()
            // Appends count comma-separated placeholders. For example, 3 gives "?,?,?".
            StringUtil.appendPlaceholders(_stringBuilder, count)
            _stringBuilder.append(")")
            val _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + count)
            var _argIndex = 1

            for (index in 0 until actorsByTemplate.size()) {
                val key = actorsByTemplate.keyAt(index)
                // Keys are bound in the map's ascending key order, starting at index 1, matching
                // the placeholders one for one.
                _statement.bindLong(_argIndex++, key)
            }

            val _cursor = DBUtil.query(first as RoomDatabase, _statement, false)

            try {
                while (_cursor.moveToNext()) {
                    // Column 9 is templateId, by its place in the SELECT. Rows whose template id
                    // is not a key are ignored.
                    val templateId = _cursor.getLong(9)
                    val actors = actorsByTemplate.get(templateId)
                    if (actors != null) {
                        val actor = Actor()
                        actor.id = _cursor.getInt(0)
                        actor.name = if (_cursor.isNull(1)) null else _cursor.getString(1)
                        actor.ver = _cursor.getInt(2)
                        actor.normalizedName = if (_cursor.isNull(3)) null else _cursor.getString(3)
                        actor.imageWidth = _cursor.getInt(4)
                        actor.imageHeight = _cursor.getInt(5)
                        actor.extra = _cursor.getInt(6)
                        // The nullable kind column maps to extraId. is_valid_for_game is true for
                        // any non-zero value.
                        actor.extraId = if (_cursor.isNull(7)) null else _cursor.getInt(7)
                        actor.genre = _cursor.getInt(8) != 0
                        actors.add(actor)
                    }
                }
            } finally {
                _cursor.close()
            }

        }
    }

    /**
     * Same batching and query shape as loadActorsByTemplate, but only the actor id is selected.
     * Each added Actor therefore carries just its id.
     */
    fun loadActorLinks(actorsByTemplate: LongSparseArray<ArrayList<Actor>>) {

        if (actorsByTemplate.isEmpty()) {
            return
        }
        if (actorsByTemplate.size() > 999) {
            // Load the keys in batches of 999
            var subset = LongSparseArray<ArrayList<Actor>>(999)
            var onBatchCount = 0
            val size = actorsByTemplate.size()
            var index = 0

            while (index < size) {
                val key = actorsByTemplate.keyAt(index)
                subset.put(key, actorsByTemplate.valueAt(index))
                index++
                onBatchCount++
                if (onBatchCount == 999) {
                    loadActorLinks(subset)
                    onBatchCount = 0
                    subset = LongSparseArray(999)
                }
            }

            if (onBatchCount > 0) {
                loadActorLinks(subset)
            }

        } else {
            val _stringBuilder = StringUtil.newStringBuilder().append("SELECT `actor`.`id` AS `id`,_junction.`templateId` FROM `TemplateActorMap` AS _junction INNER JOIN `actor` ON (_junction.`actorId` = `actor`.`id`) WHERE _junction.`templateId` IN (")
            val count = actorsByTemplate.size()
            StringUtil.appendPlaceholders(_stringBuilder, count)
            _stringBuilder.append(")")
            val _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + count)
            var _argIndex = 1

            for (index in 0 until actorsByTemplate.size()) {
                val key = actorsByTemplate.keyAt(index)
                _statement.bindLong(_argIndex++, key)
            }

            val _cursor = DBUtil.query(first as RoomDatabase, _statement, false)

            try {
                while (_cursor.moveToNext()) {
                    // Column 1 is templateId. A template linked to several actors gets one entry
                    // per link.
                    val actors = actorsByTemplate.get(_cursor.getLong(1))
                    if (actors != null) {
                        val actor = Actor()
                        actor.id = _cursor.getInt(0)

                        actors.add(actor)
                    }
                }
            } finally {
                _cursor.close()
            }

        }
    }

    /**
     * Fills TextSpec lists per template id from the category junction, with the same 999-key
     * batching as the actor loaders. Columns map by position: id to priority, name to title,
     * normalized_name to subtitle, ver to count.
     */
    fun loadCategories(categoriesByTemplate: LongSparseArray<ArrayList<TextSpec>>) {

        if (categoriesByTemplate.isEmpty()) {
            return
        }
        if (categoriesByTemplate.size() > 999) {
            // Load the keys in batches of 999
            var batch = LongSparseArray<ArrayList<TextSpec>>(999)
            val size = categoriesByTemplate.size()
            var index = 0
            var batchCount = 0

            while (index < size) {
                val key = categoriesByTemplate.keyAt(index)
                batch.put(key, categoriesByTemplate.valueAt(index))
                index++
                batchCount++
                if (batchCount == 999) {
                    loadCategories(batch)
                    batch = LongSparseArray(999)
                    batchCount = 0
                }
            }
            if (batchCount > 0) {
                loadCategories(batch)
            }
        } else {
            val _stringBuilder = StringUtil.newStringBuilder().append("SELECT `category`.`id` AS `id`,`category`.`name` AS `name`,`category`.`normalized_name` AS `normalized_name`,`category`.`ver` AS `ver`,_junction.`templateId` FROM `TemplateCategoryMap` AS _junction INNER JOIN `category` ON (_junction.`catId` = `category`.`id`) WHERE _junction.`templateId` IN (")
            val count = categoriesByTemplate.size()
            StringUtil.appendPlaceholders(_stringBuilder, count)
            _stringBuilder.append(")")
            val _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + count)
            var _argIndex = 1

            for (index in 0 until categoriesByTemplate.size()) {
                val key = categoriesByTemplate.keyAt(index)
                _statement.bindLong(_argIndex++, key)
            }

            val _cursor = DBUtil.query(first as RoomDatabase, _statement, false)

            try {
                while (_cursor.moveToNext()) {
                    val templateId = _cursor.getLong(4)
                    val categories = categoriesByTemplate.get(templateId)
                    if (categories != null) {
                        val category = TextSpec()
                        category.priority = _cursor.getInt(0)
                        val name = if (_cursor.isNull(1)) null else _cursor.getString(1)

                        // A NULL name or normalized_name throws NullPointerException. The finally
                        // block still closes the cursor.
                        category.title = name!!
                        category.subtitle = (if (_cursor.isNull(2)) null else _cursor.getString(2))!!

                        category.count = _cursor.getInt(3)
                        categories.add(category)
                    }
                }
            } finally {
                _cursor.close()
            }

        }
    }

    /**
     * Replaces each key's value with the Fas row whose id matches. Keys with no row keep their old
     * value. Batches use their own maps filled with null, so each batch's results are copied back
     * into fasById.
     */
    fun loadFasByIds(fasById: LongSparseArray<Fas?>) {
        if (fasById.isEmpty()) {
            return
        }
        if (fasById.size() > 999) {
            // Load the keys in batches of 999 and copy each batch's results back
            var tmpSet = LongSparseArray<Fas?>(999)
            val size = fasById.size()
            var index = 0
            var secondBatchCount = 0

            while (index < size) {
                // Only keys are taken. The caller's current values are not passed into the batch.
                tmpSet.put(fasById.keyAt(index), null)
                index++
                secondBatchCount++
                if (secondBatchCount == 999) {
                    loadFasByIds(tmpSet)
                    for (position in 0 until tmpSet.size()) {
                        val key = tmpSet.keyAt(position)
                        fasById.put(key, tmpSet.valueAt(position))
                    }
                    tmpSet = LongSparseArray(999)
                    secondBatchCount = 0
                }
            }

            if (secondBatchCount > 0) {
                loadFasByIds(tmpSet)
                for (position in 0 until tmpSet.size()) {
                    val key = tmpSet.keyAt(position)
                    fasById.put(key, tmpSet.valueAt(position))
                }
            }
            // Returning here stops the single-query path below from running again over all keys.
            return
        }
        val _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`name`,`normalizedName`,`type`,`ver`,`kind`,`width`,`height`,`keywords`,`content`,`is_valid_for_game`,`game_name` FROM `fas` WHERE `id` IN (")
        val count = fasById.size()
        StringUtil.appendPlaceholders(_stringBuilder, count)
        _stringBuilder.append(")")
        val _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + count)
        var _argIndex = 1

        for (index in 0 until fasById.size()) {
            val key = fasById.keyAt(index)
            _statement.bindLong(_argIndex++, key)
        }

        val _cursor = DBUtil.query(first as RoomDatabase, _statement, false)

        try {
            val idColumn = CursorUtil.getColumnIndex(_cursor, "id")
            // getColumnIndex returns -1 when the column is missing. The method then returns and
            // leaves the map unchanged.
            if (idColumn == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val id = _cursor.getLong(idColumn)
                // Only rows whose id is a key of the map are stored
                if (fasById.containsKey(id)) {
                    val fas = Fas()
                    fas.id = _cursor.getInt(0)
                    fas.name = if (_cursor.isNull(1)) null else _cursor.getString(1)
                    fas.normalizedName = if (_cursor.isNull(2)) null else _cursor.getString(2)
                    fas.type = _cursor.getInt(3)
                    fas.ver = _cursor.getInt(4)
                    fas.kind = _cursor.getInt(5)
                    fas.imageWidth = _cursor.getInt(6)
                    fas.imageHeight = _cursor.getInt(7)
                    fas.sourceName = (if (_cursor.isNull(8)) null else _cursor.getString(8))
                    fas.from = _cursor.getInt(9)
                    _cursor.getInt(10)
                    Fas.checkValue(if (_cursor.isNull(11)) null else _cursor.getString(11))
                    // put replaces the value already stored for this id.
                    fasById.put(id, fas)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Creates an empty file named by first inside the FileStore's files directory. createNewFile
     * returns false, without an error, if the file already exists. An IOException is logged, not
     * thrown.
     */
    fun createMarkerFile() {
        try {
            (second as com.google.firebase.crashlytics.internal.persistence.FileStore).let { origin ->
                File(origin.filesDir as File, first as String).createNewFile()
            }
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + first as String, e)
        }
    }

    /**
     * Gson calls this to build an EnumMap. first must be a ParameterizedType whose first type
     * argument is a Class. For example, EnumMap<Color, Int> yields EnumMap(Color::class.java). A
     * wildcard or type-variable argument raises JsonIOException.
     */
    override fun construct(): Any {
        if (first !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + first!!.toString())
        }
        val rawType: Type = (first as ParameterizedType).actualTypeArguments[0]
        if (rawType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + first!!.toString())
        }
        return EnumMap<Nothing, Any?>(rawType as Class<Nothing>)
    }

    /**
     * The three classes together form the key, so the same triple overwrites the earlier list.
     * Writes are synchronized on the map because ArrayMap has no locking of its own.
     */
    fun putCachedList(type: Class<*>, context: Class<*>, key: Class<*>, list: List<*>) {
        val cache = second as androidx.collection.ArrayMap<Any, Any>
        synchronized(cache) {
            val key2 = com.bumptech.glide.util.MultiClassKey(type, context, key)
            cache.put(key2, list)
        }
    }

    /**
     * Requires the Uri constructor. The intent is pointed at UCropActivity and given the prepared
     * extras. The result comes back to the activity's onActivityResult with request code 69.
     */
    fun startCropActivity(activity: Activity) {
        (first as Intent).setClass(activity, UCropActivity::class.java)
        (first as Intent).putExtras(second as Bundle)
        activity.startActivityForResult(first as Intent, 69)
    }

    override fun toString(): String {
        return when (kind) {
            // as binds tighter than +, so second is cast first and its own toString follows the
            // prefix. Every other kind uses the default toString.
            4 -> "AttributeStrategy:\n  " + second as k3_2
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun formatDimensions(width: Int, height: Int, config: Bitmap.Config): String {
            // Shared by both logBitmap overloads, so the two produce identical text for the same
            // dimensions and config.
            return StringBuilder().append("[").append(width).append("x").append(height).append("], ").append(config).toString()
        }
    }

}
