package app.auth

/** Holds a sign-in token. */
interface TokenHolder {
    fun getToken(): String?
}
