/*
 * Runs a face-filter editor screen that lays buttons over a face image, loads a drawable for each
 * face region saved in the shared companion filterModel, and opens choice dialogs and adjustment
 * fragments for a tapped region. onCreate builds a Vision face detector and starts one
 * FaceDrawableLoader for each stored region, and setRegionBackground maps a FacePart to the button
 * or buttons that show it. onResume lays the buttons out through layout listeners that end in
 * moveViewTo, then hands any pendingUri to applyFilter. applyFilter depends on selectedRegion and
 * selectedFace, which showFaceOptions set earlier. A successful UCrop result is passed on to
 * FaceCutActivity.
 */
package com.zenvato.alaWad3k.activity_out

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.android.gms.vision.face.FaceDetector

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.facebook.appevents.g_2
import com.yalantis.ucrop.UCrop

import com.zenvato.alaWad3k.kot.ui.activty.BaseActivity

import listeners.FaceButtonLayoutListener
import listeners.FaceDrawableLoader
import listeners.FaceOptionCallback
import app.listeners.FilterChoiceCallback
import app.listeners.FilterFactoryCallback
import app.listeners.IconFileCallback
import app.listeners.LaunchData
import listeners.MenuToggleAnimator

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import com.bumptech.glide.Glide

import app.util.DensityUtils

import app.codec.holder.BitmapUtils

import analytics.AnalyticsHelper

import navigation.FragmentTransactions

import ui.gallery.AlbumsFragment

import app.binding.FilterBinding
import app.binding.FilterFactoryBinding

import app.colors.ChoiceDialogFragment
import app.colors.FaceCutOptionsFragment
import app.colors.FacePart
import app.colors.FilterAdjustFragment
import app.colors.StockExplanationFragment
import app.colors.StockWebFragment

import app.filter.FaceImageCacheTask

open class FilterFactoryActivity : BaseActivity() {

    /**
     * Set in onCreate, and every placement and click path reads buttons from it, so none of them
     * may run before onCreate.
     */
    lateinit var binding: FilterBinding
    /**
     * Null before onCreate and after onDestroy, which releases it and clears the field.
     */
    var faceDetector: FaceDetector? = null
    /**
     * True from openMenu until closeMenu. onResume, onBackPressed and the babyona click read it to
     * decide between the gathered layout and the spread layout, or to close the menu instead of
     * acting.
     */
    var menuOpen: Boolean = false

    /**
     * Set together with selectedFace by showFaceOptions and read by applyFilter. A null
     * selectedFace means the region has no saved face yet, so applyFilter falls back to
     * FilterActivity defaults.
     */
    var selectedRegion: FacePart? = null
    var selectedFace: FilterFaceModel.Face? = null
    /**
     * Cleared the first time a crop result is forwarded, so the isdrawcut extra goes on at most
     * one FaceCutActivity launch each time the flag is set.
     */
    var drawCutPending = false

    public final override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the platform passes a null context, so the ViewPump wrapper always gets
        // a real one.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Toggles the menu: a second call closes it. Opening gathers the eight buttons onto one point,
     * horizontally centered at reference y 150.
     */
    fun openMenu() {
        if (menuOpen) {
            closeMenu()
        } else {
            // Must be set before the placeButton calls, which pass it as animateMenu. If it were
            // still false, they would wait on layout listeners instead of animating at once.
            menuOpen = true
            placeButton(-1, 150, binding.seventhButton, menuOpen)
            placeButton(-1, 150, binding.twelfthButton, menuOpen)
            placeButton(-1, 150, binding.fourthButton, menuOpen)
            placeButton(-1, 150, binding.sixthButton, menuOpen)
            placeButton(-1, 150, binding.eleventhButton, menuOpen)
            placeButton(-1, 150, binding.secondButton, menuOpen)
            placeButton(-1, 150, binding.tenthButton, menuOpen)
            placeButton(-1, 150, binding.firstButton, menuOpen)
            // firstButton shares its point with the other seven, so it is restyled, labeled X and
            // brought to front to draw above them.
            binding.firstButton.setBackgroundResource(R.drawable.face_factory_btn_white)
            binding.firstButton.bringToFront()
            binding.firstButton.text = "X"
            MenuToggleAnimator(0, binding.firstButton, this)
        }
    }


    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates through data binding and gives the layout a reference to this activity for its
        // click bindings.
        this.binding = DataBindingUtil.setContentView<FilterBinding>(this, R.layout.activity_filter_factory)
        (binding as FilterFactoryBinding).activity = this
        Glide.with(this).load(R.drawable.face_rig_front).dontAnimate().into(binding.secondImage)
        // The detector is built once here and released in onDestroy, with tracking off and no
        // minimum face size.
        val detectorBuilder = FaceDetector.Builder(applicationContext)
        detectorBuilder.setMode(1)
        detectorBuilder.setLandmarkType(1)
        detectorBuilder.setClassificationType(0)
        detectorBuilder.setTrackingEnabled(false)
        detectorBuilder.setMinFaceSize(0.0f)
        faceDetector = detectorBuilder.build()
        // Each call returns at once when the stored face is null, so only regions with a saved
        // face start a loader.
        loadFaceDrawable(filterModel.forehead, this, FacePart.forehead)
        loadFaceDrawable(filterModel.face, this, FacePart.face)
        loadFaceDrawable(filterModel.nose, this, FacePart.nose)
        loadFaceDrawable(filterModel.glass, this, FacePart.eyeGlass)
        loadFaceDrawable(filterModel.babyona, this, FacePart.babyona)
        loadFaceDrawable(filterModel.lib, this, FacePart.lib)
        val filterModel = filterModel
        // When leftEye is marked isTwo, one drawable serves both eyes under sameEyes and rightEye
        // is ignored. Otherwise each non-null side loads under its own part. For example, with
        // leftEye null and rightEye set, only FacePart.rightEye loads.
        val eyeL = filterModel.leftEye
        if (eyeL != null && eyeL.isTwo)
            loadFaceDrawable(eyeL, this, FacePart.sameEyes)
        else {
            val eyeR = filterModel.rightEye
            val facePartL = FacePart.leftEye
            val facePartR = FacePart.rightEye
            if (eyeR != null && eyeL != null) {
                loadFaceDrawable(eyeR, this, facePartR)
                loadFaceDrawable(FilterFactoryActivity.filterModel.leftEye, this, facePartL)
            } else if (eyeR != null)
                loadFaceDrawable(eyeR, this, facePartR)
            else if (eyeL != null)
                loadFaceDrawable(eyeL, this, facePartL)

        }
        // Cheeks follow the eye rule: an isTwo leftCheek loads once as bothCheeks, and otherwise
        // each non-null side loads separately.
        val cheekL = filterModel.leftCheek
        if (cheekL != null && cheekL.isTwo)
            loadFaceDrawable(cheekL, this, FacePart.bothCheeks)
        else {
            val cheekR = filterModel.rightCheek
            val facePartL = FacePart.leftCheek
            val facePartR: FacePart = FacePart.rightCheek
            if (cheekR != null && cheekL != null) {
                loadFaceDrawable(cheekR, this, facePartR)
                loadFaceDrawable(FilterFactoryActivity.filterModel.leftCheek, this, facePartL)
            } else if (cheekR != null)
                loadFaceDrawable(cheekR, this, facePartR)
            else if (cheekL != null)
                loadFaceDrawable(cheekL, this, facePartL)

        }
    }

    /**
     * Null faces start nothing. Otherwise the loader gets the face, its region and this activity,
     * and runs with an empty Drawable vararg.
     */
    fun loadFaceDrawable(face: FilterFaceModel.Face?, activity: FilterFactoryActivity, region: FacePart) {
        if (face == null) return
        FaceDrawableLoader(this, face, activity, region).execute(*arrayOfNulls<Drawable>(0))
    }

    /**
     * Picks the cache file name. The stored saveNumber is used only when it is not -1 and
     * hasSavedNumber is true. In every other case the value g_2.e gives for "lastFilter" (default
     * 0) becomes both the name and the new saveNumber. For example, saveNumber 5 with
     * hasSavedNumber true gives "5"; saveNumber 5 with the flag false gives the lastFilter value.
     * The flag z is only forwarded in LaunchData.
     */
    fun loadFilterPreview(z: Boolean) {
        g_2.p(this)
        var fileName: String
        var number = filterModel.saveNumber
        if (number != -1) {
            if (hasSavedNumber)
                fileName = number.toString()
            else {
                fileName = g_2.e(this, "lastFilter", 0).toString()
                filterModel.saveNumber = g_2.e(this, "lastFilter", 0)
            }
        } else {
            fileName = g_2.e(this, "lastFilter", 0).toString()
            filterModel.saveNumber = g_2.e(this, "lastFilter", 0)
        }
        FaceImageCacheTask(fileName, this, filterModel, LaunchData(this, fileName, z))
    }

    public final override fun onDestroy() {
        if (faceDetector != null) {
            faceDetector!!.release()
            faceDetector = null
        }
        // hasSavedNumber lives in the companion, so clearing it here makes the next instance's
        // loadFilterPreview fall back to the lastFilter value.
        hasSavedNumber = false
        super.onDestroy()
    }

    /**
     * Re-lays the buttons on every resume. In the open state, seven buttons wait for layout at
     * (-1,150) and firstButton animates there. In the closed state, buttons get spread reference
     * positions; for example, seventh at (337,407) and twelfth at (667,407) sit on either side of
     * the image.
     */
    public final override fun onResume() {
        super.onResume()
        if (menuOpen) {
            placeButton(-1, 150, binding.seventhButton, false)
            placeButton(-1, 150, binding.twelfthButton, false)
            placeButton(-1, 150, binding.fourthButton, false)
            placeButton(-1, 150, binding.sixthButton, false)
            placeButton(-1, 150, binding.eleventhButton, false)
            placeButton(-1, 150, binding.secondButton, false)
            placeButton(-1, 150, binding.tenthButton, false)
            placeButton(-1, 150, binding.firstButton, true)
        } else {
            placeButton(337, 407, binding.seventhButton, false)
            placeButton(667, 407, binding.twelfthButton, false)
            placeButton(-1, 223, binding.fourthButton, false)
            placeButton(226, 530, binding.sixthButton, false)
            placeButton(774, 530, binding.eleventhButton, false)
            placeButton(-1, 763, binding.secondButton, false)
            placeButton(-1, 572, binding.tenthButton, false)
            placeButton(-1, 1090, binding.firstButton, false)
        }
        // pendingUri is consumed once and then cleared, so a later resume does not reopen the
        // adjust fragment. It is cleared even when applyFilter returns early because no region is
        // selected.
        val uri = pendingUri
        if (uri != null) {
            applyFilter(uri, false)
            pendingUri = null
        }
    }

    /**
     * An animated move runs at once. Otherwise a FaceButtonLayoutListener waits on secondImage's
     * layout so that moveViewTo reads its real width and height instead of zero.
     */
    fun placeButton(x: Int, y: Int, button: Button, animateMenu: Boolean) {
        if (animateMenu)
            moveViewTo(null, x, y, button, true)
        else
            binding.secondImage.viewTreeObserver.addOnGlobalLayoutListener(FaceButtonLayoutListener(x,y,button,this))

    }

    // x and y are given in the face image's reference coordinates; x == -1 centers the view horizontally.
    fun moveViewTo(l: ViewTreeObserver.OnGlobalLayoutListener?, x: Int, y: Int, button: View, animateMenu: Boolean) {
        // Removing the listener it was given keeps a layout listener from repositioning the button
        // on every later layout pass. It is null for animated moves.
        if (l != null)
            binding.secondImage.viewTreeObserver.removeOnGlobalLayoutListener(l)
        // The reference width is 930 for x above 500 and 1140 otherwise, against a fixed reference
        // height of 1261. With secondImage 1080 wide, x 667 scales by 1080/930 to px 774, and x
        // 337 scales by 1080/1140 to px 319.
        val viewWidth = if (x > 500) 1000 + (-70) else 1000 + (140)
        val viewHeigh = 1261
        val width = binding.secondImage.width.toFloat() / viewWidth
        val height = binding.secondImage.height.toFloat() / viewHeigh
        val px = (x * width).toInt()
        val py = (y * height).toInt()
        // Centering uses half the screen width, not the image width. The px computed for x == -1
        // is discarded.
        val positionX = if (x == -1) DensityUtils.getScreenWidth(this) / 2 else px
        // Both branches put the button's center, not its corner, on the point by subtracting half
        // its size. The animated branch takes 500 ms.
        if (animateMenu) {
            button.animate().x((positionX - button.width / 2).toFloat()).y((py - button.height / 2).toFloat()).setDuration(500).start()
        } else {
            button.x = (positionX - button.width / 2).toFloat()
            button.y = (py - button.height / 2).toFloat()
            button.invalidate()
            button.requestLayout()
        }
    }

    /**
     * Clears the flag and shrinks the fifth, ninth and third buttons to zero over 500 ms. It does
     * not move back the eight buttons that openMenu gathered.
     */
    fun closeMenu() {
        menuOpen = false
        binding.fifthButton.animate().scaleX(0f).scaleY(0f).setDuration(500).start()
        binding.ninthButton.animate().scaleX(0f).scaleY(0f).setDuration(500).start()
        binding.thirdButton.animate().scaleX(0f).scaleY(0f).setDuration(500).start()
        MenuToggleAnimator(1, binding.firstButton, this)
    }

    /**
     * Open fragments take priority: the back stack is popped and any exception from that pop is
     * discarded. Next, an open menu is closed. Only otherwise does the activity's default back
     * run.
     */
    final override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            try {
                super.onBackPressed()
            } catch (e: Exception) {
            }
        } else if (menuOpen)
            closeMenu()
        else
            super.onBackPressed()
    }

    /**
     * The number given to FilterFactoryCallback picks the action: 0 for done, 1 for reset, 4 for
     * cut_pick, and 2 or 3 from applyFilter. The right_eye view opens options for
     * FacePart.leftEye, and left_eye opens them for rightEye.
     */
    open fun onClick(view: View) {
        when (view.id) {
            R.id.nose_base -> showFaceOptions(FacePart.nose, filterModel.nose)
            R.id.forehead -> showFaceOptions(FacePart.forehead, filterModel.forehead)
            R.id.bottom_lib -> showFaceOptions(FacePart.lib, filterModel.lib)
            R.id.left_cheek -> showCheekOptions(FacePart.leftCheek)
            R.id.babyona -> if (menuOpen) closeMenu() else showFaceOptions(FacePart.babyona, filterModel.babyona)
            R.id.right_cheek -> showCheekOptions(FacePart.rightCheek)
            R.id.right_eye -> showEyeOptions(FacePart.leftEye)
            R.id.reset -> g_2.a(this, MessageRequest(R.string.reset_filter_title, R.string.delete_filter_message, R.string.delete_done, R.string.delete_cancel, FilterFactoryCallback(this, 1), true))
            R.id.cut_pick -> FaceCutOptionsFragment.show(this, FilterFactoryCallback(this, 4))
            R.id.left_eye -> showEyeOptions(FacePart.rightEye)
            R.id.mask -> showFaceOptions(FacePart.face, filterModel.face)
            // Each dialog and fragment opens only while BitmapUtils.isAlive passes.
            // commitAllowingStateLoss lets the commit go through after state is saved, though such
            // a commit can be lost on restore.
            R.id.done -> if (BitmapUtils.isAlive(this)) {
                val fragment = ChoiceDialogFragment.newInstance("خيارات", "حفظ و تجربه", "تجربه فقط")
                fragment.listener = FilterFactoryCallback(this, 0)
                val manager = supportFragmentManager
                val transaction = manager.beginTransaction()
                transaction.add(fragment, null)
                transaction.commitAllowingStateLoss()
            }
            R.id.cancel -> onBackPressed()
            R.id.gallery_pick -> {
                if (BitmapUtils.isAlive(this)) {
                    val fragment = AnalyticsHelper.newAlbumsFragment()
                    // The click listener is a static on AlbumsFragment and is assigned before the
                    // fragment is committed into R.id.embeded.
                    AlbumsFragment.clickListener = IconFileCallback(this, fragment, 0)
                    val transaction = FragmentTransactions.begin(this)
                    transaction.add(R.id.embeded, fragment, null)
                    transaction.commitAllowingStateLoss()
                }
            }
            // Until the "isStock_opened_1" check passes, net_pick shows a long toast and the
            // explanation fragment instead of the stock web fragment.
            R.id.net_pick -> if (g_2.j(this, "isStock_opened_1")) {
                BitmapUtils.showFragment(this, StockWebFragment())
            } else {
                Toast.makeText(this, "تابع الشرح عشان تعرف الطريقه الجديده للتحميل !", Toast.LENGTH_LONG).show()
                BitmapUtils.showFragment(this, StockExplanationFragment())
            }
        }
    }

    /**
     * The eye dialog has three options, and its second label depends on which eye part was passed.
     * Callback mode 0 marks eyes, and showCheekOptions uses 1 with a two-option dialog.
     */
    fun showEyeOptions(eyePart: FacePart) {
        if (BitmapUtils.isAlive(this)) {
            val fragment = ChoiceDialogFragment.newInstance("خيارات", if (eyePart == FacePart.leftEye) "العين اليمين" else "العين اليسار", "العينين", "أشبه بالنضاره")
            fragment.listener = FilterChoiceCallback(this, eyePart, 0)
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.add(fragment, null)
            transaction.commitAllowingStateLoss()
        }
    }


    fun showCheekOptions(cheekPart: FacePart) {
        if (BitmapUtils.isAlive(this)) {
            val fragment = ChoiceDialogFragment.newInstance("خيارات", if (cheekPart == FacePart.leftCheek) "الخد اليمين" else "الخد اليسار", "الخديين")
            fragment.listener = FilterChoiceCallback(this, cheekPart, 1)
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.add(fragment, null)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Region and face are recorded before branching, so applyFilter sees the region even when
     * nothing is saved there. With no saved face, openMenu is called, which closes the menu if it
     * is already open.
     */
    fun showFaceOptions(face: FacePart, savedFace: FilterFaceModel.Face?) {
        this.selectedRegion = face
        this.selectedFace = savedFace
        if (savedFace != null) {
            if (BitmapUtils.isAlive(this)) {
                val fragment = ChoiceDialogFragment.newInstance("خيارات", "إزاله", "تعديل", "تغيير")
                fragment.listener = FaceOptionCallback(this, face, savedFace, 0)
                val manager = supportFragmentManager
                val transaction = manager.beginTransaction()
                transaction.add(fragment, null)
                transaction.commitAllowingStateLoss()
            }
        } else
            openMenu()
    }


    /**
     * part is 2 for any eye part and 1 otherwise, and it becomes the initial size for a new face.
     * With selectedRegion nose and no saved face, the fragment gets size 1.0, the FilterActivity
     * defaults, last touch (-1,-1) and callback mode 2. A saved face instead passes its own
     * geometry with mode 3.
     */
    fun applyFilter(fileUri: Any?, scale: Boolean) {
        val region = selectedRegion
        val part = if (region === FacePart.leftEye || region === FacePart.rightEye || region === FacePart.sameEyes) 2 else 1
        if (region == null) return
        val face = this.selectedFace
        if (face == null) {
            val callback = FilterFactoryCallback(this, 2)
            BitmapUtils.showFragment(this, FilterAdjustFragment.newInstance(fileUri, region, callback,
                    part.toFloat(), FilterActivity.defaultX.toFloat(), FilterActivity.defaultY.toFloat(), FilterActivity.defaultPlusZX.toFloat(), FilterActivity.defaultPlusZY.toFloat(), FilterActivity.defaultMinusZX.toFloat(), FilterActivity.defaultMinusZY.toFloat(), -1.0f, -1.0f, scale))
        } else {
            val callback = FilterFactoryCallback(this, 3)
            BitmapUtils.showFragment(this, FilterAdjustFragment.newInstance(fileUri, region, callback,
                    face.intialSize, face.x, face.y, face.plusZX, face.plusZY, face.minusZX, face.minusZY, face.lastTouchX, face.lastTouchY, scale))
        }
    }

    // Chooses the button by the position of the part within FacePart.
    fun setRegionBackground(background: Drawable, region: FacePart) {
        // The mapping follows declaration order in FacePart, so reordering its constants sends
        // backgrounds to other buttons. Ordinals 7 and 8 set both seventh and twelfth, 11 sets
        // both sixth and eleventh, and any ordinal above 11 changes nothing.
        when (region.ordinal) {
            0 -> binding.tenthButton.background = background
            1 -> binding.secondButton.background = background
            2 -> binding.eighthButton.background = background
            3 -> binding.fourthButton.background = background
            4 -> binding.firstButton.background = background
            5 -> binding.twelfthButton.background = background
            6 -> binding.seventhButton.background = background
            7, 8 -> {
                binding.seventhButton.background = background
                binding.twelfthButton.background = background
            }
            9 -> binding.eleventhButton.background = background
            10 -> binding.sixthButton.background = background
            11 -> {
                binding.sixthButton.background = background
                binding.eleventhButton.background = background
            }
        }
    }

    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop result is handled. A missing intent or output URI starts
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            var uri: Uri? = null
            if (data != null) {
                uri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
            }
            if (uri != null) {
                val facecutIntent = Intent(this@FilterFactoryActivity, FaceCutActivity::class.java)
                facecutIntent.putExtra("faceImage", uri)
                facecutIntent.putExtra("factory", true)
                if (drawCutPending) {
                    drawCutPending = false
                    facecutIntent.putExtra("isdrawcut", true)
                }
                startActivity(facecutIntent)
            }
        }
    }

    public final override fun onResumeFragments() {
        super.onResumeFragments()
    }

    companion object {
        /**
         * Companion state is shared by every instance and outlives any one of them; onCreate loads
         * its regions from this model.
         */
        @JvmField var filterModel = FilterFaceModel()

        @JvmField var backupFilterModel = FilterFaceModel()

        /**
         * Read by loadFilterPreview and reset to false in onDestroy.
         */
        var hasSavedNumber: Boolean = false

        /**
         * Consumed and cleared by onResume, which passes it to applyFilter.
         */
        @JvmField var pendingUri: Uri? = null

        /** The face image the face cutter saved for this screen, taken up as pendingUri. */
        var pendingImageUri: Uri?
            get() = pendingUri
            set(value) { pendingUri = value }
    }
}
