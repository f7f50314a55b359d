package host

import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.ui.activty.WalkThroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1: the program starts from its Application and launcher activity and reaches its first screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun aNewUserStartsOnTheOnboardingPages() {
        assertTrue(RuntimeEnvironment.getApplication() is AppController)
        val shown = StartHost.start()
        assertEquals(WalkThroughActivity::class.java, shown.javaClass)
    }
}
