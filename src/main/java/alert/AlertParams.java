/*
 * Mutable holder for a dialog's title, custom view and two buttons; DialogBuilder reads every
 * field at create time, and unset fields stay null.
 */
package alert;

import android.content.DialogInterface;
import android.view.View;

public final class AlertParams {
    public CharSequence title;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
