package d5

import com.zenvato.alaWad3k.kot.model.firebase.Template

/** Answers a template looked up on the server by id. */
interface TemplateCallback {
    fun onTemplateLoaded(template: Template)

    /** No template under that id. */
    fun onEmpty()

    /** The lookup failed: handled like a missing template. */
    fun onFailed() = onEmpty()
}
