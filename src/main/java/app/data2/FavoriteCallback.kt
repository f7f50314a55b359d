package app.data2

/**
 * Told the new like count of the item with id [fav] once a like or unlike went through.
 */
interface FavoriteCallback {
    fun onLikeChanged(fav: Int, likes: Long)
}
