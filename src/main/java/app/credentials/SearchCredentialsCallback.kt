package app.credentials

/** Told the search service's name, key and signature once they are read from the database. */
interface SearchCredentialsCallback {
    fun onCredentials(key: String, pass: String, sig: String)
}
