/*
 * Handles a JPEG captured through the legacy Camera API. It decodes the bytes into a mutable
 * full-size bitmap, scans the same bytes for an EXIF orientation, and combines that orientation
 * with the shared FilterActivity.isFrontFacing flag into a scale-and-rotate matrix. The corrected
 * bitmap goes to the activity reached through activityHolder; while activityHolder is null, the
 * image work is skipped. After the image step, or straight away when there is no holder, the
 * preview is restarted while holding cameraHolder.lock.
 */
package app.camera

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import app.codec.holder.BitmapUtils
import app.listeners.PermissionCallback
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.bumptech.glide.d_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

class CameraPictureCallback(@JvmField val cameraHolder: CameraSource) : Camera.PictureCallback {
    /**
     * Starts null and is set from outside this class; until it is set, each callback only restarts
     * the preview.
     */
    @JvmField
    var activityHolder: PermissionCallback? = null

    override fun onPictureTaken(
            bytes: ByteArray?,
            camera: Camera?
    ) {
        val holder = activityHolder
        if (holder != null) {
            val activity = holder.activity
            // The activity is flagged and its orientation locked before any decoding; the capture
            // button becomes clickable again only after the result has been handed over.
            activity.pictureTaken = true
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution, and inMutable requests a bitmap whose
            // pixels can be edited.
            options.inSampleSize = 1
            options.inMutable = true
            val byteArrayInputStream: InputStream = ByteArrayInputStream(bytes!!)
            val bitmap = SoftReference(
                    BitmapFactory.decodeStream(byteArrayInputStream, null, options)
            ).get()
            try {
                byteArrayInputStream.close()
            } catch (e: IOException) {
                app.internal.k_2.t(e)
            }
            // read the orientation stored in the JPEG's EXIF data
            var exifDegree = 0
            // The scan below works on the raw bytes, so a missing or malformed EXIF block simply
            // leaves exifDegree at 0.
            if (bytes != null) {
                var offset = 0
                var length = 0
                // look for the APP1 segment holding the EXIF header
                while (offset + 3 < bytes.size) {
                    // Each segment must begin with a 0xFF byte; any other byte ends the scan with
                    // length 0, so no orientation is read.
                    if ((bytes[offset++].toInt() and 0xff) != 255) {
                        break
                    }
                    val marker = bytes[offset].toInt() and 0xff
                    // A repeated fill byte is padding: offset stays on it, so the next pass takes
                    // it as the new prefix.
                    if (marker == 255) {
                        continue
                    }
                    // Steps past the marker byte; the two marker values tested next have no length
                    // field and are skipped.
                    offset++
                    if (marker == 216 || marker == 1) {
                        continue
                    }
                    // These two markers end the search before any data beyond them is parsed.
                    if (marker == 217 || marker == 218) {
                        break
                    }
                    // Offset still points at the length field, so offset += length below skips the
                    // field and its payload together; a value under 2, or one running past the
                    // array, stops the scan.
                    length = d_2.G(bytes, offset, 2, false)
                    if (length < 2 || offset + length > bytes.size) {
                        length = 0
                        break
                    }
                    // Only a segment with both header values checked here keeps its length; offset
                    // and length then drop its first 8 bytes so that they cover the data after
                    // that header.
                    if (marker == 225 && length >= 8
                            && d_2.G(bytes, offset + 2, 4, false) == 1165519206
                            && d_2.G(bytes, offset + 6, 2, false) == 0) {
                        offset += 8
                        length -= 8
                        break
                    }
                    offset += length
                    length = 0
                }
                // More than 8 bytes must remain to hold the 4-byte mark and the 4-byte offset that
                // are read next.
                if (length > 8) {
                    // byte order mark of the TIFF header
                    val tag = d_2.G(bytes, offset, 4, false)
                    if (tag == 1229531648 || tag == 1296891946) {
                        val littleEndian = tag == 1229531648
                        // The stored offset is measured from the mark, and the +2 lets position -
                        // 2 land on the entry count; for a stored 8, count is 10, the count is
                        // read at offset + 8 and the first entry starts at offset + 10.
                        val count = d_2.G(bytes, offset + 4, 4, littleEndian) + 2
                        if (count >= 10 && count <= length) {
                            var position = offset + count
                            var remaining = length - count
                            var entries = d_2.G(bytes, position - 2, 2, littleEndian)
                            // Entries are 12 bytes apart, and scanning stops once fewer than 12
                            // bytes remain; with length 100 and count 10, remaining starts at 90,
                            // so at most 7 entries are checked.
                            while (entries-- > 0 && remaining >= 12) {
                                // orientation entry
                                if (d_2.G(bytes, position, 2, littleEndian) == 274) {
                                    // The value lies 8 bytes into the entry; a value outside the
                                    // three mapped ones leaves exifDegree at 0, but the loop still
                                    // stops at this first matching entry.
                                    when (d_2.G(bytes, position + 8, 2, littleEndian)) {
                                        3 -> exifDegree = 180
                                        6 -> exifDegree = 90
                                        8 -> exifDegree = 270
                                    }
                                    break
                                }
                                position += 12
                                remaining -= 12
                            }
                        }
                    }
                }
            }
            val bitmapwidth: Int = bitmap!!.width
            val bitmapheight: Int = bitmap.height
            val mat = Matrix()
            val mirror_x: Int
            val mirror_y: Int
            val mirror_rotation: Int
            val flip_x: Int
            val flip_y: Int
            val flip_rotation: Int
            // Each branch sets a scale and a rotation for the back camera (mirror_*) and for the
            // front camera (flip_*). For the back camera at 90, scaling both axes by -1 equals a
            // 180-degree turn, so together with -90 the net result is a 90-degree turn. At 0, the
            // -1 scale and the -180 rotation cancel and leave the image unchanged.
            when (exifDegree) {
                270 -> {
                    mirror_x = 1
                    mirror_y = 1
                    mirror_rotation = -90
                    flip_x = 1
                    flip_y = -1
                    flip_rotation = 270
                }
                180 -> {
                    mirror_x = 1
                    mirror_y = 1
                    mirror_rotation = 0
                    flip_x = -1
                    flip_y = 1
                    flip_rotation = -180
                }
                90 -> {
                    mirror_x = -1
                    mirror_y = -1
                    mirror_rotation = -90
                    flip_x = 1
                    flip_y = -1
                    flip_rotation = 90
                }
                0 -> {
                    mirror_x = -1
                    mirror_y = -1
                    mirror_rotation = -180
                    flip_x = 1
                    flip_y = -1
                    flip_rotation = -180
                }
                else -> {
                    mirror_x = 1
                    mirror_y = 1
                    mirror_rotation = -270
                    flip_x = 1
                    flip_y = 1
                    flip_rotation = -90
                }
            }
            if (FilterActivity.isFrontFacing) {
                // preScale goes before the matrix's existing transform and postRotate after it, so
                // the pixels are scaled first and rotated second.
                mat.preScale(flip_x.toFloat(), flip_y.toFloat())
                mat.postRotate(flip_rotation.toFloat())
            } else {
                mat.preScale(mirror_x.toFloat(), mirror_y.toFloat())
                mat.postRotate(mirror_rotation.toFloat())
            }
            val rotatedBitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmapwidth, bitmapheight, mat, false)
            // The transformed bitmap is shown only while it is not recycled; the decoded source is
            // recycled after that hand-off.
            if (!rotatedBitmap.isRecycled) {
                activity.showCapturedImage(rotatedBitmap, true, true, null, true, 0)
            }
            BitmapUtils.recycle(bitmap)
            activity.captureButton.setClickable(true)
        }
        // restart the preview
        synchronized(cameraHolder.lock) {
            // The camera is read inside the lock, so the null check and startPreview act on the
            // same instance as long as other writers use this lock. The legacy Camera API stops
            // the preview after a capture, and previewing is set back to true only once
            // startPreview has been called.
            val previewCamera = cameraHolder.camera
            if (previewCamera != null) {
                previewCamera.startPreview()
                cameraHolder.previewing = true
            }
        }
    }
}
