/*
 * Builds a share link from the view model's share code, passes the link to w_2.c, and posts the
 * resulting bitmap together with the code on the main thread as OnSharingDetailsLoaded.
 */
package app.games.forehead

import androidx.lifecycle.viewModelScope
import app.internal.w_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadSharingDetails(val viewModel: GameViewModel) {

        operator fun invoke() {
            // getShareCode throws for a viewer in a team game, and it is called again when the
            // event is built.
            val shareAbleLink = viewModel.getShareCode().run {
                "https://share.example/$this"
            }
            // bitmap built from the share link
            val bitmap = w_2.c(shareAbleLink)
            // Posts the event from the main dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.events.value = OnSharingDetailsLoaded(bitmap, viewModel.getShareCode())
            }
        }
    }
