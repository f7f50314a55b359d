/*
 * Drives the Search tab and the image search under Robolectric. Every test opens NewMainActivity
 * and moves to the tab or option it needs. It then waits with idleUntil for the asynchronous
 * search to finish, before reading the adapter's result names and the header's count text. Word,
 * tag and person searches all run through SearchFragment's view model and its searchTask. The
 * image search instead sends the picked picture to a local ImageSearchServer, whose address is put
 * into the app's preferences.
 */
package app.search

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.binding.BaseSearchBinding
import app.creation.CreationMainFragment
import app.home.adapters.ResultAdapter
import app.imagesearch.ImageSearchIntroFragment
import app.imagesearch.SearchFragment
import app.library.details.LibraryDetailsFragment
import app.ui.adapters.LibraryViewHolder
import app.upload.SearchServer
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preview.SearchResultFragment
import server.ImageSearchServer
import template.details.TemplateDetailsFragment
import ui.gallery.AlbumsFragment
import java.io.File

/** Job 8: search over the shipped content database, and by image through the search server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun signIn() {
        host.TestUser.signIn()
    }

    /**
     * Set by open(); every helper that reads activity runs after open().
     */
    private lateinit var activity: NewMainActivity

    /**
     * Runs up to 200 rounds of idle, check and 50 ms sleep, about 10 s. It returns at the first
     * true result and returns quietly on timeout, leaving the next assert to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun open() {
        activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Search tab, once it has loaded the content and shown its first results. */
    private fun searchTab(): SearchFragment {
        open()
        // Tab 3 is Search; its fragment carries the tag f3.
        activity.bi.mTabStrip.tabsContainer.getChildAt(3).performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("f3") as SearchFragment
        // The adapter is set only once the first results have loaded.
        idleUntil { search.binding!!.resultsList.adapter != null }
        return search
    }

    private fun submit(search: SearchFragment, query: String) {
        search.binding!!.searchHeader.bi.searchView.setQuery(query, true)
        // setQuery with submit true starts the search. The wait ends when the view model's
        // searchTask reports FINISHED, and the !! throws if no task was started.
        idleUntil { search.viewModel.searchTask!!.status == android.os.AsyncTask.Status.FINISHED }
    }

    /**
     * Every entry of refModels must be a RefModel, or the cast throws.
     */
    private fun names(adapter: ResultAdapter) = adapter.refModels.map { (it as RefModel).name }

    private fun names(search: SearchFragment) = names(search.binding!!.resultsList.adapter as ResultAdapter)

    /**
     * titleView carries the result count text that the tests compare whole.
     */
    private fun count(search: SearchFragment) = search.binding!!.searchHeader.bi.titleView.text.toString()

    @Test
    fun anEmptyQueryListsEveryTemplate() {
        val search = searchTab()
        assertEquals(listOf("يا فرحة ما تمت", "الجون", "ايه اللي انت بتقوله ده", "انت بتهزر", "مش هتقدر تغمض عينيك"),
            names(search))
        assertEquals("عدد النتائج : 5", count(search))
        // The empty view stays hidden while there are results; it shows when there are none, as
        // checked after the no-match query below.
        assertEquals(View.GONE, search.binding!!.container.visibility)
    }

    @Test
    fun aWordSearchFindsItsTemplatesBestFirstAndOpensOneAndANoMatchShowsTheEmptyView() {
        val search = searchTab()
        submit(search, "تغمض") // a whole word of the first (1.1), near a word of the second (0.75)
        // Higher score comes first, so the whole-word hit precedes the near one.
        assertEquals(listOf("مش هتقدر تغمض عينيك", "يا فرحة ما تمت"), names(search))
        submit(search, "انت")
        // Compared as sets, because the test fixes no order between these two.
        assertEquals(setOf("ايه اللي انت بتقوله ده", "انت بتهزر"), names(search).toSet())
        assertEquals("عدد النتائج : 2", count(search))
        val list = search.binding!!.resultsList
        // A tall layout makes RecyclerView bind holders for the first rows, so position 0 has one.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val cell = list.findViewHolderForAdapterPosition(0) as LibraryViewHolder
        cell.binding.optionButtons.bi.leftLayout.performClick() // "use"
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.fragments.filterIsInstance<TemplateDetailsFragment>().single()
        // The details page's title must match the tapped result, the first in the list.
        assertEquals(names(search)[0], details.bi.secondaryTitle.text.toString())

        submit(search, "زززز")
        assertEquals("عدد النتائج : 0", count(search))
        assertEquals(View.VISIBLE, search.binding!!.container.visibility)
    }

    @Test
    fun aTagSearchListsTheTemplatesOfTheChosenFace() {
        com.facebook.appevents.g_2.l(RuntimeEnvironment.getApplication(), "whatsnew", 212) // what's new seen before
        val search = searchTab()
        host.Finger.assertReachable(search.binding!!.searchHeader.bi.messageView)
        host.Finger.assertReachable(search.binding!!.searchHeader.bi.iconView)
        host.Finger.tap(search.binding!!.searchHeader.bi.iconView) // the filter
        val dialog = ShadowDialog.getLatestDialog() as SearchDialog
        // The first option in the filter dialog leads to the category list.
        host.Finger.tap(dialog.findViewById<ViewGroup>(R.id.options_lay).getChildAt(0)) // choose a category
        shadowOf(Looper.getMainLooper()).idle()
        val faces = activity.supportFragmentManager.fragments.filterIsInstance<LibraryDetailsFragment>().single()
        idleUntil { faces.adapter.refModels.isNotEmpty() }
        // The adapter lists these in the reverse of the order written here.
        assertEquals(listOf("اللمبي", "رمضان", "البرنس", "الكابتن"), names(faces.adapter).reversed())
        val list = faces.binding6!!.mResultsList
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // indexOf gives the row of that face; -1 would yield no holder, and the cast would throw.
        val cell = list.findViewHolderForAdapterPosition(names(faces.adapter).indexOf("اللمبي")) as LibraryViewHolder
        // rightLayout adds the face as a tag and reruns the search, which the next line waits for.
        cell.binding.optionButtons.bi.rightLayout.performClick()
        idleUntil { search.viewModel.searchTask!!.status == android.os.AsyncTask.Status.FINISHED }
        // The header now holds exactly that one tag.
        assertEquals(listOf("اللمبي"), search.binding!!.searchHeader.getTagNames())
        assertEquals(setOf("مش هتقدر تغمض عينيك", "انت بتهزر"), names(search).toSet())
        assertEquals("عدد النتائج : 2", count(search))
    }

    @Test
    fun aPersonChosenInTheFilterBecomesATagAndListsTheirTemplates() {
        val search = searchTab()
        search.binding!!.searchHeader.bi.iconView.performClick() // the filter
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as SearchDialog).findViewById<ViewGroup>(R.id.options_lay).getChildAt(3).performClick() // choose a person
        shadowOf(Looper.getMainLooper()).idle()
        val people = activity.supportFragmentManager.fragments.filterIsInstance<LibraryDetailsFragment>().single()
        // The person list loads asynchronously, so the test waits for entries before laying out
        // rows.
        idleUntil { people.adapter.refModels.isNotEmpty() }
        val list = people.binding6!!.mResultsList
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        (list.findViewHolderForAdapterPosition(names(people.adapter).indexOf("عادل إمام")) as LibraryViewHolder).binding.optionButtons.bi.rightLayout.performClick()
        idleUntil { search.viewModel.searchTask!!.status == android.os.AsyncTask.Status.FINISHED }
        assertEquals(listOf("عادل إمام"), search.binding!!.searchHeader.getTagNames())
        assertEquals(setOf("مش هتقدر تغمض عينيك", "يا فرحة ما تمت"), names(search).toSet())
    }

    @Test
    fun aSearchByImageGoesToTheSearchServerAndListsItsAnswer() {
        // The server runs for this test only; finally stops it even when an assertion fails.
        val server = ImageSearchServer.start(0)
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit()
                .putString(SearchServer.SETTING, server.baseUrl).commit()
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            open()
            // mBottomLayout opens the options list, where row 1 is search by image.
            activity.bi.mBottomLayout.performClick() // the search button: by word, by image
            shadowOf(Looper.getMainLooper()).idle()
            val options = activity.supportFragmentManager.fragments.filterIsInstance<CreationMainFragment>().single()
            val rows = options.binding!!.recyclerView
            rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
            rows.getChildAt(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intro = activity.supportFragmentManager.fragments.filterIsInstance<ImageSearchIntroFragment>().single()
            intro.getBinding<BaseSearchBinding>().searchIcon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // the picture picked in the gallery
            val picture = File(app.cacheDir, "picked.png")
            // A blank 64 by 64 PNG in the cache directory serves as the picked file.
            picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // clickListener is static; calling it directly acts as tapping that picture, and the
            // !! fails the test if nothing has set it.
            AlbumsFragment.clickListener!!.onFileClicked(picture)
            // The result page appears only after the server has replied.
            idleUntil { activity.supportFragmentManager.fragments.any { it is SearchResultFragment } }
            val results = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
            val adapter = results.binding!!.resultsList.adapter as ResultAdapter
            // This order is the server's answer, not the order the empty query showed.
            assertEquals(listOf("مش هتقدر تغمض عينيك", "انت بتهزر", "ايه اللي انت بتقوله ده", "الجون", "يا فرحة ما تمت"),
                names(adapter))
            assertEquals("عدد النتائج : 5", results.binding!!.header.bi.titleView.text.toString())
        } finally {
            server.stop()
        }
    }
}
