package app.ads2

/** A screen waiting for a native ad: told when the load ended without one to show. */
interface AdLoadListener {
    fun hideProgress()
}
