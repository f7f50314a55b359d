/*
 * Turns a text into a list of stemmed words: it lowercases the text and splits it on whitespace,
 * strips a leading definite-article prefix before stemming with ArabicStemmer, and drops four
 * fixed stop words and empty results. It then removes every word that occurs inside another,
 * different word of the list.
 */
package app.text.arabic

import java.util.Locale

/**
 * Splits text into stems, dropping stop words and words contained in other words
 */
object ArabicTextNormalizer {

    val stopWords = ArrayList<String>()

    fun normalizeWords(
        article: String
    ): ArrayList<String> {

        val value =
            article.lowercase(Locale.ENGLISH)
        // A leading space gives an empty first token, which the removeIf below discards.
        val words = value.split("\\s+".toRegex())
        val removeS = ArrayList<String>()
        words.forEach {
            val stem =
                if (it.length > 3 && it.startsWith("ال")
                ) {
                    ArabicStemmer.getInstance().stem(
                        it.substring(2)
                    ).toString()
                } else if (
                    it.length > 4 &&
                    it.startsWith("وال")
                ) {
                    ArabicStemmer.getInstance().stem(
                        it.substring(3)
                    ).toString()
                } else ArabicStemmer.getInstance().stem(
                    it
                ).toString()
            val isStopWord = stem == "في" || stem == "من" || stem == "الي" || stem == "عن"
            if (!isStopWord) {
                removeS.add(stem)
            }
        }

        removeS.removeIf {
            it.isEmpty()
        }



        val wordsCopy = ArrayList(removeS)

        val containedWords = ArrayList<String>()

        // Example: ["reading", "read", "read"] loses both copies of "read", since removeAll drops
        // every occurrence, while equal words never remove each other.
        for (element in wordsCopy) {
            for (element2 in wordsCopy) {
                if (element != element2
                ) {
                    val contains = element.contains(element2)
                    if (contains) {
                        if (!containedWords.contains(element2)) {
                            containedWords.add(element2)
                        }
                    }
                }
            }
        }
        wordsCopy.removeAll(containedWords)
        val list = wordsCopy
        return list
    }
}
