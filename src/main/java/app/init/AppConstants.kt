package app.init

import com.zenvato.alaWad3k.kot.model.db.RefModel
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

    val pendingRequests = ArrayList<RefModel>()

    val WORD_PATTERN = Pattern.compile("\\w+")

    var isRemoteConfigLoaded = true

    var payload : String = "YOUR_SECRET_KEY_BASE64"

    // the three keys loaded from the server's keys node
    var appSecretName: String = ""
    var appSecretKey: String = ""
    var appReferralSecretName: String = ""

    // the same values kept on the signed-in user's row (restored from the user database at start)
    var dbCode: String by ::deviceId
    var searchName: String by ::appSecretName
    var searchPass: String by ::appSecretKey
    var sig: String by ::appReferralSecretName

    // from Remote Config
    var versionCodeInReview: Float = 0f
    var show_referral: Boolean = false
    var banner_image_url: String = ""
    var isAppearAddRequest: Boolean = false
    var ssl: String = ""

    /** Whether saving offers the choice between an ad and the watermark first: Remote Config's is_force_rewarded. */
    var adPromptEnabled: Boolean by ::isPaused

}
