/*
 * Handles clicks on a StickersFragment screen and picks one of three actions by the kind given at
 * construction. Kind 0 hides the middle divider and slides the root layout down to the screen's
 * real height. Kind 1 switches the root layout between two heights and rotates the clicked view to
 * match, then flips the fragment's isDetailsLoaded flag. Any other kind adds a
 * TemplatesSearchFragment over the overall container, linked back to the stickers fragment through
 * a ModelDispatcher.
 */
package app.binding

import app.animation.AnimationEndAction
import app.animation.ExpandAnimation
import app.imagesearch.TemplatesSearchFragment
import app.meme.fragments.ModelDispatcher
import app.meme.fragments.StickersFragment
import navigation.FragmentTransactions
import app.util.DensityUtils
import app.util3.CommonUtils
import com.zenvato.alaWad3k.R

class ActionClickListener(private val kind: Int) : android.view.View.OnClickListener {
    /**
     * Must be assigned before a click arrives, because every branch reads it with !! and throws
     * while it is null.
     */
    @JvmField
    var fragment: StickersFragment? = null

    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val frag1 = fragment!!
                CommonUtils.setViewAlpha(frag1.binding36!!.mDividerMiddle, 0f)
                // slide the root layout down to the bottom edge of the screen
                val size = android.graphics.Point()
                // Without a context the point stays at 0,0, so the layout animates to y = 0
                // instead of the bottom edge.
                val ctx = frag1.context
                if (ctx != null) {
                    // API 30 and later read the display from the context, and older versions fall
                    // back to the window manager's default display; getRealSize includes the
                    // system bars.
                    val display: android.view.Display? = if (android.os.Build.VERSION.SDK_INT >= 30) ctx.display else (ctx.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay
                    display?.getRealSize(size)
                }
                frag1.binding36!!.mRootLayout.animate()
                    .y(size.y.toFloat())
                    .setDuration(300)
                    .withEndAction(AnimationEndAction(frag1, 9))
                    .start()
            }
            1 -> {
                // resize the root layout to half the screen or nearly its full height
                // and rotate the clicked view to match
                val frag1 = fragment!!
                val size = android.graphics.Point()
                // Unlike kind 0, requireContext throws when the fragment has no context.
                frag1.requireContext().let { ctx ->
                    val display: android.view.Display? = if (android.os.Build.VERSION.SDK_INT >= 30) ctx.display else (ctx.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay
                    display?.getRealSize(size)
                }
                val newHeight: Int
                // On a 2400 px tall screen at 3x density, a false flag gives 2400 - 180 = 2220 px
                // and turns the view to 0 degrees, while a true flag gives 1200 px and turns it to
                // 180.
                if (!frag1.isDetailsLoaded) {
                    newHeight = size.y - DensityUtils.dpToPx(frag1.context, 60)
                    v.animate().rotation(0f).start()
                } else {
                    newHeight = size.y / 2
                    v.animate().rotation(180f).start()
                }
                // Start and end widths are both the current width, so only the height animates.
                val anim2 = ExpandAnimation(
                    frag1.binding36!!.mRootLayout,
                    frag1.binding36!!.mRootLayout.width.toFloat(),
                    frag1.binding36!!.mRootLayout.height.toFloat(),
                    frag1.binding36!!.mRootLayout.width.toFloat(),
                    newHeight.toFloat()
                )
                anim2.duration = 300
                frag1.binding36!!.mRootLayout.startAnimation(anim2)
                // The flag flips after the animation starts, so the next click takes the other
                // branch.
                frag1.isDetailsLoaded = !frag1.isDetailsLoaded
            }
            else -> {
                val frag1 = fragment!!
                val ft1 = FragmentTransactions.beginTransaction(frag1.context)
                val dispatcher = ModelDispatcher(frag1, 0)
                val newFragment = TemplatesSearchFragment()
                // The dispatcher, built on the stickers fragment, becomes the search fragment's
                // refListener.
                newFragment.refListener = dispatcher
                // add keeps the existing fragments in overall_frag underneath the new one.
                ft1.add(R.id.overall_frag, newFragment, null)
                // Allows the commit even after the state was saved, and the transaction can be
                // lost if that state is restored.
                ft1.commitAllowingStateLoss()
            }
        }
    }
}
