package b1;

/**
 * The task failure listener: receives the exception that ended the task.
 */
public interface c_2 {
    void g(Exception e);
}
