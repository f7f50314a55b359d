package app.callbacks

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvato.alaWad3k.R

/** Shown once a logo request is sent: a thank-you note that closes when tapped. */
class EndFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = getString(R.string.x4_request_received)
            gravity = Gravity.CENTER
            setOnClickListener { parentFragmentManager.beginTransaction().remove(this@EndFragment).commitAllowingStateLoss() }
        }
}
