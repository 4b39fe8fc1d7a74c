package w2;

/**
 * A callback that takes a task's result and returns what follows from it.
 */
public interface l_2 {
    Object c(Object result);
}
