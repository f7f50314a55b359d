package app.edit.listeners

/** Told which option of an options list was chosen; the second value qualifies the choice. */
interface OptionChooseListener {
    fun onOptionSelected(option: Int, extra: Int)
}
