package factory

/** The products shared by every factory. */
object Products {
    /** The plain product, made when a spec asks for nothing particular. */
    @JvmField
    val DEFAULT: Product = object : Product {}
}
