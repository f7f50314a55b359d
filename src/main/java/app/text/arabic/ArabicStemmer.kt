package app.text.arabic

import org.apache.lucene.analysis.ar.ArabicNormalizer
import org.apache.lucene.analysis.ar.ArabicStemmer as LuceneArabicStemmer

/**
 * Arabic search forms of words: [normalize] unifies letter variants and drops diacritics,
 * [stem] also strips the common prefixes and suffixes of each word (Lucene's light stemmer).
 */
class ArabicStemmer private constructor() {
    private val normalizer = ArabicNormalizer()
    private val stemmer = LuceneArabicStemmer()

    /** The text with letter variants unified and diacritics and tatweel removed. */
    fun normalize(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val chars = text.toCharArray()
        val length = normalizer.normalize(chars, chars.size)
        return String(chars, 0, length)
    }

    /** Each space-separated word of the text, normalized and stemmed. */
    fun stem(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return text.split(' ').joinToString(" ") { word ->
            val chars = normalize(word).toCharArray()
            val length = stemmer.stem(chars, chars.size)
            String(chars, 0, length)
        }
    }

    companion object {
        private val instance = ArabicStemmer()

        @JvmStatic
        fun getInstance(): ArabicStemmer = instance
    }
}
