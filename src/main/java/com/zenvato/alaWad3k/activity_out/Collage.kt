/*
 * Lets the user arrange 2 to 9 images as a collage of cells inside binding.collageFrame. onCreate
 * sets collageLimit from the intent, or from the count of images another app shared, and then
 * starts SearchLauncher. onResume, or onPostResume after storage permission is granted, registers
 * a LayoutSizeListener with a fixed box size for each cell count. buildCells adds one FrameLayout
 * per cell, holding an image and four corner buttons. getCellSize returns the divisors of the
 * frame's width and height, and buildCells, layoutCells and fillCell all use them to size cells
 * and to size images so they cover their cell. onClick tells the corner buttons apart by their
 * layout gravity, and the orientation selectors rescale the box through computeScale and re-lay
 * the cells once the box animation has ended.
 */
package com.zenvato.alaWad3k.activity_out

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.animation.ExpandAnimation
import app.binding.FrameContainerBinding
import app.codec.holder.BitmapUtils
import app.colors.EditImageFragment
import app.colors.FlipBurgersFragment
import app.dispatch2.CallbackDispatcher
import androidx.core.app.ActivityCompat
import app.filter.ImageAsyncTask
import app.gesture2.ZoomTouchListener
import app.listeners.CollageAnimationCallback
import app.listeners.CollageCallback
import listeners.CollageFlipListener
import listeners.CollageFragmentListener
import app.listeners.DelayedTask
import app.listeners.LayoutSizeListener
import app.account.UserAccount
import app.startup.FeatureDispatcher
import app.ui.BaseTaskDescriptionActivity
import app.utils.showOnboardingTooltip
import app.db.TemplateStore
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.model.other.CollageSize
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.view_model.util.click.DoubleClickImageView
import analytics.AnalyticsHelper
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import androidx.core.content.res.ResourcesCompat
import navigation.FragmentTransactions
import search.SearchLauncher
import app.util.DensityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ui.gallery.AlbumsFragment
import com.bumptech.glide.Glide
import app.animation.AnimationEndAction
import androidx.core.content.ContextCompat

/**
 * Every corner button, orientation selector and toolbar button uses this activity as its click
 * listener, so onClick has to tell them apart by tag, layout gravity and id.
 */
class Collage : BaseTaskDescriptionActivity(), android.view.View.OnClickListener{

    /**
     * Assigned in onCreate only after both early returns, so any method that reads
     * binding.collageFrame throws UninitializedPropertyAccessException if onCreate returned early.
     */
    lateinit  var binding: FrameContainerBinding
    /**
     * Set by computeScale and applied to both axes of collageFrame; layoutCells multiplies the
     * frame width by it to centre the box, so it can be above 1 on small boxes.
     */
    @JvmField var scale = 0f;
    /**
     * Holds the task started from a crop result in onActivityResult, and stays null until a crop
     * succeeds; onDestroy passes it on before super.onDestroy.
     */
    @JvmField var imageCropper: ImageAsyncTask? = null
    /**
     * Set in onClick just before the blur dialog or the flip fragment opens, so it names the image
     * that action was chosen for.
     */
    @JvmField var selectedView: ImageView?= null
    /**
     * Starts at 0, so before any control is clicked it refers to the first cell.
     */
    @JvmField var selectedTag: Int=0
    /**
     * Filled only when the intent is ACTION_SEND_MULTIPLE, and trimmed to the first 9 Uris when
     * more are shared.
     */
    @JvmField var selectedImages: ArrayList<Uri?>  = ArrayList()
    /**
     * Upper bound, in pixels, for the scaled box height used by computeScale.
     */
    @JvmField var maxHeight = 0
    /**
     * Passed to selectOrientation as the box width in landscape, and swapped with height for
     * portrait.
     */
    @JvmField var width = 0
    @JvmField var height = 0
    /**
     * Used only for 2-cell collages: true gives the divisors 1x2 (full width, half height) and
     * false gives 2x1.
     */
    @JvmField var isPortrait = true;
    /**
     * Used for 3-cell collages in getCellSize; true gives three full-width rows (divisors 1 and
     * 3). In layoutCells it also decides the divisors for every count other than 2.
     */
    @JvmField var isVertical = true;
    /**
     * swappedA and swappedB choose between the two non-vertical 3-cell arrangements: they change
     * which cell gets full width and where the middle cell is moved to.
     */
    @JvmField var swappedA = false;
    @JvmField var swappedB = false;
    /**
     * Ensures onResume schedules the box layout only the first time, not on every return from the
     * picker, cropper or dialogs.
     */
    @JvmField var sizeApplied = false;
    /**
     * Count of cells built so far, and also the tag that createControlButton gives each button. It
     * is never reset in this class, so a second buildCells call only adds the cells from this
     * count up to collageLimit.
     */
    @JvmField var cellIndex = 0
    /**
     * Number of cells, expected to be 2 to 9; for any other value getCellSize returns null and no
     * box size is scheduled.
     */
    @JvmField var collageLimit = 0;
    /**
     * Set when the storage permission is granted for request code 100, and consumed once in
     * onPostResume.
     */
    @JvmField var pendingLayout = false;
    /**
     * Set for any denied first grant result, and consumed once in onResumeFragments.
     */
    @JvmField var permissionDenied = false
    /**
     * Set only when fewer than two images were shared; it stops onResume from scheduling the box
     * layout.
     */
    @JvmField var tooFewImages = false; //specifies whether we have images to show or not
    /**
     * Tag of the cell whose controls are visible. It starts at 0, which matches buildCells leaving
     * only the first cell's buttons visible.
     */
    @JvmField var lastTag = 0
    /**
     * When true, the picker is launched with mode 3 instead of 1.
     */
    @JvmField var isYoutube = false;



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // With no logged-in user the activity hands off and returns before any content or binding
        // is set up.
        if(!UserAccount.isLoggedInWithUser()){
            com.facebook.appevents.i_2.f(this)
            return
        }
        val appContext: Context = AppController.context
        if (com.facebook.appevents.i_2.h(this)) return
        // binding becomes usable only from here on.
        binding = androidx.databinding.DataBindingUtil.setContentView<FrameContainerBinding>(this, R.layout.activity_collage)
        // cellTags lives in the companion object and outlives each activity, so every new collage
        // clears all 9 slots to -1 first.
        for (i in cellTags.indices) cellTags[i] = -1

        // Defaults to 9 cells when the caller passed no count.
        collageLimit = intent.getIntExtra("collageLimit", 9)
        isYoutube = intent.getBooleanExtra("isYoutube", false)

        //if intent from sharing to collage
        if (Intent.ACTION_SEND_MULTIPLE == intent.action && intent.hasExtra(Intent.EXTRA_STREAM)) {
            selectedImages.clear()
            // The `!!` throws if the share intent has no Uri list under EXTRA_STREAM.
            selectedImages.addAll(intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!)
            // Example: 0 or 1 shared images sets tooFewImages and shows a message with
            // CollageCallback code 1; 5 images gives collageLimit 5; 12 images gives collageLimit
            // 9 and keeps only the first 9 Uris.
            when {
                selectedImages.size == 0 || selectedImages.size == 1 -> {
                    tooFewImages = true;
                    com.facebook.appevents.g_2.v(this, "اقل عدد للصور هو 2", CollageCallback(this, 1))
                }
                selectedImages.size < 10 -> {
                    collageLimit = selectedImages.size
                }
                else -> {
                    collageLimit = 9
                    // subList is only a view of the old list, so it is copied into a new ArrayList
                    // before the field is replaced.
                    selectedImages = ArrayList(selectedImages.subList(0, 9))
                }
            }
            // Mode 2 is used for shared images, and the picker is launched even when tooFewImages
            // is set.
            SearchLauncher.launch(this@Collage, collageLimit, 2)
        } else {
            if (isYoutube) SearchLauncher.launch(this, collageLimit, 3)
            else SearchLauncher.launch(this@Collage, collageLimit, 1)
        }

        val currentHeight = resources.getInteger(R.integer.numberOfcollageCells)
        // Example: on a 2000-px-high screen where dpToPx(this, 140) returns 420, maxHeight is
        // 1580.
        maxHeight = DensityUtils.screenHeight(this) - DensityUtils.dpToPx(this, 140)
        findViewById<View>(R.id.Edit_back_btn).setOnClickListener(this)
        findViewById<View>(R.id.done_collage).setOnClickListener(this)
    }

    override fun onDestroy() {
        // imageCropper is passed as it is, null if no crop has finished.
        com.bumptech.glide.d_2.e(imageCropper)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onCreate does not run again for a new intent, so collageLimit and isYoutube keep their
        // old values; only later getIntent reads, such as sharedStreams, see the new one.
        setIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()
        //recreate layout on request from onRequestPermission
        if(pendingLayout){
            // The cells are rebuilt only after storage permission was granted, and then the box
            // size is scheduled again from the same table onResume uses.
            buildCells()
            // Box width and height for each count, passed as (width, height); for example 3 cells
            // give a tall 787x1400 box, and 7 or 8 cells share 1400x1145. Counts outside 2 to 9
            // schedule nothing.
            when (collageLimit) {
                2 -> scheduleLayout(1000, 1300)
                3 -> scheduleLayout(787, 1400)
                9,4 -> scheduleLayout(1400, 1400)
                5 -> scheduleLayout(1050, 1400)
                6 -> scheduleLayout(955, 1400)
                8,7 -> scheduleLayout(1400, 1145)
            }
            // Cleared so the next resume does not rebuild again.
            pendingLayout=false
        }
    }


    override fun onResumeFragments() {
        super.onResumeFragments()
        if(permissionDenied){
            // Cleared before the message is shown, so each denial is reported once.
            permissionDenied = false
            // The platform returns false here when the user chose not to be asked again, so the
            // two branches show different responses.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                com.facebook.appevents.g_2.s(R.string.per_message, this)
            }else{
                com.facebook.appevents.g_2.r(this)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if(!tooFewImages) {
            // sizeApplied is set even when collageLimit matched no branch, so the table is tried
            // once per activity.
            if(!sizeApplied) {
                when (collageLimit) {
                    2 -> scheduleLayout(1000, 1300)
                    3 -> scheduleLayout(787, 1400)
                    9,4 -> scheduleLayout(1400, 1400)
                    5 -> scheduleLayout(1050, 1400)
                    6 -> scheduleLayout(955, 1400)
                    8,7 -> scheduleLayout(1400, 1145)
                }
                sizeApplied = true
            }
        }

        // The message with FeatureDispatcher(3) appears only while the check keyed
        // "is_collage_change" returns false.
        if (!com.facebook.appevents.g_2.j(this, "is_collage_change"))
            com.facebook.appevents.g_2.v(this, "تم تغيير طريقه اختيار الصور بانك تدوس علي اي خانه مرتين للاختيار",FeatureDispatcher(3))
    }
    /**
     * Takes (width, height) but passes them to LayoutSizeListener as (height, width, 0, this);
     * that argument order must be kept.
     */
    fun scheduleLayout(width: Int, height: Int) {
        //we need to wait until the collage view  size is specified on screen to use its dimentions
        binding.collageFrame.getViewTreeObserver()
            .addOnGlobalLayoutListener(LayoutSizeListener(height, width,0,this))
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read, and a denial is flagged whatever the request code.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            permissionDenied=true
        }
        // Only a grant for request code 100 rebuilds the layout on the next onPostResume.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && 100 == requestCode) {
            pendingLayout = true
        }
    }

    /**
     * Fits a box of the given size within the screen width and maxHeight, keeping its aspect
     * ratio. Example: maxHeight 1580, screen width 1080, box 1400x1400: the fit by height is
     * 1580/1400 ≈ 1.129, but 1400 × 1.129 ≈ 1580 > 1080, so the scale is 1080/1400 ≈ 0.771.
     */
    fun computeScale(width: Int, height: Int) {
        scale = if (height > this.maxHeight) {
            val fitScale = this.maxHeight.toFloat() / height
            //if the new box width is this scale factor bigger than the screen then scale by screen width
            if (width * fitScale > DensityUtils.screenWidth(this)) DensityUtils.screenWidth(this)
                .toFloat() / width
            else fitScale
        } else {
            // When the box is not taller than maxHeight, it is fitted to the screen width and then
            // capped by height. Example: a 1000x1300 box on a 1080-wide screen with maxHeight 1580
            // gives 1.08, since 1300 × 1.08 = 1404 stays under 1580.
            val fitScale = DensityUtils.screenWidth(this)
                .toFloat() / width
            if (height * fitScale > maxHeight) maxHeight.toFloat() / height
            else fitScale
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the result code is checked; it is null when data is null or the extra is
        // missing.
        val resultUri = data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        // Only a successful result for request code 69 with a non-null output Uri starts the image
        // task.
        if (resultCode == RESULT_OK && requestCode == 69) {
            if (resultUri != null) {
                this.imageCropper = ImageAsyncTask(this, resultUri, com.onesignal.q_2(this, 0));
            }
        }
    }

    override fun onBackPressed() {
        // Back press shows the same confirmation as Edit_back_btn (CollageCallback code 0), so
        // leaving always goes through the dialog.
        com.facebook.appevents.g_2.a(
            this, MessageRequest(R.string.title_install_cancel, R.string.Collage_message, CollageCallback(this, 0),true)
        )
    }


    /**
     * Works in two stages. A view with a tag is a cell button and is handled by its gravity; every
     * view is then also matched by id, which only the toolbar and orientation views reach.
     */
    override fun onClick(view: View?) {
        // The `!!` throws for a null view.
        if(view!!.getTag() != null){
            // A tagged view is taken to be an ImageView whose parent is the cell FrameLayout built
            // by buildCells.
            val image = (view as ImageView).parent as FrameLayout
            // The lookup is scoped to the one cell, since every cell image shares the id
            // image_view_collage.
            val imageView = image.findViewById<View>(R.id.image_view_collage) as ImageView?
            if (imageView != null && imageView.getDrawable() != null) {
                val layoutParams = view.getLayoutParams() as FrameLayout.LayoutParams
                // The corner sets the action, not the button id: END|TOP edits, START|BOTTOM
                // blurs, END|BOTTOM flips, and any other corner (START|TOP, the cut button) crops.
                // Changing a gravity in buildCells changes the action.
                when (layoutParams.gravity) {
                    Gravity.END or Gravity.TOP->
                    {
                        val listener = CallbackDispatcher(imageView, 1)
                        val editFragment = EditImageFragment()
                        // The image must hold a BitmapDrawable; its bitmap is saved to a temp file
                        // that the edit fragment reads, and CallbackDispatcher(imageView, 1)
                        // receives the result.
                        val tempFile2 = BitmapUtils.saveTempBitmap(
                            (imageView.drawable as BitmapDrawable).bitmap,
                            this,
                            Tempo.ImageToCut
                        )
                        editFragment.imageUri = tempFile2
                        editFragment.resultCallback = listener
                        BitmapUtils.showFragment(this, editFragment)
                    }
                    Gravity.START or Gravity.BOTTOM ->{
                        selectedView = imageView
                        // Blur waits for confirmation through CollageCallback code 3, which is why
                        // selectedView is stored first.
                        com.facebook.appevents.g_2.a(
                            this@Collage,
                            MessageRequest(
                                R.string.title_blur, R.string.blurex, CollageCallback(this,3),
                                true))
                    }
                    Gravity.END or Gravity.BOTTOM ->{
                        selectedView = imageView
                        // The flip fragment opens only while the activity is active, and gets the
                        // current bitmap and CollageCallback code 4.
                        if(BitmapUtils.isActive(this)) FlipBurgersFragment
                            .show(
                                this,
                                (imageView.drawable as BitmapDrawable).bitmap,
                                CollageCallback(this,4)
                            )
                    }
                    else ->{
                        // Crop output goes to the "temps" folder in app storage; if the folder is
                        // missing and mkdir fails, the click does nothing.
                        val tempDir = File(filesDir, "temps")
                        if(!tempDir.exists()){
                            if(tempDir.mkdir()) editCellImage(imageView, tempDir)
                        }else editCellImage(imageView, tempDir)

                    }
                }
            }
            //index of the cell whose control was clicked
            selectedTag = view.getTag() as Int
        }
        when (view.getId()) {
            R.id.Edit_back_btn -> { com.facebook.appevents.g_2.a(
                this,
                MessageRequest(R.string.title_install_cancel, R.string.Collage_message, CollageCallback(this, 0),true)
            )}
            R.id.collage_lanscape_2 -> {
                this.isPortrait = false
                // Landscape passes (width, height) and portrait passes them swapped, so a
                // 1400x1000 pair becomes a 1000-wide, 1400-tall box in portrait.
                selectOrientation(
                    width,
                    height,
                    view,
                    findViewById(R.id.collage_portrait_2)
                )
            }
            R.id.collage_portrait_2 -> {
                this.isPortrait = true
                selectOrientation(
                    height,
                    width,
                    view,
                    findViewById<ImageView>(R.id.collage_lanscape_2)
                )
            }
            R.id.done_collage -> {
                // Finishing asks for confirmation first, through CollageCallback code 2.
                com.facebook.appevents.g_2.a(this, MessageRequest(R.string.title_install, R.string.sure_done, CollageCallback(this,2),true))
            }
        }
    }

    /** Builds the cells once the frame has its size and storage may be read. */
    fun initCollage() = buildCells()

    /** The images another app shared to the collage (ACTION_SEND_MULTIPLE), if any. */
    val sharedStreams: ArrayList<android.os.Parcelable>?
        get() = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)

    /**
     * Re-sizes and re-positions every cell and its image after the orientation or 3-cell
     * arrangement changes, then centres the box. It is meant to run once the box size animation
     * has ended.
     */
    fun layoutCells() {

        //make sure that this method is not called when activity  is not active
        if(!BitmapUtils.isActive(this)) return;
        // Each cell gets frame width / widthscale and frame height / heightScale: 2x1 or 1x2 for 2
        // cells, 1x3 when vertical, and 2x2 when swappedA.
        var widthscale = 0
        var heightScale = 0
        if (collageLimit == 2) {
            if (!isPortrait) {//landscape
                widthscale = 2
                heightScale = 1
            } else {//portrait
                widthscale = 1
                heightScale = 2
            }
        } else if (isVertical) {
            widthscale = 1
            heightScale = 3
        } else if (!swappedA) {
            widthscale = 0
            heightScale = 0
        } else {
            widthscale = 2
            heightScale = 2
        }
        for (i in 0 until binding.collageFrame.childCount) {
            // A missing child ends the whole method, which skips the centring at the end too.
            val frame = binding.collageFrame.getChildAt(i) as FrameLayout? ?: return
            if (collageLimit == 3) {
                // For 3 cells these values are not reset on each pass, so an override set for one
                // cell stays in effect for the cells after it.
                if (i == 2 && swappedA || i == 0 && swappedB) {
                    widthscale = 1
                    heightScale = 2
                } else if (i == 1 && swappedB || i == 2 && swappedB) {
                    widthscale = 2
                    heightScale = 2
                }
                if (i == 1 && swappedA) {
                    // With swappedA the middle cell moves a quarter of the frame right and up;
                    // example: a 1080x1400 frame gives X 270 and Y −350.
                    frame.animate().translationX((binding.collageFrame.width / 4).toFloat())
                        .setDuration(500).start()
                    frame.animate().translationY((-binding.collageFrame.height / 4).toFloat())
                        .setDuration(500).start()
                } else if (i == 1 && swappedB) {
                    // With swappedB it moves right and down by the same amounts, and in vertical
                    // mode it goes back to 0, 0.
                    frame.animate().translationX((binding.collageFrame.width / 4).toFloat())
                        .setDuration(500).start()
                    frame.animate().translationY((binding.collageFrame.height / 4).toFloat())
                        .setDuration(500).start()
                } else if (i == 1 && isVertical) {
                    frame.animate().translationX(0f).setDuration(500)
                        .start()
                    frame.animate().translationY(0f).setDuration(500)
                        .start()
                }
            } else {
                // Other counts move only the first cell: in landscape it slides right by one cell
                // width (1000 / 2 = 500 for a 1000-px frame), and in portrait it returns to 0.
                if (i == 0 && !isPortrait) frame.animate()
                    .translationX((binding.collageFrame.width / widthscale).toFloat())
                    .setDuration(500).start() else if (i == 0 && isPortrait) frame.animate().translationX(
                    0f
                )
                    .setDuration(500).start()
            }
            // Resizes the cell from its current size to the target share over 1000 ms.
            val animation = ExpandAnimation(
                frame,
                (frame.width).toFloat(),
                (frame.height).toFloat(),
                (binding.collageFrame.width / widthscale).toFloat(),
                (binding.collageFrame.height / heightScale).toFloat()
            )
            animation.setDuration(1000)
            frame.startAnimation(animation)

            //root to the cell image view
            val imageView = frame.getChildAt(0) as ImageView? ?: return
            if (imageView.getDrawable() != null) {
                val drawable = imageView.getDrawable() as BitmapDrawable
                // Scales the image to cover the cell with its aspect ratio kept: first it fills
                // the width, and if that leaves it short, it fills the height instead. Example:
                // cell 540x1400, bitmap 1000x500: h = 500·540/1000 = 270 < 1400, so h = 1400 and w
                // = 1000·1400/500 = 2800.
                var w =
                    binding.collageFrame.width / widthscale
                var h = drawable.bitmap.height * w / drawable
                    .bitmap.width
                if (h < binding.collageFrame.height / heightScale) {
                    h = binding.collageFrame.height / heightScale
                    w = drawable.bitmap.width * h / drawable
                        .bitmap.height
                }
                val imageAnimation = ExpandAnimation(
                    imageView,
                    (imageView.width).toFloat(),
                    (imageView.height).toFloat(),
                    (w).toFloat(),
                    (h).toFloat()
                )
                imageAnimation.setDuration(500)
                imageView.startAnimation(imageAnimation)
                // Zoom and pan are bounded by the new cell size, and callback mode 1 marks this
                // image listener apart from the mode-0 cell listener set in buildCells.
                val gestureListener =
                    ZoomTouchListener(binding.collageFrame.width / widthscale, binding.collageFrame.height / heightScale, false, this)
                gestureListener.gestureListener.callback =
                    CollageAnimationCallback(this, frame, i, 1)
                imageView.setOnTouchListener(gestureListener)
                // Duration 0 clears any translation on the image at once, before the new size
                // takes effect.
                imageView.animate().translationX(0f).setDuration(0).start()
                imageView.animate().translationY(0f).setDuration(0).start()
            }
        }
        //center the collage box horizontally
        val scaledWidth =
            binding.collageFrame.width.toFloat()  * scale
        // Both branches set x to half the difference between the scaled width and the screen
        // width. Example: 1400 × 0.771 ≈ 1079.4 on a 1080 screen gives x ≈ 0.3.
        if (scaledWidth > DensityUtils.screenWidth(this)) {
            binding.collageFrame.animate()
                .x((scaledWidth - DensityUtils.screenWidth(this)) / 2f)
                .start()
        } else {
            binding.collageFrame.animate()
                .x((DensityUtils.screenWidth(this) - scaledWidth) / 2)
                .start()
        }
    }
    /**
     * Sets up the orientation selectors for 2 or 3 cells, hides them for the other counts, and
     * then adds the cells still missing, from cellIndex up to collageLimit.
     */
    fun buildCells() {
        when (collageLimit) {
            2 -> {
                val lanscape2 = findViewById<ImageView>(R.id.collage_lanscape_2)
                val portrait2 = findViewById<ImageView>(R.id.collage_portrait_2)
                // Portrait is highlighted first, which matches the default isPortrait = true.
                portrait2.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.highlightcollage, null)
                )
                portrait2.setOnClickListener(this)
                lanscape2.setOnClickListener(this)
            }
            // For 3 cells a third selector is added to the row, and all three selectors go to
            // CollageFlipListener instead of onClick.
            3 -> {
                val lay = findViewById<LinearLayout>(R.id.VerticalHorizontal2Lay)
                lay.requestLayout()
                val portrait2 = findViewById<ImageView>(R.id.collage_portrait_2)
                val lanscape2 = findViewById<ImageView>(R.id.collage_lanscape_2)
                val portrait1 = ImageView(this)
                val params = portrait2.layoutParams as LinearLayout.LayoutParams
                params.setMarginStart(20)
                val params1 = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                params1.weight = 1f
                portrait1.layoutParams = params1
                portrait1.setPadding(5, 5, 5, 5)
                portrait1.scaleType = ImageView.ScaleType.CENTER_INSIDE
                lanscape2.setPadding(5, 5, 5, 5)
                portrait1.background = ResourcesCompat.getDrawable(resources, R.drawable.highlight, null)

                Glide.with(this)
                    .load(R.drawable.collage_portrait_3)
                    .into(portrait2)
                lanscape2.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.collage_horizontal_3_2up, null)
                )
                portrait1.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.collage_horizontal_3_2up, null)
                )
                // The third selector reuses the horizontal 2-up icon, drawn turned by 180 degrees.
                portrait1.rotation = 180.toFloat()
                lay.addView(portrait1)
                portrait2.setPadding(0, 0, 20, 0)

                val flipListener =
                    CollageFlipListener(this, portrait1, lanscape2, portrait2)
                portrait2.setOnClickListener(flipListener)
                lanscape2.setOnClickListener(flipListener)
                portrait1.setOnClickListener(flipListener)
            }
            4, 9,5, 6, 7, 8 -> {
                // Counts of 4 or more have one fixed arrangement, so the selector row is hidden.
                FragmentTransactions.hide(findViewById<LinearLayout>(R.id.VerticalHorizontal2Lay))
            }
        }
        while (cellIndex < collageLimit) {
            val img = DoubleClickImageView(this)
                .apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setPadding(150, 150, 150, 150)
                // Glide.with throws for a destroyed activity, so the placeholder is loaded only
                // while the activity is alive.
                if (!isFinishing && !isDestroyed) Glide.with(this@Collage).load(R.drawable.collage_add_white)
                    .into(this)
                background = ResourcesCompat.getDrawable(resources, R.drawable.collage_border, null)
                // Every cell image gets this same id, so lookups must be scoped to one cell frame.
                id = R.id.image_view_collage
            }

            val frameLayout = FrameLayout(this).apply {
                // The cell's tag is its index, and selectCell compares it with lastTag.
                tag = cellIndex
            }
            val lay = frameLayout

            //get scaled  cell dim for this cell
            val cell = getCellSize(cellIndex)!!

            // Example: a 1400x1400 frame with 9 cells (3x3) gives 466 x 467, the height being one
            // pixel above the integer share.
            val frameParams = FrameLayout.LayoutParams(
                binding.collageFrame.width / cell.x,
                binding.collageFrame.height / cell.y + 1
            )

            // The buttons are created before cellIndex++ because createControlButton tags each one
            // with the current cellIndex.
            val cut = createControlButton(Gravity.START or Gravity.TOP,R.id.image_cut, R.drawable.cut_collage)
            val edit = createControlButton(Gravity.END or Gravity.TOP,R.id.image_edit_collage, R.drawable.edit_collage_selector)
            val flip = createControlButton(Gravity.END or Gravity.BOTTOM,R.id.image_flip_collage, R.drawable.flip_collage_selector)
            val bl = createControlButton(Gravity.START or Gravity.BOTTOM,R.id.image_blur_collage, R.drawable.blur_collage_selector)

            // The same params object is changed below, so the gravity set after this call still
            // applies.
            lay.setLayoutParams(frameParams)

            //set layout gravity to specify where will it be positioned
            when (collageLimit) {
                // The cells sit in a plain FrameLayout, so the gravity here and the divisors from
                // getCellSize must agree. Example: 5 cells are two rows of halves plus a
                // full-width bottom cell (x = 1 for index 4).
                2 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.TOP
                        else -> frameParams.gravity = Gravity.BOTTOM
                    }
                }
                3 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.TOP
                        1 -> frameParams.gravity = Gravity.CENTER
                        2 -> frameParams.gravity = Gravity.BOTTOM
                    }
                }
                4 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.START or Gravity.TOP
                        1 -> frameParams.gravity = Gravity.END or Gravity.TOP
                        2 -> frameParams.gravity = Gravity.START or Gravity.BOTTOM
                        3 -> frameParams.gravity = Gravity.END or Gravity.BOTTOM
                    }
                }
                5 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.START or Gravity.TOP
                        1 -> frameParams.gravity = Gravity.END or Gravity.TOP
                        2 -> frameParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        3 -> frameParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        4 -> frameParams.gravity = Gravity.BOTTOM
                    }
                }
                6 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.START or Gravity.TOP
                        1 -> frameParams.gravity = Gravity.END or Gravity.TOP
                        2 -> frameParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        3 -> frameParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        4 -> frameParams.gravity = Gravity.START or Gravity.BOTTOM
                        5 -> frameParams.gravity = Gravity.END or Gravity.BOTTOM
                    }
                }
                7 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.START or Gravity.TOP
                        1 -> frameParams.gravity = Gravity.END or Gravity.TOP
                        2 -> frameParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        // For 7 cells the middle row has three thirds (START, CENTER, END), and
                        // the top and bottom rows have halves, which matches x = 2 for indices 0,
                        // 1, 5 and 6.
                        3 -> frameParams.gravity = Gravity.CENTER
                        4 -> frameParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        5 -> frameParams.gravity = Gravity.START or Gravity.BOTTOM
                        6 -> frameParams.gravity = Gravity.END or Gravity.BOTTOM
                    }
                }
                8 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.START or Gravity.TOP
                        // For 8 cells the top and bottom rows are thirds and the middle row is
                        // halves, which matches x = 2 for indices 3 and 4.
                        1 -> frameParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        2 -> frameParams.gravity = Gravity.END or Gravity.TOP
                        3 -> frameParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        4 -> frameParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        5 -> frameParams.gravity = Gravity.START or Gravity.BOTTOM
                        6 -> frameParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                        7 -> frameParams.gravity = Gravity.END or Gravity.BOTTOM
                    }
                }
                9 -> {
                    when (cellIndex) {
                        0 -> frameParams.gravity = Gravity.START or Gravity.TOP
                        1 -> frameParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        2 -> frameParams.gravity = Gravity.END or Gravity.TOP
                        3 -> frameParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        4 -> frameParams.gravity = Gravity.CENTER
                        5 -> frameParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        6 -> frameParams.gravity = Gravity.START or Gravity.BOTTOM
                        7 -> frameParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                        8 -> frameParams.gravity = Gravity.END or Gravity.BOTTOM
                    }
                }
            }
            // From here on this cell's own index is cellIndex − 1.
            cellIndex++
            binding.collageFrame.addView(lay)
            // Added first so the image is child 0, which layoutCells and fillCell read, and the
            // buttons are drawn above it.
            lay.addView(img) //where the image will appear
            lay.addView(edit)
            lay.addView(cut)
            lay.addView(bl)
            lay.addView(flip)
            // Only the first cell keeps its buttons visible and shows the "collage_cut_v1" tooltip
            // on its cut button; the other cells stay hidden until selectCell shows them.
            if (cellIndex > 1) {
                flip.setVisibility(View.INVISIBLE)
                edit.setVisibility(View.INVISIBLE)
                cut.setVisibility(View.INVISIBLE)
                bl.setVisibility(View.INVISIBLE)
            } else if (cellIndex == 1)
                showOnboardingTooltip(
                    this,
                    "collage_cut_v1",
                    cut,
                    "إقطع ودور أي صوره مضافه من هنا",
                    Gravity.BOTTOM
                )
            // Mode 0 registers the whole cell with its zero-based index.
            img.getGestureListener().listener =
                CollageAnimationCallback(
                    this, lay, cellIndex - 1, 0
                )
        }
        FrameLayout.LayoutParams(
            DensityUtils.screenWidth(this),
            DensityUtils.screenHeight(this) / 2
        ).topMargin = DensityUtils.screenHeight(this)
    }

    /**
     * Sets or clears the image of the cell at index inside layout, the collage frame. A null
     * bitmap puts back the padded placeholder; otherwise the bitmap is loaded, resized to cover
     * the cell the same way as in layoutCells, and given a zoom listener bounded to the cell.
     */
    fun fillCell(layout: FrameLayout, bitmap: Bitmap?, index: Int) {
        if (layout is ViewGroup) {
            for (i in 0 until layout.childCount) {
                // every pass works on the cell at the given index
                val cell = layout.getChildAt(index) as ViewGroup
                for (j in 0 until cell.childCount) {
                    if (bitmap == null) {
                        val cellImage = cell.getChildAt(0) as ImageView
                        cellImage.setImageBitmap(null)
                        Glide.with(this).load(R.drawable.collage_add_white).into(cellImage)
                        cellImage.setPadding(150, 150, 150, 150)
                    } else {
                        val cellImage = cell.getChildAt(0) as ImageView
                        val size = getCellSize(index)!!
                        cellImage.setImageDrawable(null)
                        cellImage.setPadding(0, 0, 0, 0)
                        Glide.with(this).asBitmap().load(bitmap)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(cellImage)
                        // Removes the cell border background once a real image is shown.
                        cellImage.background = null
                        // Example: cell 700x466 with an 800x800 bitmap: h = 800·700/800 = 700,
                        // which is at least 466, so the image is 700x700.
                        var w = binding.collageFrame.width / size.x
                        var h = bitmap.height * w / bitmap.width
                        if (h < binding.collageFrame.height / size.y) {
                            h = binding.collageFrame.height / size.y
                            w = bitmap.width * h / bitmap.height
                        }
                        val touchListener =
                            ZoomTouchListener(binding.collageFrame.width / size.x, binding.collageFrame.height / size.y, false, this)
                        touchListener.gestureListener.callback = CollageAnimationCallback(this, cell as FrameLayout, index, 1)
                        cellImage.setOnTouchListener(touchListener)
                        // The size is written straight into layoutParams, so requestLayout is
                        // needed to apply it.
                        cellImage.layoutParams.height = h
                        cellImage.layoutParams.width = w
                        cellImage.animate().translationX(0f).start()
                        cellImage.invalidate()
                        cellImage.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Makes a 150x109-px corner button. The gravity decides both where it sits and what onClick
     * does with it, and its tag is the current cellIndex, so it must be called before buildCells
     * moves the count on.
     */
    fun createControlButton(gravity: Int,id: Int,drawable: Int): ImageView {
        val v = ImageView(this)

        var param = FrameLayout.LayoutParams(150, 109)
        param.gravity= gravity
        v.layoutParams = param
        v.scaleType = ImageView.ScaleType.FIT_CENTER
        v.tag = cellIndex
        v.setId(id)
        v.setOnClickListener(this)
        v.background = ContextCompat.getDrawable(this, drawable)
        return v
    }



    /**
     * Saves the image's bitmap to a temp file and starts the crop screen, with output to a fixed
     * file in tempDir and a maximum of 700x700. onActivityResult handles the result under request
     * code 69.
     */
    fun editCellImage(imageView: ImageView, tempDir: File) {
        if (imageView.drawable != null)
        {
            // The file name is fixed, so each crop overwrites the previous output.
            val tempFile = File(tempDir, Tempo.FileToPut.name + ".png")
            val sourceBitmap = (imageView.drawable as BitmapDrawable).bitmap
            val sourceUri =
                BitmapUtils.saveTempBitmap(sourceBitmap, this, Tempo.ImageToCut)
            val mInputUri = sourceUri
            val mOutputUri = Uri.fromFile(tempFile)
            // The `!!` throws if saveTempBitmap returned null.
            val uCrop = TemplateStore(mInputUri!!, mOutputUri)
            uCrop.setMaxSize(700, 700)

            // The shared crop options from AppController are merged into the Bundle held in second
            // before the crop screen starts.
            val bundle = AppController.cropOptions(this, R.string.edit_image)
            (uCrop.second as Bundle).putAll(bundle.optionBundle)
            uCrop.startCropActivity(this)
        }
    }
    /**
     * Returns the divisors of the frame size for one cell (width / x, height / y), or null for
     * counts outside 2 to 9; buildCells and fillCell apply `!!` to the result.
     */
    fun getCellSize(index : Int): CollageSize? {
        return when (collageLimit) {
            2 -> {
                val size = CollageSize()
                if (!isPortrait) {//landscape
                    size.x = 2
                    size.y = 1
                } else {//portrait
                    size.x = 1
                    size.y = 2
                }
                size
            }
            3 -> {
                if (!isVertical) {
                    // Non-vertical 3 cells: index 2 with swappedA, or index 0 with swappedB, gets
                    // full width (x = 1), and the others are half width; every cell is half
                    // height.
                    CollageSize(if (index == 2&&swappedA || index == 0&&swappedB)1 else 2,2)
                } else {
                    CollageSize(1,3)
                }
            }
            4 -> {
                CollageSize(2, 2)
            }
            5 -> {
                // Index 4 is the full-width bottom row, and the other four are halves, all one
                // third high.
                CollageSize(if (index != 4) 2 else 1, 3)
            }
            6 -> {
                CollageSize(2, 3)
            }
            7 -> {
                val size = CollageSize()
                // Indices 0, 1, 5 and 6 are halves; 2, 3 and 4 are thirds.
                if (index == 0 || index == 1 || index == 5 || index == 6) size.x = 2 else size.x =
                3
                size.y = 3
                size
            }
            8 -> {
                val size = CollageSize()
                // Indices 3 and 4 are halves; the rest are thirds.
                if (index == 4 || index == 3) size.x = 2 else size.x = 3
                size.y = 3
                size
            }
            9 -> {
                CollageSize(3, 3)
            }
            else -> null
        }
    }


    /**
     * Resizes the box to the chosen orientation and then lets DelayedTask re-lay the cells after
     * 1100 ms, 100 ms after the 1000-ms size animation ends. The highlight moves to the selected
     * option.
     */
    fun selectOrientation(width: Int, height: Int, selected: View, notSelected: View) {
        computeScale(width, height)
        binding.collageFrame.animate().scaleX(scale).start()
        binding.collageFrame.animate().scaleY(scale).start()
        animateSize(binding.collageFrame, width, height)
        //call this method to layout cells AFTER the box animation end
        DelayedTask(this, binding.collageFrame, 1100, 0)
        selected.setBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.highlightcollage, null)
        )
        notSelected.setBackgroundColor(
            ResourcesCompat.getColor(this.resources, R.color.transparent, null)
        )
    }

    /**
     * The 3-option form of selectOrientation: the same scaling and resize, then
     * AnimationEndAction(this, 6) is posted after 1100 ms. Handler() binds to the calling thread's
     * Looper, so this must run on the main thread.
     */
    fun selectOrientationDelayed(
        width: Int,
        height: Int,
        selected: View,
        notSelected: ImageView,
        xNotSelected: ImageView
    ) {
        computeScale(width, height)
        binding.collageFrame.animate().scaleX(scale).start()
        binding.collageFrame.animate().scaleY(scale).start()
        animateSize(binding.collageFrame, width, height)

        //call this method to layout cells AFTER the box animation end with 100 milisec delay
        Handler().postDelayed(
            AnimationEndAction(this,6),
            1100
        )

        //change sate of portrait/landscape to selected
        selected.setBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.highlightcollage, null)
        )
        notSelected.setBackgroundColor(
            ResourcesCompat.getColor(this.resources, R.color.transparent, null)
        )


        // Both options that were not chosen lose their highlight.
        xNotSelected.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
    }


    companion object {

        /**
         * Arrays.asList gives a fixed-size list of 9: set works, while add or remove throws
         * UnsupportedOperationException. Being static, it is shared by every Collage instance.
         */
        @JvmField
        val cellTags: MutableList<Int> = Arrays.asList(-1,-1,-1,-1,-1,-1,-1,-1,-1)

        /**
         * Animates from the view's current layoutParams size to the target over 1000 ms, a delay
         * the orientation methods rely on.
         */
        @JvmStatic
        fun animateSize(v: FrameLayout, width: Int, height: Int) {
            val animation: Animation = ExpandAnimation(
                v,
                (v.layoutParams.width).toFloat(),
                (v.layoutParams.height).toFloat(), (width).toFloat(), (height).toFloat()
            )
            animation.setDuration(1000)
            v.startAnimation(animation)
        }


        //shows or hides the control buttons of a cell
        @JvmStatic
        fun setControlsVisibility(layout: FrameLayout, visibility: Int) {
            // A button that is missing is skipped by the safe calls, so a cell without controls
            // does not throw.
            val imageCut = layout.findViewById<View>(R.id.image_cut) as ImageView?
            val imageEdit = layout.findViewById<View>(R.id.image_edit_collage) as ImageView?
            val imageBlur = layout.findViewById<View>(R.id.image_blur_collage) as ImageView?
            val imageFlip = layout.findViewById<View>(R.id.image_flip_collage) as ImageView?
            imageEdit?.visibility = visibility
            imageCut?.visibility = visibility
            imageBlur?.visibility = visibility
            imageFlip?.visibility = visibility
        }

        //hide the controls for the last cell clicked and show them for the current one
        @JvmStatic
        fun selectCell(c: Collage, layout: FrameLayout) {
            // Example: lastTag 0, then a tap on cell 3 hides cell 0's buttons, shows cell 3's and
            // sets lastTag to 3. A tap on the same cell changes nothing visible.
            if (c.lastTag != layout.tag as Int) {
                val tLayout = c.binding.collageFrame
                for (i in 0 until tLayout.childCount) {
                    // The type and tag are checked before the cast, so children that are not
                    // tagged frames are skipped.
                    if (tLayout.getChildAt(i) is FrameLayout && tLayout.getChildAt(i)
                            .tag != null && tLayout.getChildAt(i).tag as Int == c.lastTag
                    ) {
                        setControlsVisibility(tLayout.getChildAt(i) as FrameLayout, View.INVISIBLE)
                    }
                }
                setControlsVisibility(layout, View.VISIBLE)
            }
            c.lastTag = layout.tag as Int
        }

        @JvmStatic
        fun openEmbeddedFragment(collage: Collage, tag: Int){
            // Opens nothing once the activity is no longer active.
            if (BitmapUtils.isActive(collage)) {
                val previousListener = AlbumsFragment.clickListener
                val single = AnalyticsHelper.createAlbumsFragment()
                // The click listener is static on AlbumsFragment, so only the most recent cell tag
                // is kept as the target.
                AlbumsFragment.clickListener =
                    CollageFragmentListener(
                        collage,
                        single,
                        tag
                    )
                val fragmentTransaction = FragmentTransactions.beginTransaction(collage)
                fragmentTransaction.add(R.id.embeded, single)
                // commitAllowingStateLoss lets the commit run even after state has been saved, at
                // the cost of the transaction being lost if the state is restored.
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
    }

}
