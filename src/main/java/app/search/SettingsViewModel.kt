package app.search

import androidx.lifecycle.ViewModel

/** The settings screen's view model: SettingsFragment creates it with the screen and keeps no state in it. */
class SettingsViewModel : ViewModel()
