package com.onesignal

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import app.animation3.ProgressListener
import app.colors.EditImageFragment
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar
import app.colors.FilterAdjustFragment
import app.colors.FilterLoadTask
import app.colors.LayoutListener
import app.colors.StockWebFragment
import app.filter.ImageCallback
import app.imageedit2.ImageOptionsHolder
import app.link.YoutubeFragment
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView
import kotlinx.coroutines.flow.FlowCollector

/**
 * App code filed under this package: the callbacks the screens hand to loaders, search views,
 * type writers and flows. [b] is the object the callback works for; [kind] says which job it does
 * for it.
 *
 * Loaded images (ImageCallback): 0 fills the tapped collage cell, 1 starts the face cut on the
 * image, 2 is the image a face filter is fitted on, 3 the image of the edit screen, 4 an image
 * added to the editor.
 * Searches (SearchView): 1 searches images in the stock browser, 2 searches videos on YouTube.
 * Type writers: 1 goes on from the spy game's vote result once it is typed.
 * Flows: each value is handed to [b]'s event handler.
 * Progress bars: 1 applies the edit screen's white balance, brightness, contrast and alpha bars.
 */
class q_2(@JvmField val b: Any?, @JvmField val kind: Int) : ImageCallback, SearchView.OnQueryTextListener,
    TypeWriterView.OnAnimationChangeListener, FlowCollector<Any?>, ViewModelProvider.Factory, ProgressListener {

    /** A factory of view models for [b]. */
    constructor(owner: Any?) : this(owner, -1)

    override fun onBitmap(bitmap: Bitmap?) {
        when (kind) {
            0 -> {
                val collage = b as Collage
                collage.fillCell(collage.binding.collageFrame, bitmap, collage.selectedTag)
            }
            1 -> (b as FaceCutActivity).onImageLoaded(bitmap)
            2 -> {
                val fragment = b as FilterAdjustFragment
                if (bitmap == null) return
                // no face found: nothing to place on, done keeps the default placement
                if (!fragment.onImageLoaded(bitmap)) return
                val preview = fragment.binding.previewImage
                // touches on the preview map to the face image's own pixels
                val scaleX = if (preview.width > 0) fragment.sourceBitmap.width / preview.width.toFloat() else 1f
                val scaleY = if (preview.height > 0) fragment.sourceBitmap.height / preview.height.toFloat() else 1f
                FilterLoadTask(this, scaleX, scaleY).execute()
            }
            3 -> {
                val fragment = b as EditImageFragment
                if (bitmap == null) return
                fragment.savedBitmap = bitmap
                fragment.attributesPanel.viewTreeObserver
                    .addOnGlobalLayoutListener(LayoutListener(1, this, bitmap))
                fragment.attributesPanel.requestLayout()
            }
            4 -> {
                val options = b as ImageOptionsHolder
                if (bitmap != null) options.editActivity.addBitmap(bitmap, true)
            }
        }
    }

    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Float) {
        if (kind != 1) return
        val fragment = b as EditImageFragment
        if (fragment.editImageView == null) return
        // defaults: white balance 100, brightness 255, contrast 100, alpha 255 (no change)
        val contrast = fragment.contrastBar.progress.toFloat() / 100f
        val offset = (fragment.brightnessBar.progress.toFloat() - 255f) + 128f * (1f - contrast)
        val warmth = (fragment.whiteBalanceBar.progress.toFloat() - 100f) / 100f
        val red = contrast * (1f + warmth / 2f)
        val blue = contrast * (1f - warmth / 2f)
        fragment.editImageView.colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
            red, 0f, 0f, 0f, offset,
            0f, contrast, 0f, 0f, offset,
            0f, 0f, blue, 0f, offset,
            0f, 0f, 0f, 1f, 0f)))
        fragment.editImageView.imageAlpha = fragment.alphaBar.progress
        fragment.hasEdits = true
    }

    override fun onFinished() {
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val text = query?.trim() ?: return false
        if (text.isEmpty()) return false
        when (kind) {
            1 -> (b as StockWebFragment).webView?.loadUrl(
                "https://www.google.com/search?tbm=isch&q=" + Uri.encode("$text png")
            )
            2 -> (b as YoutubeFragment).bi.webView.loadUrl(
                "https://www.youtube.com/results?search_query=" + Uri.encode(text)
            )
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean = false

    override fun onAnimationEnd() {
        if (kind == 1) (b as app.animation2.SpyVoteResultFragment).proceedAfterResult()
        // a spy card: after "انت" its role hint is typed; after the hint the next player's card comes
        if (kind == 0) (b as app.game.PlayerCardViewHolder).let { card -> android.os.Handler(android.os.Looper.getMainLooper())
            .postDelayed(app.game.CoroutineStartRunnable(card, if (card.binding.mTypeWriter.text.toString() == "انت") 1 else 0), 1500) }
    }

    override suspend fun emit(value: Any?) {
        // kind 2: a template's share link (TemplateDetailsFragment's events): the loading shown since the
        // share click goes, and the link goes to the share sheet
        if (kind == 2) (b as template.details.TemplateDetailsFragment).context.let {
            com.facebook.appevents.g_2.h(it)
            deeplink.DeepLinks.shareText(it, value.toString(), com.zenvato.alaWad3k.R.string.share_via)
        }
        (b as? FlowCollector<Any?>)?.emit(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getDeclaredConstructor().newInstance()
}
