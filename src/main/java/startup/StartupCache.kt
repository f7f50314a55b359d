package startup

/**
 * Goes along with the main screen's start-up load (UserIdentityViewModel.loadStartupData) and is
 * carried in the trends' Snapshot as its metadata; it holds nothing of its own.
 */
class StartupCache
