package clientconfig;

/**
 * The settings a bound service client is made with.
 */
public final class ClientConfig {
}
