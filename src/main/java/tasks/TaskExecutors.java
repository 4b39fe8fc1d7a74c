/*
 * A single shared CallbackExecutor that listener entries can use for delivery.
 */
package tasks;

import exec.CallbackExecutor;

public final class TaskExecutors {
    public static final CallbackExecutor DEFAULT_EXECUTOR = new CallbackExecutor();
}
