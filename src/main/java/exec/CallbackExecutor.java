/*
 * Executor that posts every callback to the main thread.
 */
package exec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs callbacks on the main thread.
 */
public final class CallbackExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        // The runnable is queued, never run inline, even when execute is called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
