/*
 * Reads and writes rows of app_cache_model through raw SQL on the Room database. The trend and
 * logo lists are turned to and from JSON with Gson. getAppCache builds one AppCacheModel per row,
 * insertAppCache writes one, and getAll and save only forward to them.
 */
package userdata

import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.db.Trend

/**
 * The user database's cache rows (table `app_cache_model`): the logo version, the trends and the
 * logos last loaded, the lists kept as JSON.
 */
class UserDao(@JvmField val database: RoomDatabase) {

    /**
     * Columns are found by name, so a missing column throws IllegalArgumentException instead of
     * reading the wrong index.
     */
    fun getAppCache(): List<AppCacheModel> {
        val list = ArrayList<AppCacheModel>()
        val cursor = database.query("SELECT * FROM app_cache_model", null)
        try {
            while (cursor.moveToNext()) {
                val model = AppCacheModel()
                model.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                model.logoVersion = cursor.getLong(cursor.getColumnIndexOrThrow("logo_version"))
                // A null JSON column makes Gson return null, which falls back to an empty list, so
                // callers never get a null list.
                model.trendList = Gson().fromJson(
                    cursor.getString(cursor.getColumnIndexOrThrow("trend_list")),
                    object : TypeToken<ArrayList<Trend>>() {}.type
                ) ?: ArrayList()
                model.logosList = Gson().fromJson(
                    cursor.getString(cursor.getColumnIndexOrThrow("logos_list")),
                    object : TypeToken<ArrayList<LogoModel>>() {}.type
                ) ?: ArrayList()
                list.add(model)
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or JSON parse
            // throws.
            cursor.close()
        }
        return list
    }

    fun insertAppCache(model: AppCacheModel) {
        // INSERT OR REPLACE puts the new row in place of any row it clashes with on a unique key,
        // instead of failing.
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `app_cache_model` (`id`,`logo_version`,`trend_list`,`logos_list`) VALUES (?,?,?,?)",
            arrayOf<Any>(model.id, model.logoVersion, Gson().toJson(model.trendList), Gson().toJson(model.logosList))
        )
    }

    /** Every cache row (there is one in use). */
    fun getAll(): List<AppCacheModel> = getAppCache()

    /** Writes model as the cache row. */
    fun save(model: AppCacheModel) = insertAppCache(model)
}
