package screen

/** The app's screen size and dp helper, as this package names it. */
typealias DensityUtils = app.util.DensityUtils
