package styles

/** The app's span builder, as this package names it. */
typealias SpanFactory = app.spannable.SpanFactory
