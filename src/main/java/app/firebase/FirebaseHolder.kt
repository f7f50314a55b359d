package app.firebase

import com.google.firebase.database.DatabaseReference
import com.zenvato.alaWad3k.kot.model.db.Trend

/**
 * The Realtime Database references the app keeps once made: the "Production" environment node,
 * which callers name [reference], [database], [productionRef], [db], [environment],
 * [environmentReference], [instance] or [root], and the database root ([rootRef],
 * [rootReference]), and the content node "Production/DB" ([dbReference]). Each caller makes the
 * reference on first use and stores it here. Also the trends last loaded and whether the ad SDKs
 * were set up.
 */
object FirebaseHolder {

    /** The "Production" node. */
    @JvmStatic
    var reference: DatabaseReference? = null

    @JvmStatic
    var database: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    @JvmStatic
    var productionRef: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    @JvmStatic
    var db: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    @JvmStatic
    var environment: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    @JvmStatic
    var environmentReference: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    @JvmStatic
    var instance: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    @JvmStatic
    var root: DatabaseReference?
        get() = reference
        set(value) { reference = value }

    /** The database root. */
    @JvmStatic
    var rootRef: DatabaseReference? = null

    @JvmStatic
    var rootReference: DatabaseReference?
        get() = rootRef
        set(value) { rootRef = value }

    /** The content node ("Production/DB"). */
    @JvmStatic
    var dbReference: DatabaseReference? = null

    /** The trends last loaded, newest first; null before the first load. */
    @JvmStatic
    var trends: ArrayList<Trend>? = null

    /** Whether the ad SDKs were set up in this process. */
    @JvmStatic
    var isInitialized: Boolean = false
}
