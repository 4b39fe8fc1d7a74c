/*
 * Provides one shared, stateless marker object through a static field.
 */
package support;

public final class ExceptionHandlerKey {
    public static final ExceptionHandlerKey instance = new ExceptionHandlerKey();
}
