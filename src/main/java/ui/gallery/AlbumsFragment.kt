/*
 * Shows the device's pictures in one of two modes picked by the "isAllPicsArg" argument. In
 * all-pictures mode a ListFetchTask loads them and reports back to this fragment as its
 * ResultsListener. In folder mode a tabbed pager shows one AlbumPagerAdapter page per folder found
 * through MediaStore. setupViews takes the views from the binding and does the first load, and the
 * toggle switch loads again. A picked file reaches the shared clickListener, and closeEvent pops
 * this fragment off the back stack.
 */
package ui.gallery

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import app.async.ListFetchTask
import app.binding.ImagePickerBinding
import app.binding.TabPagerBinding
import listeners.ResultsListener
import app.livedata.OnceLiveData
import app.ui.CallbackWrapper
import app.work.BoundLambda
import app.ui.fragment.BaseBindingFragment
import app.view.stretch
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.other.Album
import com.zenvato.alaWad3k.kot.model.other.PhotoItem
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.k3_2

class AlbumsFragment : BaseBindingFragment(), ResultsListener {

    override fun getPriority(): Int = 0

    override fun getLayoutId(): Int = R.layout.dialog_album


    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * Static so StickerViewHolder can reach it without a reference to this fragment. It is
         * also handed to each AlbumPagerAdapter.
         */
        @JvmField
        var clickListener: GalleryListener? = null
    }
    var binding31: TabPagerBinding? = null

    private var loadTask: ListFetchTask? = null


    /**
     * Folder paths in the order the pager shows them. The same list object is given to
     * AlbumPagerAdapter as albumPaths.
     */
    private val folderPaths: ArrayList<String> = ArrayList()
    private val bannerHelper = k3_2(3)
    var allPics = true
    private val closeEvent = OnceLiveData<Any?>(0)
    /** The pictures ListFetchTask found; they fill the list in all-pictures mode. */
    val albumsData = OnceLiveData<List<*>>(0)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment was created without arguments.
        allPics = requireArguments().getBoolean("isAllPicsArg")
    }

    override fun setupViews() {
        binding31 = getBinding<TabPagerBinding>()
        getBinding<ImagePickerBinding>().tabState = this@AlbumsFragment
        binding31
            ?.itemList?.apply {
            setHasFixedSize(true)
        }

        // Any change of the switch reloads, and in all-pictures mode its checked state is passed
        // to the ListFetchTask.
        binding31?.toggleSwitch?.setOnCheckedChangeListener { _, _ ->
            loadAlbums()

        }

        bannerHelper.c(
            binding31?.contentLayout,  activity
        )

        albumsData.observe(this, CallbackWrapper(BoundLambda(this, 2), 4))
        loadAlbums()

        binding31?.bottomLayout?.stretch()


        // When closeEvent fires, the fragment removes itself from the back stack.
        val observer = CallbackWrapper({
            popBackStackSafely()
            null
        }, 0)

        closeEvent.observe(this, observer)
    }

    override fun onDestroy() {
        d_2.e(loadTask)
        bannerHelper.l(binding31?.contentLayout)
        // Leaving while hosted by FilterActivity makes that activity refresh its filters.
        if (activity is FilterActivity) {
            (activity as FilterActivity).refreshFilters()
        }
        super.onDestroy()
    }

    override fun onPause() {
        bannerHelper.n()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerHelper.o()
    }

    fun loadAlbums() {
        d_2.e(loadTask)


        if (allPics) {

            binding31?.headerLayout?.visibility = View.INVISIBLE

            loadTask =
                ListFetchTask(binding31?.toggleSwitch?.isChecked ?: false, this@AlbumsFragment)
            loadTask!!.execute()

        } else {
            val context = requireContext()
            var cursor: Cursor? = null
            // Groups the device's images by the folder that holds them; on failure no albums are shown.
            val folderAlbumMap: HashMap<String, Album> = try {
                folderPaths.clear()
                val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // Sorted by DATE_ADDED descending, so each album lists its newest image first and
                // folderPaths follows the order in which each folder's newest image appears.
                cursor = context.contentResolver.query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")
                val albums: HashMap<String, Album> = HashMap()
                if (cursor != null) {
                    val column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        val absolutePathOfImage: String? = cursor.getString(column_index_data)
                        if (absolutePathOfImage == null) continue
                        val index: Int = absolutePathOfImage.lastIndexOf("/")
                        if (index == -1) {
                            continue
                        }
                        // For "/sdcard/DCIM/Camera/a.jpg" the folder is "/sdcard/DCIM/Camera" and
                        // the title below is "Camera". Paths with no slash are skipped.
                        val folderPath: String = absolutePathOfImage.substring(0, index)
                        if (!albums.keys.contains(folderPath)) {
                            if (!folderPaths.contains(folderPath)) {
                                folderPaths.add(folderPath)
                            }
                            val title: String = folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length)
                            val photos: ArrayList<PhotoItem> = ArrayList()
                            val album = Album(title, photos)
                            albums[folderPath] = album
                        }
                        val album = albums[folderPath]
                        album!!.photos.add(PhotoItem(absolutePathOfImage, false))
                    }
                }
                albums
            } catch (e: Exception) {
                e.printStackTrace()
                HashMap()
            } finally {
                cursor?.close()
            }


            binding31?.viewPager?.adapter = AlbumPagerAdapter(childFragmentManager
                , activity, folderAlbumMap, folderPaths, clickListener)

            binding31?.tabStrip?.setViewPager(binding31?.viewPager)
        }

        // All-pictures mode shows the top layout and hides the root layout, folder mode does the
        // opposite, and the title text switches with the mode.
        binding31?.topLayout?.visibility = if((allPics)) View.VISIBLE else View.GONE
        binding31?.rootLayout?.visibility = if((allPics)) View.GONE else View.VISIBLE
        binding31?.titleText?.setText(if(allPics) R.string.Folders else R.string.images)


    }

}
