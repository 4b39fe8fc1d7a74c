/*
 * An immutable pair of a callback executor and an untyped listener. TaskImpl's queue holds these
 * and polls each one once.
 */
package tasks;

import exec.CallbackExecutor;

/**
 * A listener and the executor it is called on.
 */
public final class ListenerEntry {
    public final CallbackExecutor executor;
    public final Object listener;

    public ListenerEntry(CallbackExecutor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
