package app.adapters

import app.spy.SpyCategory

/** The category list's row listener, bound to the adapter that made the row. */
class FasCallback(val adapter: KindAdapter) {

    /** A row was picked: a picked category becomes the only enabled one, and the rows are restyled. */
    fun onItemChanged(item: Any?) {
        if (item is SpyCategory) {
            for (kind in adapter.kinds) {
                if (kind !== item) kind.enabled = false
            }
        }
        adapter.notifyDataSetChanged()
    }
}
