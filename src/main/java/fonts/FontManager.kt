package fonts

import android.content.Context
import android.graphics.Typeface
import com.zenvato.alaWad3k.kot.model.enums.FontName
import java.io.File

/**
 * Loads the fonts the app ships in its assets (by file name) or that the user picked (by path),
 * each once. An asset font that can't be read gives the app's default font.
 */
class FontManager private constructor() {

    private val cache = HashMap<String, Typeface>()

    /** The font in the asset file [assetName]. */
    @Synchronized
    fun getTypeface(context: Context, assetName: String?): Typeface {
        val name = if (assetName.isNullOrEmpty()) DEFAULT_FONT else assetName
        cache[name]?.let { return it }
        val typeface = try {
            Typeface.createFromAsset(context.assets, name)
        } catch (e: RuntimeException) {
            if (name == DEFAULT_FONT) Typeface.DEFAULT else getTypeface(context, DEFAULT_FONT)
        }
        cache[name] = typeface
        return typeface
    }

    fun getTypeface(font: FontName, context: Context): Typeface = getTypeface(context, font.path)

    /** The font at position [index] of [FontName]; the default font for an index out of range. */
    fun getTypeface(index: Int, context: Context): Typeface {
        val fonts = FontName.values()
        return if (index in fonts.indices) getTypeface(fonts[index], context) else getTypeface(context, DEFAULT_FONT)
    }

    /** The default font in the weight [type]. */
    fun getTypeface(type: FontType, context: Context): Typeface {
        val base = getTypeface(context, DEFAULT_FONT)
        return when (type) {
            FontType.bold -> Typeface.create(base, Typeface.BOLD)
            FontType.normal, FontType.thin -> base
        }
    }

    fun typefaceFor(font: FontName, context: Context): Typeface = getTypeface(font, context)

    /**
     * The font in the file at [path] (a font the user added); throws when the file can't be read,
     * so the caller picks its own fallback.
     */
    @Synchronized
    fun typefaceFromPath(context: Context, path: String?): Typeface {
        if (path.isNullOrEmpty()) return getTypeface(context, DEFAULT_FONT)
        cache[path]?.let { return it }
        val typeface = Typeface.createFromFile(File(path))
        cache[path] = typeface
        return typeface
    }

    companion object {
        /** The app's default font, shipped in the assets. */
        const val DEFAULT_FONT = "notokufiarabic-regular.ttf"

        private val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance
    }
}
