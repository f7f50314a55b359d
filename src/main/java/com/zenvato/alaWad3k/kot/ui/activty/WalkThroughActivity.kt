/*
 * Builds and shows the app's onboarding walkthrough. Eight pages are made by createPage, which
 * styles each one differently for tablet and phone layouts, and are kept in order in a list. That
 * list becomes the inherited pageList, and the adapter is built from it. A CardPagerListener is
 * then made from the pager and adapter and attached after the adapter is set. The indicator count,
 * the animated logo and the done and next buttons are set up last, and the navigation bar is
 * hidden again on every resume.
 */
package com.zenvato.alaWad3k.kot.ui.activty

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.cardpager.CardPagerListener
import com.zenvato.alaWad3k.R
import app.onboarding.OnboardingPage
import app.onboarding.OnboardingPagerAdapter
import app.onboarding.PanelHost
import systembars.hideNavigationBar
import app.util.dpToPx

class WalkThroughActivity : PanelHost() {

    /**
     * Every page gets the same colour resources; only the size settings depend on the
     * R.bool.isTablet resource. Tablet pages get 28/16 text plus image size, margins and body
     * bottom margin from dpToPx truncated with toInt. Phone pages keep the OnboardingPage defaults
     * for those and change only the text sizes to 23/11.
     */
    fun createPage(image: Int, title: String, body: String): OnboardingPage {
        val page = OnboardingPage(title, body, image)
        page.backgroundColor =   R.color.black_transparent
        page.titleColor = R.color.white
        page.bodyColor =  R.color.grey_200

        return if (resources.getBoolean(R.bool.isTablet)) {
            page.titleTextSize = 28f
            page.bodyTextSize = 16f
            val imgSize = dpToPx(this, 200).toInt()
            val imgMargin = dpToPx(this, 150).toInt()
            val titleLR = dpToPx(this, 60).toInt()
            val bodyLR = dpToPx(this, 60).toInt()
            val bodyBottomMargin = dpToPx(this, 60).toInt()
            page.imageWidth = imgSize
            page.imageHeight = imgSize
            page.titleMargin = titleLR
            page.bodyMargin = bodyLR
            page.imageMargin = imgMargin
            page.bodyBottomMargin = bodyBottomMargin
            page
        } else {
            page.titleTextSize = 23f
            page.bodyTextSize = 11f
            page
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order of the adds is the order of the pages on screen, and the list size (eight)
        // also sets the indicator count.
        val pages = ArrayList<OnboardingPage>()



        var page = createPage(R.drawable.foot, "مرحب يا ميم لورد", "خش/ي برجلك اليمين...")
        pages.add(page)

        page = createPage(
            R.drawable.walkthrough_search,
            "بحث ذكي مابين 19000+ تمبلت , 1000+ شخصيه و 500+ فيلم و تصنيف",
            "زهقت من اللف علي الجروبات ؟ تعرف ان السؤال لغير الله مزله ؟ عشان كده احنا سمينا كل التمبلتس وصنفناهم حسب الشخصيات والتصنيفات والبانلز "
        )
        pages.add(page)

        page = createPage(
            R.drawable.brain,
            "البحث بالذكاء الاصطناعي",
            "معاك الكوميك مكتوب عليه ومش معاك التمبلت بتاعه؟ مع سمسم الذكاء الاصطناعي هتبعتله الكوميك مكتوب عليه هيبعتلك التمبلت فاضي !"
        )
        pages.add(page)

        page = createPage(
            R.drawable.walkthrough_edit, "عمل كومكيس وميمز", "خلاص جبت التمبلت فاضي ؟ نعمل كوميك او ميم بقي.... تقدر تضيف نص بفونتات كتير أو صور وتعدل عليها علي اي تمبلت وده مابين الخيارات الكتيره في التعديل علي الصور زي قطع الوشوش , الاستوك والاستيكرز ووو...."
        )
        pages.add(page)

        page = createPage(
            R.drawable.books,
            "مكتبه التمبلتس",
            "قسمنا التمبلتس لشخصيات وتصنيفات وبانلز وكوميكس وميمز"
        )
        pages.add(page)

        page = createPage(
            R.drawable.walkthrough_collage, "تجميع صور",
            "عايز تضيف اكتر من صوره عشان تكون صوره واحده ؟ تقدر تجمع صور علي بعض عشان تعمل تمبلت متكامل أو كوميك بصور مختلفه و وضعيات مختلفه"
        )
        pages.add(page)

        page = createPage(
            R.drawable.walkthrough_camera, "كاميرا فلاتر",
            "احنا عملنا كاميرا فلاتر شبه سناب شات علي قدنا كده تقدر منها تستخدم الكاميرا عشان تضيف فلاتر شبه الكوميكس زي طرحه الام طاقيه ميم لورد و٧٠ فلتر كمان"
        )
        pages.add(page)

        page = createPage(
            R.drawable.walkthrough_updated, "دايما متحدث",
            "احنا حاليا بنحاول نخلي البرنامج متحدث ومتابع التريند ادعمونا..."
        )
        pages.add(page)

        val background = ContextCompat.getDrawable(this, R.drawable.walk_rounded)
        nextButton.background = background

        // pageList is assigned before the adapter is built because the adapter is constructed from
        // it.
        pageList = pages

        // The third argument is dpToPx of 0 dp.
        adapter = OnboardingPagerAdapter(
            pageList, supportFragmentManager,
            dpToPx(this, 0)
        )




        // This reads pager and adapter, so it must be called after the adapter assignment above.
        // When scaling is off on the new listener, it scales the card at pager.currentItem to 110%
        // on both axes. If getCardView returns null, no card is scaled. Scaling is then turned on
        // in every case.
        fun createListener(): CardPagerListener {
            val pagerListener = CardPagerListener(pager, adapter)
            if (!pagerListener.isScaleEnabled) {
                // Enlarge the card that is shown first
                val currentItem = pager.currentItem
                val cardView = pagerListener.adapter.getCardView(currentItem)
                if (cardView != null) {
                    cardView.animate().scaleY(1.1f)
                    cardView.animate().scaleX(1.1f)
                }
            }
            pagerListener.isScaleEnabled = true
            return pagerListener
        }

        val pagerListener = createListener()
        // The listener is created before the pager gets its adapter, and it is attached
        // afterwards.
        pager.adapter = adapter
        pager.addOnPageChangeListener(pagerListener)

        indicator!!.setPageIndicators(pageList.size)



        // The background must be an AnimationDrawable for the cast on the next line; its frames
        // cross-fade over 4000 ms in and out.
        appLogo?.setBackgroundResource(R.drawable.translate)
        val animation = appLogo?.let { it.background as AnimationDrawable }
        animation!!.setEnterFadeDuration(4000)
        animation.setExitFadeDuration(4000)
        animation.start()

        doneButton!!.visibility=View.VISIBLE
        nextButton.setText("تمام")


    }

    /**
     * Runs on every resume, so the navigation bar is hidden each time the activity comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        hideNavigationBar(this)
    }
}
