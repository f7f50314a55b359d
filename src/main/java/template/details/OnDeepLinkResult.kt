package template.details

import app.background.DeepLinkError

/**
 * Pairs a link URL with an optional DeepLinkError; a null error means none was given.
 */
data class OnDeepLinkResult(
    val url: String,
    val error: DeepLinkError?
) : DeepLinkResult()
