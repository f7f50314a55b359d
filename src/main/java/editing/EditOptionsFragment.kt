package editing

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The editor's options screen as CallbackDispatcher's last onResult arm reads it: the editor it
 * belongs to and which image it works on ("main" for the main image, else an added one).
 */
class EditOptionsFragment : Fragment() {
    var activityRef: WeakReference<Activity> = WeakReference(null)
    var mode: String = ""
}
