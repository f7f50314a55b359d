package factory

/** What a [Factory] makes. */
interface Product
