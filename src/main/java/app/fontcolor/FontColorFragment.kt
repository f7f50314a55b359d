/*
 * Shows a full-screen dialog where the user picks a text colour, a stroke colour, a stroke width
 * and a font, with two stacked TextViews as a live preview: showText draws the filled text and
 * showTextStroke draws an outlined copy. newInstance seeds the colours, width, font path and
 * flags, and onCreateView then builds the picker and its four bars, the swatch grid and the tabs,
 * loads the typeface and paints both previews from those seeds. The tabs set isTextSelected and
 * isStrokeTarget, and onColorChanged reads them to decide which preview and which field take each
 * new colour. On dismiss the final values go to callback, and when installed is true they are also
 * handed on under keys prefixed installed_.
 */
package app.fontcolor

import android.content.DialogInterface
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionBarBinding
import app.colors.MultiTypeAdapter
import app.listeners.EditModeTouchListener
import app.listeners.LongClickActionListener
import android.graphics.Typeface as FontTypeface
import app.codec.holder.BitmapUtils
import app.font.FontListener
import app.font.FontsFragment
import app.util2.LayoutDispatcher
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.color_picker.ColorPicker
import com.zenvato.alaWad3k.custom_view.color_picker.OpacityBar
import com.zenvato.alaWad3k.custom_view.color_picker.SVBar
import com.zenvato.alaWad3k.custom_view.color_picker.SaturationBar
import com.zenvato.alaWad3k.custom_view.color_picker.ValueBar
import com.zenvato.alaWad3k.custom_view.custom_chooser.SegmentControl
import com.google.android.gms.internal.measurement.k3_2
import java.io.File

/**
 * The fragment is its own listener for the picker, the OK button and the tab control, so all of
 * their callbacks land on the fields below.
 */
class FontColorFragment : DialogFragment(), ColorPicker.OnColorChangedListener, View.OnClickListener, SegmentControl.OnSegmentControlClickListener {
    lateinit var colorPicker: ColorPicker
    @JvmField var showText: TextView? = null
    @JvmField var textColor = Color.WHITE
    /**
     * Zero as an ARGB colour int is fully transparent, so the stroke is invisible until
     * newInstance or the picker sets it.
     */
    @JvmField var strokeColor = 0
    @JvmField var typeface: Typeface?=null
    @JvmField var strokeSizeText: TextView? = null
    @JvmField var strokeSize = 0
    /**
     * Volatile makes a write from any thread visible to the next onColorChanged read.
     */
    @Volatile
    var isTextSelected = true
    /**
     * Null until newInstance sets it to true or false; the hide-stroke path in onCreateView
     * unwraps it with !!.
     */
    var isStrokeSelected: Boolean? = null
    /**
     * Read as an asset path when isFile is false and as a file-system path when it is true.
     */
    var fontPath: String? = ""
    /**
     * False gives four tabs with a glow tab at index 2; true gives three tabs with no glow tab.
     */
    var showGlow = false
    @Volatile
    var isStrokeTarget = true
    /**
     * When true, the stroke-size controls are hidden; when isStrokeSelected is also true, the
     * stroke preview becomes a blurred glow.
     */
    private var hideStroke = false
    var isBold: Boolean = false
    var isItalic: Boolean = false
    val handler = Handler()
    @JvmField var showTextStroke : TextView? = null
      /**
       * Gates the extra installed_ writes in onDismiss.
       */
      var installed: Boolean = false
        @JvmField var gravity: Int = 0

    var callback: FontColorCallback? = null
     var bannerLayout : LinearLayout? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }
    var isFile = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This shadows the inflater parameter with one built from the fragment's context.
        val inflater: LayoutInflater = LayoutInflater.from(context)

        val binding = DataBindingUtil.inflate<ActionBarBinding>(inflater, R.layout.fragment_font_color, null, false)
        binding.presenter = this
        // The whole binding is marked changed, so the rebind that follows applies the presenter.
        binding.invalidateAll()
        val view = binding.root
        // The window feature is requested here, before the dialog's content view is set after
        // onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setWindowAnimations(R.style.anim)
        if(activity!=null) {

            bannerLayout = view.findViewById(R.id.root_banner)
            bannerHelper.c(bannerLayout,activity)

        }


        strokeSizeText = view.findViewById(R.id.text_stroke_size)

        colorPicker = view.findViewById(R.id.picker)
        showText = view.findViewById(R.id.showText)
        showTextStroke = view.findViewById(R.id.showTextStroke)



        // The STROKE style makes the glyphs draw as outlines; the width of 6 is replaced by
        // strokeSize further down.
        showTextStroke?.paint?.strokeWidth=6f
        showTextStroke?.paint?.style = Paint.Style.STROKE
        var segmentControl = view.findViewById<SegmentControl>(R.id.segment_control)
        var colors_rv = view.findViewById<RecyclerView>(R.id.colors_rv)
        // The tab order fixes the indexes that onSegmentControlClick matches against.
        val listS = if(!showGlow)
            arrayOf(getString(R.string.text), getString(R.string.strokete), getString(R.string.Glow_Stroke),getString(R.string.font))
        else arrayOf(getString(R.string.text), getString(R.string.strokete),getString(R.string.font))
        showTextStroke?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)

        showText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        segmentControl.setText(listS)
        segmentControl.setOnSegmentControlClickListener(this)

        var saturation = view.findViewById<SaturationBar>(R.id.saturationbar)
        var opcity = view.findViewById<OpacityBar>(R.id.opacitybar)
        var vBar = view.findViewById<ValueBar>(R.id.valuebar)
        var svBar = view.findViewById<SVBar>(R.id.svbar)
        // attach each bar to the picker and sync it to the picker's current color
        colorPicker.svBar = svBar
        svBar.setColorPicker(colorPicker)
        colorPicker.svBar.setColor(colorPicker.pickedColor)
        colorPicker.opacityBar = opcity
        opcity.setColorPicker(colorPicker)
        colorPicker.opacityBar.setColor(colorPicker.pickedColor)
        colorPicker.saturationBar = saturation
        saturation.setColorPicker(colorPicker)
        colorPicker.saturationBar.setColor(colorPicker.pickedColor)
        colorPicker.valueBar = vBar
        vBar.setColorPicker(colorPicker)
        colorPicker.valueBar.setColor(colorPicker.pickedColor)
        colorPicker!!.setOnColorChangedListener(this)
        colorPicker!!.setShowOldCenterColor(false)
        val okFontView = view.findViewById<Button>(R.id.okFont_color)


        okFontView.setOnClickListener(this)

        // Each add pairs one visible swatch in colorsListStroke with one black entry in
        // colorsList, so both lists end with seven items.
        var colorsList = ArrayList<String>()
        var colorsListStroke = ArrayList<String>()
        colorsListStroke.add("#ffffff")
        colorsList.add("#000000")
        colorsListStroke.add("#E8FA31")
        colorsList.add("#000000")
        colorsListStroke.add("#DEE200")
        colorsList.add("#000000")
        colorsListStroke.add("#86CF49")
        colorsList.add("#000000")
        colorsListStroke.add("#00EECC")
        colorsList.add("#000000")
        colorsListStroke.add("#F2D628")
        colorsList.add("#000000")
        colorsListStroke.add("#FFAF00")
        colorsList.add("#000000")

        // Two rows that scroll sideways.
        colors_rv?.setLayoutManager(GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false))
        var em = ColorItemListener(this,colorsList)
        var madapter = MultiTypeAdapter(colorsListStroke, em)

        colors_rv?.setAdapter(madapter)

        if(activity!=null){

            // On a fresh instance typeface is still null here; the load below replaces it.
            showText?.typeface =typeface
            colorPicker.getViewTreeObserver().addOnGlobalLayoutListener(LayoutDispatcher(this, 12))

            // Any exception from the asset or file load falls back to the bundled
            // notokufiarabic-regular.ttf, so typeface ends up non-null unless that fallback also
            // fails.
            try {
                typeface =if(!isFile)
                    Typeface.createFromAsset(activity!!.getAssets(), fontPath)
                else Typeface.createFromFile(File(fontPath))
            } catch (e: Exception) {
                typeface = Typeface.createFromAsset(activity!!.getAssets(), "notokufiarabic-regular.ttf")
            }
            showTextStroke?.typeface = typeface
            showText?.typeface = typeface
            showTextStroke?.gravity = gravity
            showText?.gravity = gravity
            showText?.setTextColor(textColor)
            showTextStroke?.setTextColor(strokeColor)
            // This replaces the fixed width of 6 with the seeded strokeSize.
            showTextStroke?.getPaint()?.strokeWidth = strokeSize.toFloat()
            showTextStroke?.invalidate()
            showText?.invalidate()

            strokeSizeText!!.text = resources.getString(R.string.stroke_size, strokeSize)
            // With both flags false, onColorChanged takes its third branch, so picks colour text
            // and glow together; the blur mask of radius 12.01 turns the stroke copy into a soft
            // glow in textColor.
            if(hideStroke){
                view.findViewById<View>(R.id.stroke_maincnt)?.setVisibility(View.GONE)
                if(isStrokeSelected!!){
                    isStrokeTarget = false
                    isTextSelected = isStrokeTarget
                        showTextStroke?.paint?.maskFilter= BlurMaskFilter(12.01f, BlurMaskFilter.Blur.NORMAL );

                    showTextStroke?.setTextColor(textColor)
                }}
                else{
                    // The plus and minus buttons get click, touch and long-click handlers; the two
                    // listener objects receive this fragment.
                    val longHandler = LongClickActionListener(this, 2)
                    val editModeTouchListener = EditModeTouchListener(this, 4)
                    val plus = view.findViewById<ImageView>(R.id.stroke_Plus)
                    val minus = view.findViewById<ImageView>(R.id.stroke_Minus)
                    minus.setOnClickListener(this)
                    plus.setOnClickListener(this)
                    plus.setOnTouchListener(editModeTouchListener)
                    minus.setOnTouchListener(editModeTouchListener)
                    plus.setOnLongClickListener(longHandler)
                    minus.setOnLongClickListener(longHandler)


                }
            // The checkbox is optional in the layout, so the listener is attached only when the
            // view exists.
            if (view.findViewById<View>(R.id.installCheckBox) != null) {
                view.findViewById<CheckBox>(R.id.installCheckBox)
                        .setOnCheckedChangeListener(CheckedChangeDispatcher(this, CheckedChangeDispatcher.FONT_COLOR))
            }


        }
        return view
    }

    /**
     * bannerHelper is called before super here and in onResume, but after super in onPause.
     */
    override fun onDestroyView() {
        bannerHelper.l(bannerLayout)
        super.onDestroyView()
    }
    override fun onResume() {
        bannerHelper.n()
        super.onResume()

    }
    override fun onPause() {
        super.onPause()
        bannerHelper.o()

    }

    /**
     * The flags are checked in priority order: text first, then stroke-only, then the case where
     * both are false. In that last case the stroke view mirrors the text color. With text selected
     * and isStrokeSelected true, the stroke view copies the text color too. The last branch runs
     * only when isStrokeSelected is true.
     */
    override fun onColorChanged(color: Int) {

        // Example: newInstance with isStroke true leaves isTextSelected true, isStrokeTarget false
        // and isStrokeSelected true, so picking red turns both previews red and sets textColor,
        // while strokeColor keeps its seed.
        if (isTextSelected) {
            showText?.setTextColor(color)
            if (isStrokeSelected == true)
                showTextStroke?.setTextColor(color)
            textColor = color
        } else if (isStrokeTarget) {
            showTextStroke?.setTextColor(color)
            strokeColor = color
        } else if (isStrokeSelected == true) {
            showText?.setTextColor(color)
            showTextStroke?.setTextColor(color)
            textColor = color
        }



    }

    /**
     * The section tabs: the text colour, the stroke colour, the glow (only when the glow tab is
     * shown) and the font. The picker then colours the chosen part; the font tab opens the fonts
     * list and puts the chosen font on the preview.
     */
    override fun onSegmentControlClick(index: Int) {
        // Example: with showGlow false the tabs are text, stroke, glow and font, so index 3 opens
        // fonts and index 2 reaches else. With showGlow true the tabs are text, stroke and font,
        // so index 2 opens fonts and else is not reached from a tab.
        val fontIndex = if (showGlow) 2 else 3
        when {
            index == 0 -> {
                isTextSelected = true
                isStrokeTarget = false
            }
            index == 1 -> {
                isTextSelected = false
                isStrokeTarget = true
            }
            index == fontIndex -> {
                val fonts = FontsFragment()
                // Writing typeface, fontPath and isFile back onto the fragment is what lets
                // onDismiss report the newly chosen font.
                fonts.fontListener = object : FontListener {
                    override fun onFontSelected(typeface: FontTypeface?, fontName: String?, isFile: Boolean) {
                        this@FontColorFragment.typeface = typeface
                        this@FontColorFragment.fontPath = fontName
                        this@FontColorFragment.isFile = isFile
                        showText?.typeface = typeface
                        showTextStroke?.typeface = typeface
                        fonts.dismiss()
                    }
                }
                BitmapUtils.showDialog(activity, fonts)
            }
            else -> {
                // The glow tab: neither part is the target, so the picker colours text and glow.
                isTextSelected = false
                isStrokeTarget = false
            }
        }
    }

    /** Shows the current strokeSize on the stroke preview and its label. */
    fun applyStrokeSize() {
        showTextStroke?.getPaint()?.strokeWidth = strokeSize.toFloat()
        showTextStroke?.invalidate()
        strokeSizeText?.text = resources.getString(R.string.stroke_size, strokeSize)
    }

    /**
     * Runs on every dismissal, not only after the OK button, so the callback always gets the
     * latest values.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        if (callback != null) {
            callback?.onFontColorChosen(textColor, strokeColor, strokeSize, typeface,isFile,fontPath,gravity)
            // Needs both installed and a live context; each value goes under its own installed_
            // key.
            if ( installed&&context!=null) {
                     com.facebook.appevents.g_2.l(context!!,  "installed_color",textColor)
                com.facebook.appevents.g_2.l(context!!,  "installed_stroke_color",strokeColor)
                com.facebook.appevents.g_2.l(context!!,  "installed_stroke_size",strokeSize)
                com.facebook.appevents.g_2.k(context!!,  "installed_is_file",isFile)
                com.facebook.appevents.g_2.g(context!!).putString( "installed_typefcae_name",fontPath).apply()

                }
        }}
    companion object {

        val DEFAULT_VALUE = 0
        @JvmStatic
        fun newInstance(color: Int, fontColor: Int, typeface: String?, strokeSize:Int, isFile:Boolean,showGlow: Boolean, isStroke: Boolean, hideStroke: Boolean, gravity:Int): FontColorFragment {
            val fragmentInfo = FontColorFragment()
            fragmentInfo.textColor=color
            fragmentInfo.strokeSize=strokeSize
            fragmentInfo.fontPath=(typeface)
            fragmentInfo.strokeColor=fontColor
            fragmentInfo.isTextSelected=true
            fragmentInfo.isFile=isFile
            fragmentInfo.showGlow=(showGlow)
            fragmentInfo.hideStroke=hideStroke
            fragmentInfo.gravity = gravity
            // isStroke true sets up glow mode: isStrokeSelected true makes the text branch of
            // onColorChanged colour both previews. With false, isStrokeTarget is true but the text
            // branch still wins until tab 1 clears isTextSelected.
            if (isStroke) {
                fragmentInfo.isStrokeTarget = false
                fragmentInfo.isStrokeSelected=true
            } else {
                fragmentInfo.isStrokeSelected=false
                fragmentInfo.isStrokeTarget =true
            }

            return fragmentInfo
        }
    }
    val bannerHelper = k3_2(3)
    /**
     * The plus and minus buttons also route clicks here but match no branch; only the OK button
     * dismisses.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.okFont_color -> dismiss()
        }
    }
}
