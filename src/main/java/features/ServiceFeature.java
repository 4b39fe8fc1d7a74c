/*
 * Immutable name and version for a service feature.
 */
package features;

/**
 * A feature of a service, by name and version.
 */
public final class ServiceFeature {
    public final String name;
    public final long version;

    public ServiceFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
