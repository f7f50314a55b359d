package tracking

/** The app's analytics events, as this package names them. */
typealias SearchLauncher = search.SearchLauncher
