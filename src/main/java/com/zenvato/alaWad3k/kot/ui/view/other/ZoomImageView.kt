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
    private val taskRunner: k3_2 =
        k3_2(3)
    var fragment: FragmentActivity? = null
    var zoomIndex = 0
    lateinit var bi: GalleryBinding
    private var folder = ""
    private var zoomTarget = 0
    private var clickTarget: BaseImageView? = null
    private var position = -1

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Clicks clickTarget first, then copies the fields into locals so the handler gets this call's
     * values. fragment must already be set, or !! throws.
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
