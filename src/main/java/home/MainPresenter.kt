package home

/**
 * The main screen's view model under the name NewMainActivity imports: the one NewMainActivity's
 * ViewModelProvider hands out (app.ui.MainViewModelProvider), app.auth.UserIdentityViewModel.
 */
typealias MainPresenter = app.auth.UserIdentityViewModel
