/*
 * Base for ad loading callbacks; subclasses override only the events they need.
 */
package ads;

/**
 * Hears about an ad's loading; every event is ignored unless overridden.
 */
public abstract class AdEventListener {
    public void onAdFailedToLoad(AdLoadError error) {
    }
}
