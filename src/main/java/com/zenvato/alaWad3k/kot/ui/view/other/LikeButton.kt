/*
 * A like toggle that shows whether the current user liked a RefModel and how many likes that model
 * has. setKeyAndParent binds an item. It picks the icon from the user's referrals, then either
 * shows a cached count or subscribes a Firebase value listener to the item's fav node. The
 * listener and its reference are kept so that detachReference can remove them on rebinding,
 * recycle or window detach. onClick flips the like in Firebase, in the user's likes and pending
 * requests, and in the local user database.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.UserAccount
import app.data2.FavoriteCallback
import app.data2.LongValueListener
import app.init.AppConstants
import app.ui.callbacks.LikeCallback
import views.ViewUtils
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.firebase.FirebaseHolder

class LikeButton : RelativeLayout, View.OnClickListener {
    var likeImage: ImageView? = null
    var countText: TextView? = null
    var refModel: RefModel? = null
    /**
     * The callback wraps this view. setKeyAndParent casts it back to LikeCallback to reach the
     * button that keeps the listener.
     */
    var onLikeCountChanged: FavoriteCallback? = LikeCallback(this)
    var attached = false
    var listener: ValueEventListener? = null
    var reference: DatabaseReference? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun setColorWiseRes(like: Boolean) {
        if (like) {
            likeImage?.setImageResource(R.drawable.like)
        } else {
            if (disabled) likeImage?.setImageResource(R.drawable.like_disabled) else likeImage?.setImageResource(
                R.drawable.see_more_like
            )
        }
    }

    /**
     * The listener is removed only when both it and the reference are set. Both are then cleared,
     * so a second call, or a call on an unbound button, does nothing.
     */
    fun detachReference() {
        if (reference != null) if (listener != null) {
            reference!!.removeEventListener(listener!!)
        }
        reference = null
        listener = null
    }

    /**
     * Read from XML in initView. Its initializer runs before the constructor body, so it cannot
     * overwrite that value.
     */
    var disabled = false
    fun initView(attrs: AttributeSet?) {
        val inflater: LayoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.like_button_view, this)
        likeImage = view.findViewById(R.id.like_button_image)
        countText = view.findViewById(R.id.like_button_text)
        val a: TypedArray = context
            .obtainStyledAttributes(attrs, R.styleable.LikeButton)
        disabled = a.getBoolean(0, false)
        a.recycle()
        if (disabled) countText?.setTextColor(Color.WHITE) else
        countText?.setTextColor(Color.parseColor("#907e838b"))
        setOnClickListener(this)
        ViewUtils.setupView(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(attrs)
    }

    override fun onAttachedToWindow() {
        attached = true
        super.onAttachedToWindow()
    }

    override fun onClick(v: View?) {
        // Current state decides the action: a model not yet among the user's referrals is liked,
        // otherwise it is unliked. refModel must first be bound through setKeyAndParent.
        val like: Boolean = !UserAccount.containsReferral(refModel!!)
        val favoriteCallback: FavoriteCallback? = onLikeCountChanged
        val currentUser: AppUser = UserAccount.getCurrentUser()
        val pKey: String = refModel!!.toKey()
        if (like) {
            val ref: DatabaseReference = UserAccount.getUserRef(null)
                .child("likes")
            ref.child(pKey)
                .setValue(0)
            currentUser.userLikes.add(refModel!!)
            AppConstants.pendingRequests.add(refModel!!)
            UserAccount.setFavorite(refModel!!, true, favoriteCallback!!)
        } else {
            val ref: DatabaseReference = UserAccount.getUserRef(null)
                .child("likes")
            // Writing null deletes the user's like node in Firebase, whereas a like stores 0 under
            // the same key.
            ref.child(pKey)
                .setValue(null)
            val aRef = refModel!!.toKey()
            // Entries are matched by toKey rather than by identity. The loop breaks right after a
            // removal, so only the first match is removed and the iterator is never advanced past
            // a change to the list.
            for (ref2 in AppConstants.pendingRequests) {
                if (ref2.toKey() == aRef) {
                    AppConstants.pendingRequests.remove(ref2)
                    break
                }
            }
            for (ref2 in currentUser.userLikes) {
                if (ref2.toKey() == aRef) {
                    currentUser.userLikes.remove(ref2)
                    break
                }
            }
            UserAccount.setFavorite(refModel!!, false, favoriteCallback!!)
        }
        UserDb.DATABASE_VERSION.replaceUser(currentUser)
        setColorWiseRes(like)
    }

    override fun onDetachedFromWindow() {
        attached = false
        detachReference()
        super.onDetachedFromWindow()
    }

    /** Called when the holder is recycled: stops the count listener. */
    fun recycle() = detachReference()

    fun setKeyAndParent(refModel: RefModel) {
        this.refModel = refModel
        // Dropping the old listener first stops a reused view from still receiving the previous
        // item's count.
        detachReference()
        setColorWiseRes(UserAccount.containsReferral(refModel))
        val likeCount: Long = refModel.likes
        // A value of -1 marks a count not yet loaded: the text is blanked and a listener is
        // attached instead. Any other value, including 0, is shown directly.
        if (likeCount != -1L) countText?.text = likeCount.toString() else {
            countText?.text = ""
            val folderName = refModel.folderName
            val path: Int = refModel.id
            val callback: FavoriteCallback? = onLikeCountChanged
            // cache the root reference
            if (FirebaseHolder.rootReference == null) {
                FirebaseHolder.rootReference = FirebaseDatabase.getInstance().getReference()
            }
            val root: DatabaseReference = FirebaseHolder.rootReference!!
            // For folderName "songs" and id 42, this listens on likes/songs/42/fav.
            val reference = root.child("likes").child(folderName).child(path.toString()).child("fav")
            try {
                val listenerCallback = LongValueListener(callback, path)
                reference.addValueEventListener(listenerCallback)
                if (callback != null) {
                    // The cast needs the callback to be a LikeCallback; otherwise the exception
                    // falls to the catch below. The new pair is stored only after detachReference
                    // on that button removes any older one.
                    val likeButton = (callback as LikeCallback).button
                    likeButton.detachReference()
                    likeButton.listener = listenerCallback
                    likeButton.reference = reference
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
