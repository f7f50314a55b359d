/*
 * Follows the ways a video reaches the video screen, and what happens to a frame grabbed from it.
 * Shared intents are built by hand and passed straight to YoutubeActivity. Typed links go through
 * the main screen's plus button, its options list and GalleryLinkFragment. The screenshot tests
 * follow the saved frame from the public Pictures folder into the background panel, and that
 * panel's size form into EditActivity. Work that finishes off the main thread is awaited by
 * polling: idle the looper, check, sleep, for a fixed number of rounds.
 */
package app.link

import android.Manifest
import android.content.Intent
import app.creation.CreateBackgroundFragment
import app.creation.StickerViewHolder
import com.zenvato.alaWad3k.activity_out.EditActivity
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import app.creation.CreationMainFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 19: media links (the plus button's screenshot option, links shared to the app) and frame grabs. */
@RunWith(RobolectricTestRunner::class)
class MediaLinkTest {
    /**
     * A direct mp4 address, used alike as shared text, typed text and expected title.
     */
    private val link = "https://videos.example/clip.mp4"

    @Before
    fun signIn() {
        host.TestUser.signIn()
    }

    /**
     * Builds the ACTION_SEND intent a text share produces. A null text leaves out EXTRA_TEXT, so
     * the screen takes its error path.
     */
    private fun share(text: String?): YoutubeActivity {
        host.PhoneMediaStore.install()
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text)
        val activity = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aLinkSharedToTheAppPlaysOnTheVideoScreen() {
        val player = share(link).binding.videoPlayer
        assertEquals(link, player.titleTextView.text.toString())
        // Playback has already started once setup and one idle have run.
        assertTrue(player.gsyVideoManager.isPlaying)
    }

    @Test
    fun aVideoSharedToTheAppPlaysAsAGalleryFile() {
        // A stream share carries a content URI instead of text, and the title then shows that URI
        // as a string.
        val video = Uri.parse("content://media/external/video/media/7")
        val intent = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, video)
        val player = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get().binding.videoPlayer
        assertEquals(video.toString(), player.titleTextView.text.toString())
        assertTrue(player.gsyVideoManager.isPlaying)
    }

    @Test
    fun aShareWithoutALinkShowsTheOpenError() {
        share(null)
        assertEquals("حدث خطأ ما في فتح الفيديو", ShadowToast.getTextOfLatestToast())
    }

    /** A YouTube link: the downloader is asked for the video; it can't be had here, so the video screen shows its error. */
    @Test
    fun aYoutubeLinkThatCantBeHadEndsInTheVideoScreensError() {
        share("https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        // The downloader answers off the main thread. The loop idles, looks for a toast and sleeps
        // 50 ms, for at most 100 rounds (about 5 s).
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(50)
        }
        assertEquals("حدث خطأ ما في فتح الفيديو", ShadowToast.getTextOfLatestToast())
        // ShadowLog keeps the app's log calls. This message ties the toast to the empty video data
        // rather than to some other error.
        assertTrue(ShadowLog.getLogs().any { it.msg == "video data is null" })
    }

    /**
     * Set by openLinks; tests that read main must call openLinks first.
     */
    private lateinit var main: NewMainActivity

    /** The plus button's screenshot option. */
    private fun openLinks(): GalleryLinkFragment {
        main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.bi.mSearchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.supportFragmentManager.fragments.filterIsInstance<CreationMainFragment>().single().binding!!.recyclerView
        // Rows exist only after layout. Child 4 is the fifth row, the screenshot option.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<GalleryLinkFragment>().single()
    }

    /** A typed link that is no web address leaves the button off; a link opens the video screen. */
    @Test
    fun aLinkTypedOnThePlusButtonsScreenshotOptionOpensTheVideoScreen() {
        val links = openLinks()
        links.bi.linkInput.setText("not a link")
        shadowOf(Looper.getMainLooper()).idle()
        // thirdButton stays disabled for text the screen does not take as a web address.
        assertFalse(links.bi.thirdButton.isEnabled)
        links.bi.linkInput.setText(link)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(links.bi.thirdButton.isEnabled)
        links.bi.thirdButton.performClick()
        // The shadow records each startActivity call; nextStartedActivity returns the latest one
        // and removes it.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name, started.component!!.className)
        assertEquals(link, started.getStringExtra("linkArg"))
    }

    /** The screenshot option's web page button opens YouTube in the app; a search there loads its results. */
    @Test
    fun theScreenshotOptionsWebPageOpensYoutubeAndSearchesIt() {
        openLinks().bi.firstButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.fragments.filterIsInstance<YoutubeFragment>().single().bi
        assertEquals("https://www.youtube.com/", shadowOf(page.webView).lastLoadedUrl)
        page.searchView.setQuery("cats", true)
        // The query is appended as search_query to the results address. The shadow WebView reports
        // the last URL passed to loadUrl.
        assertEquals("https://www.youtube.com/results?search_query=cats", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun theScreenshotButtonSavesTheFrameToThePhonesPicturesAndTheBackgroundPanelListsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = share(link)
        val root = activity.binding.getRoot()
        // Exact 480 by 800 specs give the screen's views a size before backButton, the save button
        // on this screen, is pressed.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        activity.binding.backButton.performClick()
        // The fixed folder under the public Pictures directory where the saved frame is expected.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "سكرينشوت على وضعك")
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(50)
        }
        assertEquals(activity.getString(R.string.shot_saved), ShadowToast.getTextOfLatestToast())
        // single with a predicate fails if the folder holds no .jpg or more than one.
        val shot = folder.listFiles()!!.single { it.name.endsWith(".jpg") }
        // the background button's panel lists the phone's newest pictures, the frame among them (a tap opens it for editing)
        activity.binding.favButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.fragments.filterIsInstance<CreateBackgroundFragment>().single()
        // The panel sets its adapter only once it has read the pictures, so the test polls for it.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (panel.bi.resultList.adapter != null) break
            Thread.sleep(50)
        }
        val pictures = panel.bi.resultList
        // Holders exist only for laid-out rows, so a wide 2000 by 400 layout makes sure position 0
        // is bound.
        pictures.measure(0, 0); pictures.layout(0, 0, 2000, 400)
        // Position 0 holds the newest picture, which must be the frame just saved.
        assertEquals(shot.path, (pictures.findViewHolderForAdapterPosition(0) as StickerViewHolder).imageFile!!.path)
    }

    /** The background panel's size form: an empty height is pointed out; a width and height open the editor on a blank background. */
    @Test
    fun theBackgroundPanelsSizeFormOpensTheEditorOnABlankBackground() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = share(link)
        activity.binding.favButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.fragments.filterIsInstance<CreateBackgroundFragment>().single().bi
        host.Finger.assertReachable(panel.clearButton)
        // getBinding returns the data binding of the first history row; the !! fails the test if
        // that row has none.
        val layout = androidx.databinding.DataBindingUtil.getBinding<app.binding.ThumbBinding>(panel.historyList.getChildAt(0))!!
        host.Finger.assertReachable(layout.root)
        assertTrue(layout.label.top >= layout.point.bottom) // "2 images" under its digit
        panel.nameField.setText("50")
        panel.clearButton.performClick()
        // A width with no height puts an error on searchLayout and starts nothing.
        assertEquals(activity.getString(R.string.height_empth), panel.searchLayout.error.toString())
        panel.searchField.setText("25")
        panel.clearButton.performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertTrue(editor.getBooleanExtra("free_template", false))
        // Each entered number comes out ten times larger: 50 becomes 500 and 25 becomes 250.
        assertEquals(500, editor.getIntExtra("free_template_width", 0))
        assertEquals(250, editor.getIntExtra("free_template_height", 0))
        panel.nameField.setText("57") // 0.57 has no exact float
        panel.clearButton.performClick()
        // 570 is exactly 57 times ten; the check fails if the conversion lands one below it.
        assertEquals(570, shadowOf(activity).nextStartedActivity.getIntExtra("free_template_width", 0))
    }
}
