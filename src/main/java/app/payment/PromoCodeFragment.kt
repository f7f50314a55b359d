/*
 * Shows a slide-up promo-code panel whose outcome arrives through two one-shot LiveData events.
 * onCreate reads an optional code from the arguments. setupViews binds the fragment, sets up
 * alpha, a layout listener and a drag-to-dismiss helper, pre-fills the code and subscribes to both
 * events. On success it shows a toast, logs the entered code, adds SubscriptionDetailsFragment,
 * slides this panel away and reloads devices for a logged-in user. On error it only shows a toast.
 */
package app.payment

import app.account.UserAccount
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast
import app.animation.DragDismissHelper
import app.binding.PromoCodeBinding
import app.binding.SearchInputBinding
import app.callbacks.TagListener
import com.zenvato.alaWad3k.R
import com.facebook.appevents.g_2
import app.animation.AnimationEndAction
import app.ui.fragment.BaseBindingFragment
import app.util2.LayoutDispatcher
import app.livedata.OnceLiveData
import app.ui.CallbackWrapper
import search.SearchLauncher
import app.util3.CommonUtils

class PromoCodeFragment : BaseBindingFragment() {

    var binding: SearchInputBinding? = null
    val errorEvent = OnceLiveData<String>(0)
    val successEvent = OnceLiveData<String>(0)


    var promoCode = ""

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // requireArguments throws if the fragment was created without arguments. A missing key
        // leaves promoCode empty.
        promoCode = requireArguments().getString("promoCodeArg") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_promo_code

    override fun getPriority(): Int {
        return 0
    }

    public override fun setupViews() {
        val onError: (String) -> Unit = { message ->
            g_2.i(requireActivity())
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }

        // This lambda runs only when the observer below delivers a value. By then binding has been
        // assigned further down, so binding!! reads the current field. SubscriptionDetailsFragment
        // is added with commitAllowingStateLoss, which commits even after state is saved, though
        // the transaction may then be lost on restore.
        val onSuccess: (String) -> Unit = { message ->
            g_2.i(requireActivity())
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()


            val context: Context = requireContext()
            val promoText: String = binding!!.promoText.text.toString()

            val promoBundle = Bundle()
            promoBundle.putString("promo", promoText)

            SearchLauncher.logEvent(promoBundle, context, 19)


            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.embeded, SubscriptionDetailsFragment())
                .commitAllowingStateLoss()
            slideOutAndDismiss()
            if (UserAccount.isLoggedInWithUser()) {
                // Device reload happens only for a logged-in user, with null as its argument.
                UserAccount.loadUserDevices(null)
            }
        }

        binding = getBinding<SearchInputBinding>()
        val promoCodeBinding = binding as PromoCodeBinding
        // hand this fragment to the binding, mark it dirty and rebind
        promoCodeBinding.fragment = this
        promoCodeBinding.invalidateAll()

        // Both views start transparent. screenRoot is raised back to 1 here, while alertLayout
        // stays at 0 within this method.
        binding!!.screenRoot.setAlpha(0f)
        binding!!.alertLayout.setAlpha(0f)

        CommonUtils.setViewAlpha(binding!!.screenRoot, 1f)

        val vto: ViewTreeObserver = binding!!.alertLayout.getViewTreeObserver()
        vto.addOnGlobalLayoutListener(LayoutDispatcher(this, 21))

        val dragDismissHelper = DragDismissHelper()

        // Gets the real screen height for the drag helper. With no context or no display it stays
        // 0.
        val context: Context? = getContext()
        val size = Point()
        if (context != null) {
            val display: Display? = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.getDisplay()
            } else {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            }
            display?.getRealSize(size)
        }
        dragDismissHelper.screenHeight = size.y
        dragDismissHelper.dismissEnabled = true

        dragDismissHelper.attach(binding!!.alertLayout, TagListener(this, 6))
        // An empty argument leaves the field exactly as inflated.
        if (promoCode.length > 0) {
            binding!!.promoText.setText(promoCode)
        }


        // Each delivered success message runs onSuccess. The wrapped lambda returns null as its
        // result.
        successEvent.observe(this, CallbackWrapper({ s ->
            onSuccess(s as String)
            null
        }, 11))

        errorEvent.observe(this, CallbackWrapper({ s ->
            onError(s as String)
            null
        }, 11))


    }


    /**
     * Returns false and starts no slide-out, unlike the success path.
     */
    public override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Fades screenRoot toward 0 and animates alertLayout down to a y equal to the screen height
     * over 300 ms. For example, on a 2400 px display it moves to y = 2400, and then
     * AnimationEndAction runs.
     */
    fun slideOutAndDismiss() {
        CommonUtils.setViewAlpha(binding!!.screenRoot, 0f)


        val displaySize: Point = Point()
        val context: Context? = getContext()
        if (context != null) {
            val display: Display? = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.getDisplay()
            } else {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            }
            display?.getRealSize(displaySize)
        }
        binding!!.alertLayout.animate()
            .y(displaySize.y.toFloat())
            .setDuration(300)
            .withEndAction(AnimationEndAction(this, 20))
            .start()
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
