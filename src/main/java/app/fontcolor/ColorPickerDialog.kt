/*
 * A colour picker dialog that combines a ColorPicker wheel, linked saturation, value and opacity
 * bars, and a horizontal two-row grid of preset colours. Wheel changes (onColorChanged) and preset
 * picks (onColorSelected) both update selectedColor. onApply, reached through the layout's view
 * model, passes selectedColor to colorListener and dismisses. The width is computed once at
 * construction and applied in show. activity must not be null, or construction throws.
 */
package app.fontcolor

import android.app.Dialog
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPickerBinding
import app.binding.ColorToolsBinding2
import app.colors.MultiTypeAdapter
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.color_picker.ColorPicker
import app.util.DensityUtils
import app.listeners.CategoryCallback

class ColorPickerDialog(activity: FragmentActivity?, color: Int, val colors: ArrayList<String>,
                        val colorListener: CategoryCallback
) : Dialog(activity!!, R.style.ActionSheetDialogStyle),
    ColorPicker.OnColorChangedListener,
    CategoryCallback {

    /**
     * Real display width minus 32dp in pixels; for example, a 1080px-wide display gives 1080 minus
     * the pixel size of 32dp.
     */
    val dialogWidth = Point().apply {
        (if (Build.VERSION.SDK_INT >= 30) {
            // API 30+ reads the activity's display; older versions use the WindowManager default
            // display.
            activity!!.display
        } else {
            (activity!!.getSystemService("window") as WindowManager).defaultDisplay
        })?.getRealSize(this)
    }.x - DensityUtils.dpToPx(activity!!, 32)

    lateinit var binding: ColorPickerBinding
    /**
     * Starts with the caller's colour, which onCreate applies to the wheel last.
     */
    var selectedColor: Int = color

    override fun onColorChanged(color: Int) {
        selectedColor = color
        binding.colorPicker.setColor(color)
    }

    /**
     * A preset pick changes only selectedColor; the wheel is not moved.
     */
    override fun onColorSelected(color: Int) {
        selectedColor = color
    }

    /** OK: the chosen colour goes back to the caller and the dialog closes. */
    fun onApply(view: View) {
        colorListener.onColorSelected(selectedColor)
        dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_color_picker, null, false)
        // This cast needs the generated binding to also be a ColorToolsBinding2.
        val toolsBinding = binding as ColorToolsBinding2
        toolsBinding.viewModel = this
        // The whole binding is marked changed, so the rebind applies the dialog.
        toolsBinding.invalidateAll()
        setContentView(binding.root)
        binding.recyclerView.layoutManager=GridLayoutManager(context,2, RecyclerView.HORIZONTAL,false)
        // The adapter receives this dialog as its CategoryCallback.
        binding.recyclerView.adapter=MultiTypeAdapter(colors,this)
        // Each bar is linked both ways: the picker holds the bar and the bar holds the picker. The
        // bar is then set to the picker's current colour.
        binding.colorPicker.svBar = binding.svBar
        binding.svBar.setColorPicker(binding.colorPicker)
        binding.colorPicker.svBar.setColor(binding.colorPicker.currentColor)
        binding.colorPicker.opacityBar = binding.opacityBar
        binding.opacityBar.setColorPicker(binding.colorPicker)
        binding.colorPicker.opacityBar.setColor(binding.colorPicker.currentColor)
        binding.colorPicker.saturationBar = binding.saturationBar
        binding.saturationBar.setColorPicker(binding.colorPicker)
        binding.colorPicker.saturationBar.setColor(binding.colorPicker.currentColor)
        binding.colorPicker.valueBar = binding.valueBar
        binding.valueBar.setColorPicker(binding.colorPicker)
        binding.colorPicker.valueBar.setColor(binding.colorPicker.currentColor)

        binding.colorPicker.setOnColorChangedListener(this)
        binding.colorPicker.setShowOldCenterColor(false)
        // Runs last, so the wheel and its linked bars start at the caller's colour.
        binding.colorPicker.setColor(selectedColor)
    }

    override fun show() {
        super.show()
        // Window attributes are changed only after super.show has run.
        if (window != null) {
            val window = window
            val attributes = window!!.attributes
            attributes.width = dialogWidth
            // -2 is WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
            attributes.height = -2
            this.getWindow()!!.setAttributes(attributes)
            this.getWindow()!!.setGravity(17)
            // The dialog can be closed by the back key or a tap outside.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }
}
