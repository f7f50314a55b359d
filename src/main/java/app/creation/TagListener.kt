package app.creation

import app.edit.listeners.OptionChooseListener

/**
 * The option rows' listener of [fragment]: the chosen row goes to the host (the list's kind and
 * the row), then the card slides away.
 */
class TagListener(val fragment: CreationMainFragment) : OptionChooseListener {

    override fun onOptionSelected(option: Int, extra: Int) {
        fragment.selectedPosition = extra
        fragment.listener?.onOptionSelected(option, extra)
        fragment.slideOut()
    }
}
