package app.init

import java.util.regex.Pattern

object AppConstants {
    var userId: String = ""
    var startTime: Long = 0
    var lastSyncTime: Long = 0
    var lastShownTime: Long = 0
    var isAdShown: Boolean = false

    var defaultImageUrl: String = "https://live.staticflickr.com/65535/51626278593_1b698ca26c_b_d.jpg"

    var isDownloading = false
    var isPaused = false

    var isEnabled = false

    /**
     * Strips the -gms or -hms suffix before parsing, so "8.02-gms" gives 8.02; any other suffix
     * makes toFloat throw when the object is first loaded.
     */
    var gmsVersion: Float = "8.02-gms"
        .replace("-gms", "")
        .replace("-hms", "")
        .toFloat()

    var isFirstLaunch: Boolean = true

    var languageCode: String = ""
    var countryCode: String = ""
    var regionCode: String = ""

    var deviceId: String = ""

    val pendingRequests = ArrayList<Any>()

    val WORD_PATTERN = Pattern.compile("\\w+")

    var isRemoteConfigLoaded = true

    var payload : String = "YOUR_SECRET_KEY_BASE64"

}
