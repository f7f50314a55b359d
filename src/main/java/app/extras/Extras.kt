package app.extras

/** Extra values handed along with a request, by key. */
open class Extras {
    val map: MutableMap<Any, Any?> = mutableMapOf()
}
