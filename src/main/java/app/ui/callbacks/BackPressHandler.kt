package app.ui.callbacks

/** A screen that handles Back itself (the header's back arrow hands it the press). */
typealias BackPressHandler = app.backpress.PrioritizedBackHandler
