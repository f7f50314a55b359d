package app.listeners

/**
 * What a background task needs to hand its result back to the screen that started it: the host
 * screen, a text (such as the saved filter's name) and one extra value.
 */
class LaunchData(val host: Any, val text: Any?, val data: Any?)
