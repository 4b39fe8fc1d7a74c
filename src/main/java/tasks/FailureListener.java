/*
 * Failure side of task delivery; TaskImpl calls it only when an exception was set.
 */
package tasks;

/**
 * The task failure listener: receives the exception that ended the task.
 */
public interface FailureListener {
    void onFailure(Exception e);
}
