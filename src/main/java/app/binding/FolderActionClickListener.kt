/*
 * Click listener for the edit-type sheet. The index fixed at construction picks the action, and
 * fragment must be assigned before any click. Index 1 fades the divider and slides the sheet off
 * the bottom of the screen. Every other index logs an action and launches an edit intent, built
 * from refModel when present and from imagePath otherwise.
 */
package app.binding

import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowManager
import search.SearchLauncher
import app.animation.AnimationEndAction
import app.creation.EditTypeFragment
import app.ui.edit.EditIntentBuilder
import views.setViewAlpha

/**
 * Only 0, 1 and 2 have their own branches; any other index uses the else branch.
 */
class FolderActionClickListener(@JvmField val index: Int) : View.OnClickListener {

    @JvmField
    var fragment: EditTypeFragment? = null

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val fragment = this.fragment!!
                // The logged action code follows the branch: 1 here, 3 for index 2 and 2 for the
                // else branch.
                SearchLauncher.logAction(fragment.getContext(), 1)

                // With a refModel, the intent carries its folder name, id and ver with an empty
                // path. Without one, it carries an empty folder, zeros and imagePath, which must
                // then be non-null.
                fragment.refModel?.let { sc ->

                    EditIntentBuilder(sc.folderName, sc.id, sc.ver, "",
                            false).launch(fragment.requireActivity())

                } ?: EditIntentBuilder("", 0, 0, fragment.imagePath!!, false)
                        .launch(fragment.requireActivity())
            }
            1 -> {
                val fragment = this.fragment!!
                fragment.binding!!.mDivider.setViewAlpha(0f)

                val animator = fragment.binding!!.mRootLayout.animate()
                // Slide the sheet down to the bottom of the screen
                val context = fragment.getActivity()
                val point: Point
                // Without an activity the point stays at (0, 0), so the sheet animates to y = 0
                // instead of off screen.
                if (context == null) {
                    point = Point()
                } else {
                    point = Point()
                    // API 30 and later read the context's display. Older versions use the window
                    // manager's default display.
                    val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                        context.display
                    } else {
                        (context.getSystemService("window") as WindowManager).defaultDisplay
                    }
                    // getRealSize gives the full screen size including system bars. For example,
                    // on a 1080x2400 display the sheet targets y = 2400.
                    display?.getRealSize(point)
                }
                // The slide lasts 300 ms, and AnimationEndAction with 14 runs only after it ends.
                animator.y(point.y.toFloat())
                        .setDuration(300L).withEndAction(AnimationEndAction(fragment, 14)).start()
            }

            2 -> {
                val fragment = this.fragment!!
                SearchLauncher.logAction(fragment.getContext(), 3)
                fragment.refModel?.let { sc ->

                    EditIntentBuilder(sc.folderName, sc.id, sc.ver, "",
                            true, 0).launch(fragment.requireActivity())

                } ?: EditIntentBuilder("", 0, 0, fragment.imagePath!!,
                        true, 0).launch(fragment.requireActivity())
            }

            else -> {
                val fragment = this.fragment!!
                SearchLauncher.logAction(fragment.getContext(), 2)
                fragment.refModel?.let { sc ->

                    EditIntentBuilder(sc.folderName, sc.id, sc.ver, "",
                            false, 0).launch(fragment.requireActivity())
                } ?: EditIntentBuilder("", 0, 0, fragment.imagePath!!,
                        false, 0).launch(fragment.requireActivity())
            }
        }
    }
}
