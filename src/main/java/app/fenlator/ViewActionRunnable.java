/*
 * Runnable chosen by kind: 0 animates the view back to full scale over 100 ms, and any other kind
 * asks the input method manager to show the soft keyboard for the view.
 */
package app.fenlator;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import context.ContextHelper;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View targetView = this.view;
        switch (kind) {
            case 0:
                targetView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                return;
            default:
                // SHOW_IMPLICIT marks the request as one the user did not explicitly make.
                ContextHelper.getSystemService(targetView.getContext(), InputMethodManager.class).showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
