/*
 * Base for context elements that are looked up by a key set once at construction.
 */
package coroutinecontext;

/**
 * An element of a context, found by its key.
 */
public abstract class AbstractContextElement {
    public final Object key;

    protected AbstractContextElement(Object key) {
        this.key = key;
    }
}
