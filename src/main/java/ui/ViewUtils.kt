package ui

/** The app's view helpers, as this package names it. */
typealias ViewUtils = views.ViewUtils
