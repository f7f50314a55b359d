package home

import app.auth.UserIdentityViewModel

/**
 * Handed to app.data2.CompleteHandler when Remote Config has been fetched: [holder] is the main
 * screen's view model, whose activity gets the announcement, banner and counter the config sets.
 */
class ConfigFetchedCallback(@JvmField val holder: UserIdentityViewModel)
