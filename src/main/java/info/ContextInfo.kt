package info

import android.content.Context

/** Text describing an application context, for error messages. */
object ContextInfo {
    @JvmStatic
    fun describe(context: Context): String =
        "context=${context.javaClass.name} package=${context.packageName}"
}
