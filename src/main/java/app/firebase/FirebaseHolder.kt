package app.firebase

import app.account.CounterRetryPolicy
import app.credentials.SearchCredentialsCallback
import app.data2.SnapshotDispatchListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import d5.TemplateCallback
import com.zenvato.alaWad3k.kot.model.db.Trend
import kotlin.jvm.internal.Ref

/**
 * The Realtime Database references the app keeps once made. Each caller makes its reference on
 * first use and stores it here, under its own name: the "Production" environment node
 * ([reference], [database], [productionRef], [db], [environment], [environmentReference],
 * [instance], [root] as the game sessions use it), the database root ([rootRef], [rootReference]
 * as the likes use it) and the content node "Production/DB" ([dbReference]).
 * Also the trends last loaded and whether the ad SDKs were set up.
 */
object FirebaseHolder {

    @JvmStatic
    var reference: DatabaseReference? = null

    @JvmStatic
    var database: DatabaseReference? = null

    @JvmStatic
    var productionRef: DatabaseReference? = null

    @JvmStatic
    var db: DatabaseReference? = null

    @JvmStatic
    var environment: DatabaseReference? = null

    @JvmStatic
    var environmentReference: DatabaseReference? = null

    @JvmStatic
    var instance: DatabaseReference? = null

    @JvmStatic
    var root: DatabaseReference? = null

    @JvmStatic
    var rootRef: DatabaseReference? = null

    @JvmStatic
    var rootReference: DatabaseReference? = null

    @JvmStatic
    var dbReference: DatabaseReference? = null

    /** The trends last loaded, newest first; null before the first load. */
    @JvmStatic
    var trends: ArrayList<Trend>? = null

    /** Whether the ad SDKs were set up in this process. */
    @JvmStatic
    var isInitialized: Boolean = false

    /** Reads template [id] from the content node's "templates" and hands it to [callback]. */
    @JvmStatic
    fun loadTemplate(id: Int, callback: TemplateCallback) {
        if (dbReference == null) {
            dbReference = FirebaseDatabase.getInstance().reference.child("Production").child("DB")
        }
        dbReference!!.child("templates").child(id.toString())
            .addListenerForSingleValueEvent(SnapshotDispatchListener(callback, 2))
    }

    /** Reads template [id] like [loadTemplate]; [onLoaded] gets it, and nothing happens when there is none. */
    @JvmStatic
    fun load(id: Int, onLoaded: (com.zenvato.alaWad3k.kot.model.firebase.Template) -> Unit) {
        loadTemplate(id, object : TemplateCallback {
            override fun onTemplateLoaded(template: com.zenvato.alaWad3k.kot.model.firebase.Template) = onLoaded(template)
            override fun onEmpty() = Unit
        })
    }

    /**
     * Counts one more use (download) of the template [id] just shared or opened from [folder]: its
     * "dow" counter under the content node's "templates".
     */
    @JvmStatic
    fun recordUse(id: Int, folder: String) {
        if (dbReference == null) {
            dbReference = FirebaseDatabase.getInstance().reference.child("Production").child("DB")
        }
        dbReference!!.child("templates").child(id.toString()).child("dow")
            .runTransaction(app.account.CounterRetryPolicy(kotlin.jvm.internal.Ref.ObjectRef()))
    }

    /**
     * Reads the search service's keys (the environment's "keys" node) once; SnapshotDispatchListener
     * kind 3 keeps them in AppConstants and hands them to [callback].
     */
    @JvmStatic
    fun loadCredentials(callback: SearchCredentialsCallback) {
        if (reference == null) {
            reference = FirebaseDatabase.getInstance().getReference("Production")
        }
        reference!!.child("keys").addListenerForSingleValueEvent(SnapshotDispatchListener(callback, 3))
    }
}
