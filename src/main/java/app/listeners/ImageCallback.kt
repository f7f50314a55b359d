/*
 * Delivers a loaded bitmap to one of three callers, chosen by the integer kind, and the meaning of
 * payload and target changes with that kind. Kind 0 passes the bitmap to the activity of an
 * EditHolder target and then deletes the file at the Uri payload. Kind 1 compares the orientation
 * FilterActivity reports with the EXIF orientation of the payload file and rotates the bitmap by
 * the difference before applying it. Every other kind accepts an image as a LogoRequestFragment
 * logo only if it has transparent pixels. Each branch casts payload and target, so a kind paired
 * with the wrong objects throws ClassCastException.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.widget.Toast
import app.callbacks.LogoRequestFragment
import app.codec.holder.BitmapUtils
import app.dispatch.EditHolder
import androidx.exifinterface.media.ExifInterface
import app.glide.MediaHelper
import app.filter.ImageCallback as BitmapListener
import app.utils.hasTransparentPixels; import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.bumptech.glide.Glide
import app.internal.k_2
import java.io.File

class ImageCallback private constructor(val kind: Int, val payload: Any?, val target: Any?) : BitmapListener {

        /**
         * Builds the logo-check variant, with kind 2, the fragment as payload and the file as
         * target.
         */
        constructor(fragment: LogoRequestFragment, file: File) : this(2, fragment, file)

        /**
         * Takes its arguments in a different order from the primary constructor: kind comes last,
         * and target comes before payload.
         */
        constructor(target: Any?, payload: Comparable<*>?, kind: Int) : this(kind, payload, target)

        override fun onFinished() {
            when (kind) {
                // The safe call shows no toast when the holder's activity is null; kind 1 shows
                // nothing on failure.
                0 -> ((target as EditHolder).activity)?.showWrongHappenedToast()
                1 -> {
                }
                else -> Toast.makeText(
                    (payload as LogoRequestFragment).requireContext(),
                    R.string.unknown_error,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

        override fun onBitmap(bitmap: Bitmap) {
            when (kind) {
                0 -> {
                    val editHolder = target as EditHolder
                    val activity = editHolder.activity
                    // The bitmap is delivered and the source file removed only while the activity
                    // is alive; otherwise the file is left in place.
                    if (BitmapUtils.isActivityAlive(activity)) {
                        activity.onBitmapLoaded(bitmap, false)
                        MediaHelper.deleteFileAndScan(activity, (payload as Uri).path)
                    }
                }
                1 -> {
                    val activity = target as FilterActivity
                    val f = FilterActivity.getOrientation(activity)
                    // Maps orientation codes 3, 6 and 8 to 180, 90 and 270 degrees; any other
                    // value gives 0.
                    val rotationAmount = when (f) {
                        3 -> 180
                        6 -> 90
                        8 -> 270
                        else -> 0
                    }
                    val tempFinal = payload as File
                    val realFile = Uri.parse(tempFinal.absolutePath)
                    val filePath = tempFinal.absolutePath
                    // m is the rotation taken from the file's EXIF data; if any step throws, the
                    // exception goes to k_2.t and m falls back to 0.
                    val m = try {
                        activity.contentResolver.notifyChange(realFile, null)
                        val exif = ExifInterface(File(filePath).absolutePath)
                        // A missing or unparsable orientation tag reads as 1, no rotation.
                        val orientationString = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                        when (orientationString) {
                            3 -> 180

                            6 -> 90

                            8 -> 270

                            else -> 0
                        }
                    } catch (e: Exception) {
                        k_2.t(e)
                        0
                    }
                    var fileFinal = bitmap
                    var angle = 0
                    // A correction is worked out only when the two rotations differ; when they are
                    // equal the original bitmap is passed on with angle 0.
                    if (rotationAmount != m) {
                        val matrix = Matrix()
                        // By default the correction is the difference, so m 90 with rotationAmount
                        // 0 gives 90. The branches below override some pairs: m 180 with
                        // rotationAmount 270 would give -90 but becomes 90, and opposite pairs
                        // such as 0/180 or 90/270 become 0.
                        var c = m - rotationAmount
                        if (rotationAmount == 180 && m == 0 || rotationAmount == 0 && m == 180) {
                            c = 0
                        } else if (rotationAmount == 270 && m == 180) {
                            c = 90
                        } else if (rotationAmount == 90 && m == 180) {
                            c = 270
                        } else if (rotationAmount == 90 && m == 270 || rotationAmount == 270 && m == 90) {
                            c = 0
                        }
                        // A zero correction skips createBitmap, so no new bitmap is allocated.
                        if (c != 0) {
                            matrix.postRotate(c.toFloat())
                            fileFinal = Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        }
                        // angle records the correction even when it is 0, and it is passed on to
                        // applyBitmap.
                        angle = c
                    }
                    activity.applyBitmap(
                        fileFinal,
                        false,
                        true,
                        tempFinal,
                        false,
                        angle
                    )
                }
                else -> {
                    // The image is taken as a logo only if it has transparency; it is stored on
                    // the fragment and previewed, otherwise the image_not_png toast is shown.
                    if (hasTransparentPixels(bitmap)) {
                        val fragment = payload as LogoRequestFragment
                        fragment.logoFile = target as File
                        // The !! throws if the fragment's binding is null when the callback
                        // arrives.
                        val binding = fragment.binding!!
                        Glide.with(binding.iconImage)
                            .load(fragment.logoFile)
                            .into(binding.iconImage)
                    } else {
                        Toast.makeText(
                            (payload as LogoRequestFragment).requireContext(),
                            R.string.image_not_png,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }

        }
}
