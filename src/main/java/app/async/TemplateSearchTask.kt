/*
 * Filters and ranks RefModel templates against a normalized query on a background thread and
 * delivers them, with the query words, to PlayerCallbacks.onResults. Every template must pass the
 * panel filter and matchesAllTags. With an empty query these are the only checks and the order is
 * kept. Otherwise each name is scored word by word (exact, substring or fuzzy through similarity),
 * kept if enough query words match, then sorted and capped at 2000. Scores are written into the
 * caller's RefModel objects.
 */
package app.async

import android.os.AsyncTask
import android.text.TextUtils
import app.player.PlayerCallbacks
import app.text.arabic.ArabicStemmer
import app.text.arabic.ArabicTextNormalizer
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance
import comparators.PairComparator
import java.util.Arrays
import java.util.Collections
import app.internal.k_2

class TemplateSearchTask(tracing: Boolean, query: String, templates: ArrayList<RefModel>,
                         result: PlayerCallbacks, tags: ArrayList<RefModel>,
                         panelFilter: Int) : AsyncTask<Any, Void, ArrayList<RefModel>>() {

    private val tracingEnabled: Boolean = tracing

    /**
     * Normalized once at construction; its size sets how many matches a template needs.
     */
    private val queryWords: ArrayList<String> = ArabicTextNormalizer.normalizeWords(query)
    private val panelFilter: Int
    private val query: String
    private val templates: ArrayList<RefModel>
    private val resultCallback: PlayerCallbacks
    private val tags: ArrayList<RefModel>

    /**
     * Folder 2 tags compare to fasId and folder 4 tags to each actor id; tags from other folders
     * never count. All tags must match, and an empty tag list passes. An actor id repeated in
     * model.actors counts once per occurrence.
     */
    fun matchesAllTags(model: RefModel): Boolean {
        var tagsMatched = 0
        for (tag in tags) {
            if (tag.folderId == 2) {
                if (tag.id == model.fasId)
                    ++tagsMatched
            } else if (tag.folderId == 4) {
                for (actorId in model.actors)
                    if (actorId != null && actorId == tag.id)
                        ++tagsMatched
            }
        }
        return tagsMatched == tags.size
    }

    init {
        this.query = query
        this.panelFilter = panelFilter
        this.templates = templates
        this.resultCallback = result
        this.tags = tags
    }

    /**
     * Returns null for an empty template list, and onPostExecute still passes that null on inside
     * RefsAndWords.
     */
    override fun doInBackground(vararg objects: Any): ArrayList<RefModel>? {
        if (templates.isNotEmpty()) {
            var trace: Trace? = null
            if (tracingEnabled) {
                try {
                    trace = FirebasePerformance.getInstance().newTrace("main_search")
                    trace.start()
                } catch (e: Exception) {
                    k_2.t(e)
                    trace = null
                }
            }
            // Copies only the list; the RefModel elements are shared with the caller.
            val allRefs = ArrayList(templates)
            val emptyQ = TextUtils.isEmpty(query)
            if (!emptyQ) {
                val refsFiltered = ArrayList<RefModel>()
                var wordScore: Double
                var bestMatchScore: Double
                var norm: String?
                for (currentRef in allRefs) {
                    // After cancel the partial result is dropped, since AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    if (isCancelled)
                        break

                    // Reset first, since the models keep scores from earlier searches and rejected
                    // ones would otherwise carry stale values.
                    currentRef.matching = 0
                    currentRef.precision = 0.0
                    // A panelFilter of 11 skips the panel check.
                    if (panelFilter != 11 && currentRef.panels != panelFilter || !matchesAllTags(currentRef)) {
                        continue
                    }
                    val wordScores = ArrayList<Double>()
                    norm = currentRef.normalizedName
                    if (norm == null)
                        norm = ArabicStemmer.getInstance().stem(currentRef.name)
                    var normWords: List<String>? = null
                    for (w in queryWords) {
                        if (isCancelled)
                            break

                        if (normWords == null && norm != null)
                            normWords = norm.split(" ")

                        if (normWords != null && normWords.contains(w)) {
                            // exact word match
                            currentRef.precision = currentRef.precision + 1.1
                            currentRef.matching = currentRef.matching + 1
                        } else if (norm != null && norm.contains(w)) {
                            currentRef.precision = currentRef.precision + 1.0
                            currentRef.matching = currentRef.matching + 1
                        } else if (w.length > 2) {
                            // Fuzzy step for query words longer than two letters. Every name word
                            // longer than two letters that scores at least 0.666 adds one to
                            // matching, so one query word can add more than one. Only the best
                            // score goes to wordScores.
                            bestMatchScore = 0.0
                            for (wEntry in normWords!!) {
                                if (isCancelled)
                                    break

                                if (wEntry.length > 2) {
                                    wordScore = if (wEntry == w) 1.0 else similarity(wEntry, w)

                                    if (wordScore >= 0.666) {
                                        currentRef.matching = currentRef.matching + 1
                                        bestMatchScore = if (wordScore > bestMatchScore) wordScore else bestMatchScore
                                    }
                                }
                            }
                            wordScores.add(bestMatchScore)
                        }
                    }
                    // Three or more query words allow one miss. With 3 words, matching 2 passes
                    // since 2 + 1 >= 3; with 2 words both must match.
                    if (if (queryWords.size >= 3) currentRef.matching + 1 >= queryWords.size else currentRef.matching >= queryWords.size) {
                        val pre = currentRef.precision
                        val wordCount = queryWords.size
                        if (wordScores.size > 1) {
                            // Only the first wordCount scores after this sort add to precision, so
                            // the sort decides which fuzzy scores count.
                            Collections.sort(wordScores, PairComparator(10))
                        }
                        // add up to one score per query word
                        var bonus = 0.0
                        if (wordCount > 0) {
                            val scoreIterator = wordScores.iterator()
                            var taken = 0
                            while (scoreIterator.hasNext()) {
                                bonus += scoreIterator.next()
                                taken++
                                if (taken == wordCount)
                                    break

                            }
                        }
                        // Example: one exact hit and one substring hit give precision 2.1; a fuzzy
                        // word with best score 0.82 adds a bonus of 0.82, for 2.92.
                        currentRef.precision = pre + bonus
                        refsFiltered.add(currentRef)
                    }
                }
                if (refsFiltered.size > 1) {
                    Collections.sort(refsFiltered, PairComparator(9))
                }
                // The trace is stopped only on this non-empty-query path. If starting it failed,
                // trace is null, and the exception thrown here is caught.
                if (tracingEnabled) {
                    try {
                        trace!!.stop()
                    } catch (e: Exception) {
                        k_2.t(e)
                    }

                }
                // the list runs from the weakest match to the best (PairComparator 9): the 2000 best are kept
                return if (refsFiltered.size > 2000) ArrayList(refsFiltered.subList(refsFiltered.size - 2000, refsFiltered.size)) else refsFiltered
            } else {
                // Empty query: no scoring, only panel and tag filtering in the original order.
                val refsFiltered = ArrayList<RefModel>()
                var currentRef: RefModel
                var n = 0
                val size = allRefs.size
                while (n < size) {
                    currentRef = allRefs[n]
                    if ((panelFilter == 11 || currentRef.panels == panelFilter) && matchesAllTags(currentRef))
                        refsFiltered.add(currentRef)
                    ++n
                }
                return refsFiltered
            }
        } else
            return null
    }

    // Jaro-Winkler similarity of two words
    private fun similarity(first: String, second: String): Double {
        val shorter: String
        val longer: String
        if (first.length > second.length) {
            shorter = second
            longer = first
        } else {
            longer = second
            shorter = first
        }
        // Characters match only within this window of positions. For two three-letter words the
        // range is 0, so only equal positions match.
        val range = Math.max(longer.length / 2 - 1, 0)
        val matchIndexes = IntArray(shorter.length)
        Arrays.fill(matchIndexes, -1)
        val matchFlags = BooleanArray(longer.length)
        var matches = 0
        for (i in 0 until shorter.length) {
            val c = shorter[i]
            var j = Math.max(i - range, 0)
            val end = Math.min(i + range + 1, longer.length)
            while (j < end) {
                if (!matchFlags[j] && c == longer[j]) {
                    matchIndexes[i] = j
                    matchFlags[j] = true
                    matches++
                    break
                }
                j++
            }
        }
        val shorterMatches = CharArray(matches)
        val longerMatches = CharArray(matches)
        var k = 0
        for (i in 0 until shorter.length) {
            if (matchIndexes[i] != -1) {
                shorterMatches[k] = shorter[i]
                k++
            }
        }
        k = 0
        for (i in 0 until longer.length) {
            if (matchFlags[i]) {
                longerMatches[k] = longer[i]
                k++
            }
        }
        // Counts matched characters that appear in a different order in the two strings; the
        // formula halves this count.
        var transpositions = 0
        for (i in 0 until matches) {
            if (shorterMatches[i] != longerMatches[i]) {
                transpositions++
            }
        }
        // Common prefix of up to four characters, bounded by the shorter length so both indexes
        // stay valid.
        var prefix = 0
        var index = 0
        while (index < Math.min(4, shorter.length) && first[index] == second[index]) {
            prefix++
            index++
        }
        val m = matches.toDouble()
        // No shared characters gives 0 and avoids a division by zero.
        if (m == 0.0) {
            return 0.0
        }
        // Example: "abc" and "abd" give m = 2, no transpositions and prefix 2. The score is (1 +
        // 2/3 + 2/3) / 3 = 0.778, which is raised to 0.778 + 0.222 × 0.2 = 0.822, above the 0.666
        // cut.
        var score = ((m - transpositions / 2.0) / m + (m / second.length + m / first.length)) / 3.0
        // The prefix boost applies only at 0.7 or above; four prefix characters shrink the
        // remaining gap to 1 by 40%.
        if (!(score < 0.7)) {
            score = (1.0 - score) * (prefix * 0.1) + score
        }
        return score
    }

    /**
     * Called on the main thread; the normalized query words travel with the results.
     */
    override fun onPostExecute(models: ArrayList<RefModel>?) {
        super.onPostExecute(models)
        resultCallback.onResults(RefsAndWords(models, queryWords))
    }
}
