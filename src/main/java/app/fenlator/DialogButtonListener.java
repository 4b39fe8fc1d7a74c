/*
 * Dialog button handler that closes the dialog, cancelling it for action 0 and dismissing it for
 * every other value.
 */
package app.fenlator;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // cancel also fires the dialog's cancel listener, which a plain dismiss does not.
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
