/*
 * Carries out one action chosen by kind, as a GameSessionStore with execute and onCleanup. execute
 * renders a collage into the editor (0), exports for sharing (1), shows the font folder message
 * (2), opens the editor at a size built from entered percentages (3), calls holder actions (4, 6),
 * opens a link (5), and forwards any other kind to an ActionCallback. onCleanup repeats actions
 * only for kinds 2, 4, 6 and 7, with kind 2 passing ShareListener index 0 instead of 1. For other
 * kinds onCleanup does nothing.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.actions.ActionCallback
import app.codec.holder.BitmapUtils
import app.creation.ComicBgFragment
import app.font.FontViewHolder
import app.font.ShareListener
import app.game.MediaHelper
import app.ui.adapters.CategoryViewHolder
import app.ui.adapters.LinkViewHolder
import app.ui.adapters.MainPageViewHolder
import app.ui.edit.EditIntentBuilder
import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.model.other.Link
import com.facebook.appevents.g_2
import app.internal.k_2
import text.range.GameSessionStore
import kotlin.math.roundToInt

class ShareTask(val target: Any, val kind: Int) : GameSessionStore() {
    override fun execute() {
        when (kind) {
            0 -> {
                // Render the collage without its controls and open the result in the editor
                val collage = target as Collage?
                if (BitmapUtils.isAlive(collage!!)) try {
                    // Controls in every FrameLayout child are hidden before drawing so they stay
                    // out of the bitmap. Nothing here shows them again.
                    for (i in 0 until collage.binding.collageFrame.childCount)
                        if (collage.binding.collageFrame.getChildAt(i) is FrameLayout)
                            Collage.setControlsVisibility(collage.binding.collageFrame.getChildAt(i) as FrameLayout, View.GONE)
                    // A zero width or height skips rendering, since Bitmap.createBitmap rejects
                    // sizes that are not positive.
                    if (collage.binding.collageFrame.height > 0 && collage.binding.collageFrame.width > 0) {
                        val bm = Bitmap.createBitmap(
                            collage.binding.collageFrame.width, collage.binding.collageFrame.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bm)
                        collage.binding.collageFrame.draw(canvas)
                        val uri = MediaHelper.saveTempBitmap(bm, collage, Tempo.Tempo)
                        // saveTempBitmap must return a uri or the !! throws. The editor is opened
                        // with isFinishCurrent set to true.
                        val editBuilder = EditIntentBuilder(uri!!)
                        editBuilder.isFinishCurrent = true
                        editBuilder.launch(collage)
                    }
                } catch (e: OutOfMemoryError) {
                    // Only OutOfMemoryError is caught. In that case the collage shows a toast and
                    // finishes.
                    k_2.u(e)
                    collage?.showWrongHappenedToast()
                    collage.finish()
                }
            }

            1 -> (target as EditActivity?)!!.exportImage("share", true)
            // The host reached through hostRef must be a live Activity for this cast.
            // ShareListener gets index 1 here and 0 in onCleanup.
            2 -> g_2.v((target as FontViewHolder?)!!.adapter.hostRef.get() as Activity, "هيتم صنع فولدر فونتات على وضعك حط فيه اي فونت وهيظهر هنا", ShareListener(this, 1))
            3 -> {
                // Entered percentages scaled to a 1000 pixel base
                val e = target as ComicBgFragment?
                val c = (e!!.binding11!!.filterInput.text.toString().toIntOrNull() ?: return) / 100.0
                val l = (e.binding11!!.searchInput.text.toString().toIntOrNull() ?: return) / 100.0
                val d = java.lang.Double.valueOf(1000.0)
                // Each factor is applied to a 1000 base and rounded, so 0.5 and 1.2 launch the
                // editor with 500 and 1200.
                EditIntentBuilder((d.toDouble() * c).roundToInt(), (d.toDouble() * l).roundToInt()).launch(e.activity)
            }

            4 -> (target as MainPageViewHolder?)!!.openDetails()
            5 -> {
                val list = Link.getLinks()
                val holder = target as LinkViewHolder?
                if (list[holder!!.layoutPosition].second != "") {
                    val openIntent = Intent(Intent.ACTION_VIEW)
                    openIntent.data = Uri.parse(Link.getLinks()[holder.layoutPosition].second as String?)
                    // If the launch fails, a toast is shown through the held context, and only
                    // when that reference still resolves.
                    try { ((target as LinkViewHolder?)!!.activityRef.get() as android.app.Activity).startActivity(openIntent) }
                    catch (e: Exception) { (holder.activityRef.get() as android.content.Context?)?.showWrongHappenedToast() }
                }
            }

            6 -> (target as CategoryViewHolder?)!!.openItem()
            else -> (target as ActionCallback?)!!.onPrimary()
        }
    }

    override fun onCleanup() {
        when (kind) {
            2 -> g_2.v((target as FontViewHolder?)!!.adapter.hostRef.get() as Activity, "هيتم صنع فولدر فونتات على وضعك حط فيه اي فونت وهيظهر هنا", ShareListener(this, 0))
            4 -> (target as MainPageViewHolder?)!!.openDetails()
            6 -> (target as CategoryViewHolder?)!!.openItem()
            // Only kind 7 forwards here, while execute forwards every kind outside 0 to 6.
            7 -> (target as ActionCallback?)!!.onPrimary()
        }
    }
}
