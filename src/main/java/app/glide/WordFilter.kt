/*
 * Censors listed words in text by overwriting them with asterisks. Building a WordFilter appends
 * the fixed word list, each word also with its prefixed form, to a list shared through the
 * companion. censor joins that whole list into one regex and replaces every bounded match. censor
 * reads only the shared list, so words must be added, for example through getInstance, before it
 * can match anything.
 */
package app.glide

import java.util.ArrayList
import java.util.regex.Pattern

class WordFilter {

    init {
        addWord("سكس")
        addWord("كسم")
        addWord("كسمك")
        addWord("كسمكو")
        addWord("كسمين")
        addWord("كسمينك")
        addWord("هنيك")
        addWord("هنيكك")
        addWord("نيك")
        addWord("كس")
        addWord("شرمط")
        addWord("شرمت")
        addWord("ابن متناكه")
        addWord("ابن متناك")
        addWord("متناك")
        addWord("منيكه")
        addWord("منيكة")
        addWord("منيكة")
        addWord("بضان")
        addWord("خول")
        addWord("شرموطة")
        addWord("شرموطة")
        addWord("شرمطه")
        addWord("شرمطه")
        addWord("بزاز")

        addWord("بضان")
        addWord("علق")
        addWord("زبر")
        addWord("عرص")
        addWord("معرص")
        addWord("شرموط")
        addWord("علوقيه")
        addWord("علوقية")
        addWord("لبوه")
        addWord("العرص")
        addWord("المتناكه")
        addWord("المتناكة")
        addWord("هتتناك")

        addWord("إبن وسخه")
        addWord("إبن وسخة")
        addWord("ابن الوسخه")
        addWord("ابن الوسخة")
        addWord("يابن الوسخة")
        addWord("يابن الوسخة")
        addWord("طيز")
        addWord("طيزه")
        addWord("طيزه")
        addWord("طيزة")
        addWord("طيزها")
        addWord("طيزك")

        addWord("إبن الوسخة")
        addWord("طيزهم")
        addWord("كسمه")
        addWord("يخول")
        addWord("بضانه")
        addWord("بيعرص")
        addWord("تعريص")
        addWord("إبن الوسخة")

        addWord("طيزهم")


        addWord("كسمه")

        addWord("نيك")
        addWord("هنيكك")
        addWord("خخخ")
        addWord("خخخخ")
        addWord("خخخخخ")
        addWord("خخخخخخ")
        addWord("خخخخخخخ")
        addWord("خخخخخخخخ")
        addWord("خخخخخخخخخ")
        addWord("خخخخخخخخخخخ")
        addWord("خخخخخخخخخخخخ")


    }



    companion object {

        /**
         * Every construction appends the full list again, so entries repeat if more than one
         * WordFilter is created.
         */
        val words = ArrayList<String>()

        // Each word is also registered with the conjunction "و" in front of it
        fun addWord (word: String) {
            words.add(word)
            words.add("و" + word)
        }

        fun censor(input: String?): String {
            // Input must not be null, since the !! throws on null.
            val sb = StringBuilder(input!!)
            val regexSB = StringBuilder()
            // A word only matches when it is bounded by start or end of text, whitespace or one of
            // . ; ? ! , and only a leading delimiter is part of the match; a trailing one is looked ahead at.
            regexSB.append("(?:^|[\\s\\.;\\?\\!,])(")
            // Words are inserted as raw regex text, so they must contain no regex metacharacters.
            // Because the lookahead needs a boundary right after, a word that is only a prefix of
            // the token fails and later alternatives are tried.
            for (i in 0 until words.size) {
                if (i + 1 == words.size) {
                    regexSB.append(words[i])
                } else {
                    regexSB.append(words[i])
                    regexSB.append("|")
                }
            }

            val regexString = regexSB.append(")(?=$|[\\s\\.;\\?\\!,])").toString()
            val pattern = Pattern.compile(regexString)
            val matcher = pattern.matcher(input)

            // Match positions refer to the input; shift maps them onto the shortened builder
            var shift = 0
            // find resumes after the previous match; a trailing boundary is not consumed, so it
            // can also open the next match.
            while (matcher.find()) {
                val start = matcher.start(1) - shift
                // The lookahead is zero-width, so end() equals end(1), the end of the word itself.
                val end = matcher.end() - shift
                if (Character.isSpaceChar(sb[end - 1])) {
                    val stars = "*".repeat((matcher.end() - matcher.start() - 2).coerceAtLeast(0))
                    sb.replace(
                        start,
                        end - 1,
                        stars
                    )
                    shift += end - 1 - start - stars.length
                } else {
                    // For a three-letter word after a space at index 4, start(1) is 5 and end is
                    // 8. Indices 5 to 7 become "***" and the space stays. The lengths are equal,
                    // so shift stays 0.
                    val stars = "*".repeat(matcher.end(1) - matcher.start(1))
                    sb.replace(
                        start,
                        end,
                        stars
                    )
                    shift += end - start - stars.length
                }
            }
            return sb.toString()
        }

        private var instance: WordFilter? = null

        /**
         * Only the first call constructs a filter and so fills words. Later calls return the same
         * object without adding words again.
         */
        fun getInstance(): WordFilter? {
            if (instance == null) {
                synchronized(WordFilter::class.java) {
                    if (instance == null) {
                        instance = WordFilter()
                    }
                }
            }
            return instance
        }
    }
}
