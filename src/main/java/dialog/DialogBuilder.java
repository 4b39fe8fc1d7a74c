/*
 * Turns an AlertParams into a platform AlertDialog in one step.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import alert.AlertParams;

public final class DialogBuilder {
    public final Context context;
    /**
     * Callers fill params before create; a later change to params affects only dialogs created
     * after it.
     */
    public final AlertParams params = new AlertParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        // Every field is read at this point, so title, view and both buttons come from params as
        // they stand at create time.
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setView(params.view)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
