package factory

/** What a [Factory] is asked to make. */
interface Spec
