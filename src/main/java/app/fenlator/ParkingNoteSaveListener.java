/*
 * Save button handler for the note dialog: it writes the edited text to parking_note, refreshes
 * the map marker, confirms with a toast and closes the dialog.
 */
package app.fenlator;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import checks.NullChecks;
import co.uk.doverguitarteacher.fenlator.MainActivity;

public final class ParkingNoteSaveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText input;

    public ParkingNoteSaveListener(EditText editText, MainActivity mainActivity) {
        this.input = editText;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any text is saved as it is, and an empty field stores an empty note.
        String note = this.input.getText().toString();
        MainActivity mainActivity = this.activity;
        SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("parking_note", note).apply();
        } else {
            NullChecks.throwUninitialized("sharedPreferences");
            throw null;
        }
        // The marker update comes after apply, which has already changed the in-memory
        // preferences, so any read of parking_note here sees the new note.
        mainActivity.updateMapMarker();
        Toast.makeText(mainActivity, "Note saved!", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
    }
}
