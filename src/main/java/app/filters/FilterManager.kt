package app.filters

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.payment.PromoCodeFragment
import app.payment.VodafonePaymentFragment
import app.zennefen.ZenneFenFragment
import java.io.File

/**
 * Screens opened from several places (the payment screen for ad removal or a logo, the promo-code
 * screen), the folders the app writes into, and the phone's recent pictures.
 */
object FilterManager {

    /** The payment screen; [isLogo] picks the logo flow instead of ad removal. */
    @JvmStatic
    fun create(isLogo: Boolean): Fragment {
        val fragment = VodafonePaymentFragment()
        val args = Bundle()
        args.putBoolean("isLogoArg", isLogo)
        fragment.arguments = args
        return fragment
    }

    @JvmStatic
    fun newInstance(isLogo: Boolean): Fragment = create(isLogo)

    /** The promo-code screen with [code] filled in. */
    @JvmStatic
    fun newInstance(code: String): Fragment {
        val fragment = PromoCodeFragment()
        val args = Bundle()
        args.putString("promo", code)
        fragment.arguments = args
        return fragment
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    @JvmStatic
    fun makeDirs(path: String?): Boolean {
        if (path == null) return false
        val folder = File(path)
        return folder.isDirectory || folder.mkdirs()
    }

    @JvmStatic
    fun createFolder(path: String?): Boolean = makeDirs(path)

    /** The newest pictures on the phone, at most [limit], newest first. */
    @JvmStatic
    fun loadImages(limit: Int, context: Context?, includeHidden: Boolean): List<File> {
        val files = ArrayList<File>()
        if (context == null) return files
        @Suppress("DEPRECATION")
        val column = MediaStore.Images.Media.DATA
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(column), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return files
        cursor.use {
            val index = it.getColumnIndexOrThrow(column)
            while (it.moveToNext() && files.size < limit) {
                val path = it.getString(index) ?: continue
                val file = File(path)
                if (!includeHidden && file.name.startsWith(".")) continue
                if (file.exists()) files.add(file)
            }
        }
        return files
    }

    /** This helper (it keeps no state). */
    @JvmStatic
    fun getInstance(): FilterManager = this

    /**
     * The spy game's voting screen: [participants] are all the players, [votees] the ones voted
     * on, [game] the running game.
     */
    @JvmStatic
    fun create(participants: List<*>, votees: List<*>, game: Parcelable): Fragment {
        val fragment = ZenneFenFragment()
        val args = Bundle()
        args.putParcelableArrayList("originalParticipantsArg", ArrayList(participants.filterIsInstance<Parcelable>()))
        args.putParcelableArrayList("voteeParticipantsArg", ArrayList(votees.filterIsInstance<Parcelable>()))
        args.putParcelable("gameArg", game)
        fragment.arguments = args
        return fragment
    }

    @JvmStatic
    fun newZenneFenFragment(participants: List<*>, votees: List<*>, game: Parcelable): Fragment =
        create(participants, votees, game)
}
