package app.glide

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The word filter that guards feedback proposals (Settings, job 23). */
class WordFilterTest {

    @Test
    fun censorsListedWordsStandingAloneOnly() {
        WordFilter.getInstance()
        val censored = WordFilter.censor("انت كس يا صاحبي")
        assertFalse(censored.contains("كس "))
        assertTrue(censored.startsWith("انت") && censored.endsWith("يا صاحبي"))
        // the conjunction form is listed too
        assertFalse(WordFilter.censor("هو وخول").contains("خول"))
        // a listed word inside a longer word, and clean text, stay as they are
        assertEquals("كسرة خبز", WordFilter.censor("كسرة خبز"))
        assertEquals("صباح الخير", WordFilter.censor("صباح الخير"))
    }

    @Test
    fun censorsEachListedWordAndKeepsTheSpacesAround() {
        WordFilter.getInstance()
        assertEquals("انت ** ** يا صاحبي", WordFilter.censor("انت كس كس يا صاحبي"))
    }
}
