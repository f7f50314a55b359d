/*
 * Shows the YouTube home page in a WebView, with a progress bar, a search view and adHelper
 * attached to the toolbar container. setupViews binds the layout, starts the page load and wires
 * these helpers. The lifecycle overrides pass pause, resume and destroy to both the WebView and
 * adHelper. Back presses move through the WebView history first.
 */
package app.link

import android.view.View
import com.zenvato.alaWad3k.R
import com.google.android.gms.internal.measurement.k3_2
import com.onesignal.q_2
import app.binding.BrowserBinding
import app.binding.YoutubeWebViewBinding
import app.ui.fragment.BaseBindingFragment
import app.listeners.ProgressChromeClient

class YoutubeFragment : BaseBindingFragment() {
    /**
     * Assigned in setupViews, and the lifecycle methods below read it, so they must not run before
     * that.
     */
    lateinit var bi: BrowserBinding
    private val adHelper: k3_2 =k3_2(3)
    override fun getPriority(): Int {
            return START_VALUE
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_youtube_url
    }
    /**
     * The WebView is destroyed before adHelper gets the toolbar container and before
     * super.onDestroy runs.
     */
    override fun onDestroy() {
        bi.webView.destroy()
        adHelper.l(bi.toolbarContainer)
        super.onDestroy()
    }

    override fun onPause() {
        bi.webView.onPause()
        adHelper.n()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adHelper.o()
       bi.webView.onResume()
    }

    override fun onBackPressed(): Boolean {
        // Goes back one page and returns true only when the WebView has history; false leaves the
        // back press to the caller.
        return bi.webView.canGoBack().also {if(it) bi.webView.goBack()}
    }

    override fun setupViews() {
        bi = (getBinding() as BrowserBinding)
        var k4 = bi as YoutubeWebViewBinding
        k4.viewModel = this
            // mark the fragment variable dirty so the layout rebinds
            synchronized(k4) {
                k4.mDirtyFlags = k4.mDirtyFlags or 1L
            }
            k4.notifyChange()
            k4.invalidateAll()
            bi.progressBar.bringToFront()
            // The chrome client gets the progress bar that was brought to the front just above, so
            // page progress shows over the WebView.
            bi.webView.webChromeClient = ProgressChromeClient(this, bi.progressBar, 0)
            bi.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            bi.webView.loadUrl("https://www.youtube.com/")
            adHelper.c(bi.toolbarContainer,activity)
            // Tapping the collapsed search view expands it for typing.
            bi.searchView.setOnClickListener {
                    bi.searchView.isIconified = false
            }
            bi.searchView.setOnQueryTextListener(q_2(this, 2))
    }



    var pendingUrl: String? = null

    companion object {
        const val START_VALUE = 0
    }

}
