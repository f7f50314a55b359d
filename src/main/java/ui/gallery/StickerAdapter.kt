/*
 * Serves three unrelated lists from one RecyclerView adapter, with the mode fixed by which
 * constructor is used: 0 for sticker files, 1 for suspects with verdicts and 2 for subtitle
 * settings rows. The private constructor's generic fields change meaning per mode. getItemCount,
 * onCreateViewHolder and onBindViewHolder each cast them back according to that mode.
 */
package ui.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player.SubSettingsViewHolder
import app.spy.SpyPlayer
import app.zennefen.SuspectViewHolder
import app.zennefen.VoteChangeListener
import app.startup.FeatureDispatcher
import app.ui.callbacks.ItemClickListener
import app.util.DensityUtils
import com.zenvato.alaWad3k.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import java.io.File
import java.lang.ref.WeakReference

class StickerAdapter private constructor(
    private val viewType: Int,

    private val source: Any,

    private val data: Any,

    private val extra: Any,

    private var selectedPosition: Int

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sticker mode: source is the weak context, data is the host handed to each holder and extra
     * holds the files. selectedPosition holds the padding returned by DensityUtils.dpToPx for 1.
     */
    constructor(context: WeakReference<out Context?>, stickers: List<File>, host: Any) :
            this(
                0,

                context,

                host, stickers,

                selectedPosition = DensityUtils.dpToPx(context.get(), 1)
            )


    /**
     * Settings mode: items become the rows, iconIds sits in extra and row 0 starts as the selected
     * one. Null arrays throw here.
     */
    constructor(

        context: StyledPlayerControlView,

        items: Array<String?>?,

        iconIds: IntArray?

    ) :

            this(
                2,
                context, items!!,
                iconIds!!, 0
            )

    /**
     * Suspect mode: the listener sits in source, the players in data, the verdicts in extra and
     * the given position in selectedPosition.
     */
    constructor(
        suspects: ArrayList<SpyPlayer>,
        verdicts: ArrayList<Pair<Int, Int>>,
        position: Int,
        votingChangeListener: VoteChangeListener
    ) : this(

        1,

        votingChangeListener,

        suspects,

        verdicts,

        position
    )


    override fun getItemCount(): Int {

        return when (viewType) {
            0 -> (extra as List<File>).size

            1 -> (data as ArrayList<*>).size

            else -> (data as Array<String?>).size

        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {

            0 -> (holder as StickerViewHolder).bindTo(
                (extra as List<File>)[position],
                data
            )

            1 -> (holder as SuspectViewHolder).bind((data as ArrayList<SpyPlayer>)[position])

            else -> {

                // Only the row at selectedPosition shows its indicator.
                if (position < (data as Array<String?>).size) {
                    (holder as SubSettingsViewHolder).titleView.text =
                        data[position]
                }

                (holder as SubSettingsViewHolder).indicator.visibility =

                    if (position == selectedPosition) View.VISIBLE else View.INVISIBLE

                holder.itemView

                    .setOnClickListener(ItemClickListener(this, position))

            }

        }


    }

    /**
     * The holder type follows the adapter's own mode, not the viewType parameter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (this.viewType) {

            0 -> {

                // Each sticker cell is a square a quarter of the screen wide, so on a
                // 1080-pixel-wide screen it is 270 by 270, padded on every side by the stored
                // amount.
                val dimen = DensityUtils.screenWidth((source as WeakReference<*>).get() as Context?) / 4

                val itemView =

                    LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)

                itemView.layoutParams.width = dimen

                itemView.layoutParams.height = dimen

                val position = selectedPosition

                itemView.setPadding(position, position, position, position)

                return StickerViewHolder(itemView)

            }

            1 -> {

                return SuspectViewHolder(

                    LayoutInflater.from(parent.context).inflate(R.layout.suspect_view_holder, parent, false),

                    extra as ArrayList<Pair<Int, Int>>,

                    selectedPosition,

                    source as VoteChangeListener

                )

            }

            else -> {

                val view = LayoutInflater.from((source as StyledPlayerControlView).context)

                    .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false)

                return SubSettingsViewHolder(view)

            }

        }

    }

}
