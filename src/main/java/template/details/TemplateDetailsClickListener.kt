/*
 * Handles clicks on the template details action buttons, choosing the action by the index given
 * when TemplateDetailsFragment.showTemplate attaches the listener. Indexes 0 to 4 call into the
 * fragment: a save step through MediaHelper, toggleFolder with true or false, and openFolder. Any
 * other index builds a Branch short link for sharing the current template. Every branch ends with
 * SearchLauncher.onTemplateClicked on the fragment's viewModel.template, so showTemplate must
 * already have set that template.
 */
package template.details

import android.view.View
import app.dispatch2.CallbackDispatcher
import app.game.MediaHelper
import app.listeners.ActionDispatcher
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.facebook.appevents.g_2
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import search.SearchLauncher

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
                // g_2.p is called only when the host activity is a NewMainActivity.
                if (fragment.activity is NewMainActivity) {
                    g_2.p(fragment.activity)
                }
                val viewModel = fragment.viewModel
                // For a template with id 42 and ver 3, urlSuffix is "template/42/3". It serves
                // both as the canonical identifier and as the path of the long URL.
                val urlSuffix = "template/"+ viewModel.template.id+"/"+ viewModel.template.ver
                // The package, store id and bundle id parameters are added after the path as the
                // query string.
                val url="https://www.app.example/"+urlSuffix+
                        "?apn=com.example.app"+
                        "&isi=APP_STORE_ID"+
                        "&ibi=com.example.app.ios"

                // The title embeds the template name. The description falls back to fixed text
                // when the name is null.
                val buo = BranchUniversalObject().apply {
                    setCanonicalIdentifier(urlSuffix)
                    setTitle("أستخدم تمبلت ${viewModel.template.name} في على وضعك")
                    setContentDescription(viewModel.template.name ?: "أعمل كوميكس علي أندرويد وأيفون")
                    setContentImageUrl("https://images.example/share.jpg")
                    setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    setCanonicalUrl(url)
                }

                val linkProperties = LinkProperties().apply {
                    setChannel("Android")
                    setFeature("deep_link")
                    setCampaign("deep_link")
                    addControlParameter("\$desktop_url", "https://social.example/app")
                }
                // generateShortUrl works asynchronously. The finished link or error goes to this
                // listener, built around the view model, and never comes back to onClick.
                val listener = CallbackDispatcher(viewModel, 16)
                buo.generateShortUrl(AppController.appContext, linkProperties, listener)
                SearchLauncher.onTemplateClicked(fragment.context, fragment.viewModel.template)
            }
        }
    }

}
