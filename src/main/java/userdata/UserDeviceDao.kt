/*
 * Builds the prepared statements for the user and user_device tables once per instance, all on the
 * given Room database. The two delete statements come from DeleteRowsQuery. The two insert
 * adapters bind each entity's fields, in column order, to INSERT OR REPLACE placeholders. Nothing
 * here begins or ends a transaction.
 */
package userdata

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.core2.DeleteRowsQuery
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import com.google.gson.Gson

/**
 * The user database's statements for the signed-in user's row (table `user`) and the user's devices
 * (table `user_device`), as the callers run them inside their own transactions: each table's
 * "delete all" statement and insert adapter.
 */
class UserDeviceDao(@JvmField val database: RoomDatabase) {

    val db: RoomDatabase
        get() = database

    /** Empties user_device. */
    val deleteAllStatement: SharedSQLiteStatement = DeleteRowsQuery(null, database, 1)

    /** Empties user. */
    val deleteUserStatement: SharedSQLiteStatement = DeleteRowsQuery(null, database, 2)

    /**
     * Room's EntityInsertionAdapter prepares createQuery's SQL and calls bind once for each entity
     * inserted.
     */
    val insertAdapter: EntityInsertionAdapter<UserDevice> = object : EntityInsertionAdapter<UserDevice>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_device` (`index`,`id`,`name`) VALUES (?,?,?)"

        // Placeholders are 1-based and follow createQuery's column order. The index is widened to
        // Long because SQLite binds integers as 64-bit values.
        override fun bind(stmt: SupportSQLiteStatement, value: UserDevice) {
            stmt.bindLong(1, value.index.toLong())
            stmt.bindString(2, value.id)
            stmt.bindString(3, value.name)
        }
    }

    /** Columns as loadCurrentUser reads them back; the likes are kept as a JSON array. */
    val userInsertAdapter: EntityInsertionAdapter<AppUser> = object : EntityInsertionAdapter<AppUser>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`profile_url`,`sig`,`is_logo_enabled`," +
                "`is_camera_automatic_save_enabled`,`db_code`,`search_name`,`search_pass`," +
                "`is_user_subscribed_to_ad_free`,`has_hidden_subscribe_banner`,`sub_expiry`,`order_id`," +
                "`referral_code`,`store_name`,`user_likes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indices 1 to 17 match the 17 columns of createQuery in order. Reordering either side
        // puts every later value into the wrong column.
        override fun bind(stmt: SupportSQLiteStatement, value: AppUser) {
            stmt.bindString(1, value.id)
            stmt.bindString(2, value.name)
            stmt.bindString(3, value.email)
            stmt.bindString(4, value.profileurl)
            stmt.bindString(5, value.sig)
            // Booleans are stored as 1 or 0, since SQLite has no boolean type.
            stmt.bindLong(6, if (value.isLogoEnabled) 1L else 0L)
            stmt.bindLong(7, if (value.isCameraAutomaticSave) 1L else 0L)
            stmt.bindString(8, value.db_code)
            stmt.bindString(9, value.searchName)
            stmt.bindString(10, value.searrchpass)
            stmt.bindLong(11, if (value.isUserSubscribedToAdFree) 1L else 0L)
            stmt.bindLong(12, if (value.hasHiddenSubscribeBanner) 1L else 0L)
            stmt.bindLong(13, value.subExpiry)
            stmt.bindString(14, value.orderId)
            stmt.bindString(15, value.referralCode)
            stmt.bindString(16, value.storeName)
            // A new Gson serializes the likes list into one JSON text column each time a row is
            // bound.
            stmt.bindString(17, Gson().toJson(value.userLikes))
        }
    }
}
