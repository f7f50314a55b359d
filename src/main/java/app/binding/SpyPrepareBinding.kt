/*
 * Binds the spy game setup screen. The single click callback is on clearButton. A tap with at
 * least three participants builds a SpyGame from those participants, model.position, the first
 * enabled category and the notifySwitch state. It then saves the players, resets their flags,
 * picks random spies and a random label, shows PartitionPlayersFragment with the game as argument,
 * and logs an event. With fewer than three participants the tap only shows a toast. Dirty tracking
 * uses -1L at start and 0x2 after invalidateAll.
 */
package app.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.KindAdapter
import androidx.databinding.generated.callback.OnClickListener
import app.game.PartitionPlayersFragment
import app.spy.SpyGame
import app.toast.showToast
import com.zenvato.alaWad3k.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import search.SearchLauncher

class SpyPrepareBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : FeedSettingsBinding(
  null, view,
  bindings[8] as RecyclerView,
  bindings[1] as Button,
  bindings[6] as RecyclerView,
  bindings[4] as RecyclerView,
  bindings[10] as SwitchMaterial
), OnClickListener.Listener {
  @JvmField var dirtyFlags: Long = -1L
  @JvmField val callback: OnClickListener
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
  override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
    val model = viewModel
    if (model != null) {
      val participantAdapter = model.participantAdapter
      // With fewer than three participants the method shows the toast and stops, so no game or
      // fragment is created.
      if (participantAdapter.participants.size < 3) {
        showToast(model.requireContext(), "لا يمكن بدء اللعبة إلا ب ٣ لاعبين أو أكتر")
      }
      else {
        // first throws NoSuchElementException if no kind is enabled. The cast requires
        // headerList's adapter to be a KindAdapter.
        val category = (model.bi.headerList.adapter as KindAdapter).kinds.first {
          it.enabled
        }
        val game = SpyGame(
          participantAdapter.participants,
          model.position,
          category,
          model.bi.notifySwitch.isChecked
        )
        val gamer = game.participants
        // The players are saved as JSON before their roles are reset
        val playersJson = Gson().toJson(gamer)
        com.facebook.appevents.g_2.g(model.requireContext()).putString("spy_players", playersJson).apply()
        // Every player is reset to not spy, not flagged and not visible. Only the loop below sets
        // isSpy again.
        for (participant in gamer) {
          participant.isSpy = false
          participant.flagged = false
          participant.visible = false
        }
        // Rounds a third of the player count to the nearest integer: 3 or 4 players give 1, 5 to 7
        // give 2, and 8 gives 3. With at least three players the result is at least 1, so the
        // range below is not empty.
        val spysNumber = Math.round(gamer.size / 3f)
        val spyIndexes = ArrayList<Int>()
        // The spy count is uniform from 1 up to spysNumber inclusive; for example, 8 players give
        // 1, 2 or 3 spies.
        val spyCount = IntRange(1, spysNumber).random()
        // Pick distinct random players until the spy count is reached
        while (spyIndexes.size < spyCount) {
          val playerIndex = (0 until gamer.size).random()
          if (!spyIndexes.contains(playerIndex)) {
            spyIndexes.add(playerIndex)
            gamer[playerIndex].isSpy = true
          }
        }
        val gameCategory = game.category
        // random() throws NoSuchElementException if the chosen category has no items.
        game.label = gameCategory.items.random()
        val activity = model.requireActivity()
        val helper = PartitionPlayersFragment.Companion
        val partitionFragment = PartitionPlayersFragment()
        // bundleOf throws IllegalArgumentException unless the game is a type a Bundle can hold,
        // such as Parcelable or Serializable.
        partitionFragment.arguments = bundleOf("gameArg" to game)
        com.bumptech.glide.e_2.G(activity, partitionFragment, R.id.embeded, helper.getTag())
        val bundle = Bundle()
        bundle.putInt("friends_count", gamer.size)
        bundle.putString("category_name", gameCategory.categoryName)
        bundle.putInt("duration_in_minutes", game.durationInMinutes)
        bundle.putBoolean("sound_on", game.isSoundOn)
        // The event carries the player count, category name, duration in minutes and sound flag,
        // logged with code 21's sibling code 27.
        SearchLauncher.logEvent(bundle, app.internal.k_2.m(), 27)
      }

    }
  }
  override fun executeBindings() {
    val dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    if ((2L and dirtyFlags) != 0L) {
      // The start-game handler is attached to clearButton, the Button taken from slot 1.
      this.clearButton.setOnClickListener(callback)
    }
  }
  companion object {
    @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.title, 2)
      sViewsWithIds.put(R.id.add_friends_title, 3)
      sViewsWithIds.put(R.id.particpants_rv, 4)
      sViewsWithIds.put(R.id.choose_category_title, 5)
      sViewsWithIds.put(R.id.kind_rv, 6)
      sViewsWithIds.put(R.id.time_title, 7)
      sViewsWithIds.put(R.id.durations_rv, 8)
      sViewsWithIds.put(R.id.sound_title, 9)
      sViewsWithIds.put(R.id.sound_state, 10)
    }
  }
  init {
    this.clearButton.setTag(null)
    (bindings[0] as NestedScrollView).setTag(null)
    view.setTag(R.id.dataBinding, this)
    callback = OnClickListener(this, 1)
    invalidateAll()
  }
  constructor(view: View) : this(
    view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds)
  )

    /**
     * No variable can be set by id here; every call returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
