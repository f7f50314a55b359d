/*
 * Binds the onboarding views from panel_host and wires the pager to the dot indicator and the
 * buttons. Each page change moves the indicator. The next button advances one page until the last
 * one; then, like the done button, it calls the overridable onPagesDone. panelView needs onCreate
 * to have run first, because panel is lateinit.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.ui.BaseTaskDescriptionActivity
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity

/**
 * Base of the onboarding screen: a pager of onboarding pages with page dots, a next button that
 * walks through them and a done button. Once the pages are done the app remembers it
 * ("isSlideShown") and goes on to sign-in.
 */
abstract class PanelHost : BaseTaskDescriptionActivity() {
    lateinit var pager: ViewPager
    lateinit var nextButton: TextView
    /**
     * These views are held as nullable, and each use below goes through ?.
     */
    var doneButton: View? = null
    var indicator: PageIndicator? = null
    var appLogo: ImageView? = null
    lateinit var pageList: ArrayList<OnboardingPage>
    lateinit var adapter: OnboardingPagerAdapter
    private lateinit var panel: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panel_host)
        pager = findViewById(R.id.panel_pager)
        nextButton = findViewById(R.id.panel_next)
        doneButton = findViewById(R.id.panel_done)
        indicator = findViewById(R.id.panel_indicator)
        appLogo = findViewById(R.id.panel_app_logo)
        panel = findViewById(R.id.panel_buttons)

        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicator?.setCurrentPage(position)
            }
        })
        nextButton.setOnClickListener {
            // Index of the last page; with no adapter it is 0. With 3 pages, last is 2: taps on
            // pages 0 and 1 advance, and a tap on page 2 finishes.
            val last = pager.adapter?.count?.minus(1) ?: 0
            if (pager.currentItem < last) {
                pager.currentItem = pager.currentItem + 1
            } else {
                onPagesDone()
            }
        }
        doneButton?.setOnClickListener { onPagesDone() }
    }

    /** The bottom panel with the buttons. */
    fun panelView(): View = panel

    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * Saves the shown flag asynchronously with apply, then opens sign-in and finishes this
     * activity so it leaves the back stack.
     */
    open fun onPagesDone() {
        getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit()
            .putBoolean("isSlideShown", true).apply()
        startActivity(Intent(this, AuthActivity::class.java))
        finish()
    }
}
