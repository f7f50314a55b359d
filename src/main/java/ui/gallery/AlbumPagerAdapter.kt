/*
 * Feeds a ViewPager one AlbumPageFragment per album path and drives the FragmentManager itself.
 * instantiateItem, destroyItem and setPrimaryItem add to one pending transaction, and finishUpdate
 * commits it. A page is found again by a tag made from the container id and position, so a
 * detached page is reattached instead of rebuilt. Only the primary page may reach RESUMED, and the
 * others are capped at STARTED. No pager state is saved or restored.
 */
package ui.gallery

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import app.glide.MediaHelper
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.other.Album
import com.zenvato.alaWad3k.kot.model.other.PhotoItem
import com.bumptech.glide.e_2
import java.io.File
import java.io.FileFilter

class AlbumPagerAdapter(

        private val fragmentManager: FragmentManager,
        private val context: FragmentActivity?,
        private val albums: Map<String, Album>,
        val albumPaths: List<String?>,
        private val listener: GalleryListener?
) : PagerAdapter() {

    /**
     * Null before the first setPrimaryItem and after its fragment is destroyed.
     */
    private var currentPrimary: Fragment? = null
    /**
     * Shared by all callbacks of one update pass. It is created on first need and cleared by
     * finishUpdate.
     */
    private var curTransaction: FragmentTransaction? = null
    private var transactionBusy = false
    private val behavior = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT



    /**
     * The container id is part of every fragment tag and is the target of add, so a pager without
     * an id is refused at once.
     */
    override fun startUpdate(container: ViewGroup) {
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fm = fragmentManager
        if (curTransaction == null) {
            curTransaction = fm.beginTransaction()
        }

        val itemId = position.toLong()

        // For container 7 and position 2 the tag is "android:switcher:7:2". A fragment found this
        // way was only detached, so it is attached again.
        var fragment = fm.findFragmentByTag("android:switcher:" + container.id + ":" + itemId)
        if (fragment != null) {
            curTransaction!!.attach(fragment)
        } else {
            // The camera album also lists the pictures stored in the camera folder.
            if(context is FilterActivity && albums[albumPaths[position]]?.title == "1515648974411"){

                MediaHelper.getInstance()!!
                val folder = e_2.k() + "/كاميرا على وضعك"
                val file0 = File(folder)

                // The folder counts only if it exists and lists at least one entry. Its plain
                // files are sorted by MediaHelper.sortFiles, and those it accepts as images become
                // PhotoItems marked true.
                val pictures = if (file0.exists() && file0.listFiles()!!.isNotEmpty()) {
                    val fs: ArrayList<File?> = ArrayList()
                    val photos: ArrayList<PhotoItem> = ArrayList()
                    fs.addAll(listOf(*file0.listFiles(FileFilter { it.isFile })!!))

                    for (f in MediaHelper.sortFiles(fs)) {
                        if (MediaHelper.isImageFile(f!!.absolutePath))
                            photos.add(PhotoItem(f!!.absolutePath, true))
                    }
                    photos
                }

                else {
                    null
                }

                // They are appended to the album's own list, which the page fragment then
                // receives.
                if(pictures != null)albums[albumPaths[position]]?.photos?.addAll(pictures)

            }
            fragment = if (albums[albumPaths[position]] != null) AlbumPageFragment().apply { photos = albums[albumPaths[position]]!!.photos; listener = this@AlbumPagerAdapter.listener } else AlbumPageFragment().apply { photos = ArrayList() }
            curTransaction!!.add(
                    container.id,
                    fragment,
                    "android:switcher:" + container.id + ":" + itemId
            )
        }
        // A page that is not primary starts with its menu hidden and its lifecycle capped at
        // STARTED.
        if (fragment !== currentPrimary) {
            fragment.setMenuVisibility(false)
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                curTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.setUserVisibleHint(false)
            }
        }

        return fragment
    }



    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment

        if (curTransaction == null) {
            val fm = fragmentManager
            curTransaction = fm.beginTransaction()
        }
        val tx = curTransaction!!

        tx.detach(fragment)

        if (fragment === currentPrimary) {
            currentPrimary = null
        }
    }



    /**
     * The old primary loses its menu and drops back to STARTED, and the new one gets its menu and
     * may reach RESUMED. Passing the current primary again changes nothing.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment

        if (fragment !== currentPrimary) {
            val fm = fragmentManager
            val behavior = behavior

            if (currentPrimary != null) {
                currentPrimary!!.setMenuVisibility(false)
                if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (curTransaction == null) {
                        curTransaction = fm.beginTransaction()
                    }
                    curTransaction!!.setMaxLifecycle(currentPrimary!!, Lifecycle.State.STARTED)
                } else {
                    currentPrimary!!.setUserVisibleHint(false)
                }
            }

            fragment.setMenuVisibility(true)
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (curTransaction == null) {
                    curTransaction = fm.beginTransaction()
                }
                curTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                fragment.setUserVisibleHint(true)
            }

            currentPrimary = fragment
        }
    }

    /**
     * Commits all queued changes at once, allowing state loss. The busy flag stops a nested call
     * made during the commit from committing again, and the pending transaction is cleared either
     * way.
     */
    override fun finishUpdate(container: ViewGroup) {
        if (curTransaction != null) {
            if (!transactionBusy) {
                try {
                    transactionBusy = true

                    curTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    transactionBusy = false
                }
            }

            curTransaction = null
        }
    }

    /**
     * Each page object is its fragment, so a view matches when it is that fragment's view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as Fragment).view === view
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun getCount(): Int {
        return albumPaths.size
    }

    /**
     * Titles over 13 characters become their first 11 plus "...", so a 20-character name shows 14
     * characters, while a 13-character one stays whole. The album with the special title gets the
     * fixed folder name used in instantiateItem.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val data = albums[albumPaths[position % albumPaths.size]] ?: return ""
        return if (data.title == "1515648974411") "كاميرا على وضعك"
        else if (data.title.length > 13) data.title.substring(0, 11) + "..." else data.title
    }



}
