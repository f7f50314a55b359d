package app.text

/** The word filter's setup under the name the proposal form uses. */
typealias TextChecks = CensorSetup
