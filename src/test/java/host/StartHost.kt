package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zenvato.alaWad3k.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ImageSearchServer
import server.PictureServer
import java.io.File
import java.net.URI
import kotlin.system.exitProcess

/**
 * The host's part of a start under Robolectric: the Application comes from the manifest, the launcher activity
 * gets a MAIN/LAUNCHER intent, and every activity the program itself starts is brought up in turn. Each activity
 * and fragment shown is printed, and the last screen is written to target/start-screen.png. The stand-in servers
 * (stubs/server) are started before the program.
 */
object StartHost {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Starts the program and returns the activity it ends on. */
    fun start(maxScreens: Int = 8): Activity {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        var shown: Activity? = null
        var screens = 0
        while (intent != null && screens++ < maxScreens) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("activity: ${cls.name}" + if (activity.isFinishing) " (finished)" else "")
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
                println("  fragment: ${it.javaClass.name}")
            }
            if (!activity.isFinishing) shown = activity
            intent = shadowOf(app).nextStartedActivity
        }
        return shown ?: error("the program showed no screen")
    }

    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    /** The stand-in servers of stubs/server run first, at the addresses of the app's settings (this machine). */
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val search = ImageSearchServer.start(URI(app.getString(R.string.image_search_server)).port)
        val media = PictureServer.start(URI(app.getString(R.string.media_server)).port)
        try {
            StartHost.screenshot(StartHost.start(), File("target/start-screen.png"))
        } finally {
            search.stop()
            media.stop()
        }
    }
}
