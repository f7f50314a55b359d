package config

/** Two configuration values kept together: the one in use and the one to fall back on. */
class ValuePair(@JvmField val primary: Any?, @JvmField val secondary: Any?) {
    companion object {
        /** Neither value set. */
        @JvmField
        val DEFAULT = ValuePair(null, null)
    }
}
