package app.adapters

/** The category list's row listener, bound to the adapter that made the row. */
class FasCallback(val adapter: KindAdapter) {
    /** A row's choice changed (FasItemBinding): the list redraws its rows. */
    fun onItemChanged(item: Any) = adapter.notifyDataSetChanged()
}
