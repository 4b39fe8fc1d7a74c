/*
 * One-method callback that maps a task result to a following value, both untyped.
 */
package tasks;

/**
 * A callback that takes a task's result and returns what follows from it.
 */
public interface Continuation {
    Object then(Object result);
}
