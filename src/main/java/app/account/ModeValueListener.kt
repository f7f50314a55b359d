/*
 * Routes Firebase value events through one listener whose behaviour depends on mode: purchase
 * validation, current board refresh, or a one-shot wrapper around another listener. The public
 * constructors put different types into target and payload for each mode, and each branch casts
 * them back, so a mode that does not match its arguments fails with a ClassCastException when an
 * event arrives. The two-argument constructor always selects mode 2, and any mode other than 0 or
 * 1 behaves as that wrapper.
 */
package app.account

import kotlin.jvm.internal.Ref

import app.core.DefaultFlags
import app.games.forehead.BoardRepository
import app.games.forehead.OnCurrentBoardChanged
import logging.Logger
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import java.io.Serializable
import com.google.firebase.database.Query
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

// mode 0: purchase check, 1: current board update, otherwise a one-shot listener that removes itself and forwards
class ModeValueListener private constructor(private val mode: Int, private val target: Any?, private val payload: Any?) : ValueEventListener {
    /**
     * Mode 0 expects a DevicesCallback target and a String purchase id payload; mode 1 expects a
     * BoardRepository target and a holder whose element is the DatabaseReference being listened
     * to.
     */
    constructor(target: Any?, payload: Serializable?, mode: Int) : this(mode, target, payload)

    constructor(reference: Query?, callback: ValueEventListener?) : this(2, callback, reference)

    /**
     * In the wrapper mode the listener detaches from its query before delegating, so the wrapped
     * listener gets at most the first snapshot from this registration.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        when (mode) {
            0 -> {
                // An existing snapshot sends a fixed message to the callback and writes nothing.
                if (snapshot.exists())
                    (target as DevicesCallback).onError("\u0648\u0635\u0644 \u0627\u0644\u0634\u0631\u0627\u0621 \u063a\u064a\u0631 \u0635\u0627\u0644\u062d \u0644\u0623\u0643\u062b\u0631 \u0645\u0646 \u0645\u0631\u0647")
                else {
                    Logger.instance.debug("ASdasdasd  ${payload as String}")
                    // The id becomes a key with dashes and dots removed, for example ab.12-34
                    // becomes ab1234, because dots are not allowed in Realtime Database keys; the
                    // key maps to the current user's id.
                    UserAccount.getSubIdsRef()
                        .child(
                            payload.replace("-","").replace(".","")
                        )
                        .setValue(UserAccount.getCurrentUser().id)
                    UserAccount.getUserRef(null).child("sub").child("orderId").setValue(payload)
                    UserAccount.getUserRef(null).child("sub").child("store")
                        .setValue(if (DefaultFlags.isGmsFlavor) "google" else "huawei")
                    // Only this last of the four writes has a listener, and kind 2 makes the
                    // device reload depend on its success; the earlier writes are not awaited.
                    UserAccount.getUserRef(null).child("sub").child("purchased_ad_Free")
                        .setValue(true)
                        .addOnCompleteListener(
                            DispatchCompleteListener(
                                target as DevicesCallback,
                                2
                            )
                        )
                }
            }
            1 -> {
                val p = target as BoardRepository
                val ref = (payload as Ref.ObjectRef<Any?>?)!!.element as DatabaseReference
                val old = CurrentBoard()
                old.title = snapshot.child("title").value as? String ?: ""
                old.subTitle = snapshot.child("subTitle").value as? String ?: ""
                old.image = snapshot.child("image").value as? String ?: ""
                // A board without an image is skipped entirely: no listener is stored and no event
                // is sent.
                if (old.image.length == 0) return
                val root2 = p.viewModel
                // The view model keeps this listener keyed by the reference it listens on.
                root2.listeners.put(ref, this)
                val url = GlideUrl(old.image, Headers.DEFAULT)
                val res = OnCurrentBoardChanged(old, url)
                // Observers of events receive the board together with its Glide URL using default
                // headers.
                root2.events.value = res
            }
            else -> {
                (payload as Query?)!!.removeEventListener(this)
                (target as ValueEventListener?)!!.onDataChange(snapshot)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        when (mode) {
            0 -> (target as DevicesCallback).onCancelled()
            // Cancellation in board mode is ignored, so the board stops updating without any
            // event.
            1 -> return
            else -> (target as ValueEventListener?)!!.onCancelled(error)
        }
    }
}
