package app.extras

/** Mutable extras that start out holding a copy of the entries of the given extras. */
class MutableExtras(
    initialExtras: Extras
) : Extras() {
    /**
     * Entries are copied once, so later puts on either map stay separate.
     */
    init {
        map.putAll(initialExtras.map)
    }
}
