package startup

import android.os.StrictMode

/** The first start-up step, run before the application context is published. */
object StartupTasks {

    /**
     * Lifts the VM policy's file-URI check, so the app can hand its saved images to other apps
     * (share and gallery intents) as file:// URIs.
     */
    fun execute() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }
}
