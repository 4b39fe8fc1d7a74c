/*
 * Records one outcome under the object lock and delivers it to queued listeners on their own
 * executors. Setting a result or an exception only marks completion and delivers nothing. A caller
 * must queue entries and then call flushIfComplete, which returns early while incomplete.
 * Otherwise it drains listenerQueue with poll, so each entry is handed to its executor at most
 * once.
 */
package tasks;

/**
 * A task that ends once, with a result or an exception. Result listeners get the result, failure
 * listeners (FailureListener) the exception; each is called once, on its executor.
 */
public final class TaskImpl {
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }

    // Delivers to the queued listeners when the task has ended; otherwise they wait in the queue.
    public void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        ListenerEntry entry;
        while ((entry = listenerQueue.poll()) != null) {
            Object listener = entry.listener;
            entry.executor.execute(() -> {
                // A non-null exception decides the path, so a listener of the wrong kind is
                // skipped without any call.
                if (exception == null && listener instanceof ResultListener) {
                    ((ResultListener) listener).onResult(result);
                } else if (exception != null && listener instanceof FailureListener) {
                    ((FailureListener) listener).onFailure(exception);
                }
            });
        }
    }
}
