package po

/** The app's span builder, as this package names it. */
typealias StyledSpan = app.spannable.StyledSpan
