/*
 * Shows a small no-title dialog with a version label and a version number, both fixed strings set
 * in onCreateView rather than read from the package.
 */
package app.fontcolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvato.alaWad3k.R

class VersionFragment : DialogFragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
             : View? {
        val view = inflater.inflate(R.layout.version_fragment,container, false)

        // dialog is null when the fragment is shown embedded rather than as a dialog, and then the
        // window setup is skipped.
        if (dialog != null) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.setWindowAnimations(R.style.MyAnimation_Window)
        }
        var verLab = view.findViewById<TextView>(R.id.version_lab)
        var verNum = view.findViewById<TextView>(R.id.versionNum)
        // The label joins a translated string with a fixed suffix.
        verLab.text = getString( com.zenvato.alaWad3k.R.string.traslated_alawad3k) + " 8.02-gms"
        verNum.text = "212"

        return view
    }
}
