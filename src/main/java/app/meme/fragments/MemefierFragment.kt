/*
 * Holds the meme-bar settings: gravity, which bars are shown, corner rounding and colours. It
 * reads them from the arguments and changes them through two switches. onAttach takes the
 * TextBarController from the hosting EditActivity, onCreate reads the arguments, and setupViews
 * syncs the switches and divider visibility. MemefierCallback reads and writes these public fields
 * and calls popBackStackSafely.
 */
package app.meme.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.enums.FontName
import app.binding.OptionsPanelBindingImpl
import app.binding.SettingsBaseBinding
import app.ui.edit.TextBarController
import app.ui.fragment.BaseBindingFragment
import app.utils.roundCorners

class MemefierFragment : BaseBindingFragment(), CompoundButton.OnCheckedChangeListener {

    var chosenGravity: Int = Gravity.CENTER
    var isTopBarEnabled: Boolean = false
    var isBottomBarEnabled: Boolean = false
    var isCornerEnabled: Boolean = false
    /**
     * Set in onAttach. The host must be an EditActivity, or the cast throws ClassCastException.
     */
    lateinit var feedback: TextBarController
    var barColor: Int = Color.WHITE
    var textColor: Int = Color.BLACK
    var strokeColor: Int = Color.TRANSPARENT
    var strokeWidth: Int = 5
    var fontName: String = FontName.BahliMyrid.path
    var isShadowEnabled: Boolean = false
    var binding35: SettingsBaseBinding? = null

    companion object {
        const val defaultTabCode = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        feedback = (context as EditActivity).memeBarsManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there are no arguments. Missing keys give 0 or false, so an
        // absent gravity replaces Gravity.CENTER with 0 and an absent bar colour becomes 0.
        chosenGravity = requireArguments().getInt("chosenGravityArg")
        isTopBarEnabled = requireArguments().getBoolean("isTopBarEnabledArg")
        isBottomBarEnabled = requireArguments().getBoolean("isBottomBarEnabledArg")
        isCornerEnabled = requireArguments().getBoolean("isCornerEnabledArg")
        barColor = requireArguments().getInt("currentBarColorsArg")
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding35 = null
    }
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only react to changes made by the user, not by setChecked
        val turnedByUser = buttonView?.isPressed ?: false

        when {
            turnedByUser -> {
                when (buttonView) {
                    // firstSwitch controls the bottom bar and its separator, and secondSwitch
                    // controls the top bar and its divider.
                    binding35!!.firstSwitch -> {
                        isBottomBarEnabled = isChecked
                        binding35!!.separator.visibility = if (!isBottomBarEnabled) View.GONE else View.VISIBLE
                    }
                    binding35!!.secondSwitch -> {
                        isTopBarEnabled = isChecked
                        binding35!!.dividerView.visibility = if (!isTopBarEnabled) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    override fun setupViews() {
        binding35 = getBinding() as SettingsBaseBinding
        (binding35 as OptionsPanelBindingImpl).apply {
            viewModel = this@MemefierFragment
        }

        // The checked states are set before the listener is attached, so these assignments never
        // reach onCheckedChanged.
        binding35!!.firstSwitch.isChecked = isBottomBarEnabled
        binding35!!.secondSwitch.isChecked = isTopBarEnabled

        binding35!!.firstSwitch.setOnCheckedChangeListener(this)
        binding35!!.secondSwitch.setOnCheckedChangeListener(this)
        binding35!!.dividerView.visibility =
            when (isTopBarEnabled) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        binding35!!.separator.visibility =
            when (isBottomBarEnabled) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        if (isCornerEnabled) {
            loadDarkBackground()
        }
    }

    fun loadDarkBackground() {
        val panelBinding = binding35!!
        val drawable: Drawable = requireContext().resources.getDrawable(R.drawable.dark_bg)
        val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
            drawable.bitmap
        } else {
            // A drawable that is not a bitmap is drawn onto a fixed 1000×1000 ARGB_8888 bitmap,
            // which takes 1000 × 1000 × 4 = 4,000,000 bytes.
            val bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        val roundedCornersBitmap = roundCorners(bitmap, false)
        panelBinding.iconView.setImageBitmap(roundedCornersBitmap)
        // The flag is set whenever the rounded preview is shown; MemefierCallback.onResult reads
        // it to decide on corner rounding.
        isCornerEnabled = true
    }

    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_memefier

}
