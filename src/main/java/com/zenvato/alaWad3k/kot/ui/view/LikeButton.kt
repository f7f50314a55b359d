/*
 * Like toggle that shows an icon and a like count for one RefModel and flips the current user's
 * like on each click. setKeyAndParent binds the model. It shows a known count at once, or, when
 * likes is -1, clears the label and registers a LikeCountCallback on a reference built from
 * "likes", the folder name, the id and "fav". The callback reports through onLikeCountChanged,
 * whose onListenerAttached calls detachListener on the old pair before storing the new one. On a
 * click, LikeRepository, LikeCache and the user's like list are updated, and then the user is
 * synced.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cache.LikeCache
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.AppUser
import com.zenvato.alaWad3k.kot.model.RefModel
import likecount.FirebaseRefHolder
import likecount.LikeCountCallback
import likecount.LikeCountListener
import errors.ErrorLogger
import qh.f_2
import qh.i_2
import qh.p_2
import repository.LikeRepository
import sync.UserSync
import viewutil.ViewRegistry
import vh.p0_2

class LikeButton : RelativeLayout, View.OnClickListener {
    private var likeImage: ImageView? = null
    private var likeCountLabel: TextView? = null
    private var refModel: RefModel = RefModel()
    private var disabled = false
    var attached = false
    var onLikeCountChanged: LikeCountListener? = object : LikeCountListener {
        override fun onListenerAttached(valueEventListener: p_2, databaseReference: f_2) {
            detachListener()
            listener = valueEventListener
            reference = databaseReference
        }

        override fun onCountChanged(count: Long, id: Int) {
            // Results are dropped while the view is detached or after it was rebound to a model
            // with a different id, so a late callback cannot overwrite the label.
            if (attached && id == refModel.id) {
                refModel.likes = count
                try {
                    if (likeCountLabel != null) likeCountLabel?.text = refModel.likes.toString()
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
            // The count is read once, so stop listening after it arrived
            if (reference != null && listener != null) reference!!.e(listener!!)
        }
    }
    /**
     * This and listener form the pair last reported through onListenerAttached; detachListener
     * uses the pair and then resets both fields to null.
     */
    var reference: f_2? = null
    var listener: p_2? = null

    /**
     * Liked takes precedence, so the disabled icon shows only for a disabled button that is not
     * liked.
     */
    private fun setColorWiseRes(liked: Boolean) {
        when {
            liked -> likeImage?.setImageResource(R.drawable.like)
            disabled -> likeImage?.setImageResource(R.drawable.like_disabled)
            else -> likeImage?.setImageResource(R.drawable.see_more_like)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        initView(attrs)
    }

    private fun detachListener() {
        // Local copies let the null checks smart-cast the mutable properties.
        val reference = reference
        val listener = listener
        if (reference != null && listener != null) reference.e(listener)
        this.reference = null
        this.listener = null
    }

    private fun initView(attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.like_button_view, this)
        likeImage = v.findViewById(R.id.like_button_image)
        likeCountLabel = v.findViewById(R.id.like_button_text)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeButton)
        // Index 0 of the LikeButton styleable is read as the disabled flag and defaults to false;
        // a disabled button also gets white count text.
        disabled = typedArray.getBoolean(0, false)
        typedArray.recycle()
        if (disabled) {
            likeCountLabel?.setTextColor(Color.WHITE)
        } else likeCountLabel?.setTextColor(Color.parseColor("#907e838b"))
        setOnClickListener(this)
        ViewRegistry.register(this)
    }

    override fun onAttachedToWindow() {
        attached = true
        super.onAttachedToWindow()
    }

    override fun onClick(view: View) {
        // liked is the state after this click, the opposite of what LikeRepository reports now.
        val liked = !LikeRepository.isLiked(refModel)
        val user: AppUser = LikeRepository.getUser()
        val key = refModel.toKey()
        if (!liked) {
            LikeRepository.userReference().g("likes").g(key).j(null)
            val refKey = refModel.toKey()
            // Entries are matched by toKey rather than identity, and only the first match is
            // removed from each list.
            for (model in LikeCache.likedRefs) {
                if (model.toKey() == refKey) {
                    LikeCache.likedRefs.remove(model)
                    break
                }
            }
            for (model in user.userLikes) {
                if (model.toKey() == refKey) {
                    user.userLikes.remove(model)
                    break
                }
            }
            LikeRepository.updateLikeCount(refModel, false, onLikeCountChanged)
        } else {
            LikeRepository.userReference().g("likes").g(key).j(0)
            user.userLikes.add(refModel)
            LikeCache.likedRefs.add(refModel)
            LikeRepository.updateLikeCount(refModel, true, onLikeCountChanged)
        }
        // Runs in both branches after the local lists change, so the synced user reflects the new
        // state.
        UserSync.update(user)
        setColorWiseRes(liked)
    }

    override fun onDetachedFromWindow() {
        // Cleared before detaching, so any count that arrives later is ignored by onCountChanged.
        attached = false
        detachListener()
        super.onDetachedFromWindow()
    }

    fun setKeyAndParent(refModel: RefModel) {
        // An empty folder name leaves the current model, label and listener unchanged.
        if (refModel.folderName.isEmpty()) return
        // Drops the previous model's pair before rebinding, so that model cannot keep reporting
        // here.
        detachListener()
        this.refModel = refModel
        setColorWiseRes(LikeRepository.isLiked(refModel))
        // -1 marks an unknown count; any other value, including 0, is shown as it is.
        if (this.refModel.likes != -1L) {
            likeCountLabel?.text = this.refModel.likes.toString()
        } else {
            likeCountLabel?.text = ""
            val parent = this.refModel.folderName
            val refId = this.refModel.id
            val countListener = onLikeCountChanged
            // The root reference is created once, by whichever button binds first, and then shared
            // through FirebaseRefHolder.
            if (FirebaseRefHolder.rootReference == null) {
                FirebaseRefHolder.rootReference = i_2.c("https://app-database.example/").e()
            }
            val rootReference = FirebaseRefHolder.rootReference!!
            val favReference = rootReference.g("likes").g(parent).g(refId.toString()).g("fav")
            // If registration throws, the error is logged and the label stays empty.
            try {
                val callback = LikeCountCallback(countListener, refId)
                favReference.a(p0_2(favReference.a, callback, favReference.d()))
                // Hands this callback and reference to onListenerAttached, which stores them so
                // detachListener can undo them later.
                countListener?.onListenerAttached(callback, favReference)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}
