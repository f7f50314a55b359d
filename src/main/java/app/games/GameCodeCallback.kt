package app.games

/**
 * Receives the answer to a join-by-code lookup for the games tab [owner]: a code that is not
 * found ends the loading and is reported as a toast.
 */
class GameCodeCallback(val owner: GamesState) {
    fun onFailure() {
        owner.events.trySend(ShowLoading(false))
        owner.events.trySend(OnShowToast("الكود غير موجود"))
    }
}
