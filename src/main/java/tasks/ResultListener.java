/*
 * Success-side callback; TaskImpl calls onResult only when no exception was set.
 */
package tasks;

public interface ResultListener {
    void onResult(Object result);
}
