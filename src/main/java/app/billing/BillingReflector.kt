package app.billing

import android.content.Context

/** Calls into the Play billing classes by name, as they may be missing from the app. */
object BillingReflector {

    /** Finds the named class with the app's class loader and calls its method; null if either is missing. */
    @JvmStatic
    fun invokeMethod(context: Context, className: String, methodName: String, target: Any?, args: Array<out Any?>): Any? {
        val type = Class.forName(className, false, context.classLoader)
        val method = type.methods.firstOrNull { it.name == methodName && it.parameterTypes.size == args.size } ?: return null
        return method.invoke(target, *args)
    }
}
