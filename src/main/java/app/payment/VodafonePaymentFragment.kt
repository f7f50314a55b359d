/*
 * Shows a draggable card of payment instructions as one styled block of text, with tappable codes
 * and numbers. The boolean read from the arguments in onCreate picks the price, the dialled code
 * and the final step, and hides the phone field and submit button when true. setupViews fades the
 * views in, attaches a drag-dismiss helper sized to the full screen height, and gives each
 * tappable run a CopyCodeListener holding this fragment and a distinct index. Back presses and
 * dismissWithAnimation hide the keyboard, fade the divider and slide the card off the bottom edge.
 * The binding is held from setupViews until onDestroyView clears it.
 */
package app.payment

import app.animation.AnimationEndAction
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.t1_2
import app.animation.DragDismissHelper
import app.callbacks.TagListener
import com.zenvato.alaWad3k.R
import app.binding.ProfileEditBinding
import views.setViewAlpha
import app.ui.fragment.BaseBindingFragment
import app.util2.LayoutDispatcher
import app.keyboard.KeyboardUtil
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.spannable.clickSpan
import app.spannable.colorSpan

class VodafonePaymentFragment : BaseBindingFragment() {

    /**
     * Every access uses !!, so it may only be read between setupViews and onDestroyView.
     */
    var binding: ProfileEditBinding? = null
    /**
     * Set once in onCreate, before setupViews reads it to choose the text and which views stay
     * visible.
     */
    var isLogo = false

    override fun getLayoutId(): Int = R.layout.fragment_vodafone

    override fun getPriority() = DEFAULT_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle; if the key is missing,
        // getBoolean returns false.
        isLogo = requireArguments().getBoolean("isLogoArg")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        binding = getBinding<ProfileEditBinding>()
        binding!!.let {
            // Gives the layout's binding variable a reference to this fragment.
            it.viewModel = this
        }
        // Both views start fully transparent, but only the divider is animated back to 1 in this
        // method.
        binding!!.divider.alpha = 0f
        binding!!.creationFragmentDragCard.alpha = 0f
        binding!!.divider.setViewAlpha(1f)
        binding!!.creationFragmentDragCard.viewTreeObserver.addOnGlobalLayoutListener(LayoutDispatcher(this, 24))

        val dragDismissHelper = DragDismissHelper().apply {
            // Full screen height, including system decorations
            val displaySize = Point()
            val context = this@VodafonePaymentFragment.context
            if (context != null) {
                // API 30 and later read the display from the context; older versions go through
                // WindowManager. getRealSize includes the system bars. With no context,
                // displaySize stays at 0,0, so screenHeight becomes 0.
                val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                    context.display
                } else {
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                }
                display?.getRealSize(displaySize)
            }
            screenHeight = displaySize.y
            isDismissEnabled = true
        }
        dragDismissHelper.attach(binding!!.creationFragmentDragCard, TagListener(this, 9))

        val typeFace = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))
        // The same price string appears in the header and in the amount steps of two payment
        // methods.
        val newPrice = when (isLogo) {
            true -> "60 جنيه"
            false -> "50 جنيه"
        }
        // Runs are appended in reading order, and each appendStyled applies its spans only to its
        // own text.
        val spannableBuilder = SpannableBuilder().apply {
            append("١. طريقة دفع ")
            if (isLogo) {
                append(newPrice)
                append(" لأضافه لوجو لعلى وضعك:")
            } else {
                append(newPrice)
                append(" لإلغاء الإعلانات:")
            }
            // Two newlines in a row leave a blank line between sections, and the same pattern
            // separates every later section.
            append("\n")
            append("\n")
            append("  * للدفع ")
            appendStyled(
                "بفودافون كاش ",
                colorSpan(Color.parseColor("#EF482A")),
                StyledSpan(TypefaceFactory(typeFace, 2))
            )
            append("الرجاء الضغط على الكود التالي: ")
            // Both the dialled code and the listener index depend on isLogo.
            if (isLogo) {
                appendStyled(
                    text = "*9*7*87654321010*06#".trim(),
                    StyledSpan(TypefaceFactory(typeFace, 6)),
                    clickSpan(CopyCodeListener(this@VodafonePaymentFragment, 2))
                )
            } else {
                appendStyled(
                    text = "*9*7*87654321010*05#".trim(),
                    StyledSpan(TypefaceFactory(typeFace, 7)),
                    clickSpan(CopyCodeListener(this@VodafonePaymentFragment, 3))
                )
            }
            append(" ")
            append("أو عن طريق برنامج أنا فودافون.")
            append("\n")
            append("\n")
            append("  * للدفع ")
            appendStyled(
                "بأورانج كاش ",
                colorSpan(Color.parseColor("#F58D2D")),
                StyledSpan(TypefaceFactory(typeFace, 8))
            )
            append(" بالاتصال ب ")
            // Unlike the code in the first section, this code and the phone number after it also
            // get an explicit black colour span.
            appendStyled(
                "#511*1#".trim(),
                StyledSpan(TypefaceFactory(typeFace, 9)),
                colorSpan(Color.BLACK),
                clickSpan(CopyCodeListener(this@VodafonePaymentFragment, 4))
            )
            append(" ")
            append("ثم ادخل كلمة المرور ثم ادخل المبلغ: $newPrice ثم رقم الهاتف: ")
            appendStyled(
                "01012345678",
                StyledSpan(TypefaceFactory(typeFace, 10)),
                colorSpan(Color.BLACK),
                clickSpan(CopyCodeListener(this@VodafonePaymentFragment, 5))
            )
            append(" مرتين، للتأكيد اضغط 1 ستحصل على رسالة تأكيد أو عن طريق برنامج أورانج كاش.")
            append("\n")
            append("\n")
            append("  * للدفع ")
            appendStyled(
                " باتصالات كاش ",
                colorSpan(Color.parseColor("#729A2F")),
                StyledSpan(TypefaceFactory(typeFace, 3))
            )
            append("بالأتصال على: ")
            appendStyled(
                "*777*1#".trim(),
                StyledSpan(TypefaceFactory(typeFace, 4)),
                colorSpan(Color.BLACK),
                clickSpan(CopyCodeListener(this@VodafonePaymentFragment, 0))
            )
            append(" ")
            append("ثم ادخل الرقم السري الخاص بك")
            append(" ")
            append("ثم أدخل رقم الموبايل: ")
            appendStyled(
                "01012345678",
                StyledSpan(TypefaceFactory(typeFace, 5)),
                clickSpan(CopyCodeListener(this@VodafonePaymentFragment, 1))
            )
            append(" ")
            append("ادخل المبلغ : $newPrice")
            append(" ")
            append("ثم اختر 1 للتأكيد")
            append(" ")
            append("أو عن طريق برنامج أتصالات كاش")
            append(".")
            append("\n")
            append("\n")
            // The closing step is red in both cases: the logo flow tells the user to go on with
            // the logo request, and the other flow asks for the paying phone number.
            if (isLogo) {
                appendStyled(
                    "٢. بعد إنهاء الخطوات السابقة أكمل طلب اللوجو.",
                    colorSpan(Color.RED)
                )
            } else {
                appendStyled(
                    "٢. بعد إنهاء الخطوات السابقة ادخل رقم هاتفك المستخدم في تحويل المبلغ حتى يتم تفعيل الحساب وإلغاء الإعلانات.",
                    colorSpan(Color.RED)
                )
            }
        }
        binding!!.labelText.text = spannableBuilder
        // Without LinkMovementMethod, the click spans would not receive taps and nothing could be
        // copied.
        binding!!.labelText.movementMethod = LinkMovementMethod.getInstance()
        binding!!.phoneField.addTextChangedListener(t1_2(this, 2))

        // These views stay visible unless isLogo is true, which matches the closing step that only
        // the non-logo flow asks the user to complete.
        if (isLogo) {
            binding!!.phoneField.visibility = View.GONE
            binding!!.submitButton.visibility = View.GONE
        }
    }

    /**
     * Returning true consumes the back press, so only the slide-out animation dismisses the
     * fragment.
     */
    override fun onBackPressed(): Boolean {
        dismissWithAnimation()
        return true
    }

    /**
     * The text is stored as plain text with an empty label. The message is then shown in a long
     * toast.
     */
    fun copyToClipboard(text: String, message: String) {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun dismissWithAnimation() {
        KeyboardUtil.hideKeyboard(requireActivity(), null)
        // The binding is read as the card leaves, so this relies on the view not yet being
        // destroyed at this point.
        binding!!.divider.setViewAlpha(0f)
        // Slide the card below the bottom edge of the screen
        val displaySize = Point()
        val context = context
        if (context != null) {
            val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                context.display
            } else {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            }
            display?.getRealSize(displaySize)
        }
        // Moving the card's y to the display height puts its top edge at the bottom of the screen.
        // For example, a display 2400 px tall gives y = 2400 over 300 ms. The end action runs only
        // after the slide finishes.
        binding!!.creationFragmentDragCard.animate().apply {
            y(displaySize.y.toFloat())
            duration = 300L
            withEndAction(AnimationEndAction(this@VodafonePaymentFragment, 23))
            start()
        }
    }

    companion object {
        /**
         * Returned by getPriority.
         */
        const val DEFAULT_VALUE = 0
    }
}
