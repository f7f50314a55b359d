/*
 * Holds unrelated helpers in one class with no instance state, so the nine shared instances in the
 * companion behave alike. isIntegrityFlagged sends text to the integrity model and turns its label
 * into a yes/no answer; CrashShield records any failure and the method then answers false. parse
 * reads a scaled point from a JSON stream. The other methods each return a fixed value or make one
 * fixed call on the object they are given.
 */
package app.integrity

import android.graphics.PointF

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo

import config.ConfigRegistry

import app.crash2.CrashShield

import app.util.EnumNames

import factory.Product
import factory.Products
import factory.Spec

import com.airbnb.lottie.parser.moshi.JsonReader

import java.util.regex.Pattern

import com.facebook.appevents.ml.ModelManager


import com.airbnb.lottie.parser.PointFParser



class IntegrityChecker {

    companion object {
        @JvmField
        var isInitialized = false

        @JvmField
        var isDetectionRunning = false


        @JvmField
        val INSTANCE_A = IntegrityChecker()

        @JvmField
        val INSTANCE_D = IntegrityChecker()

        @JvmField
        val INSTANCE_E = IntegrityChecker()

        @JvmField
        val INSTANCE_S = IntegrityChecker()

        @JvmField
        val INSTANCE_V = IntegrityChecker()

        @JvmField
        val INSTANCE_X = IntegrityChecker()

        @JvmField
        val INSTANCE_Y = IntegrityChecker()

        @JvmField
        val INSTANCE_U = IntegrityChecker()

        @JvmField
        val INSTANCE_V2 = IntegrityChecker()


    }

    // runs the integrity model on the text; any result other than "none" counts as flagged
    fun isIntegrityFlagged(text: String): Boolean {
        // Once CrashShield reports this instance as crashed, each later call returns false without
        // running the model.
        if (CrashShield.isCrashed(this)) return false

        val isCrashed = try {
            CrashShield.isCrashed(this)
        } catch (t: Throwable) {
            CrashShield.markCrashed(this, t)
            return false
        }

        var result: String? = null
        if (!isCrashed) {
            try {
                // Only the text changes between calls; the float input is always 30 zeros.
                val inputs = FloatArray(30) { 0.0f }
                val predictions = ModelManager.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(inputs),
                    arrayOf(text)
                )
                // A null array or a null first label falls back to "none", so a missing result
                // reads as not flagged. An empty array throws and ends in the catch below.
                result = predictions?.get(0) ?: "none"
            } catch (t: Throwable) {
                // Any failure from the model is recorded against this instance and reported as not
                // flagged.
                try {
                    CrashShield.markCrashed(this, t)
                    return false
                } catch (t2: Throwable) {
                    CrashShield.markCrashed(this, t2)
                    return false
                }
            }
        }

        // The comparison is exact, so "none" gives false, while "None" or any other label gives
        // true.
        return try {
            "none" != result
        } catch (t: Throwable) {
            CrashShield.markCrashed(this, t)
            false
        }
    }


    fun parse(
        reader: JsonReader,
        scale: Float,
    ): Any {
        // Peeks without consuming, so the delegated parser still sees the opening token.
        val token = reader.peek()
        return when (token) {
            JsonReader.Token.BEGIN_ARRAY -> PointFParser.INSTANCE.parse(reader, scale)
            JsonReader.Token.BEGIN_OBJECT -> PointFParser.INSTANCE.parse(reader, scale)
            // a bare pair of numbers
            JsonReader.Token.NUMBER -> {
                // Numbers 2 then 3 with scale 1.5 give PointF(3.0, 4.5).
                val x = reader.nextDouble().toFloat() * scale
                val y = reader.nextDouble().toFloat() * scale
                // Any values after the first two in the current container are discarded, so the
                // reader ends at that container's close.
                while (reader.hasNext()) reader.skipValue()

                PointF(x, y)
            }

            else -> throw IllegalArgumentException(
                "Cannot convert json to point. Next token is " +
                    EnumNames.tokenName(token)
            )
        }
    }

    /**
     * Ignores spec and always returns Products.DEFAULT.
     */
    fun create(spec: Spec): Product = Products.DEFAULT

    fun zza_5(exception: Exception) = ""


    /**
     * Any object that is not a MediaCodecInfo throws ClassCastException. Only names that begin
     * with "OMX.google" give 1, so "OMX.qcom.video" gives 0.
     */
    fun zza(codec: Any): Int {
        val codecInfo = codec as MediaCodecInfo
        val pattern: Pattern = MediaCodecUtil.PROFILE_PATTERN
        return if (codecInfo.name.startsWith("OMX.google")) 1 else 0
    }

    fun zza_3(obj: Any) {
        // A non-callback argument throws ClassCastException. Otherwise the callback is told that
        // showing failed, with an AdError of code 11 and no message or domain.
        val callback = obj as FullScreenContentCallback
        callback.onAdFailedToShowFullScreenContent(AdError(11, null, null))
    }


}
