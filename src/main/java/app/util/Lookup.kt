package app.util

/** Builds an object (here: a text span) each time it is asked for one. */
interface Lookup {
    fun build(): Any
}
