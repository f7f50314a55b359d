package app.content

import android.graphics.Rect
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.fragments.MainPageFragment
import app.home.adapters.MainPageAdapter
import app.init.AppConstants
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import app.account.UserAccount
import app.creation.UserPocketFragment
import app.home.adapters.RefItemAdapter
import app.library.details.LibraryDetailsFragment
import app.ui.adapters.RtlGridViewHolder
import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.ui.adapters.CategoryViewHolder
import app.binding.SearchListBaseBinding
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import template.details.TemplateDetailsFragment
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import app.ads.AdHelper
import app.data.ContentDbHelper
import app.upload.MediaServer
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenvato.alaWad3k.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.PictureServer
import android.os.Environment
import org.junit.After
import java.io.File
import com.zenvato.alaWad3k.activity_out.EditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Job 5: the home feed from the shipped content database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a saved picture's pixels
class HomeFeedTest {
    @Before
    fun signIn() {
        host.TestUser.signIn()
        UserAccount.getCurrentUser().userLikes.clear() // the same user through this run: no likes yet,
        UserAccount.getUserRef().child("likes").setValue(null) // neither kept nor in the database tree to load back
        AppConstants.pendingRequests.clear() // the liked list as the like buttons read it (my pocket fills it)
    }

    private lateinit var activity: NewMainActivity

    private fun feed(): RecyclerView {
        activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        host.Finger.tap(activity.whatsNewView!!.primaryButton) // the what's-new panel of a first start closed
        val home = activity.supportFragmentManager.findFragmentByTag("f4") as MainPageFragment
        val rows = home.requireView() as RecyclerView
        val adapter = rows.adapter as MainPageAdapter
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((2..8).all { adapter.items[it].items != null }) break
            Thread.sleep(50)
        }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        return rows
    }

    @Test
    fun theHomeFeedShowsRowsFromTheShippedDatabase() {
        val adapter = feed().adapter as MainPageAdapter
        assertTrue(adapter.items[4].items!!.isNotEmpty()) // actors
        assertTrue(adapter.items[5].items!!.isNotEmpty()) // templates
        assertEquals("category", adapter.items[2].items!!.first().folderName)
    }

    @Test
    fun tappingATemplateOpensItsDetailsAndLikingItCountsInTheDatabase() {
        val templates = (feed().findViewHolderForAdapterPosition(5) as CategoryViewHolder).binding.listRecycler
        templates.measure(0, 0); templates.layout(0, 0, 5000, 1000)
        templates.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.fragments.filterIsInstance<TemplateDetailsFragment>().single()
        val template = details.viewModel.template
        assertEquals(template.name, details.bi.secondaryTitle.text.toString())
        val before = likes(template.id)
        details.bi.sectionView.likeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UserAccount.containsReferral(template))
        assertEquals(before + 1, likes(template.id))
    }

    /** The template's like count in the Realtime Database stand-in (the tree lives through the run). */
    private fun likes(id: Int): Long {
        var count: Any? = null
        FirebaseDatabase.getInstance().getReference("likes/template/$id/fav")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { count = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        shadowOf(Looper.getMainLooper()).idle()
        return (count as Number?)?.toLong() ?: 0L
    }

    /** A face ("fas") cell of the feed opens the library list of the templates made on that face. */
    /** Taps the feed's first cell of [folderName] ("fas", "category", "people"; [more]: its row's last cell) and waits for the list it opens. */
    private fun openLibrary(folderName: String, more: Boolean = false): Pair<LibraryDetailsFragment, RefModel> {
        val rows = feed()
        val feedAdapter = rows.adapter as MainPageAdapter
        val row = (2..8).first { r -> feedAdapter.items[r].items!!.dropLast(1).any { it.folderName == folderName } }
        rows.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle() // the window lays the feed out
        rows.scrollBy(0, rows.findViewHolderForAdapterPosition(row)!!.itemView.top) // and the row is scrolled up
        val cells = (rows.findViewHolderForAdapterPosition(row) as RtlGridViewHolder).binding.recyclerView
        val adapter = cells.adapter as RefItemAdapter
        val index = if (more) adapter.items.size - 1 else adapter.items.indexOfFirst { it.folderName == folderName }
        val cell = cells.findViewHolderForAdapterPosition(index)!!.itemView
        host.Finger.assertReachable(cell) // the cell has a size on screen
        cell.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val library = activity.supportFragmentManager.fragments.filterIsInstance<LibraryDetailsFragment>().single()
        waitFor { library.adapter.refModels.isNotEmpty() }
        return library to adapter.items[index]
    }

    private fun names(library: LibraryDetailsFragment) = library.adapter.refModels.map { (it as RefModel).name }.toSet()

    @Test
    fun aFaceCellOpensTheListOfItsTemplates() {
        val (library, face) = openLibrary("fas")
        // the sample database's templates of each face
        val expected = mapOf(1 to setOf("مش هتقدر تغمض عينيك", "انت بتهزر"), 2 to setOf("ايه اللي انت بتقوله ده"),
            3 to setOf("يا فرحة ما تمت"), 4 to setOf("الجون"))[face.id]!!
        assertEquals(expected, library.adapter.refModels.map { (it as RefModel).name }.toSet())
        assertEquals("عدد النتائج : ${expected.size}", library.binding6!!.mSearchHeader.bi.titleView.text.toString())
        // typing in the list's search field narrows the list; a word nothing holds leaves it empty
        val name = expected.first()
        val header = library.binding6!!.mSearchHeader
        header.bi.searchView.setQuery(name, false)
        waitFor { library.adapter.refModels.size == 1 }
        assertEquals(listOf(name), library.adapter.refModels.map { (it as RefModel).name })
        header.bi.searchView.setQuery("زززز", false)
        waitFor { library.adapter.refModels.isEmpty() }
        assertEquals("عدد النتائج : 0", header.bi.titleView.text.toString())
    }

    /** A category cell opens the list of the templates filed under it (TemplateCategoryMap). */
    @Test
    fun aCategoryCellOpensTheListOfItsTemplates() {
        val (library, category) = openLibrary("category")
        val expected = mapOf(1 to setOf("مش هتقدر تغمض عينيك", "انت بتهزر"), 2 to setOf("ايه اللي انت بتقوله ده", "يا فرحة ما تمت"),
            3 to setOf("الجون"))[category.id]!!
        assertEquals(expected, names(library))
    }

    /** An actor cell opens the list of the templates the actor is in (TemplateActorMap). */
    @Test
    fun anActorCellOpensTheListOfItsTemplates() {
        val (library, actor) = openLibrary("people")
        val expected = mapOf(1 to setOf("مش هتقدر تغمض عينيك", "يا فرحة ما تمت"), 2 to setOf("انت بتهزر"),
            3 to setOf("ايه اللي انت بتقوله ده"), 4 to setOf("يا فرحة ما تمت"))[actor.id]!!
        assertEquals(expected, names(library))
    }

    /** The actors row's last ("more") cell lists every actor that is in a template. */
    @Test
    fun theActorRowsMoreCellListsEveryActor() {
        val (library, _) = openLibrary("people", more = true)
        assertEquals(setOf("عادل إمام", "محمد هنيدي", "أحمد حلمي", "ياسمين عبد العزيز"), names(library))
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The media server stand-in, while a test needs pictures (the app's setting points at it). */
    private var mediaServer: PictureServer? = null

    @After
    fun stopMedia() {
        mediaServer?.stop()
    }

    /** Opens the first template of the feed's templates row, or the one called [name]. */
    private fun openFirstTemplate(media: Boolean = false, name: String? = null): TemplateDetailsFragment {
        if (media) {
            mediaServer = PictureServer.start(0)
            RuntimeEnvironment.getApplication().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit()
                .putString(MediaServer.SETTING, mediaServer!!.baseUrl).commit()
            host.PhoneMediaStore.install()
        }
        return openTemplate(feed(), name)
    }

    /** Opens the first template of the templates row of the feed [rows], or the one called [name]. */
    private fun openTemplate(rows: RecyclerView, name: String?): TemplateDetailsFragment {
        val templates = (rows.findViewHolderForAdapterPosition(5) as CategoryViewHolder).binding.listRecycler
        templates.measure(0, 0); templates.layout(0, 0, 5000, 1000)
        if (name == null) templates.getChildAt(0).performClick()
        else templates.findViewHolderForAdapterPosition((templates.adapter as RefItemAdapter).items.indexOfFirst { it.name == name })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<TemplateDetailsFragment>().single()
    }

    /**
     * A tap on the face line lists the face's templates; Back goes back to the template, then to the feed. Tried on
     * each template of the (random) templates row, the face's templates read from the shipped content itself.
     */
    @Test
    fun theFaceLineOfATemplateListsTheFacesTemplatesAndBackReturnsToTheScreenUnder() {
        val rows = feed()
        val content = ContentDbHelper.getDatabase().openHelper.readableDatabase
        val row = (rows.findViewHolderForAdapterPosition(5) as CategoryViewHolder).binding.listRecycler.adapter as RefItemAdapter
        for (name in row.items.map { it.name }) {
            rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
            val details = openTemplate(rows, name)
            details.bi.rootLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val library = activity.supportFragmentManager.fragments.filterIsInstance<LibraryDetailsFragment>().single()
            waitFor { library.adapter.refModels.isNotEmpty() }
            val expected = content.query("SELECT name FROM template WHERE fas_id = ?", arrayOf(details.viewModel.template.fasId))
                .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
            assertEquals(name, expected, names(library))
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(details), activity.supportFragmentManager.fragments.filter { it is LibraryDetailsFragment || it is TemplateDetailsFragment })
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.fragments.none { it is TemplateDetailsFragment })
            assertFalse(activity.isFinishing)
        }
    }

    /** The details' second list (setupActorList): the template's actors (with none, its face's templates). */
    @Test
    fun theDetailsOfATemplateFillTheirSecondList() {
        val details = openFirstTemplate(name = "يا فرحة ما تمت")
        val similar = details.bi.secondaryRecyclerView
        waitFor { (similar.adapter?.itemCount ?: 0) > 0 }
        assertEquals(setOf("عادل إمام", "ياسمين عبد العزيز"), (similar.adapter as app.home.adapters.ResultAdapter).refModels.map { (it as RefModel).name }.toSet())
        shadowOf(Looper.getMainLooper()).idle() // the window lays the details out
        assertTrue(similar.childCount > 0 && similar.getChildAt(0).getGlobalVisibleRect(Rect())) // the list is on screen
        host.Finger.assertReachable(androidx.databinding.DataBindingUtil.getBinding<app.binding.ToolbarItemBinding>(details.bi.recyclerView.getChildAt(0))!!.mContainer) // an actor's chip
        // the rows, each with the option that opens its list
        assertEquals(android.view.View.VISIBLE, (similar.findViewHolderForAdapterPosition(0) as app.home.adapters.SimilarResultViewHolder).binding.optionButtons.bi.rightLayout.visibility)
    }

    /** The trend row holds the trending templates the server lists (the database stand-in's Production/DB/trend). */
    @Test
    fun theTrendRowShowsTheServersTrendsAndOpensOne() {
        val rows = feed()
        val adapter = rows.adapter as MainPageAdapter
        waitFor { adapter.items[1].items?.isNotEmpty() == true }
        assertEquals(setOf("يا فرحة ما تمت", "ايه اللي انت بتقوله ده"), adapter.items[1].items!!.map { it.name }.toSet())
        rows.layout(0, 0, 1000, 5000)
        val trends = (rows.findViewHolderForAdapterPosition(1) as CategoryViewHolder).binding.listRecycler
        trends.measure(0, 0); trends.layout(0, 0, 5000, 1000)
        trends.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.fragments.filterIsInstance<TemplateDetailsFragment>().single()
        assertEquals(adapter.items[1].items!![0].name, details.bi.secondaryTitle.text.toString())
    }

    /** Save: through the ad gate (no ad loads, so it goes straight on) the template's picture is saved to the phone's Pictures; the details image loads too. */
    @Test
    fun theSaveButtonOfATemplateSavesItsPicture() {
        val details = openFirstTemplate(media = true)
        details.bi.sectionView.thirdLayout.performClick()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "على وضعك")
        waitFor { folder.listFiles()?.any { it.name.endsWith(".png") } == true }
        assertEquals(1, folder.listFiles()!!.count { it.name.endsWith(".png") })
        assertTrue(details.bi.secondaryImage.drawable != null)
    }

    /**
     * Save while an ad is loaded and Remote Config asks for the prompt: declining the rewarded ad opens the advise
     * screen (nothing saved yet), and its second choice saves the template's picture with the logo.
     */
    @Test
    fun decliningTheRewardedAdOpensTheAdviseScreenWhoseSecondChoiceSavesWithTheLogo() {
        val details = openFirstTemplate(media = true)
        AppConstants.isPaused = true // Remote Config's is_force_rewarded
        AdHelper.appOpenAd = object : AppOpenAd() {
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun show(activity: Activity) {}
        }
        try {
            details.bi.sectionView.thirdLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val prompt = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(R.string.see_rewareded_ads), shadowOf(prompt).title.toString())
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val advise = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(R.string.advise), shadowOf(advise).title.toString())
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "على وضعك")
            assertTrue(folder.listFiles().isNullOrEmpty())
            advise.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.save_message) } // the file is written
            val saved = BitmapFactory.decodeFile(folder.listFiles()!!.single { it.name.endsWith(".png") }.path)
            // the logo at the top right (15% of the width, 2% in) over the template's picture
            assertEquals(0xFF3366FF.toInt(), saved.getPixel((saved.width * 0.905).toInt(), (saved.height * 0.02 + saved.width * 0.025).toInt()))
            val template = details.viewModel.template
            val picture = BitmapFactory.decodeFile(File(PictureServer.PICTURES, "template/${template.id}_${template.ver}.png").path)
            assertEquals(picture.getPixel(picture.width / 2, picture.height / 2), saved.getPixel(saved.width / 2, saved.height / 2))
        } finally {
            AppConstants.isPaused = false
            AdHelper.appOpenAd = null
        }
    }

    @Test
    fun theShareButtonOfATemplateSharesItsLink() {
        val details = openFirstTemplate()
        details.bi.sectionView.fifthLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val template = details.viewModel.template
        assertTrue(text, text.contains("template/${template.id}/${template.ver}"))
    }

    /** The cut button opens the template in the editor with the cropper first (no interstitial is loaded). */
    @Test
    fun theCutButtonOfATemplateOpensItInTheEditorToCrop() {
        val details = openFirstTemplate()
        host.Finger.tap(details.bi.sectionView.firstLayout) // the section's Cut
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertEquals(details.viewModel.template.id, editor.getIntExtra("id", -1))
        assertTrue(editor.getBooleanExtra("should_crop", false))
    }

    /** Edit: the template opens in the editor on its own picture (the media server's). */
    @Test
    fun theEditButtonOfATemplateOpensItsPictureInTheEditor() {
        val details = openFirstTemplate(media = true)
        details.bi.sectionView.fourthLayout.performClick()
        val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        waitFor { editor.workingBitmap != null }
        val template = details.viewModel.template
        val picture = BitmapFactory.decodeFile(File(PictureServer.PICTURES, "template/${template.id}_${template.ver}.png").path)
        val shown = editor.workingBitmap
        assertEquals(picture.width.toFloat() / picture.height, shown.width.toFloat() / shown.height, 0.01f)
        assertEquals(picture.getPixel(picture.width / 2, picture.height / 2), shown.getPixel(shown.width / 2, shown.height / 2))
    }

    @Test
    fun myPocketSearchFindsALikedTemplateByName() {
        val details = openFirstTemplate()
        details.bi.sectionView.likeButton.performClick()
        activity.bi.mSearchButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pocket = activity.supportFragmentManager.fragments.filterIsInstance<UserPocketFragment>().single()
        val search = (pocket.view!!.findViewById<com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader>(com.zenvato.alaWad3k.R.id.header)).bi.searchView
        search.setQuery("زززز", false)
        waitFor { pocket.adapter.refModels.isEmpty() }
        assertTrue(pocket.adapter.refModels.isEmpty())
        assertEquals("عدد النتائج : 0", pocket.getBinding<SearchListBaseBinding>().headerView.bi.titleView.text.toString())
        search.setQuery(details.viewModel.template.name, false)
        waitFor { pocket.adapter.refModels.size == 1 }
        assertEquals(listOf(details.viewModel.template.toKey()), pocket.adapter.refModels.map { (it as RefModel).toKey() })
    }

    @Test
    fun myPocketListsTheTemplateJustLiked() {
        val templates = (feed().findViewHolderForAdapterPosition(5) as CategoryViewHolder).binding.listRecycler
        templates.measure(0, 0); templates.layout(0, 0, 5000, 1000)
        templates.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.fragments.filterIsInstance<TemplateDetailsFragment>().single()
        details.bi.sectionView.likeButton.performClick()
        activity.bi.mSearchButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pocket = activity.supportFragmentManager.fragments.filterIsInstance<UserPocketFragment>().single()
        assertEquals(listOf(details.viewModel.template.toKey()), pocket.adapter.refModels.map { (it as RefModel).toKey() })
    }
}
