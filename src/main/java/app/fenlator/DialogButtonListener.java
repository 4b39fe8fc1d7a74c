package app.fenlator;

import android.content.DialogInterface;

import co.uk.doverguitarteacher.fenlator.MainActivity;

/**
 * Action 0 cancels, which also fires any cancel listener. Any other value only dismisses.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                int cancelIndex = MainActivity.DEFAULT_INDEX;
                dialogInterface.cancel();
                return;
            default:
                int dismissIndex = MainActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
