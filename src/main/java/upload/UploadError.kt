package upload

/** Why an image upload (or the search made from it) failed. */
enum class UploadError {
    UN_KNOWN
}
