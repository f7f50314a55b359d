package factory

/** Makes a [Product] for a [Spec]. */
interface Factory {
    fun create(spec: Spec): Product
}
