package listeners

/** Told which settings row was clicked, by the row's id. */
interface AdapterItemListener {
    fun onSettingItemClicked(id: Int)
}
