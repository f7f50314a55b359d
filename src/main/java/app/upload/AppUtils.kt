/*
 * Static helpers for the upload code: a lazily filled Retrofit client and ApiService slot, reading
 * a serialized set of content-URI triggers, hashing signing certificates, building Glide image
 * URLs, drawing square rings into a BitMatrix, adding Reed-Solomon check words to a bit stream and
 * stuffing its words, and mapping small integer codes to 1-based codes and back. Most helpers
 * stand alone; the client slots are filled by ImageUploader.onFinish under a lock on this object's
 * class and read back there.
 */
package app.upload

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.google.android.gms.common.wrappers.Wrappers
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.zenvato.alaWad3k.AppController
import app.work.ContentUriTrigger
import retrofit2.Retrofit
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppUtils {

    /**
     * Null until the first ImageUploader.onFinish builds them; from then on both are reused for
     * every upload, so a later change of the search server address is not picked up.
     */
    var httpClient: Retrofit? = null
    var apiService: ApiService? = null

    val SIZES = intArrayOf(
        4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10,
        10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
        10, 10, 12, 12, 12, 12, 12, 12, 12, 12,
        12, 12
    )
    val NO_DECISION = w3.a_2("NO_DECISION")

    /**
     * Reads an Int count, then that many pairs of a UTF string (parsed as a Uri) and a Boolean, in
     * that order. A negative count reads nothing, and the set keeps insertion order while dropping
     * triggers that compare equal.
     */
    fun deserializeUriSet(bArr: ByteArray): LinkedHashSet<ContentUriTrigger> {
        val set = LinkedHashSet<ContentUriTrigger>()

        // Returning early also avoids ObjectInputStream failing to read a stream header from no
        // bytes.
        if (bArr.isEmpty()) {
            return set
        }
        ByteArrayInputStream(bArr).use { byteArrayInputStream ->
            try {
                ObjectInputStream(byteArrayInputStream).use { objectInputStream ->
                    val readInt = objectInputStream.readInt()
                    var i = 0
                    while (i < readInt) {
                        set.add(ContentUriTrigger(Uri.parse(objectInputStream.readUTF()), objectInputStream.readBoolean()))
                        i++
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught, EOFException from a short array included; triggers
                // read before the failure are still returned.
                e.printStackTrace()
            }
        }
        return set
    }

    /**
     * Returns the uppercase hex SHA-1 of the first certificate in the chosen list, or an empty
     * string when the list is empty or any step throws, such as a missing package or null signing
     * info.
     */
    fun getFirstSigningHash(context: Context): String {
        try {
            val signatures = if (Build.VERSION.SDK_INT >= 28) {
                val signingInfo = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo

                // Several signers give the current APK signers; one signer gives the rotation
                // history, which lists the original certificate first, so after a key rotation the
                // original's hash is returned.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.map {

                        val md = MessageDigest.getInstance("SHA")
                        md.update(it.toByteArray())
                        val digest = md.digest()
                        val toHex = toHex(digest)

                        toHex
                    }
                } else {
                    signingInfo.signingCertificateHistory.map {

                        val md = MessageDigest.getInstance("SHA")
                        md.update(it.toByteArray())
                        val digest = md.digest()
                        val toHex = toHex(digest)

                        toHex
                    }
                }
            } else {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

                packageInfo.signatures.map {

                    val md = MessageDigest.getInstance("SHA")
                    md.update(it.toByteArray())
                    val digest = md.digest()
                    val toHex = toHex(digest)

                    toHex
                }
            }

            signatures.forEach {
                if (it.isNotEmpty())
                    return it
            }
        } catch (e: Exception) {
            // Ignore exception
        }
        return ""
    }

    private val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'
    )

    /**
     * Writes two digits per byte, high nibble first, so the string is twice the array length. The
     * 0xFF mask matters because bytes are signed: -1 unmasked shifts to an index past the 16-entry
     * table, masked it is 255 and gives FF.
     */
    fun toHex(bytes: ByteArray): String {
        val result = CharArray(
            2 * bytes.size
        )
        for (i in bytes.indices) {
            val byteAsInt = 0xFF and bytes[i].toInt()
            result[2 * i] = HEX_DIGITS[byteAsInt ushr 4]
            result[2 * i + 1] = HEX_DIGITS[byteAsInt and 0x0f]
        }
        return String(result)
    }

    /**
     * Returns the raw 20-byte SHA-1, not hex, and only for a package with exactly one signature;
     * none or several give null. A missing package makes getPackageInfo throw here uncaught.
     */
    fun getPackageSha1(context: Context, packageName: String): ByteArray? {
        val packageSignatures = Wrappers.packageManager(context).getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        if (packageSignatures != null && packageSignatures.size == 1) {
            var messageDigest: MessageDigest? = null

            for (i in 0..1) {
                try {
                    messageDigest = MessageDigest.getInstance("SHA1")
                    if (messageDigest != null)
                        break
                } catch (ignored: NoSuchAlgorithmException) {
                }
            }

            return if (messageDigest != null) {
                messageDigest.digest(packageSignatures[0].toByteArray())
            } else null
        }
        return null
    }

    /**
     * For "abc", 300, 200 and true the path is media/Production/abc_thumb/300_200.jpeg after the
     * base URL; a null width or height is written as the text null.
     */
    fun buildMediaUrl(mediaThumbnail: String, width: Int?, height: Int?, isThumbnail: Boolean): GlideUrl {
        val folder = if (isThumbnail) mediaThumbnail + "_" + "thumb" else mediaThumbnail
        val url = MediaServer.baseUrl(AppController.context) + "media/Production/" + folder + "/" + width + "_" + height + ".jpeg"
        return GlideUrl(
            url,
            Headers.DEFAULT
        )
    }

    /**
     * Draws square outlines centred on (i, i) at radii 0, 2, 4 and so on below i2, then sets six
     * cells at corners of the radius-i2 square. For i = 10, i2 = 5 the rings have radii 0, 2 and 4
     * and the marks land at (5,5), (6,5), (5,6), (15,5), (15,6) and (15,14). Cells are only set,
     * never cleared.
     */
    fun drawFinderPattern(bitMatrix: BitMatrix, i: Int, i2: Int) {
        var i3 = 0
        while (i3 < i2) {
            val i5 = i - i3
            val i6 = i + i3
            var i7 = i5
            while (i7 <= i6) {
                bitMatrix.set(i7, i5)
                bitMatrix.set(i7, i6)
                bitMatrix.set(i5, i7)
                bitMatrix.set(i6, i7)
                i7++
            }
            i3 += 2
        }
        val i7 = i - i2
        bitMatrix.set(i7, i7)
        bitMatrix.set(i7 + 1, i7)
        bitMatrix.set(i7, i7 + 1)
        val i8 = i + i2
        bitMatrix.set(i8, i7)
        bitMatrix.set(i8, i7 + 1)
        bitMatrix.set(i8, i8 - 1)
    }

    /**
     * i2 is the word size, and only 4, 6, 8, 10 or 12 are accepted. Words are read i2 bits at a
     * time, most significant bit first. iArr holds i / i2 words, and those past rawBits.size / i2
     * stay zero. For example, i = 100 and i2 = 8 give 12 words and a 4-bit remainder.
     */
    fun decodeBits(rawBits: BitArray, i: Int, i2: Int): BitArray {
        val field: GenericGF
        // Only whole words of rawBits become data: 43 bits with i2 = 8 give 5 words and the last 3
        // bits are dropped. This count must not exceed i / i2 or the word array overflows.
        val totalBytes = rawBits.size / i2
        field = when (i2) {
            4 -> {
                GenericGF.AZTEC_PARAM
            }

            6 -> {
                GenericGF.AZTEC_DATA_6
            }

            8 -> {
                GenericGF.AZTEC_DATA_8
            }

            10 -> {
                GenericGF.AZTEC_DATA_10
            }

            12 -> {
                GenericGF.AZTEC_DATA_12
            }

            else -> throw IllegalArgumentException("Unsupported word size $i2")
        }
        val decoder = ReedSolomonEncoder(field)
        val i3 = i / i2
        val iArr = IntArray(i3)
        var i4 = 0
        val totalBytes2 = rawBits.size / i2

        while (i4 < totalBytes2) {
            var i5 = 0
            for (i6 in 0 until i2) {
                i5 = i5 or (if (rawBits.get(i4 * i2 + i6)) 1 shl i2 - i6 - 1 else 0)
            }
            iArr[i4] = i5
            i4++
        }
        // Overwrites the last i3 - totalBytes entries with check words computed from the leading
        // data words; i = 100, i2 = 8 and 40 data bits give 5 data and 7 check words. At least one
        // check word is needed or the encoder throws.
        decoder.encode(iArr, i3 - totalBytes)
        // Leading zero bits make the output exactly i bits long: 4 + 12 * 8 = 100 in that example.
        val i7 = i % i2
        val bitArray = BitArray()
        bitArray.appendBits(0, i7)
        var i8 = 0
        while (i8 < i3) {
            bitArray.appendBits(iArr[i8], i2)
            i8++
        }
        return bitArray
    }

    /**
     * Reads i-bit words, treating bits past the end as 1, and rewrites them so no output word is
     * all zeros or all ones. If the top i - 1 bits are all ones the low bit is written as 0, if
     * all zeros it is written as 1, and then only i - 1 input bits are consumed. With i = 4, 1111
     * becomes 1110, 0000 becomes 0001, and 1010 is kept. i must be at least 2, otherwise the step
     * is 0 and the loop never ends.
     */
    fun stuffBits(i: Int, bitArray: BitArray): BitArray {
        var i4: Int
        val bitArray2 = BitArray()
        val i2 = bitArray.size
        val i3 = (1 shl i) - 2
        var i5 = 0
        while (i5 < i2) {
            var i6 = 0
            var i7 = 0
            while (i7 < i) {
                val i8 = i5 + i7
                i6 = i6 or if (i8 >= i2 || bitArray.get(i8)) 1 shl i - 1 - i7 else 0
                i7++
            }
            val i9 = i6 and i3
            if (i9 == i3) {
                bitArray2.appendBits(i9, i)
                i4 = 1
            } else if (i9 == 0) {
                bitArray2.appendBits(i6 or 1, i)
                i4 = 1
            } else {
                bitArray2.appendBits(i6, i)
                i4 = 0
            }
            i5 += i - i4
        }
        return bitArray2
    }

    // The converters below return 1-based codes
    fun toBackoffPolicy(util: Int): Int {
        // Only 0 and 1 are accepted; anything else throws IllegalArgumentException.
        return when (util) {
            0 -> {
                1
            }

            1 -> {
                2
            }

            else -> {
                throw IllegalArgumentException("Could not convert $util to BackoffPolicy")
            }
        }
    }

    fun toNetworkType(util: Int): Int {
        return when (util) {
            0 -> {
                1
            }

            1 -> {
                2
            }

            2 -> {
                3
            }

            3 -> {
                4
            }

            4 -> {
                5
            }

            // Code 5 maps to 6 only on API 30 and above; older devices reject it like an unknown
            // value.
            5 -> if (Build.VERSION.SDK_INT >= 30) {
                6
            } else {
                throw IllegalArgumentException("Could not convert $util to NetworkType")
            }

            else -> {
                throw IllegalArgumentException("Could not convert $util to NetworkType")
            }
        }
    }

    fun toOutOfQuotaPolicy(util: Int): Int {
        return when (util) {
            0 -> {
                1
            }

            1 -> {
                2
            }

            else -> {
                throw IllegalArgumentException("Could not convert $util to OutOfQuotaPolicy")
            }
        }
    }

    fun toWorkState(util: Int): Int {
        return when (util) {
            0 -> {
                1
            }

            1 -> {
                2
            }

            2 -> {
                3
            }

            3 -> {
                4
            }

            4 -> {
                5
            }

            5 -> {
                6
            }

            else -> {
                throw IllegalArgumentException("Could not convert $util to State")
            }
        }
    }

    // Maps a 1-based state code back to its 0-based value
    fun stateToInt(state: Int): Int {
        // Inverse of toWorkState, so stateToInt(toWorkState(x)) == x for x in 0..5. Other values
        // throw NoWhenBranchMatchedException rather than IllegalArgumentException.
        return when (state) {
            1 -> {
                0
            }

            2 -> {
                1
            }

            3 -> {
                2
            }

            4 -> {
                3
            }

            5 -> {
                4
            }

            6 -> {
                5
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
