/*
 * Serves several unrelated lists through one RecyclerView adapter. The viewType chosen by a
 * secondary constructor decides the item source, holder class, layout and binding code. Depending
 * on the case, data holds the items and payload holds a listener or fragment, or the other way
 * round. getItemCount, onCreateViewHolder and onBindViewHolder must make the same casts for a
 * given viewType. updateItems later replaces the items kept in payload, with a diff in the
 * proposal case and a full refresh otherwise.
 */
package app.colors

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.enums.Type
import com.zenvato.alaWad3k.kot.model.other.EditOptionItem
import com.zenvato.alaWad3k.kot.model.other.PhotoItem
import com.zenvato.alaWad3k.kot.model.other.Proposal
import com.bumptech.glide.e_2

import app.ui.adapters.FilterViewHolder
import app.ui.adapters.PhotoViewHolder
import app.ui.adapters.TextViewHolder
import app.ui.list.ListDiffCallback
import app.ui.list.ProposalClickListener
import app.ui.list.ProposalViewHolder
import app.edit.adapters.EditOptionHolder
import app.viewholders.LogoItemHolder
import app.viewholders.SuspectItemHolder
import app.creation.CreateBackgroundFragment
import app.creation.StickerViewHolder
import app.game.NextPlayerListener
import app.game.PlayerCardViewHolder
import app.meme.fragments.StickersFragment
import app.spy.SpyGame
import app.glide.WordFilter
import app.codec.holder.BitmapUtils
import app.guessgame.lobby.CustomTypefaceSpan
import app.util.DensityUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation
import jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation
import app.features.FeatureItem
import app.features.holders.FeatureViewHolder
import app.text.CensorSetup
import android.text.style.AlignmentSpan
import ui.gallery.GalleryListener
import app.spannable.SpanFactory
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import fonts.FontManager
import app.listeners.CategoryCallback
import app.edit.listeners.OptionChooseListener

import java.io.File

// One adapter for several lists: viewType selects which data, view holder and layout are used.
class MultiTypeAdapter(val viewType: Int, val data: Any, var payload: Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Every case except 4 returns 0 whatever the position. In case 4, payload must hold LogoModel
     * items, and only position 0 is checked.
     */
    override fun getItemViewType(position: Int): Int {
       when(viewType){
           4->{
               // 200 marks the "add logo" entry shown first in the logos folder
               val isFirstLogoItem= position== 0 && ((payload as ArrayList<*>)[position] as LogoModel).folder == "logos"
               if(isFirstLogoItem)
                   return 200
           }
       }
       return 0
   }

    /**
     * viewType is the adapter's case, while viewType1 is the row type from getItemViewType; only
     * case 4 reads viewType1. In case 0 the fragment's activity must be an EditActivity, and the
     * holder gets the data list so it can look up each row's Type. The final branch inflates
     * through data cast to Context, which is what the Context constructor passes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType1: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0->FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter,parent, false), (payload as FilterListFragment).activity as EditActivity, (payload as FilterListFragment).imageUri,
                    (payload as FilterListFragment).category,data as MutableList<Any>)
            1-> ProposalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_proposal,parent,false),data as ProposalClickListener)
            2-> EditOptionHolder(this,LayoutInflater.from(parent.context).inflate(R.layout.item_edit_option,parent,false))
            3-> TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color,parent,false))
            4-> when (viewType1) {
                200 -> SuspectItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_logo,parent,false))
               else-> LogoItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_detail,parent,false))
            }
            5-> PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery,parent,false),payload  as GalleryListener)
            6->PlayerCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.player_card_spy,parent,false),payload as NextPlayerListener,data as SpyGame)
            7->StickerViewHolder(payload as CreateBackgroundFragment,LayoutInflater.from(parent.context).inflate(R.layout.item_sticker,parent,false))
            else-> FeatureViewHolder(LayoutInflater.from(data as Context).inflate(R.layout.view_feature,parent, false))
        }
    }

    /**
     * Cases 0, 3, 5 and 7 count data and case 6 counts the game's participants. Cases 1, 2, 4 and
     * the last branch count payload. Each count comes from the same collection that
     * onBindViewHolder indexes for that case.
     */
    override fun getItemCount(): Int {
        return when(viewType){
            0-> (data as MutableList<Any>).size
            5-> (data as MutableList<Any>).size
            7->(data as MutableList<Any>).size
            3->(data as MutableList<Any>).size
            6->(data as SpyGame).participants.size
            1-> (payload as MutableList<Any>).size
            2-> (payload as MutableList<Any>).size
            4-> (payload as MutableList<Any>).size
            else-> (payload as List<Any>).size
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0->{
                val holderItem=holder as FilterViewHolder
                // If BitmapUtils.isActivityAlive reports false, nothing in the row is bound, so
                // the recycled view keeps its earlier image and title.
                if(BitmapUtils.isActivityAlive(holderItem.activityRef.get())){
                    // cases follow the order of the Type enum constants
                    when((holderItem.FilterDataSet[holderItem.layoutPosition] as Type).ordinal){
                        // Ordinal 0 bypasses loadImage: it skips both caches and requests a size
                        // of 150 by 100 dp, converted by DensityUtils.dpToPx.
                        0-> Glide.with(holderItem.activityRef.get()!! as FragmentActivity).load(holderItem.bitmapURi).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(DensityUtils.dpToPx(holderItem.activityRef.get(), 150f),DensityUtils.dpToPx(holderItem.activityRef.get(), 100f)).dontAnimate().transform(GrayscaleTransformation()).into(holderItem.binding.baseImage)
                        // The second loadImage argument is true only for ordinal 1.
                        1-> holderItem.loadImage(GrayscaleTransformation(), true)
                        2-> holderItem.loadImage(RoundedCornersTransformation(45, 0), false)
                        3-> holderItem.loadImage(BlurTransformation(25, 1), false)
                        4-> holderItem.loadImage(ToonFilterTransformation(), false)
                        5-> holderItem.loadImage(SepiaFilterTransformation(), false)
                        6-> holderItem.loadImage(ContrastFilterTransformation(2f), false)
                        7-> holderItem.loadImage(InvertFilterTransformation(), false)
                        8-> holderItem.loadImage(PixelationFilterTransformation(20f), false)
                        9-> holderItem.loadImage(SketchFilterTransformation(), false)
                        10-> holderItem.loadImage(SwirlFilterTransformation(0.5f, 1.0f, PointF(0.5f, 0.5f)), false)
                        11-> holderItem.loadImage(BrightnessFilterTransformation(0.5f), false)
                        12-> holderItem.loadImage(KuwaharaFilterTransformation(25), false)
                        13-> holderItem.loadImage(VignetteFilterTransformation(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 0f, 0.75f), false)
                    }
                    // A null filterName leaves the title unchanged. "main" selects
                    // defaultFilterNames; any other name selects filterNames, both indexed by
                    // layoutPosition.
                    if(holderItem.filterName!=null)
                        holderItem.binding.titleText.setText(if(holderItem.filterName=="main") holderItem.defaultFilterNames[holderItem.layoutPosition] else holderItem.filterNames[holderItem.layoutPosition])
                }
            }
            // Proposals come from payload, which updateItems replaces, so rows always reflect the
            // last list given to it.
            1->{
                val item=(payload as MutableList<Any>)[position] as Proposal
                (holder as ProposalViewHolder).proposal=item
                holder.bi.let {
                    // prepare runs on every bind, before WordFilter.censor filters the proposal
                    // text.
                    CensorSetup.prepare()
                    it.userName.text = WordFilter.censor(item.text)
                    // Shows the vote count followed by a fixed label.
                    it.proposalSubtitle.text = "${item.votes} صوت"
                    it.proposalTitle.text = item.user_name
                    Glide.with(it.proposalImage).load(item.user_profile).circleCrop().into(it.proposalImage)
                }
            }
            // The divider is hidden on the first and last rows. The last row is judged by the size
            // of holder.optionsBinding.payload. If that is the nine-option list built by the
            // constructor, rows 0 and 8 get INVISIBLE and rows 1 to 7 get VISIBLE.
            2->{
                val item=(payload as MutableList<Any>)[position]
                (holder as EditOptionHolder).item=item as EditOptionItem
                holder.itemBinding.let {
                    Glide.with(it.root).load(item.drawableRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(it.imageView)
                    it.titleView.setText(item.string)

                    if(holder.layoutPosition==0)
                        it.divider.visibility=View.INVISIBLE
                    else if(holder.layoutPosition==(holder.optionsBinding.payload as MutableList<Any>).size-1){
                        it.divider.visibility=View.INVISIBLE
                    } else
                        it.divider.visibility=View.VISIBLE
                 }
             }
             // The holder class was chosen from getItemViewType. The add-logo holder only receives
             // the fragment and no LogoModel.
             4-> when (holder) {
                    is LogoItemHolder -> {
                    val model=(payload as MutableList<Any>)[position] as LogoModel
                    holder.logo=model
                    holder.viewModel= data as StickersFragment
                    holder.binding.stickerName.text=model.name
                    // Shows the oneimage placeholder until the remote url loads, with caching at
                    // every level.
                    Glide.with(holder.itemView.context).load(model.url).placeholder(R.drawable.oneimage).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.stickerImage)
                    }
                 is SuspectItemHolder -> {
                     holder.viewModel= data as StickersFragment
               }
              }
             // The end image is visible only for video items, and thumbnails are never written to
             // the disk cache.
             5->{
                 val item=(data as MutableList<Any>)[position] as PhotoItem
                 (holder as PhotoViewHolder).photoItem=item
                 holder.binding.endImage.visibility=  if(!item.isVideo) View.GONE else View.VISIBLE
                 Glide.with(holder.itemView).load(item.imageUri).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.binding.startImage)
             }
             // Each item must be a color string accepted by Color.parseColor. For example,
             // "#FF0000" binds a red circle, while an unparseable string throws
             // IllegalArgumentException during binding.
             3->{
                 val item=(data as MutableList<Any>)[position] as String
                 val callback=payload as CategoryCallback
                    (holder as TextViewHolder).name=item
                    holder.callback=callback
                    holder.binding.circleView.setCircleColor(Color.parseColor(item))
             }
             // Builds a two-part centered text: the participant's name in spy_color with the
             // FontManager typeface, a blank line, then a fixed instruction in the disabled color
             // at text size 16.
             6->{
                 val item=(data as SpyGame).participants[position]
                 (holder as PlayerCardViewHolder).spyFriendParticipant=item
                 val itemView= holder.itemView
                 Glide.with(itemView).load(item.url).circleCrop().into(holder.binding.mImageView)
                 holder.binding.mRootLayout.background=ContextCompat.getDrawable(itemView.context, R.drawable.player_card)
                 val typeface=FontManager.getInstance().getTypeface(3, itemView.context)
                 val builder=SpannableBuilder()
                 builder.appendStyled(item.name, arrayOf(
                         SpanFactory.foregroundColor(ContextCompat.getColor(itemView.context, R.color.spy_color)),
                         StyledSpan(CustomTypefaceSpan(typeface, 4)),
                         StyledSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))))
                 builder.append("\n\n")
                 builder.appendStyled("دوس على صورتك فوق عشان تعرف أنت جاسوس ولا لأ", arrayOf(
                         SpanFactory.foregroundColor(ContextCompat.getColor(itemView.context, R.color.spy_color_disabled)),
                         SpanFactory.textSize(16),
                         StyledSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))))
                 holder.binding.mTypeWriter.setText(builder)
             }
             // Items are local Files, loaded without disk caching or animation.
             7->{
                 val item=(data as MutableList<Any>)[position] as File
                 (holder as StickerViewHolder).imageFile=item
                 Glide.with(holder.itemView.context).load(item).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.stickerImage)
             }
             else -> {
                val item=(payload as List<Any>)[position] as FeatureItem
                (holder as FeatureViewHolder).let {
                    (it.imageView.value as ImageView).setImageResource(item.imageId)
                    // e_2.F receives the image view and the tint wrapped in a ColorStateList, only
                    // when tint is non-zero.
                    if(item.tint!=0)e_2.F(it.imageView.value as ImageView,ColorStateList.valueOf(item.tint))
                    if(item.title!=0) it.titleView.value.setText(item.title)
                    if(item.titleColor!=0) it.titleView.value.setTextColor(item.titleColor)
                    it.titleView.value.maxLines=2
                    if(item.desc!=0) it.descView.value.setText(item.desc);
                    it.descView.value.setTextColor(Color.GRAY);
                    it.descView.value.maxLines=5;
                }
            }
        }
    }

    /**
     * Each secondary constructor fixes viewType and decides what goes into data and payload. Here
     * the Type list goes to data and the fragment to payload.
     */
    constructor(filterListFragment: FilterListFragment, list: ArrayList<Type>):this(0,list, filterListFragment)
    /**
     * The listener goes into data, and payload starts as an empty proposal list that updateItems
     * fills.
     */
    constructor(onProposalClicked: ProposalClickListener):this(1,onProposalClicked,ArrayList<Proposal>())

    /**
     * payload gets nine fixed options. Their first arguments run 0, 1, 6, 3, 4, 2, 5, 7, 8, so a
     * row's position differs from that value; for example, row 2 holds 6.
     */
    constructor(onOptionChoose:OptionChooseListener):this(2,onOptionChoose, mutableListOf<EditOptionItem>().apply{
        add(EditOptionItem(0, R.string.writing,R.drawable.edit_edit))
        add(EditOptionItem(1, R.string.images,R.drawable.collage_add_white))
        add(EditOptionItem(6, R.string.meme,R.drawable.bottomuplay))
        add(EditOptionItem(3, R.string.stickers,R.drawable.stickers))
        add(EditOptionItem(4, R.string.edit_main_image,R.drawable.edit_main))
        add(EditOptionItem(2, R.string.face_cut,R.drawable.face_cut))
        add(EditOptionItem(5, R.string.stock,R.drawable.chrome))
        add(EditOptionItem(7, R.string.drawing,R.drawable.draw))
        add(EditOptionItem(8, R.string.tathbet,R.drawable.hold))
    })

    /**
     * The color strings go into data and the callback into payload.
     */
    constructor(array:ArrayList<String>, onColorChosen:CategoryCallback):this(3,array,onColorChosen)
    constructor(galleryListener: GalleryListener, values:ArrayList<PhotoItem>):this(5,values, galleryListener)
    constructor(game: SpyGame, nextPlayerListener: NextPlayerListener):this(6,game, nextPlayerListener)
    constructor(createBackgroundFragment: CreateBackgroundFragment, images:List<File>):this(7,images,createBackgroundFragment)
    /**
     * viewType 8 matches no numbered case, so every method takes its last branch. The Context in
     * data is used for inflation, and payload starts empty.
     */
    constructor(context:Context):this(8,context, ArrayList<Any>())
    /**
     * The fragment goes into data, and payload starts as an empty logo list that updateItems
     * fills.
     */
    constructor(stickersFragment: StickersFragment):this(4, stickersFragment, ArrayList<Any>())


    /**
     * The last branch needs payload to be a MutableList, as the constructors for cases 2, 4 and 8
     * provide. In case 1 the list is copied into a new ArrayList, so later changes to the caller's
     * list do not reach the adapter.
     */
    fun updateItems(list:List<Any>){
        when(viewType){
            1->{
                // The callback is built while payload still holds the old items. payload is
                // replaced before dispatchUpdatesTo applies the result.
                val diff=DiffUtil.calculateDiff(ListDiffCallback(this,list,0))
                payload=ArrayList(list)
                diff.dispatchUpdatesTo(this)
            }
            else->{
                (payload as MutableList<Any>).clear()
                (payload as MutableList<Any>).addAll(list)
                // Redraws every row with no item-level animations.
                notifyDataSetChanged()
            }
        }
    }

}
