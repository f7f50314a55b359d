/*
 * An event carrying a message that GamesTabFragment shows as a short toast.
 */
package app.games

data class OnShowToast(val message: String) : GamesEvent() {
}
