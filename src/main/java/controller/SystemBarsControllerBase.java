/*
 * Base for setting the system bars to light: subclasses must handle the status bar, while the
 * navigation bar step does nothing unless a subclass overrides it.
 */
package controller;

/**
 * Sets the system bars' light appearance; a controller that cannot change the navigation bar
 * leaves it as it is.
 */
public abstract class SystemBarsControllerBase {
    public SystemBarsControllerBase(int kind) {
    }

    public abstract void setLightStatusBar(boolean light);

    public void setLightNavigationBar(boolean light) {
    }
}
