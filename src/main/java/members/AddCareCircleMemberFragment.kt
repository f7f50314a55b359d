package members

import androidx.fragment.app.Fragment
import kotlinx.coroutines.channels.Channel

/** Waits for the invite links CallbackDispatcher's last onLinkCreate arm makes, in order. */
class AddCareCircleMemberFragment : Fragment() {
    val uploadResults = Channel<UploadResult>(Channel.UNLIMITED)
}
