/*
 * Helpers that throw the standard exceptions for a null value or an unset lateinit property.
 */
package checks;

import kotlin.UninitializedPropertyAccessException;

public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void throwUninitialized(String propertyName) {
        // The message names the property, for example "lateinit property map has not been
        // initialized".
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
