/*
 * Binds the referral screen to a SendReferralFragment model. init creates five click callbacks
 * with sourceIds 1 to 5. _internalCallbackOnClick dispatches on that id to open the referral list,
 * close with animateOut, copy the referral link, or share it. executeBindings attaches the five
 * callbacks when bit 0x2 is dirty. When bits 0x1 or 0x2 are dirty, it also gives dividerView a
 * cached q1_2 that holds the current model. mapBindings fills 18 slots, and sViewsWithIds places
 * the ids it lists in slots 7 to 17.
 */
package app.binding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.q1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.account.UserAccount
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R
import deeplink.DeepLinks
import search.SearchLauncher
import referral.SendReferralFragment

class InviteFragmentBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : BaseDetailBinding(
  null, view,
  bindings[4] as TextView,
  bindings[7] as ConstraintLayout,
  bindings[16] as TextView,
  bindings[2] as ImageView,
  bindings[13] as TextView,
  bindings[5] as Button,
  bindings[17] as ProgressBar,
  bindings[6] as ConstraintLayout,
  bindings[14] as ConstraintLayout,
  bindings[0] as ConstraintLayout,
  bindings[1] as View,
  bindings[3] as TextView
), OnClickListener.Listener {
  /**
   * Starts at -1L, so the first pass treats both the model bits and the callback bit as dirty.
   */
  @JvmField var dirtyFlags: Long = -1L
  @JvmField val startCallback: OnClickListener
  @JvmField val shareCallback: OnClickListener
  @JvmField val copyCallback: OnClickListener
  @JvmField val inviteCallback: OnClickListener
  @JvmField val backCallback: OnClickListener
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L
    }
    requestRebind()
  }
  /**
   * Created on the first pass that has a model and kept afterwards. Its b field is overwritten
   * with the current model on each pass where the model bits are dirty.
   */
  @JvmField var listenerBridge: q1_2? = null
  /**
   * sourceId is the number given to each OnClickListener in init; 2 and 5 both call animateOut. A
   * null viewModel makes every click do nothing.
   */
  override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
    val model: SendReferralFragment? = viewModel
    when (sourceId) {
      1 -> {
        if (model != null) {
          model.showReferralListFragment()
        }
      }

      2 -> {
        if (model != null) {
          model.animateOut()
        }
      }

      3 -> {
        if (model != null) {
          val bundle = Bundle()
          bundle.putString("type", "copy_code")
          // Both the copy and share paths log an event with code 21, differing only in the "type"
          // value.
          SearchLauncher.logEvent(bundle, app.internal.k_2.m(), 21)
          // Needs model.context to be non-null. Otherwise the non-null cast to ClipboardManager
          // fails before anything is copied.
          val clipboard =
            model.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          val clip = ClipData.newPlainText(
            "كود على وضعك",
            "https://links.memeapp.example/${UserAccount.getCurrentUser().referralCode}"
          )
          clipboard.setPrimaryClip(clip)
          Toast.makeText(
            model.context, "تم نسخ الكود",
            Toast.LENGTH_SHORT
          )
            .show()
        }
      }

      4 -> {
        if (model != null) {
          val bundle = Bundle()
          bundle.putString("type", "share_url")
          SearchLauncher.logEvent(bundle, app.internal.k_2.m(), 21)
          val shareUrl =
            "https://links.memeapp.example/${UserAccount.getCurrentUser().referralCode}"
          DeepLinks.shareText(
            model.context,
            shareUrl,
            R.string.share_referral
          )
        }
      }

      5 -> {
        if (model != null) {
          model.animateOut()
        }
      }
    }
  }
  override fun executeBindings() {
    val dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    val model = viewModel
    // The mask 3 covers bits 0x1 and 0x2. invalidateAll sets 0x2, so every full rebind also
    // refreshes the dividerView listener.
    val modelDirty = 3L and dirtyFlags
    var listenerModelCommand: q1_2? = null
    if (modelDirty != 0L && model != null) {
      // The listener object is created once and reused for later bindings
      var bridge = listenerBridge
      if (bridge == null) {
        bridge = q1_2(16)
        listenerBridge = bridge
      }
      bridge.b = model
      listenerModelCommand = bridge
    }
    // Field names and callback names differ; by sourceId, hintView gets 3 (copy), titleView 2
    // (animateOut), footerLayout 5, actionButton 4 and iconView 1.
    if ((2L and dirtyFlags) != 0L) {
      this.hintView.setOnClickListener(backCallback)
      this.iconView.setOnClickListener(startCallback)
      this.actionButton.setOnClickListener(shareCallback)
      this.footerLayout.setOnClickListener(inviteCallback)
      this.titleView.setOnClickListener(copyCallback)
    }
    if (modelDirty != 0L) {
      this.dividerView.setOnClickListener(listenerModelCommand)
    }
  }
  companion object {
    @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.creation_fragment_drag_card, 7)
      sViewsWithIds.put(R.id.referral_image, 8)
      sViewsWithIds.put(R.id.title, 9)
      sViewsWithIds.put(R.id.sub_title, 10)
      sViewsWithIds.put(R.id.stats, 11)
      sViewsWithIds.put(R.id.friends_image, 12)
      sViewsWithIds.put(R.id.friends_number, 13)
      sViewsWithIds.put(R.id.number_of_weeks, 14)
      sViewsWithIds.put(R.id.days_image, 15)
      sViewsWithIds.put(R.id.days_count, 16)
      sViewsWithIds.put(R.id.loader, 17)
    }
  }
  init {
    this.hintView.setTag(null)
    this.iconView.setTag(null)
    this.actionButton.setTag(null)
    this.footerLayout.setTag(null)
    this.bodyLayout.setTag(null)
    this.dividerView.setTag(null)
    this.titleView.setTag(null)
    view.setTag(R.id.dataBinding, this)
    // The sourceId alone decides the action, and the variable names do not match it. For example,
    // copyCallback carries 2 and runs animateOut, while backCallback carries 3 and runs the copy.
    startCallback = OnClickListener(this, 1)
    shareCallback = OnClickListener(this, 4)
    copyCallback = OnClickListener(this, 2)
    inviteCallback = OnClickListener(this, 5)
    backCallback = OnClickListener(this, 3)
    invalidateAll()
  }
  constructor(view: View) : this(
    view, ViewDataBinding.mapBindings(null, view,
      18,
      null,
      sViewsWithIds
    )
  )

    /**
     * No variable can be set by id here; every call returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
