/*
 * Mutable request settings; build hands back the same object.
 */
package request;

import options.SourceOptions;

/**
 * The settings of a location request, passed through as they stand.
 */
public final class RequestBuilder {
    public boolean enabled;
    public SourceOptions source;
    public int mode;

    public RequestBuilder build() {
        // No copy is made, so a later change to the builder also changes what was built.
        return this;
    }
}
