/*
 * Shows a slide-up panel with styled explanatory text followed by a list of the user's devices.
 * setupViews binds the fragment into its layout, prepares alpha states and registers a layout
 * listener. It also attaches a drag-to-dismiss helper sized to the real screen height. It then
 * builds one spannable text from fixed literals plus one line per entry in
 * UserAccount.userDevices, and puts it in titleText. The back press goes through
 * slideOutAndDismiss, which slides rootLayout below the screen and then runs an end action.
 */
package app.payment

import app.account.UserAccount
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.view.Display
import android.view.ViewTreeObserver
import android.view.WindowManager
import app.animation.DragDismissHelper
import app.binding.DeviceBreakBindingImpl
import app.binding.ItemBaseBinding
import app.callbacks.TagListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import app.animation.AnimationEndAction
import app.guessgame.lobby.CustomTypefaceSpan
import app.ui.fragment.BaseBindingFragment
import app.util2.LayoutDispatcher
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.spannable.SpanFactory
import app.spannable.SpanTextUtils
import app.util3.CommonUtils
import java.net.URLDecoder

class DevicesResetFragment : BaseBindingFragment() {

    /**
     * Assigned in setupViews. Every later !! access assumes setupViews has already run.
     */
    var binding: ItemBaseBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_devices_reset

    override fun getPriority(): Int {
        return 0
    }

    override fun setupViews() {
        binding = getBinding<ItemBaseBinding>()
        // The concrete binding class exposes a fragment variable. invalidateAll makes the next
        // binding pass re-evaluate all expressions against it.
        val devicesBreakageBinding = binding as DeviceBreakBindingImpl
        // hand this fragment to the binding, mark it dirty and rebind
        devicesBreakageBinding.fragment = this
        devicesBreakageBinding.invalidateAll()


        // Both views start fully transparent. Only the divider is brought back to 1 here;
        // rootLayout stays at 0 within this method.
        binding!!.dividerView.setAlpha(0f)
        binding!!.rootLayout.setAlpha(0f)

        CommonUtils.setViewAlpha(binding!!.dividerView, 1f)

        val vto: ViewTreeObserver = binding!!.rootLayout.getViewTreeObserver()
        vto.addOnGlobalLayoutListener(LayoutDispatcher(this, 20))

        val dragDismissHelper = DragDismissHelper()

        // Uses the real display size: the Display comes from the context on API 30 (R) and newer,
        // and from WindowManager's default display before that. If the context or display is null,
        // size stays 0x0 and screenHeight becomes 0.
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

        dragDismissHelper.attach(binding!!.rootLayout, TagListener(this, 5))

        val assetsContext: Context? = getContext()
        // One bold typeface, loaded from the asset path stored in R.string.cairo_bold, is shared
        // by every styled span below. Only the size argument of CustomTypefaceSpan changes across
        // sections, from 19 up to 22.
        val cairoBoldTF = Typeface.createFromAsset(assetsContext?.getAssets(), getString(R.string.cairo_bold))

        val builder: SpannableBuilder = SpannableBuilder()

        val emphasizedStyles = arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTF, 19)))
        SpanTextUtils.addEntries(builder, "\u0628\u0627\u0642\u0647", emphasizedStyles, " ", "\"")
        builder.appendText(" ")

        // This entry carries two spans: the bold typeface and a foreground color parsed from a hex
        // literal.
        val cancelAdsStyles = arrayOf(
            StyledSpan(CustomTypefaceSpan(cairoBoldTF, 20)),
            SpanFactory.foregroundColor(Color.parseColor("#ddad58"))
        )
        SpanTextUtils.addEntries(
            builder,
            "\u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0623\u0639\u0644\u0627\u0646\u0627\u062a",
            cancelAdsStyles,
            " ",
            "\""
        )

        builder.appendText("\u0628\u062a\u0633\u0645\u062d\u0644\u0643 \u0628")

        val twoDevicesStyles = arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTF, 21)))
        SpanTextUtils.addEntries(
            builder,
            "\u062c\u0647\u0627\u0632\u064a\u0646 ",
            twoDevicesStyles,
            "\u0639\u0644\u064a \u0646\u0641\u0633 \u0627\u0644\u062d\u0633\u0627\u0628",
            "\n"
        )

        builder.appendText("\n")
        builder.appendText("\u064a\u062a\u0645 \u0631\u0628\u0637 \u0627\u0644\u062c\u0647\u0627\u0632 \u0628\u0627\u0644\u062d\u0633\u0627\u0628 \u0639\u0646\u062f \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0646 \u0627\u0644\u062c\u0647\u0627\u0632 \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u0627\u0628")

        builder.appendText("\n")
        builder.appendText("\n")
        builder.appendText("\u0623\u0648\u0644 \u062c\u0647\u0627\u0632\u064a\u0646 \u064a\u0644\u063a\u064a \u0639\u0646\u062f\u0647\u0645 \u0627\u0644\u0623\u0639\u0644\u0627\u0646\u0627\u062a \u0648\u0627\u0644\u0628\u0627\u0642\u064a \u062a\u0643\u0648\u0646 \u0639\u0646\u062f\u0647\u0645 \u0645\u0641\u0639\u0644\u0647")

        builder.appendText("\n")
        builder.appendText("\u064a\u0645\u0643\u0646\u0643 \u0625\u0644\u063a\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u0631\u0628\u0637 \u0628\u0637\u0644\u0628 \u0627\u0644\u0627\u0644\u063a\u0627\u0621 \u0648\u064a\u062a\u0645 \u0627\u0644\u0631\u062f \u062e\u0644\u0627\u0644 \u0664\u0668 \u0633\u0627\u0639\u0647")

        builder.appendText("\n")
        builder.appendText("\n")

        builder.appendText("\"\u0627\u0644\u0623\u062c\u0647\u0632\u0647  \u0627\u0644\u0645\u0631\u062a\u0628\u0637\u0647\"")
        builder.appendText("\n")


        // Appends one bold line per device, in list order. Names are URL-decoded as UTF-8 first,
        // so "My%20Phone" or "My+Phone" shows as "My Phone".
        for (device in UserAccount.userDevices as ArrayList<UserDevice>) {

            val deviceName: String

            deviceName = URLDecoder.decode(device.name, "utf-8")

            val deviceNameStyle = arrayOf(StyledSpan(CustomTypefaceSpan(cairoBoldTF, 22)))
            builder.appendStyled(deviceName, deviceNameStyle)
            builder.appendText("\n")

        }

        // The builder is set on the TextView only after all fixed sections and device lines have
        // been appended.
        binding!!.titleText.setText(builder)
    }


    public override fun onBackPressed(): Boolean {
        // Starts the slide-out and returns true.
        slideOutAndDismiss()
        return true
    }

    /**
     * Fades the divider toward 0 and animates rootLayout's top edge to the screen height over 300
     * ms. On a 2400 px tall display it moves to y = 2400, fully below view, and AnimationEndAction
     * runs when the animation finishes.
     */
    fun slideOutAndDismiss() {
        CommonUtils.setViewAlpha(binding!!.dividerView, 0f)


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
        binding!!.rootLayout.animate()
            .y(displaySize.y.toFloat())
            .setDuration(300)
            .withEndAction(AnimationEndAction(this, 19))
            .start()
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
