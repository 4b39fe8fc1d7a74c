/*
 * Passes an exception to the thread's uncaught-exception pre-handler, which it reaches by
 * reflection, and does so only on API levels 26 and 27. The first call looks up the static
 * getUncaughtExceptionPreHandler method and caches the result in _preHandler. Later calls reuse
 * that cached value, where null means the method is unavailable. The element registers itself
 * under ExceptionHandlerKey.instance.
 */
package app.error.handler;

import support.ExceptionHandlerKey;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutinecontext.AbstractContextElement;
import coroutinecontext.ExceptionHandler;

public final class ReflectiveExceptionHandler extends AbstractContextElement implements ExceptionHandler {
    // Holds the looked-up pre-handler method; "this" means it has not been looked up yet.
    private volatile Object _preHandler = this;

    public ReflectiveExceptionHandler() {
        super(ExceptionHandlerKey.instance);
    }

    public final void handleException(Throwable th) throws IllegalAccessException, InvocationTargetException {
        // SDK_INT must be 26 or 27; on any other level the method returns without doing anything.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Thread.UncaughtExceptionHandler handler;
            Method method;
            Method method2;
            Object invoke;
            Object cached = this._preHandler;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not both public and static is cached as null, so the lookup
                    // is never tried again.
                    if (!Modifier.isPublic(method2.getModifiers()) || !Modifier.isStatic(method2.getModifiers())) {
                        method = null;
                    } else {
                        method = method2;
                    }
                } catch (Throwable th2) {
                    // Any lookup failure, such as NoSuchMethodException, is cached as null in the
                    // same way.
                    method = null;
                }
                this._preHandler = method;
            }
            if (method != null) {
                // The receiver is null because the method is static; IllegalAccessException or
                // InvocationTargetException propagates to the caller.
                invoke = method.invoke(null, new Object[0]);
            } else {
                invoke = null;
            }
            // A null or non-handler result skips forwarding.
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) invoke;
            } else {
                handler = null;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
