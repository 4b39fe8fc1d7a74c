/*
 * Thread-safe FIFO of listener entries that TaskImpl drains with poll once complete.
 */
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ListenerQueue extends ConcurrentLinkedQueue<ListenerEntry> {
}
