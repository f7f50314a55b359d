/*
 * Coroutine exception handler that, only on Android API 26 and 27, forwards the exception to the
 * thread's uncaught-exception pre-handler, which it obtains by reflection; on other versions it
 * does nothing. The reflective method lookup happens on the first call within that range. Its
 * result, possibly null, is cached in _preHandler so later calls skip the lookup.
 */
package app.coroutine;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerCrashHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holds this as the not-yet-looked-up marker, then the found Method or null, with null meaning
     * the lookup failed. It is volatile so a lookup made on one thread is seen by others. Two
     * racing threads may both look up, which only repeats the same result.
     */
    private volatile Object _preHandler = this;

    public PreHandlerCrashHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    public void handleException(CoroutineContext context, Throwable exception) {
        int sdk = Build.VERSION.SDK_INT;
        // The platform pre-handler is only consulted on API 26 and 27.
        if (26 <= sdk && sdk < 28) {
            Object cached = _preHandler;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                // Looked up once; a missing or non public static method is cached as null.
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                _preHandler = method;
            }
            Object preHandler;
            if (method != null) {
                try {
                    // The method is static, so it is invoked with no receiver. A failed call falls
                    // back to having no pre-handler.
                    preHandler = method.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    preHandler = null;
                }
            } else {
                preHandler = null;
            }
            Thread.UncaughtExceptionHandler handler = null;
            // Anything returned that isn't an UncaughtExceptionHandler, including null, is
            // ignored.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                // The exception is reported against whichever thread runs this handler.
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
