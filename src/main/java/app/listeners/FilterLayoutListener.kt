/*
 * Runs after the filter layout is laid out. It captures the layout into the activity's
 * resultBitmap, detects faces in that bitmap, and draws the selected filter for each face straight
 * into it. The result is then shown in the image view. FaceFilterRenderer's static overlayView and
 * screenRect are set for the drawing steps, and overlayView is cleared again before the method
 * ends. When the automatic_save preference is on, a date-stamped copy is handed to
 * SaveBitmapCallback and the container gets the supplied click listener.
 */
package app.listeners

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import app.camera.FaceFilterDrawer
import app.camera.FaceFilterRenderer
import app.camera.FaceTracker
import app.codec.holder.BitmapUtils
import app.util.DensityUtils
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.enums.Filters
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * holder is recycled as a Bitmap after drawing, so it must be a Bitmap or null. doit is passed
 * only to captureLayout.
 */
class FilterLayoutListener(
    val activity: FilterActivity,
    val layout : FrameLayout ,
    val doit : Int,
    val imageView: ImageView,
    val holder: Any?,
    val container: LinearLayout,
    listener: View.OnClickListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    val listener: View.OnClickListener = listener

    override fun onGlobalLayout() {

        // Unregistered first, so later layout passes, such as one caused by setImageBitmap below,
        // do not rerun capture and detection.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // 1 is passed when FilterActivity enables classification, otherwise 0.
        val classification = if (FilterActivity.isClassificationEnabled()) 1 else 0
        activity.resultBitmap = FilterActivity.captureLayout(activity, layout, false, true, true, doit)

        val imageViewToDraw = activity.filterView.imageViewToDraw
        val resultBitmap = activity.resultBitmap
        val builder = FaceDetector.Builder(activity)
        builder.setLandmarkType(1)
        builder.setMode(0)
        builder.setClassificationType(classification)
        builder.setTrackingEnabled(false)
        builder.setProminentFaceOnly(false)
        // Sets no lower bound on face size and does not restrict results to the most prominent
        // face.
        builder.setMinFaceSize(0f)
        val option = builder.build()
        val start = System.nanoTime()

        val canvas = Canvas(resultBitmap)


        val faceDetectionOptions = option
        // The frame's bitmap (and so its size) comes from resultBitmap, so face coordinates line
        // up with the canvas drawn on below.
        val frameBuilder = Frame.Builder()
            .setBitmap(resultBitmap)
            .build()
        val faces = faceDetectionOptions.detect(frameBuilder)

        app.internal.k_2.l("asdasd  Detection", start)


        // Only the rainbow, million_smiles and thug filters draw with the filter view's
        // imageViewToDraw as overlayView. For other filters the field is left unchanged here.
        if (FaceFilterDrawer.selectedFilter == Filters.rainbow || FaceFilterDrawer.selectedFilter == Filters.million_smiles || FaceFilterDrawer.selectedFilter == Filters.thug)
            FaceFilterRenderer.overlayView = imageViewToDraw


        val st1 = System.nanoTime()
        // Faces are drawn in detection order, and each receives its index in the result array.
        for (iterator in 0 until faces.size()){

            val face = ( faces.valueAt(iterator) as  Face)

            val leftEye      = FaceTracker.getLandmarkPosition(6, face)
            val rightEye     = FaceTracker.getLandmarkPosition(5, face)
            val upLip        = FaceTracker.getLandmarkPosition(11, face)
            val mouth        = FaceTracker.getLandmarkPosition(4, face)
            val bottomLip    = FaceTracker.getLandmarkPosition(10, face)
            val nose         = FaceTracker.getLandmarkPosition(7, face)
            val leftCheck    = FaceTracker.getLandmarkPosition(1, face)
            val half         = 0.45f
            // Example: mouth at (100,180) and bottomLip at (100,200) are 20 apart, so mouth_radius
            // is 9.
            val mouth_radius = sqrt((bottomLip.x - mouth.x).toDouble().pow(2.0) + (bottomLip.y - mouth.y).toDouble().pow(2.0)).toFloat() * half
            var check        = false
            // check and wink become true when the left or right eye open probability is -1 (not
            // computed) or above 0.4. An eye at 0.2 leaves its flag false.
            if (face.isLeftEyeOpenProbability == -1.0f || face.isLeftEyeOpenProbability > 0.4f) check = true
            var wink         = false
            if (face.isRightEyeOpenProbability == -1.0f || face.isRightEyeOpenProbability > 0.4f) wink = true
            // Example: a face at position (50,80) with width 100 and height 120 gives center
            // (100,140), and topLeft comes back to (50,80).
            val x = face.position.x + face.width / 2
            val y = face.position.y + face.height / 2
            val center = PointF(x, y)
            val topLeft = PointF((x) - face.width/2, (y ) - face.height/2)
            FaceFilterRenderer.setTrackingState(face, face.width, check, wink, true)
            FaceFilterDrawer.drawFilterOverlay(
                null, canvas,leftEye,rightEye, upLip, mouth, bottomLip,
                nose,leftCheck,mouth_radius,
                iterator, topLeft,center, activity)
        }
        app.internal.k_2.l("asdasd  drawing", st1)

        // Centre the overlay area on the visible part of the screen
        val left = (resultBitmap.width - DensityUtils.screenWidth(activity)) / 2
        val rightOffset = (resultBitmap.width - DensityUtils.screenWidth(activity)) / 2
        FaceFilterRenderer.screenRect.set(
            left, 0, DensityUtils.screenWidth(activity) + rightOffset,
            resultBitmap.height - (resultBitmap.height - DensityUtils.screenHeight(activity)) / 2)
        FaceFilterRenderer.drawRegionDecoration(activity, resultBitmap, canvas)
        FaceFilterRenderer.overlayView = null


        // Released after all drawing is done. A new detector is built on every run.
        faceDetectionOptions.release()
        imageView.setImageBitmap(activity.resultBitmap)


        // Throws ClassCastException if holder is anything other than a Bitmap or null.
        BitmapUtils.recycleBitmap(holder as Bitmap?)

        val sPref = activity.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        // automatic_save defaults to false, so nothing is saved when the preference was never
        // written.
        if (sPref.getBoolean("automatic_save", false)) {

            container.setOnClickListener(listener)

            val path       = Bitmap.CompressFormat.JPEG
            // The date stamp goes on a mutable copy, so the displayed resultBitmap stays
            // unstamped. The copy is passed twice to SaveBitmapCallback, with JPEG and the value
            // 2.
            val mutableCopy = activity.resultBitmap.copy(activity.resultBitmap.config,true)
            val cd          = BitmapUtils.drawDateStamp(Canvas(), mutableCopy, activity)
            SaveBitmapCallback(this,activity,mutableCopy,false,path,cd,mutableCopy,2)

        }
    }
}
