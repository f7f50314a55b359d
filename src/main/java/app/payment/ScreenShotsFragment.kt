/*
 * Shows a vertical list of captioned ScreenShot images picked from four hardcoded sets. The choice
 * depends on two switches: the DefaultFlags.isGmsFlavor build flag and the isCreditArg boolean
 * from the fragment arguments. onCreate reads the argument before setupViews builds the list and
 * hands it to ScreenShotAdapter, so that order must hold. Back presses pop the fragment.
 */
package app.payment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ShotsFragmentBinding
import app.core.DefaultFlags
import app.home.adapters.ScreenShotAdapter
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.ScreenShot

class ScreenShotsFragment : BaseBindingFragment() {

    /**
     * True selects the credit instruction set. The default of false is always overwritten in
     * onCreate.
     */
    private var creditArg = false
    /**
     * Reading this before setupViews assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var bi: ShotsFragmentBinding


    override fun getLayoutId(): Int = R.layout.fragment_screen_shots

    override fun getPriority() = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments; a missing key reads as false.
        creditArg = requireArguments().getBoolean("isCreditArg")
    }

    override fun setupViews() {
        bi = getBinding<ShotsFragmentBinding>()
        // The binding's viewModel is the fragment itself, so layout expressions bind to this
        // fragment's members.
        bi.viewModel = this
        val manager = LinearLayoutManager(requireContext())
        bi.shotsRecycler.layoutManager = manager
        val defaultShots = mutableListOf<ScreenShot>()
        // The list sizes differ by case: GMS with credit has 3 entries and GMS without has 5. The
        // other flavor has 2 with credit and 4 without.
        if (DefaultFlags.isGmsFlavor) {
            if (creditArg) {
                defaultShots.add(ScreenShot("https://i.imgur.com/hrZfiDZ.jpg", "١. بعد الضغط علي زرار إلغاء الأعلانات الرجاء أختيار 'أضافه بطاقه ائتمان'"))
                defaultShots.add(ScreenShot("https://i.imgur.com/sO1OAwg.jpg", "٢. سوف يتم الطلب منك إدخال المعلومات الأعتياديه لبطاقت الأتمان كما موضح في الصوره"))
                defaultShots.add(ScreenShot("https://i.imgur.com/g4rhoPp.jpg", "٣. بعد إضافه البطاقه يمكنك أختيارها كوسيله للدفع :)"))
            } else {
                defaultShots.add(ScreenShot("https://i.imgur.com/hrZfiDZ.jpg", "١. بعد الضغط علي زرار إلغاء الأعلانات الرجاء أختيار 'فوتره فودافون أو حسب شبكتك' ولو لديك شرحتين تجوال تأكد أن فودافون أو شبكتك في الشريحه الأولي"))
                defaultShots.add(ScreenShot("https://i.imgur.com/NAoHrfb.jpeg", "٢. ثم الضغط علي تفعيل ستحاول جوجل ارسال رساله نصيه ب ١٨ قرش لتاكيد رقمك"))
                defaultShots.add(ScreenShot("https://i.imgur.com/aHTbU4l.jpeg", "٣. بعد إضافه البطاقه يمكنك أختيارها كوسيله للدفع :)"))
                defaultShots.add(ScreenShot("https://i.imgur.com/FlLUxB3.jpg", "٤. لو واجهتك مشكله في ربط الرصيد بجوجل تأكد ان هناك رصيد يمكن أرسال منه رساله النصيه المطلوبه للتوثيق"))
                defaultShots.add(ScreenShot("https://i.imgur.com/pIcr9r9.jpg", "٤. أو أذهب للرسائل وحاول ارسال أخر رساله مرسوله للرقم الاول في قائمه الرسائل المرسوله"))
            }
        } else {
            if (creditArg) {
                defaultShots.add(ScreenShot("https://i.imgur.com/bV2bwZC.png", "١. بعد الضغط علي زرار إلغاء الأعلانات الرجاء أختيار 'أضافه بطاقه أئتمان / add credit card'"))
                defaultShots.add(ScreenShot("https://i.imgur.com/RP8ARjx.jpg", "٢. سوف يتم الطلب منك إدخال المعلومات الأعتياديه لبطاقت الأتمان كما موضح في الصوره"))
            } else {
                defaultShots.add(ScreenShot("https://i.imgur.com/bV2bwZC.png", "١. بعد الضغط علي زرار إلغاء الأعلانات الرجاء أختيار 'أضافه رقم هاتف / add phone number'"))
                defaultShots.add(ScreenShot("https://i.imgur.com/9gKmLYd.png", "٢. الرجاء أختيار شبكه هتتفك المحمول"))
                defaultShots.add(ScreenShot("https://i.imgur.com/SBrU50p.png", "٣. أضف رقم هاتفك ثم أضغط علي أرسال رقم تأكيد"))
                defaultShots.add(ScreenShot("https://i.imgur.com/9gKmLYd.png", "٤. سوف تصلك رقم تأكيد, أدخل الرقم ثم قم بلضغط علي زرار دفع"))
            }
        }
        // The list is rebuilt on every setupViews call and handed over whole; nothing updates it
        // afterwards.
        bi.shotsRecycler.adapter = ScreenShotAdapter(defaultShots, 1)
    }

    /**
     * Returns true to report the back press as consumed after popping.
     */
    override fun onBackPressed(): Boolean {
        popBackStackSafely()
        return true
    }

    companion object {

        const val MODE_DEFAULT = 0
    }
}
