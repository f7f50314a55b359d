/*
 * Holds small conversion helpers: string builders, service-loader lookups and when tables that
 * turn 1-based integer codes into fixed names. Most tables throw NullPointerException for an
 * unknown code. statusName, jsonTokenName, workStateName and networkTypeName instead return the
 * text "null", so callers must know which kind they use. The values functions return exactly the
 * code ranges that postTypeName, itemConditionName and productCategoryName accept.
 */
package app.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherFactory
import java.util.ServiceLoader
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import java.util.Arrays
import java.util.Locale
import java.util.ServiceConfigurationError

object EnumNames {

    /**
     * sb is only the builder's initial capacity, not text; for example, joinFields(16, "w=", 3,
     * ",h=", 4) gives "w=3,h=4".
     */
    fun joinFields(sb: Int, str: String, i: Int, str2: String, i2: Int): String {
        return buildString(sb) {
            append(str)
            append(i)
            append(str2)
            append(i2)
        }
    }

    /**
     * j is appended in decimal, so ("id", -5L) gives "id-5".
     */
    fun concatWithLong(str: String, j: Long): String {
        return buildString {
            append(str)
            append(j)
        }
    }

    /**
     * Appends in order: str together with its spans, then str2 and str3 as plain appends, so the
     * spans are passed only with str.
     */
    fun addEntries(sb: SpannableBuilder, str: String, annotationArr: Array<StyledSpan>, str2: String, str3: String) {
        sb.appendSpans(str, annotationArr)
        sb.append(str2)
        sb.append(str3)
    }

    /**
     * The result depends only on obj and str3. obj is lowercased with the default locale and
     * compared exactly, so ("ABC", "", "", "abc") is true but ("ABC", "", "", "ABC") is false. The
     * lowercasing also changes with the device locale.
     */
    fun equalsIgnoreCase(obj: String, str: String, str2: String, str3: String): Boolean {
        return obj.lowercase(Locale.getDefault()) == str3
    }

    /**
     * toList instantiates every provider at once, so a failing provider surfaces here and is
     * rethrown as ServiceConfigurationError, keeping its message and cause. The returned iterator
     * walks the already-built list.
     */
    fun createProviderIterator(): Iterator<CoroutineExceptionHandler> {
        try {
            val provider = ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).toList()
            return provider.iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }

    }

    /**
     * Uses the same eager loading as createProviderIterator, for main dispatcher factories found
     * through MainDispatcherFactory's own class loader.
     */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun createDefaultProviderIterator(): Iterator<MainDispatcherFactory> {
        try {
            val provider = ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).toList()
            return provider.iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }

    }

    /**
     * Matching is exact and case-sensitive, so "auto" throws IllegalArgumentException like any
     * unknown name; null throws NullPointerException before any comparison.
     */
    fun compactionFromName(str: String?): Int {
        if (str == null) {
            throw NullPointerException("Name is null")
        } else if (str == "AUTO") {
            return 1
        } else if (str == "TEXT") {
            return 2
        } else if (str == "BYTE") {
            return 3
        } else if (str == "NUMERIC") {
            return 4
        } else {
            throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.$str")
        }
    }

    /**
     * Returns 1 through 24, the codes postTypeName accepts; index 0 holds 1 and index 23 holds 24.
     */
    fun postTypeValues(): IntArray {
        return IntArray(24) { it + 1 }
    }

    /**
     * Returns 1 through 8, every code that itemConditionName names.
     */
    fun itemConditionValues(): IntArray {
        return IntArray(8) { it + 1 }
    }

    /**
     * Returns 1 through 21, matching the codes of productCategoryName.
     */
    fun productCategoryValues(): IntArray {
        return IntArray(21) { it + 1 }
    }

    /**
     * True for codes 3, 4 and 6, which jobStateName maps to SUCCEEDED, FAILED and CANCELLED; 5
     * (BLOCKED) and lower codes are not terminal.
     */
    fun isTerminalState(i: Int): Boolean {
        return i == 3 || i == 4 || i == 6
    }

    /**
     * Covers codes 1 to 30; 0, 31 or any other code throws NullPointerException, not
     * IllegalArgumentException.
     */
    fun eventName(i: Int): String {
        return when (i) {
            1 -> "login"
            2 -> "tapped_tap"
            3 -> "see_more"
            4 -> "edit_form"
            5 -> "searching_type"
            6 -> "edit_tool"
            7 -> "creation_option"
            8 -> "used_font"
            9 -> "edit_action"
            10 -> "filter_action"
            11 -> "filter_maker"
            12 -> "click_subscribe_banner"
            13 -> "click_subscribe_button"
            14 -> "click_subscribe_button_cancel"
            15 -> "enter_subscribe"
            16 -> "exit_subscribe"
            17 -> "subscribe_success"
            18 -> "text_search_v3"
            19 -> "apply_promo"
            20 -> "apply_referral"
            21 -> "send_referral"
            22 -> "screenshot_taken"
            23 -> "template_usage"
            24 -> "screenshot_taken_from"
            25 -> "ad_revenue"
            26 -> "collage_usage"
            27 -> "started_spy_game"
            28 -> "ended_spy_game"
            29 -> "started_guess_game"
            30 -> "ended_guess_game"
            else -> throw NullPointerException()
        }
    }

    /**
     * Codes 1 to 21 line up with productCategoryValues; anything outside that range throws
     * NullPointerException.
     */
    fun productCategoryName(i: Int): String {
        return when (i) {
            1 -> "Animals & Pet Supplies"
            2 -> "Apparel & Accessories"
            3 -> "Arts & Entertainment"
            4 -> "Baby & Toddler"
            5 -> "Business & Industrial"
            6 -> "Cameras & Optics"
            7 -> "Electronics"
            8 -> "Food, Beverages & Tobacco"
            9 -> "Furniture"
            10 -> "Hardware"
            11 -> "Health & Beauty"
            12 -> "Home & Garden"
            13 -> "Luggage & Bags"
            14 -> "Mature"
            15 -> "Media"
            16 -> "Office Supplies"
            17 -> "Religious & Ceremonial"
            18 -> "Software"
            19 -> "Sporting Goods"
            20 -> "Toys & Games"
            21 -> "Vehicles & Parts"
            else -> throw NullPointerException()
        }
    }

    /**
     * Unlike the throwing tables, an unknown code such as 0 yields the four-character string
     * "null", not a Kotlin null.
     */
    fun statusName(i: Int): String {
        return when (i) {
            1 -> "OK"
            2 -> "TRANSIENT_ERROR"
            3 -> "FATAL_ERROR"
            4 -> "INVALID_PAYLOAD"
            else -> "null"
        }
    }

    /** The name of a search method (see searchTypeName), e.g. 1 gives "text_search". */
    fun nameOf(i: Int): String = searchTypeName(i)

    /** The name of a JSON token: a token code as in jsonTokenName, or a token object's own name. */
    fun tokenName(token: Any?): String = if (token is Int) jsonTokenName(token) else token.toString()

    /**
     * Covers codes 1 to 10 and is also used by tokenName for integer tokens; unknown codes give
     * the text "null".
     */
    fun jsonTokenName(i: Int): String {
        return when (i) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    /**
     * Codes 1 to 4 give state names; any other code returns the text "null".
     */
    fun workStateName(i: Int): String {
        return when (i) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }
    }

    /**
     * Codes 1 to 6 give names, and anything else gives the text "null".
     */
    fun networkTypeName(i: Int): String {
        return when (i) {
            1 -> "NOT_REQUIRED"
            2 -> "CONNECTED"
            3 -> "UNMETERED"
            4 -> "NOT_ROAMING"
            5 -> "METERED"
            6 -> "TEMPORARILY_UNMETERED"
            else -> "null"
        }
    }

    /**
     * Uses the same code-to-name table as jobStateLabel, but an unknown code returns the text
     * "null" where jobStateLabel throws.
     */
    fun jobStateName(i: Int): String {
        return when (i) {
            1 -> "ENQUEUED"
            2 -> "RUNNING"
            3 -> "SUCCEEDED"
            4 -> "FAILED"
            5 -> "BLOCKED"
            6 -> "CANCELLED"
            else -> "null"
        }
    }

    /**
     * Covers codes 1 to 15: the OTHER_ corners are 10 to 13 and the two diagonals are 14 and 15;
     * other codes throw NullPointerException.
     */
    fun positionName(i: Int): String {
        return when (i) {
            1 -> "ALL"
            2 -> "TOP_LEFT"
            3 -> "TOP_RIGHT"
            4 -> "BOTTOM_LEFT"
            5 -> "BOTTOM_RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "LEFT"
            9 -> "RIGHT"
            10 -> "OTHER_TOP_LEFT"
            11 -> "OTHER_TOP_RIGHT"
            12 -> "OTHER_BOTTOM_LEFT"
            13 -> "OTHER_BOTTOM_RIGHT"
            14 -> "DIAGONAL_FROM_TOP_LEFT"
            15 -> "DIAGONAL_FROM_TOP_RIGHT"
            else -> throw NullPointerException()
        }
    }

    /**
     * Only codes 1 to 4 are valid; 0 or 5 throws NullPointerException.
     */
    fun tabName(i: Int): String {
        return when (i) {
            1 -> "main"
            2 -> "search"
            3 -> "games"
            4 -> "settings"
            else -> throw NullPointerException()
        }
    }

    fun screenName(i: Int): String {
        return when (i) {
            1 -> "library"
            2 -> "fav"
            3 -> "main"
            4 -> "stickers"
            5 -> "image_search"
            else -> throw NullPointerException()
        }
    }

    /**
     * This backs nameOf, so nameOf(3) throws NullPointerException just as this does.
     */
    fun searchTypeName(i: Int): String {
        return when (i) {
            1 -> "text_search"
            2 -> "image_search"
            else -> throw NullPointerException()
        }
    }

    fun feedTypeName(i: Int): String {
        return when (i) {
            1 -> "trend"
            2 -> "templates"
            3 -> "photocomments"
            4 -> "fas"
            5 -> "people"
            6 -> "groups"
            else -> throw NullPointerException()
        }
    }

    /**
     * Each of the 24 codes from postTypeValues has a name here, so iterating that array never
     * reaches the throwing branch.
     */
    fun postTypeName(i: Int): String {
        return when (i) {
            1 -> "COMMERCE_AUCTION"
            2 -> "COMMERCE_BUSINESS"
            3 -> "COMMERCE_OTHER"
            4 -> "COMMERCE_PRODUCT"
            5 -> "COMMERCE_RESTAURANT"
            6 -> "COMMERCE_SERVICE"
            7 -> "COMMERCE_TRAVEL_FLIGHT"
            8 -> "COMMERCE_TRAVEL_HOTEL"
            9 -> "COMMERCE_TRAVEL_OTHER"
            10 -> "GAME_STATE"
            11 -> "MEDIA_IMAGE"
            12 -> "MEDIA_MIXED"
            13 -> "MEDIA_MUSIC"
            14 -> "MEDIA_OTHER"
            15 -> "MEDIA_VIDEO"
            16 -> "OTHER"
            17 -> "TEXT_ARTICLE"
            18 -> "TEXT_BLOG"
            19 -> "TEXT_OTHER"
            20 -> "TEXT_RECIPE"
            21 -> "TEXT_REVIEW"
            22 -> "TEXT_SEARCH_RESULTS"
            23 -> "TEXT_STORY"
            24 -> "TEXT_TECHNICAL_DOC"
            else -> throw NullPointerException()
        }
    }

    /**
     * Accepts codes 1 to 8 from itemConditionValues; code 1 is OTHER and 2 is NEW, so the order
     * does not follow condition quality.
     */
    fun itemConditionName(i: Int): String {
        return when (i) {
            1 -> "OTHER"
            2 -> "NEW"
            3 -> "GOOD"
            4 -> "FAIR"
            5 -> "POOR"
            6 -> "USED"
            7 -> "REFURBISHED"
            8 -> "EXCELLENT"
            else -> throw NullPointerException()
        }
    }

    /**
     * This is the throwing twin of jobStateName: it has the same names for codes 1 to 6, but
     * unknown codes raise NullPointerException.
     */
    fun jobStateLabel(i: Int): String {
        return when (i) {
            1 -> "ENQUEUED"
            2 -> "RUNNING"
            3 -> "SUCCEEDED"
            4 -> "FAILED"
            5 -> "BLOCKED"
            6 -> "CANCELLED"
            else -> throw NullPointerException()
        }
    }

    fun shareTargetName(i: Int): String {
        return when (i) {
            1 -> "facebook"
            2 -> "twitter"
            3 -> "google"
            else -> throw NullPointerException()
        }
    }

    fun entryPointName(i: Int): String {
        return when (i) {
            1 -> "main_options"
            2 -> "gallery"
            3 -> "youtube"
            else -> throw NullPointerException()
        }
    }

    fun sourceName(i: Int): String {
        return when (i) {
            1 -> "filter"
            2 -> "from_gallery"
            3 -> "collage"
            4 -> "background"
            5 -> "screenshot"
            else -> throw NullPointerException()
        }
    }

    fun actionName(i: Int): String {
        return when (i) {
            1 -> "save"
            2 -> "share"
            3 -> "edit_save"
            4 -> "edit_Share"
            5 -> "deep_link"
            else -> throw NullPointerException()
        }
    }

    fun styleName(i: Int): String {
        return when (i) {
            1 -> "normal"
            2 -> "memefied"
            3 -> "memfied_corner"
            else -> throw NullPointerException()
        }
    }

    /**
     * Codes 1 to 9 are valid; all others throw NullPointerException.
     */
    fun editorModeName(i: Int): String {
        return when (i) {
            1 -> "text"
            2 -> "image"
            3 -> "meme"
            4 -> "stickers"
            5 -> "edit_image_main"
            6 -> "face_cut"
            7 -> "stock"
            8 -> "draw"
            9 -> "hold"
            else -> throw NullPointerException()
        }
    }

    fun mediaTypeName(i: Int): String {
        return when (i) {
            1 -> "image"
            2 -> "video"
            else -> throw NullPointerException()
        }
    }

    /**
     * Covers codes 1 to 4. The same names appear under other codes elsewhere: "youtube" is 3 in
     * entryPointName, "gallery" is 2 there, and "facebook" is 1 in shareTargetName. A name alone
     * therefore does not show which table or code produced it.
     */
    fun linkTypeName(i: Int): String {
        return when (i) {
            1 -> "direct_link"
            2 -> "youtube"
            3 -> "facebook"
            4 -> "gallery"
            else -> throw NullPointerException()
        }
    }
}
