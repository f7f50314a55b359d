package app.listener

/** Told when its owner detaches and of the owner's numbered events. */
interface LifecycleListener {
    fun onDetach()

    fun onEvent(p: Int, c: Any?)
}
