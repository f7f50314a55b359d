package app.firebase

import com.google.firebase.database.DatabaseReference

/**
 * The Realtime Database references the app keeps once made: the "Production" environment node,
 * which callers name [reference], [database], [productionRef], [db], [environment],
 * [environmentReference], [instance] or [root], and the database root ([rootRef],
 * [rootReference]). Each caller makes the reference on first use and stores it here.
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
}
