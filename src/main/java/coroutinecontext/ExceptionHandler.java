/*
 * Receives a throwable that was not caught, and may itself throw.
 */
package coroutinecontext;

public interface ExceptionHandler {
    void handleException(Throwable th) throws Exception;
}
