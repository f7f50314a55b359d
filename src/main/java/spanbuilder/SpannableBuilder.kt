package spanbuilder

/** The app's span builder, as this package names it. */
typealias SpannableBuilder = app.spannable.SpannableBuilder
