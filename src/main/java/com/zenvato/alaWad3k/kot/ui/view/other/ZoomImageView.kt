/*
 * Image view that carries what an image action needs: host activity, folder, item position and
 * zoom index, read by listeners through the read-only aliases below. saveImage and loadFolder both
 * take these fields and hand them, with the startPresentation flag, to an ImageZoomHandler started
 * through CacheHelper. Callers must set fragment before either runs.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.internal.measurement.k3_2

import app.cache.CacheHelper

import handlers.ImageZoomHandler

import app.binding.GalleryBinding

class ZoomImageView : BaseImageView {
    var progressBar: ProgressBar? = null
    var container: LinearLayout? = null
    var animator: Animator? = null
    var overlay: View? = null
    val taskRunner: k3_2 =
        k3_2(3)
    var fragment: FragmentActivity? = null
    var zoomIndex = 0
    lateinit var bi: GalleryBinding
    var folder = ""
    private var zoomTarget = 0
    private var clickTarget: BaseImageView? = null
    private var position = -1

    /** The names the click and download listeners read: the host activity, the folder, the item's id, version and type. */
    val activity: FragmentActivity? get() = fragment
    val hostActivity: FragmentActivity? get() = fragment
    val folderName: String get() = folder
    val itemId: Int get() = position
    val version: Int get() = zoomIndex
    val type: Int get() = zoomTarget
    val progressView: ProgressBar? get() = progressBar

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The save buttons' action: the same handler run behind an interstitial. */
    fun saveImage(startPresentation: Boolean) = loadFolder(startPresentation)

    /**
     * Any clickTarget is clicked first; fragment!! then throws NullPointerException when no
     * activity was set, before any handler is built.
     */
    fun loadFolder(startPresentation: Boolean) {
        clickTarget?.performClick()
        val model = fragment!!
        val folder = folder
        val position = position
        val zoomIndex = zoomIndex
        CacheHelper(6).initialize(
            ImageZoomHandler(
                position,
                zoomIndex,
                model,
                folder,
                startPresentation
            ), model, false
        )
    }
}
