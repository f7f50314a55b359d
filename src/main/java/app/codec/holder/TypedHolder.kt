package app.codec.holder

/** Holds the key an event is handled under (EnumNames.buildRequest attaches it to the event). */
class TypedHolder(val key: Any?) {

    fun createKey(): Any? = key
}
