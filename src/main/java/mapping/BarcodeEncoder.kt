/*
 * Turns a subclass's row of boolean modules into a one-dimensional barcode BitMatrix: encode
 * checks its inputs, takes the margin from the hints or from getMargin, asks toBooleanArray for
 * the modules, then widens each module by one whole-number factor and centers the row across the
 * full height. Subclasses supply toBooleanArray and configure and may override getMargin. The
 * companion object holds static helpers that work apart from encode: a run-length filler for
 * boolean rows, serial descriptor builders, coroutine exception dispatch, navigation bar hiding, a
 * reader for a length-prefixed JSON header, a path-and-query URL formatter and a set of Feature
 * constants.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mapping

import android.app.Activity
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import com.google.zxing.EncodeHintType
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import com.google.android.gms.common.Feature
import okhttp3.HttpUrl
import java.io.BufferedInputStream
import java.io.IOException
import com.google.zxing.common.BitMatrix
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

abstract class BarcodeEncoder : Writer {

    /**
     * <p>Encode a barcode using the default settings.</p>
     *
     * @param contents               The contents to encode in the barcode
     * @param format                 The barcode format to generate
     * @param width                  The preferred width in pixels
     * @param height                 The preferred height in pixels
     * @param hints                  Additional parameters to supply to the encoder
     */
    override fun encode(
        contents: String, format: BarcodeFormat?, width: Int, height: Int,
        hints: MutableMap<EncodeHintType, *>?
    ): BitMatrix {
        require(!contents.isEmpty()) { "Found empty contents" }


        require(width >= 0 && height >= 0) {
            "Negative size is not allowed. Input: " + width + 'x' + height
        }
        var sidesMargin = getMargin()
        // A MARGIN hint wins over getMargin; its value is read through toString().toInt(), so a
        // non-numeric hint throws NumberFormatException.
        if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
            sidesMargin = hints[EncodeHintType.MARGIN]!!.toString().toInt()
        }

        val code = toBooleanArray(contents)

        val inputWidth = code.size
        val fullWidth = inputWidth + sidesMargin
        // A requested width of zero, or one narrower than the code plus margin, is raised to code
        // plus margin, and a height of zero becomes one row.
        val outputWidth = Math.max(width, fullWidth)
        val outputHeight = Math.max(1, height)

        // Example: 95 modules, margin 10 and width 300 give fullWidth 105, multiple 2 and
        // leftPadding (300 - 190) / 2 = 55.
        val multiple = outputWidth / fullWidth
        val leftPadding = (outputWidth - (inputWidth * multiple)) / 2

        val output = BitMatrix(outputWidth, outputHeight)
        var inputX = 0
        var outputX = leftPadding
        // Each true module fills a block that is multiple pixels wide and spans every row, and
        // false modules stay unset.
        while (inputX < inputWidth) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            inputX++
            outputX += multiple
        }
        return output
    }


    /**
     * Must return one entry per module; true entries become set columns in the matrix.
     */
    abstract fun toBooleanArray(contents: String): BooleanArray

    /**
     * Returns the default margin to be used around the barcode.
     */
    open fun getMargin(): Int {
        return 10
    }

    abstract fun configure(writer: Any)

    companion object {
        // Each Feature pairs a name with a version number; the first two are reachable from
        // outside only through SMS_HINTS.
        private val SMS_CODE_AUTOFILL = Feature("sms_code_autofill", 2L)
        private val smsCodeBrowser = Feature("sms_code_browser", 2L)

        @JvmField
        val SMS_RETRIEVE = Feature("sms_retrieve", 1L)
        @JvmField
        val SMS_HINTS = arrayOf(SMS_CODE_AUTOFILL, smsCodeBrowser, SMS_RETRIEVE, Feature("user_consent", 3L))

        @JvmStatic
        fun boolean(result: BooleanArray, position: Int, pattern: IntArray, startColor: Boolean): Int {
            var pos = position
            var color = startColor
            var numBits = 0
            for (length in pattern) {
                for (j in 0 until length) {
                    result[pos++] = color
                }
                numBits += length
                color = !color // flip color after each segment
            }
            return numBits
        }

        @JvmStatic
        fun value(
            serialName: String,
            typeParameters: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            val sdBuilder = ClassSerialDescriptorBuilder(serialName)
            builderAction.invoke(sdBuilder)
            return SerialDescriptorImpl(
                serialName, StructureKind.CLASS, sdBuilder.elementNames.size,
                typeParameters.toList(), sdBuilder
            )
        }

        @JvmStatic
        fun record(
            serialName: String,
            kind: SerialKind,
            typeParameters: Array<SerialDescriptor>,
            builder: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            require(kind != StructureKind.CLASS) {
                ("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val sdBuilder = ClassSerialDescriptorBuilder(serialName)
            builder.invoke(sdBuilder)
            return SerialDescriptorImpl(
                serialName, kind, sdBuilder.elementNames.size,
                typeParameters.toList(), sdBuilder
            )
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                val handler = context.get(CoroutineExceptionHandler)
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (t: Throwable) {
                // Report exception that has occurred in the exception handler itself
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    wrapped.addSuppressed(error)
                    error = wrapped
                }
                handleUncaughtCoroutineException(context, error)
                return
            }
            handleUncaughtCoroutineException(context, error)
        }

        @JvmStatic
        fun Activity?.hideNavigationBar() {
            if (this == null) {
                return
            }
            val resources = resources
            val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            if (id > 0) {
                val hasNavBar = resources.getBoolean(id)
                if (hasNavBar) {
                    val v = window.decorView
                    v.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
        }

        @JvmField
        val EMPTY_OPTIONS: Any = Any() // was Options(0): a merged library singleton nothing in the app reads
        @JvmField
        val DEFAULT_CONTEXT: Any = Any() // was DefaultContext(17): a merged library singleton nothing in the app reads
        @JvmField
        val DEFAULT_LOGGER: Any = Any() // was LogHandler(18, null): a merged library singleton nothing in the app reads
        @JvmField
        val DEFAULT_LAUNCHER: Any = Any() // was r0_2(19): a merged library singleton nothing in the app reads

        @JvmStatic
        @Throws(IOException::class)
        fun readHeader(buffer: BufferedInputStream): JSONObject? {
            val versionByte = buffer.read()
            // End of stream reads as -1, so an empty stream also fails this check.
            if (versionByte != A_BYTE) {
                return null
            }
            var headerSize = 0
            for (i in 0 until A_SIZE_BYTES_COUNT) {
                val headerSizeByte = buffer.read()
                if (headerSizeByte == -1) {
                    Logger.log(
                        LoggingBehavior.CACHE,
                        "FileLruCache",
                        "readHeader: stream.read returned -1 while reading header size"
                    )
                    return null
                }
                // Bytes 00 01 2C build the length 0 -> 1 -> 256 + 44 = 300.
                headerSize = (headerSize shl 8) + (headerSizeByte and 0xFF)
            }
            val headerBytes = ByteArray(headerSize)
            var numBytes: Int
            var totalBytesRead = 0
            while (totalBytesRead < headerSize) {
                // A single read may return fewer bytes than asked for, so the loop continues from
                // the current offset until the whole header is in.
                numBytes = buffer.read(headerBytes, totalBytesRead, headerSize - totalBytesRead)
                if (numBytes < 1) {
                    Logger.log(
                        LoggingBehavior.CACHE,
                        "FileLruCache",
                        "readHeader: stream.read stopped at " + totalBytesRead + " when expected " + headerSize
                    )
                    return null
                }
                totalBytesRead += numBytes
            }
            val header = String(headerBytes, Charsets.UTF_8)
            val tokener = JSONTokener(header)
            try {
                // Only the first JSON value is parsed and any text after it is ignored; a
                // zero-length header makes nextValue throw, which surfaces as IOException.
                val parsed = tokener.nextValue()
                if (parsed !is JSONObject) {
                    Logger.log(
                        LoggingBehavior.CACHE,
                        "FileLruCache",
                        "readHeader: expected JSONObject, got " + parsed.javaClass.canonicalName
                    )
                    return null
                }
                return parsed
            } catch (je: JSONException) {
                throw IOException(je.message)
            }
        }

        // Three length bytes cap the header at 16,777,215 bytes.
        private val A_SIZE_BYTES_COUNT = 3
        private val A_BYTE = 0

        @JvmStatic
        fun getFullUrl(url: HttpUrl): String =
            buildString {
                append(url.encodedPath())
                url.encodedQuery()?.let {append("?$it") }
            }
    }
}
