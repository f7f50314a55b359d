package template.details

import io.branch.referral.BranchError

/**
 * Pairs a link URL with an optional BranchError; a null error means none was given.
 */
data class OnDeepLinkResult(
    val url: String,
    val error: BranchError?
) : DeepLinkResult()
