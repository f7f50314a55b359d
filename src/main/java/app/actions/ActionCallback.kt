package app.actions

/** The two answers of a two-choice prompt, such as save with or without the watermark. */
abstract class ActionCallback {
    abstract fun onPrimary()

    abstract fun onSecondary()
}
