/*
 * An image view subclass that holds a folder name, its id and a page count, plus references the
 * caller assigns. openFolder first clicks imageView if one is set, then passes an OpenFolderTask
 * to ActionRunner. fragmentActivity must be assigned before calling it, or the !! throws.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import f4.ZoomImageViewBinding
import j6.OpenFolderTask
import qr.ItemBuffer
import y5.ActionRunner

class ZoomImageView : BaseImageView {

    companion object{
        /**
         * Lives in the companion object, so every instance shares one value.
         */
        var showProgress = false
    }

    lateinit var bi : ZoomImageViewBinding
    var imageView: BaseImageView? = null
    var progressBar: ProgressBar? = null
    var animator: Animator? = null
    var view: View? = null
    var fragmentActivity: FragmentActivity? = null
    var linearLayout: LinearLayout? = null
    var pageCount:Int = 0
    var maxPages:Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    var buffer = ItemBuffer<Any?>(2)

    var folder: String = ""
    /**
     * Stays -1 until a caller assigns an id.
     */
    var folderId: Int = -1

    /**
     * clean is forwarded unchanged to OpenFolderTask together with folder, folderId and pageCount.
     */
    fun openFolder(clean:Boolean) {
        imageView?.performClick()

        val activity = fragmentActivity!!
        ActionRunner().run(OpenFolderTask(activity, folder, folderId, pageCount, clean), activity, false)
    }


}
