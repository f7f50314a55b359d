package listeners

import android.view.ViewTreeObserver
import android.widget.Button
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity

/**
 * Places a face-part button at (x, y) of the reference face once the face image has been laid out;
 * moveViewTo removes this listener first, so it runs once.
 */
class FaceButtonLayoutListener(
    private val x: Int,
    private val y: Int,
    private val button: Button,
    private val activity: FilterFactoryActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        activity.moveViewTo(this, x, y, button, false)
    }
}
