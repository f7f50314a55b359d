package app.listeners

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.colors.StockWebFragment
import com.zenvato.alaWad3k.activity_out.EditActivity

/**
 * Shows a web view's loading progress in a progress bar and hides the bar when the page is done.
 * Kind 1 belongs to [StockWebFragment]: a finished page marks the stock as loaded, which turns on
 * the "add image" menu; the editor's stock sheet (owner EditActivity) the same. Kind 0 belongs to
 * [app.link.YoutubeFragment]: a finished video page becomes the link its screenshot button opens.
 */
class ProgressChromeClient(val owner: Any, val progressBar: ProgressBar, val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar.progress = newProgress
        if (newProgress >= 100) {
            progressBar.visibility = View.GONE
            if (kind == 1) (owner as StockWebFragment).stockLoaded = true
            else if (owner is EditActivity) owner.stockLoaded = true
            // the embedded YouTube page (YoutubeFragment): a video page is what its screenshot button opens
            else if (owner is app.link.YoutubeFragment && youtube.YouTubeUrlExtractor.extractVideoId(view.url ?: "") != null) owner.pendingUrl = view.url
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }
}
