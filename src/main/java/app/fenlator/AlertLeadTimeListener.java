/*
 * Click handler for a lead-time button: it saves the chosen minutes under alert_lead_time,
 * confirms with a toast and refreshes the alert buttons. If the stored timer end is still in the
 * future, it reschedules the alarm for that end time so the new lead time takes effect.
 */
package app.fenlator;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import checks.NullChecks;
import co.uk.doverguitarteacher.fenlator.MainActivity;

public final class AlertLeadTimeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int leadMinutes;

    public AlertLeadTimeListener(MainActivity mainActivity, int leadMinutes) {
        this.activity = mainActivity;
        this.leadMinutes = leadMinutes;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        SharedPreferences preferences = mainActivity.sharedPreferences;
        if (preferences == null) {
            // The activity's preferences must be initialized before any button is clicked, or this
            // branch throws.
            NullChecks.throwUninitialized("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = preferences.edit();
        int leadMinutes = this.leadMinutes;
        // apply writes asynchronously to disk but updates the in-memory preferences at once, so
        // the reads that follow see the new value.
        editor.putInt("alert_lead_time", leadMinutes).apply();
        Toast.makeText(mainActivity, "Alert set for " + leadMinutes + " mins before expiry", Toast.LENGTH_SHORT).show();
        mainActivity.updateAlertButtons();
        SharedPreferences preferences1 = mainActivity.sharedPreferences;
        if (preferences1 == null) {
            NullChecks.throwUninitialized("sharedPreferences");
            throw null;
        }
        // A missing end time defaults to 0, which is never later than now, so no alarm is
        // scheduled.
        long endTime = preferences1.getLong("timer_end_time", 0L);
        // Reschedule the alert only while the timer is still running
        if (endTime > System.currentTimeMillis()) {
            mainActivity.scheduleAlarm(endTime);
        }
    }
}
