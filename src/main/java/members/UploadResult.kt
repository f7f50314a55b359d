package members

import io.branch.referral.BranchError

/** A created link, or the error when none could be made. */
data class UploadResult(val url: String, val error: BranchError?)
