package host

import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import java.io.ByteArrayOutputStream

/**
 * The phone's camera, as the tests that take photos need it: Robolectric's takes a picture of no bytes, this one a
 * 640x480 JPEG of the grey scene before it (the faces in it are the ones placed in the face detector's view).
 */
@Implements(Camera::class)
class PhoneCamera : ShadowCamera() {
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        shutter?.onShutter()
        val picture = ByteArrayOutputStream()
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.JPEG, 90, picture)
        jpeg?.onPictureTaken(picture.toByteArray(), null)
    }
}
