package youtube

import java.util.regex.Pattern

/** Reads the video id out of a YouTube link (watch, youtu.be, embed, shorts, v and live forms). */
object YouTubeUrlExtractor {

    private val ID_PATTERN: Pattern = Pattern.compile(
        "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/)([A-Za-z0-9_-]{11})",
        Pattern.CASE_INSENSITIVE
    )

    /** The 11-character id, or null when the link is not a YouTube video link. */
    @JvmStatic
    fun extractVideoId(link: String?): String? {
        if (link == null) return null
        val matcher = ID_PATTERN.matcher(link)
        return if (matcher.find()) matcher.group(1) else null
    }
}
