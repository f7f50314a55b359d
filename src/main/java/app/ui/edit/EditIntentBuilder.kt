/*
 * Collects the arguments for opening EditActivity and sends them as Intent extras. Each
 * constructor fills one group of fields: an image Uri, a blank template size, or a
 * parent/id/version/path set, optionally as a meme. The var fields can still be changed
 * afterwards, and launch copies every field into the intent, including ones left at their
 * defaults.
 */
package app.ui.edit

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.zenvato.alaWad3k.activity_out.EditActivity

class EditIntentBuilder {

    var id: Int = 0
    var parent: String
    var path: String?
    var ver: Int = 0
    var freeTemplateHeight: Int = 0
    var freeTemplateWidth: Int = 0
    var freeTemplate: Boolean = false
    var isCorner: Boolean = false
    var isFinishCurrent: Boolean = false
    var isMeme: Boolean = false
    var shouldCrop: Boolean = false
    var shouldFilter: Boolean = false
    var uriPath: Uri? = null

    /**
     * Runs before every secondary constructor body, so path and parent start as empty strings
     * whichever constructor is used.
     */
    init {
        this.path = ""
        this.parent = ""
    }

    constructor(uriPath: Uri) {
        this.path = ""
        this.parent = ""
        this.parent = ""
        this.id = 0
        this.ver = 0
        this.uriPath = uriPath
        shouldFilter = false
    }

    /**
     * Blank-template form: freeTemplate becomes true, and the width and height travel as
     * free_template_width and free_template_height.
     */
    constructor(freeTemplateWidth: Int, freeTemplateHeight: Int) {
        this.path = ""
        this.parent = ""
        this.freeTemplateHeight = freeTemplateHeight
        this.freeTemplateWidth = freeTemplateWidth
        this.freeTemplate = true
    }

    /**
     * shouldFilter comes from the last argument; path may be null, and the path extra is then
     * null.
     */
    constructor(stringExtra: String, intExtra: Int, intExtra2: Int, stringExtra2: String?, booleanExtra: Boolean) {
        this.path = ""
        this.parent = ""
        this.parent = stringExtra
        this.id = intExtra
        this.ver = intExtra2
        this.path = stringExtra2
        this.shouldFilter = booleanExtra
    }

    /**
     * Meme form: it takes the same leading arguments as above, but the boolean goes to isCorner
     * instead of shouldFilter, and isMeme is set to true.
     */
    constructor(
        stringExtra: String,
        intExtra: Int,
        intExtra2: Int,
        stringExtra2: String?,
        booleanExtra: Boolean,
        stickerIndex: Int
    ) {
        this.path = ""
        this.parent = ""
        this.parent = stringExtra
        this.id = intExtra
        this.ver = intExtra2
        this.path = stringExtra2
        this.isMeme = true
        this.isCorner = booleanExtra
    }

    fun launch(activity: FragmentActivity?) {
        val intent = Intent(activity,
            EditActivity::class.java)
        intent.putExtra("parent", this.parent)
        intent.putExtra("id", this.id)
        intent.putExtra("path", this.path)
        intent.putExtra("should_filter", this.shouldFilter)
        intent.putExtra("ver", this.ver)
        intent.putExtra("finish_current_context", this.isFinishCurrent)
        intent.putExtra("should_crop", this.shouldCrop)
        intent.putExtra("uri_path", this.uriPath)
        intent.putExtra("free_template", this.freeTemplate)
        intent.putExtra("free_template_width", this.freeTemplateWidth)
        intent.putExtra("free_template_height", this.freeTemplateHeight)
        intent.putExtra("is_meme", this.isMeme)
        intent.putExtra("is_corner", this.isCorner)

        activity?.startActivity(intent)

        // The caller is finished only after startActivity, and only when isFinishCurrent was set
        // to true beforehand; no constructor sets it.
        if (this.isFinishCurrent) {
            activity?.finish()
        }
    }
}
