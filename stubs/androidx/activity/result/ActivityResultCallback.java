// Stand-in for AndroidX Activity's result callback (AndroidX is not served here): the one method.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
