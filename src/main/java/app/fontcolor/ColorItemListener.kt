package app.fontcolor

import app.listeners.CategoryCallback

/**
 * A tap on a colour of the text-style palette: the colour goes to the fragment as if it had been
 * picked with the colour picker, so it lands on the fill or the stroke, whichever is selected.
 */
class ColorItemListener(val fragment: FontColorFragment, val colors: ArrayList<String>) : CategoryCallback {

    override fun onColorSelected(color: Int) {
        fragment.onColorChanged(color)
    }
}
