package app.codec.holder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.colors.EditImageFragment
import app.font.FontsFragment
import app.game.MediaHelper
import com.yalantis.ucrop.UCrop
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import app.spy.ChoiceItem
import app.spy.GuessingGame
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bitmap housekeeping (recycling, scaling, stamping) and the "is this screen still usable" checks
 * that guard the work done for a screen.
 */
object BitmapUtils {

    /** Recycles the bitmap when there is one that is not recycled yet; true when it was recycled. */
    @JvmStatic
    fun saveToRecycle(bitmap: Bitmap?): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        bitmap.recycle()
        return true
    }

    @JvmStatic
    fun recycle(bitmap: Bitmap?): Boolean = saveToRecycle(bitmap)

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?): Boolean = saveToRecycle(bitmap)

    @JvmStatic
    fun recycleSafely(bitmap: Bitmap?): Boolean = saveToRecycle(bitmap)

    /** A finished result the screen no longer shows: recycled, as [saveToRecycle]. */
    @JvmStatic
    fun handleBitmap(bitmap: Bitmap?): Boolean = saveToRecycle(bitmap)

    private fun activityOf(context: Any?): Activity? {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    /** True while the context's activity exists and is neither finishing nor destroyed. */
    @JvmStatic
    fun isContextSafe(context: Context?): Boolean {
        val activity = activityOf(context) ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isAlive(context: Context?): Boolean = isContextSafe(context)

    @JvmStatic
    fun isActivityAlive(activity: Any?): Boolean = isContextSafe(activityOf(activity))

    @JvmStatic
    fun isActivityValid(context: Context?): Boolean = isContextSafe(context)

    @JvmStatic
    fun isActive(context: Context?): Boolean = isContextSafe(context)

    /** Shows a dialog fragment over the activity, under the tag its screen looks it up by. */
    @JvmStatic
    fun showDialog(activity: Activity?, dialog: DialogFragment) {
        val host = activity as? FragmentActivity ?: return
        if (!isContextSafe(host)) return
        val tag = when (dialog) {
            is FontsFragment -> "FontsDialog"
            is EditImageFragment -> "edit_dialog"
            else -> dialog.javaClass.simpleName
        }
        dialog.show(host.supportFragmentManager, tag)
    }

    /** Shows a fragment over the whole activity: dialogs as dialogs, others on top of the content. */
    @JvmStatic
    fun showFragment(activity: Activity?, fragment: Fragment) {
        if (fragment is DialogFragment) {
            showDialog(activity, fragment)
            return
        }
        val host = activity as? FragmentActivity ?: return
        if (!isContextSafe(host)) return
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** As [showFragment] for the activity that the context belongs to. */
    @JvmStatic
    fun showFragment(context: Context?, fragment: Fragment) = showFragment(activityOf(context), fragment)

    /** The crop screen's settings: its toolbar titled with the string [titleRes]. */
    @JvmStatic
    fun cropOptions(context: Context, titleRes: Int): UCrop.Options =
        UCrop.Options().apply { setToolbarTitle(context.getString(titleRes)) }

    @JvmStatic
    fun resize(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /**
     * A square thumbnail from the middle of the bitmap; with rotate, turned a quarter to match a
     * portrait video frame.
     */
    @JvmStatic
    fun prepareThumbnail(bitmap: Bitmap?, rotate: Boolean): Bitmap? {
        if (bitmap == null) return null
        val side = minOf(bitmap.width, bitmap.height)
        val matrix = Matrix()
        if (rotate) matrix.postRotate(90f)
        return Bitmap.createBitmap(
            bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side, matrix, true
        )
    }

    @JvmStatic
    fun saveTempBitmap(bitmap: Bitmap?, context: Context?, tempo: Tempo): Uri? =
        MediaHelper.saveTempBitmap(bitmap, context, tempo)

    /**
     * Writes today's date in the bottom corner of a mutable bitmap, as on a camera print. Returns
     * true when the date was drawn.
     */
    @JvmStatic
    fun drawDateStamp(canvas: Canvas, bitmap: Bitmap?, context: Context?): Boolean {
        if (bitmap == null || bitmap.isRecycled || !bitmap.isMutable) return false
        canvas.setBitmap(bitmap)
        val text = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.rgb(255, 152, 0)
        paint.textSize = bitmap.width / 18f
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK)
        val margin = bitmap.width / 30f
        canvas.drawText(text, bitmap.width - paint.measureText(text) - margin, bitmap.height - margin, paint)
        return true
    }

    /**
     * The kinds a guess game can draw from, each marked chosen when the game's settings hold its
     * id. The first entry (id -1) stands for every kind and is chosen while no kind is: it is
     * never stored, and an empty kind list loads from all kinds. The other ids are the media kinds
     * the content rows carry: 0 films, 1 series, 2 programs, 3 adverts, 4 plays.
     */
    @JvmStatic
    fun kindsOf(game: GuessingGame): ArrayList<ChoiceItem> {
        val chosen = game.settings.kinds
        val kinds = arrayListOf(ChoiceItem("الكل", -1, chosen.isEmpty()))
        val names = arrayOf("أفلام", "مسلسلات", "برامج", "إعلانات", "مسرحيات")
        for (id in names.indices) {
            kinds.add(ChoiceItem(names[id], id, chosen.contains(id)))
        }
        return kinds
    }
}
