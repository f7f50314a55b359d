/*
 * Feeds one RecyclerView in one of three fixed modes: face-filter sticker thumbnails, bitmap
 * filter previews, or image-edit options. The constructor that is called picks the mode and fills
 * only that mode's lists. getItemCount, onCreateViewHolder, onBindViewHolder and onViewRecycled
 * then all branch on the same mode value. In face-filter mode the filters list and the reversed
 * faceModels list must stay aligned, so that position p from 1 onward reads faceModels[p - 1].
 */
package app.filter.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.enums.Filters
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.camera.FaceFilterDrawer
import app.imageedit2.ImageOptionsHolder
import app.filter.model.FilterEntry
import app.filters.FilterManager
import app.util.ContextUtils
import app.util.DensityUtils
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.ref.WeakReference

/**
 * No getItemViewType override exists, so every holder in one adapter is built by the same mode
 * branch; mode must not change after construction, or onBindViewHolder would cast holders made for
 * another mode.
 */
class StickerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: face filter stickers, 1: bitmap filter previews, 2: image edit options
    var mode = 2
    /**
     * Only a WeakReference to the activity is held, so the activity can still be collected; every
     * use dereferences it with get() at bind or recycle time.
     */
    var editActivity: WeakReference<FilterActivity>? = null
    /**
     * Face-filter mode only; index 0 is Filters.add, then one Filters.custom per saved face model,
     * then the fixed sticker list.
     */
    var filters: ArrayList<Filters>? = null
    /**
     * Bitmap-filter mode only; each FilterEntry is built from a numeric id and rendered by
     * StickerViewHolder.applySticker.
     */
    var filterEntries: ArrayList<FilterEntry>? = null
    /**
     * Face-filter mode only; after the constructor reverses it, index i belongs to adapter
     * position i + 1.
     */
    var faceModels: MutableList<FilterFaceModel>? = null
    /**
     * Despite its name, in edit mode this holds the string resource ids used as option labels,
     * parallel to bitmapList.
     */
    var addedFacePosList: List<Int>? = null
    /**
     * Edit-mode icon drawable ids; its size is the item count in that mode, and it must stay as
     * long as addedFacePosList.
     */
    var bitmapList: List<Int>? = null
    /**
     * Source bitmap passed to every bitmap-filter preview in mode 1.
     */
    var bitmap: Bitmap? = null
    /**
     * Strong reference, unlike editActivity; it is handed to each ImageOptionsHolder.
     */
    var editorActivity: EditActivity? = null

    /**
     * The flag b decides whether loading saved face models also selects them as the active custom
     * filter.
     */
    constructor(filterActivity: FilterActivity, b: Boolean) {
        mode = 0
        editActivity = WeakReference(filterActivity)
        filters = ArrayList()
        (filters as ArrayList<Filters>).add(Filters.add)
        (filters as ArrayList<Filters>).add(Filters.connan)
        (filters as ArrayList<Filters>).add(Filters.death_note)
        (filters as ArrayList<Filters>).add(Filters.hased_eyes)
        (filters as ArrayList<Filters>).add(Filters.asnan)
        (filters as ArrayList<Filters>).add(Filters.meme_lord)
        (filters as ArrayList<Filters>).add(Filters.justText)
        (filters as ArrayList<Filters>).add(Filters.thug)
        (filters as ArrayList<Filters>).add(Filters.garger)
        (filters as ArrayList<Filters>).add(Filters.Triggerd)
        (filters as ArrayList<Filters>).add(Filters.bloneHair)
        (filters as ArrayList<Filters>).add(Filters.tarhitom)
        (filters as ArrayList<Filters>).add(Filters.kamanana)
        (filters as ArrayList<Filters>).add(Filters.ba3es)
        (filters as ArrayList<Filters>).add(Filters.taimia)
        (filters as ArrayList<Filters>).add(Filters.saidi)
        (filters as ArrayList<Filters>).add(Filters.khaliji)

        (filters as ArrayList<Filters>).add(Filters.illuminati)
        (filters as ArrayList<Filters>).add(Filters.turtle_nose)

        (filters as ArrayList<Filters>).add(Filters.rice)
        (filters as ArrayList<Filters>).add(Filters.saka)
        (filters as ArrayList<Filters>).add(Filters.rainbow)
        (filters as ArrayList<Filters>).add(Filters.shitme)
        (filters as ArrayList<Filters>).add(Filters.oufa_tag)
        (filters as ArrayList<Filters>).add(Filters.bank_markazy_tag)
        (filters as ArrayList<Filters>).add(Filters.akhlaq_tag)
        (filters as ArrayList<Filters>).add(Filters.atef_tag)
        (filters as ArrayList<Filters>).add(Filters.ayoun_tag)

        (filters as ArrayList<Filters>).add(Filters.abla)
        (filters as ArrayList<Filters>).add(Filters.abla_happy_tag)
        (filters as ArrayList<Filters>).add(Filters.abo_alsauood_tag)
        (filters as ArrayList<Filters>).add(Filters.smart_nigger)
        (filters as ArrayList<Filters>).add(Filters.million_smiles)
        (filters as ArrayList<Filters>).add(Filters.devil_angel)
        (filters as ArrayList<Filters>).add(Filters.luck_today)
        (filters as ArrayList<Filters>).add(Filters.mostafa_mahmoud)
        (filters as ArrayList<Filters>).add(Filters.xexesAndCrown)
        (filters as ArrayList<Filters>).add(Filters.glow_glasses)
        (filters as ArrayList<Filters>).add(Filters.rere_glasses)
        (filters as ArrayList<Filters>).add(Filters.m3lsh_glasses)
        (filters as ArrayList<Filters>).add(Filters.harry_glasses)
        (filters as ArrayList<Filters>).add(Filters.khalsana_glasses)
        (filters as ArrayList<Filters>).add(Filters.neon_bublb)
        (filters as ArrayList<Filters>).add(Filters.mystious_mask)
        (filters as ArrayList<Filters>).add(Filters.who_saves_you)
        val satanEars = Filters.satan_ears
        (filters as ArrayList<Filters>).add(satanEars)
        (filters as ArrayList<Filters>).add(Filters.bunny_ears)
        (filters as ArrayList<Filters>).add(Filters.flower_crown)
        (filters as ArrayList<Filters>).add(Filters.glow_crown)
        (filters as ArrayList<Filters>).add(satanEars)
        (filters as ArrayList<Filters>).add(Filters.bakar)
        (filters as ArrayList<Filters>).add(Filters.homer)
        (filters as ArrayList<Filters>).add(Filters.herp)
        (filters as ArrayList<Filters>).add(Filters.pepe)
        (filters as ArrayList<Filters>).add(Filters.frog_face)
        (filters as ArrayList<Filters>).add(Filters.slightly_smiling_face)
        (filters as ArrayList<Filters>).add(Filters.sad)
        (filters as ArrayList<Filters>).add(Filters.angry)
        (filters as ArrayList<Filters>).add(Filters.laughing)
        (filters as ArrayList<Filters>).add(Filters.smiling_face_with_sunglasses)
        (filters as ArrayList<Filters>).add(Filters.expressionless_face)
        (filters as ArrayList<Filters>).add(Filters.smiling_cat_face_with_heart_shaped_eyes)
        (filters as ArrayList<Filters>).add(Filters.smiling_face_with_heart_shaped_eyes)
        (filters as ArrayList<Filters>).add(Filters.unamused_face)
        (filters as ArrayList<Filters>).add(Filters.face_with_look_of_triumph)
        (filters as ArrayList<Filters>).add(Filters.face_with_stuck_out_tongue)
        (filters as ArrayList<Filters>).add(Filters.sleeping_face)
        (filters as ArrayList<Filters>).add(Filters.see_no_evil_monkey)
        (filters as ArrayList<Filters>).add(Filters.speak_no_evil_monkey)
        (filters as ArrayList<Filters>).add(Filters.hear_no_evil_monkey)
        (filters as ArrayList<Filters>).add(Filters.heart_eyes)
        (filters as ArrayList<Filters>).add(Filters.future_option)
        val filterFaceModels: MutableList<FilterFaceModel>
        // With no files directory, no custom entries are added and the list starts at Filters.add.
        filterFaceModels = if (filterActivity.filesDir == null) {
            ArrayList()
        } else {
            val listFiles = filterActivity.filesDir.listFiles()
            val arrayList = ArrayList<FilterFaceModel>()
            // Each match must be a plain file whose name contains FilterDataBase; each such file
            // holds exactly one serialized FilterFaceModel.
            for (file in listFiles) {
                if (file.name.contains("FilterDataBase")) {
                    if (!file.isDirectory) {
                        try {
                            val openFileInput = filterActivity.openFileInput(file.name)
                            // Both use blocks close the streams even when readObject or the cast
                            // throws.
                            val list2 = openFileInput.use {
                                ObjectInputStream(openFileInput).use { objectInputStream ->
                                    objectInputStream.readObject() as FilterFaceModel
                                }
                            }
                            // Models are appended in listFiles order, which the reverse below
                            // relies on to line up with the custom rows.
                            arrayList.add(list2)
                        } catch (exception: IOException) {
                            // A file that cannot be read or whose class is unknown is logged and
                            // skipped, so it adds no custom row and the remaining files still
                            // load.
                            exception.printStackTrace()
                        } catch (exception: ClassNotFoundException) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
            arrayList
        }
        faceModels = filterFaceModels
        // every saved face model gets a custom entry right after the add entry
        for (filterFaceModel in filterFaceModels) {
            (filters as ArrayList<Filters>).add(1, Filters.custom)
            // The loop overwrites the static faceModel on each pass, so after it the selected
            // model is the last one loaded.
            if (b) {
                FilterActivity.faceModel = filterFaceModel
                FaceFilterDrawer.selectedFilter = Filters.custom
            }
        }
        // The reverse is needed because each add(1, ...) pushes earlier custom rows down. With
        // files loaded as A, B, C, faceModels becomes [C, B, A] and position 1 shows C, which is
        // also the model selected when b is true.
        filterFaceModels.reverse()
    }

    /**
     * Bitmap-filter mode; the preview bitmap may be null and is passed unchanged to each holder.
     */
    constructor(filterActivity: FilterActivity, bitmap: Bitmap?) {
        mode = 1
        // Called only for its side effect; the returned instance is discarded.
        FilterManager.getInstance()
        // The order of these ids is the display order of the previews.
        val arrayList = ArrayList<FilterEntry>()
        arrayList.add(FilterEntry(1))
        arrayList.add(FilterEntry(38))
        arrayList.add(FilterEntry(2))
        arrayList.add(FilterEntry(3))
        arrayList.add(FilterEntry(4))
        arrayList.add(FilterEntry(62))
        arrayList.add(FilterEntry(5))
        arrayList.add(FilterEntry(6))
        arrayList.add(FilterEntry(8))
        arrayList.add(FilterEntry(75))
        arrayList.add(FilterEntry(79))
        arrayList.add(FilterEntry(74))
        arrayList.add(FilterEntry(82))
        arrayList.add(FilterEntry(17))
        arrayList.add(FilterEntry(68))
        arrayList.add(FilterEntry(7))
        arrayList.add(FilterEntry(10))
        arrayList.add(FilterEntry(9))
        arrayList.add(FilterEntry(11))
        arrayList.add(FilterEntry(12))
        arrayList.add(FilterEntry(13))
        arrayList.add(FilterEntry(14))
        arrayList.add(FilterEntry(16))
        arrayList.add(FilterEntry(25))
        arrayList.add(FilterEntry(19))
        arrayList.add(FilterEntry(24))
        arrayList.add(FilterEntry(15))
        arrayList.add(FilterEntry(28))
        arrayList.add(FilterEntry(33))
        arrayList.add(FilterEntry(76))
        arrayList.add(FilterEntry(67))
        arrayList.add(FilterEntry(69))
        arrayList.add(FilterEntry(70))
        arrayList.add(FilterEntry(37))
        this.filterEntries = arrayList
        this.editActivity = WeakReference(filterActivity)
        this.bitmap = bitmap
    }

    /**
     * Edit mode; this constructor fills the icon list and the label list.
     */
    constructor(editActivity: EditActivity) {
        mode = 2
        editorActivity = editActivity
        // Position i pairs icon bitmapList[i] with label addedFacePosList[i]; both lists hold 15
        // entries.
        bitmapList = listOf(
                R.drawable.add_text,
                R.drawable.eraser,
                R.drawable.edit_image,
                R.drawable.swirl,
                R.drawable.duplicate,
                R.drawable.face_cut,
                R.drawable.stretching,
                R.drawable.vertical_flip,
                R.drawable.perspective,
                R.drawable.target,
                R.drawable.circle,
                R.drawable.blur_touch,
                R.drawable.scissors,
                R.drawable.black_and_white,
                R.drawable.filters
        )
        addedFacePosList = listOf(
                R.string.add_image,
                R.string.erase_image,
                R.string.edit_image,
                R.string.deep_web,
                R.string.duplicate_image,
                R.string.tahded,
                R.string.stretch,
                R.string.flip,
                R.string.perespective,
                R.string.remove_White_image,
                R.string.dawarha,
                R.string.blur_image,
                R.string.cut_image,
                R.string.black_and_white,
                R.string.filters
        )
    }

    /**
     * The count comes from the list that the mode's constructor filled; the !! assumes mode was
     * not changed afterwards.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> {
                filters!!.size
            }
            1 -> {
                filterEntries!!.size
            }
            else -> {
                bitmapList!!.size
            }
        }
    }

    /**
     * Each mode casts the holder to the type that onCreateViewHolder made for it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val filterViewHolder = viewHolder as FilterViewHolder
                // Typed Any because the value is either a resource id or a saved model's icon, and
                // Glide's load accepts both.
                var draw: Any = R.drawable.x_mark_rounded
                // The enum ordinal is mapped to a case number; an ordinal with no case keeps the
                // x_mark_rounded fallback.
                when (FiltersSwitchMap.mapping[filters!![filterViewHolder.adapterPosition]!!.ordinal]) {
                    1 -> draw = R.drawable.thuglife_thumb
                    2 -> draw = R.drawable.horse
                    3 -> draw = R.drawable.bakar
                    4 -> draw = R.drawable.kamanan_text
                    5 -> draw = R.drawable.rere_glasses
                    6 -> draw = R.drawable.me
                    7 -> draw = R.drawable.bulged_text
                    8 -> draw = R.drawable.rainbow
                    9 -> draw = R.drawable.light_yagami_hair
                    10 -> draw = R.drawable.blank_luck
                    11 -> draw = R.drawable.conan_hair
                    12 -> draw = R.drawable.ba3es_male
                    13 -> draw = R.drawable.tooth_text_thumb
                    14 -> draw = R.drawable.frog_face
                    15 -> draw = R.drawable.saide
                    16 -> draw = R.drawable.khalije
                    17 -> draw = R.drawable.abla_tag
                    18 -> draw = R.drawable.blone_hair
                    19 -> draw = R.drawable.homer_mad
                    20 -> draw = R.drawable.herp
                    21 -> draw = R.drawable.sad_pepe
                    22 -> draw = R.drawable.garger
                    23 -> draw = R.drawable.laughing_react
                    24 -> draw = R.drawable.taimia
                    25 -> draw = R.drawable.sad_react
                    26 -> draw = R.drawable.angry_react
                    27 -> draw = R.drawable.expressionless_face
                    28 -> draw = R.drawable.face_with_look_of_triumph
                    29 -> draw = R.drawable.face_with_stuck_out_tongue
                    30 -> draw = R.drawable.sleeping_face
                    31 -> draw = R.drawable.slightly_smiling_face
                    32 -> draw = R.drawable.smiling_cat_face_with_heart_shaped_eyes
                    33 -> draw = R.drawable.smiling_face_with_heart_shaped_eyes
                    34 -> draw = R.drawable.smiling_face_with_sunglasses
                    35 -> draw = R.drawable.unamused_face
                    36 -> draw = R.drawable.see_no_evil_monkey
                    37 -> draw = R.drawable.speak_no_evil_monkey
                    38 -> draw = R.drawable.hear_no_evil_monkey
                    39 -> draw = R.drawable.oufa_tag
                    40 -> draw = R.drawable.akhlaq_tag
                    41 -> draw = R.drawable.atef_tag
                    42 -> draw = R.drawable.ayoun_tag
                    43 -> draw = R.drawable.bank_markazy_tag
                    44 -> draw = R.drawable.nose_turtle_orange
                    45 -> draw = R.drawable.tarhatom
                    46 -> draw = R.drawable.heavy_black_heart
                    47 -> draw = R.drawable.neon_crown
                    48 -> draw = R.drawable.bunny_ears
                    49 -> draw = R.drawable.flower_crown
                    50 -> draw = R.drawable.glow_crown
                    51 -> draw = R.drawable.satan_ears
                    52 -> draw = R.drawable.mystious_mask
                    53 -> draw = R.drawable.glow_glasses
                    54 -> draw = R.drawable.neon_light_bulb
                    55 -> draw = R.drawable.abla_happy_tag
                    56 -> draw = R.drawable.smart_nigger
                    57 -> draw = R.drawable.who_saves_you
                    58 -> draw = R.drawable.homer_satan
                    59 -> draw = R.drawable.abo_alsauood_tag
                    60 -> draw = R.drawable.illuminati
                    61 -> draw = R.drawable.million_smiles
                    62 -> draw = R.drawable.meme_lord
                    63 -> draw = R.drawable.ma3lsh_glasses
                    64 -> draw = R.drawable.khlasana_glasses
                    65 -> draw = R.drawable.zipmark
                    66 -> draw = R.drawable.triggered_sign
                    67 -> draw = R.drawable.moustafa_mahmoud
                    68 -> draw = R.drawable.hased_eyes
                    69 -> draw = R.drawable.rice_eyes
                    70 -> draw = R.mipmap.ic_launcher
                    // custom entries start at position 1, right after the add entry
                    71 -> draw =
                        if (faceModels!![filterViewHolder.adapterPosition - 1].icon == null)
                            // A saved model without an icon falls back to a fixed drawable. At
                            // position 2 this reads faceModels[1].
                            R.drawable.da7e7 else faceModels!![filterViewHolder.adapterPosition - 1].icon!!
                    72 -> draw = R.drawable.plus
                }
                // The add tile gets a fixed 10dp padding; all other tiles use the holder's own
                // padding, so recycled views are reset either way.
                if ((filters as List<Filters>?)!![filterViewHolder.adapterPosition] === Filters.add) {
                    val dp =
                        DensityUtils.dpToPx(editActivity!!.get() as Context?, 10)
                    filterViewHolder.stickerImage.setPadding(dp, dp, dp, dp)
                } else {
                    val padding = filterViewHolder.padding
                    filterViewHolder.stickerImage.setPadding(padding, padding, padding, padding)
                }
                // Loading is skipped when the activity is gone or no longer usable; the view then
                // keeps whatever image it had.
                if (ContextUtils.isContextSafe(editActivity!!.get())) {
                    Glide.with(editActivity!!.get()!!)
                            .load(draw)
                            .transition(DrawableTransitionOptions.withCrossFade(100))
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(filterViewHolder.stickerImage)
                }
            }
            // The image is cleared first so a recycled holder does not show the previous preview
            // while applySticker runs.
            1 -> {
                val filterViewHolder2 = viewHolder as StickerViewHolder
                filterViewHolder2.stickerImage.setImageBitmap(null)
                filterViewHolder2.applySticker(
                        editActivity!!.get() as Activity?,
                        bitmap,
                        false
                )
            }
            else -> {
                // In this mode the position argument is used directly, while the face-filter
                // branch reads adapterPosition.
                val imageOptionsHolder = viewHolder as ImageOptionsHolder
                val drawable = (bitmapList as List<Int>?)!![position]
                val str = (addedFacePosList as List<Int>?)!![position]
                // Used to find the last row: with 15 options, only position 14 hides its divider.
                val size = (addedFacePosList as List<Int>?)!!.size
                if (ContextUtils.isContextSafe(imageOptionsHolder.editActivity)) {
                    Glide.with(imageOptionsHolder.editActivity)
                            .load(drawable!!)
                            .into(imageOptionsHolder.binding.button)
                }
                imageOptionsHolder.binding.label.setText(str!!)
                // The visibility is set in both branches because holders are reused; otherwise a
                // divider hidden once would stay hidden.
                if (imageOptionsHolder.adapterPosition == size - 1) {
                    imageOptionsHolder.binding.divider.visibility = View.INVISIBLE
                } else {
                    imageOptionsHolder.binding.divider.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * All three modes inflate their own item layout without attaching it to the parent, as
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                return FilterViewHolder(
                    this,
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.item_sticker, viewGroup, false)
                )
            }
            1 -> {
                return StickerViewHolder(
                    this,
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.item_sticker, viewGroup, false)
                )
            }
            else -> {
                // The holder receives editorActivity, which binding uses for Glide and its context
                // check.
                return ImageOptionsHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_image_options, viewGroup, false),
                    editorActivity!!
                )
            }
        }
    }

    /**
     * Mode 2 needs no cleanup here; its views are fully reset on the next bind.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                viewHolder as FilterViewHolder
                // Clearing cancels any pending Glide request for this view, so a late load cannot
                // land in a reused tile. This call dereferences the activity without the context
                // check used in binding.
                Glide.with(editActivity!!.get()!!)
                        .clear(viewHolder.stickerImage)
            }
            // Dropping the bitmap reference lets the preview bitmap be freed while the holder
            // waits in the pool.
            1 -> {
                (viewHolder as StickerViewHolder).stickerImage.setImageBitmap(null)
            }
        }
    }

}
