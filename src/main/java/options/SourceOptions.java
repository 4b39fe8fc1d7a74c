/*
 * Holds one shared default instance of source options.
 */
package options;

public final class SourceOptions {
    public static final SourceOptions DEFAULT = new SourceOptions();
}
