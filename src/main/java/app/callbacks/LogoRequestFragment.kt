/*
 * Shows a styled Arabic text block with a tappable span above a text input, switches two buttons
 * between a filled and an empty look, and uploads a chosen image to Firebase Storage. setupViews
 * must run first: it fills binding, which updateTabs and uploadLogo dereference with !!, and
 * onDestroyView clears it again. Callers set selected before updateTabs and logoFile before
 * uploadLogo. uploadLogo reads the typed text, streams logoFile under a random name, then passes
 * the storage reference to a continuation and the typed text and that name to a completion
 * listener.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.t1_2
import app.binding.AddPageLogoBinding
import app.colors.ClickDispatcher
import app.guessgame.lobby.CustomTypefaceSpan
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import com.facebook.appevents.g_2
import com.google.firebase.storage.FirebaseStorage
import androidx.core.content.ContextCompat
import app.spannable.SpanFactory
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import java.io.File
import java.io.FileInputStream
import java.util.UUID

class LogoRequestFragment : BaseBindingFragment() {

    /**
     * Non-null only between setupViews and onDestroyView; every binding!! in this class throws
     * outside that window.
     */
    var binding: AddPageLogoBinding? = null
    /**
     * Tri-state: only true picks the first look in updateTabs, while null and false both take the
     * else branch.
     */
    var selected: Boolean? = null
    /**
     * Must be set before uploadLogo, which reads it through logoFile!!.
     */
    var logoFile: File? = null

    override fun getLayoutId() = R.layout.add_logo_contact_fragment
    override fun getPriority(): Int = DEFAULT_MODE

    override fun setupViews() {

        binding = getBinding<AddPageLogoBinding>()
        // Exposes this fragment to the layout's data binding as mViewModel.
        binding!!.mViewModel = this

        // The font path comes from a string resource; context?.assets yields null when the
        // fragment has no context.
        val face = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))

        val boldSpan = CustomTypefaceSpan(face, 6)

        // Each segment carries its own spans: both headings use size 17, some phrases are red, and
        // the last segment gets a click span dispatching to ClickDispatcher with this fragment and
        // 4.
        val payment = SpannableBuilder()
            .append("الشروط : ", SpanFactory.size(17), StyledSpan(boldSpan), SpanFactory.color(Color.BLACK))
            .append("\n")
            .append("\n")
            .append("1 . الصفحه أو الجروب يتخطو ")
            .append("١٠ تلاف", StyledSpan(CustomTypefaceSpan(face, 8)),SpanFactory.color(Color.RED))
            .append(" ")
            .append("لايك أو متابع")
            .append("و يكونو مخصصين")
            .append(" للكوميكس", StyledSpan(CustomTypefaceSpan(face, 9)),SpanFactory.color(Color.RED))
            .append("\n")
            .append("2 . يكون تم إنشاء الصفحه من ")
            .append("٣ شهور أو أكتر", StyledSpan(CustomTypefaceSpan(face, 10)))
            .append("\n")
            .append("3 . الصفحه أو الجروب يكونو ")
            .append("نشطيين", StyledSpan(CustomTypefaceSpan(face, 11)))
            .append("\n")
            .append("4 . أن اللوجو يكون الأعضاء بيستخدموه ")
            .append("وليس الادمنز فقط", StyledSpan(CustomTypefaceSpan(face, 12)))
            .append("\n")
            .append("5 . مش بنقبل اللوجوهات لصفحات شخصيه او بصورتك",StyledSpan(CustomTypefaceSpan(face, 13)),SpanFactory.color(Color.RED))
            .append("\n")
            .append("\n")

            .append("الأسعار : ", SpanFactory.size(17), StyledSpan(CustomTypefaceSpan(face, 14)))
            .append("\n")
            .append("\n")

            .append("* لو صفحتك توافق الشروط السعر : ")
            .append("مجاني", StyledSpan(CustomTypefaceSpan(face, 15)))
            .append("\n")

            .append("* لو صفحتك في بدايتها ولا توافق الشروط السعر : ")
            .append("60 جنيه", StyledSpan(CustomTypefaceSpan(face, 16)))
            .append("\n")
            .append("طرق الدفع : ")
            .append(
                "أضغط هنا", StyledSpan(CustomTypefaceSpan(face, 7)),
                SpanFactory.click(ClickDispatcher(this,4))
            )


        binding!!.titleText.text = payment
        // Without LinkMovementMethod the click span in this text would never receive taps.
        binding!!.titleText.movementMethod = LinkMovementMethod.getInstance()

        binding!!.emailInput.addTextChangedListener(
            t1_2(
                this,
                1
            )
        )
    }

    fun uploadLogo() {

        // Read once before the upload starts, so later edits to the input do not change what the
        // completion listener gets.
        val link = binding!!.emailInput.text.toString()
        g_2.q(requireActivity())
        // A random UUID plus .png keeps each file under logo_request/ from overwriting an earlier
        // upload.
        val id = UUID.randomUUID().toString() + ".png"
        val ref = FirebaseStorage.getInstance().reference.child("logo_request/$id")
        // FileInputStream throws FileNotFoundException immediately if the path is gone, before any
        // upload starts.
        val upload = ref.putStream(FileInputStream(logoFile!!.absolutePath))
        // The continuation runs after the upload with ref and 0; the completion listener then
        // receives the typed text, this fragment and the generated name.
        upload.continueWithTask(
            StorageTaskContinuation(ref, 0)
        ).addOnCompleteListener(MultiTaskCompleteListener(link,this,id))

    }

    /**
     * Swaps filled and empty backgrounds and white and accent text colours between confirmButton
     * and cancelButton; nameInputLayout is hidden only when selected is true, e.g. null leaves it
     * visible.
     */
    fun updateTabs() {


        if (selected == true) {
            binding!!.confirmButton.setBackgroundResource(R.drawable.walk_rounded_filled)
            binding!!.cancelButton.setBackgroundResource(R.drawable.walk_rounded_empty)
            binding!!.confirmButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            binding!!.cancelButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorAccent)
            )
            binding!!.nameInputLayout.visibility = View.GONE
        } else {

            binding!!.confirmButton.setBackgroundResource(R.drawable.walk_rounded_empty)
            binding!!.cancelButton.setBackgroundResource(R.drawable.walk_rounded_filled)
            binding!!.confirmButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorAccent)
            )
            binding!!.cancelButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            binding!!.nameInputLayout.visibility = View.VISIBLE
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops this fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onBackPressed() = false


    companion object {
        const val DEFAULT_MODE = 0
    }


}
