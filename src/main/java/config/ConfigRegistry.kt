package config

/** The configuration entries registered in the process; none is registered by the app. */
object ConfigRegistry {
    @JvmField
    val entries: MutableList<Any> = ArrayList()
}
