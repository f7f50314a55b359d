package template.details

import androidx.lifecycle.ViewModel
import com.zenvato.alaWad3k.kot.model.db.RefModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The template the details screen shows, and the screen's one-off events (e.g. a share link). */
class TemplateDetailsViewModel : ViewModel() {
    var template: RefModel = RefModel()
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
}
