package template.details

import android.view.View
import app.dispatch2.CallbackDispatcher
import app.game.MediaHelper
import app.listeners.ActionDispatcher
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.facebook.appevents.g_2
import dm.a_2
import fm.c_2
import search.SearchLauncher

/**
 * The index picks the action run on click. Every branch ends by reporting the click with the
 * fragment's current template through SearchLauncher.onTemplateClicked.
 */
class TemplateDetailsClickListener(
    private val fragment: TemplateDetailsFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val actionDispatcher = ActionDispatcher(fragment, 2)
                MediaHelper.saveWithAd(fragment.requireActivity(), actionDispatcher)
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
            1 -> {
                fragment.toggleFolder(true)
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
            2 -> {
                fragment.toggleFolder(false)
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
            3 -> {
                fragment.openFolder()
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
            4 -> {
                fragment.openFolder()
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
            else -> {
                // Only a NewMainActivity host gets the g_2.p call; other hosts skip it.
                if (fragment.activity is NewMainActivity) {
                    g_2.p(fragment.activity)
                }
                val viewModel = fragment.viewModel
                // Template id 12 and version 3 give "template/12/3". This path is stored on the
                // link object and also starts the full URL below.
                val urlSuffix = "template/"+ viewModel.template.id+"/"+ viewModel.template.ver
                // The package, store id and bundle id parameters are joined onto the path as one
                // string.
                val url="https://www.app.example/"+urlSuffix+
                        "&apn=com.example.app"+
                        "&isi=APP_STORE_ID"+
                        "&ibi=com.example.app.ios"

                val buo = a_2().apply {
                    a = urlSuffix
                    c = "أستخدم تمبلت ${viewModel.template.name} في على وضعك"
                    // Falls back to a fixed text when the template name is null.
                    d = viewModel.template.name ?: "أعمل كوميكس علي أندرويد وأيفون"
                    e = "https://images.example/share.jpg"
                    v = 1
                    U = 1
                    b = url
                }

                val linkProperties = c_2().apply {
                    v = "Android"
                    b = "deep_link"
                    x = "deep_link"
                    s.put("\$desktop_url", "https://social.example/app")
                }
                // The link result goes back to the view model through CallbackDispatcher code 16.
                val listener = CallbackDispatcher(viewModel, 16)
                // Uses the application context, not the fragment's activity.
                buo.a(AppController.getAppContext(), linkProperties, listener)
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
        }
    }

}
