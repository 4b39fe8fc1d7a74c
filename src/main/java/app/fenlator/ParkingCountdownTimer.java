/*
 * Countdown that drives the activity's timer text: it ticks once a second with the remaining time
 * as hours, minutes and seconds, and on finish shows EXPIRED and a toast. Both callbacks throw if
 * the activity's timerDisplay has not been set.
 */
package app.fenlator;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import checks.NullChecks;
import co.uk.doverguitarteacher.fenlator.MainActivity;

import java.util.Locale;

public final class ParkingCountdownTimer extends CountDownTimer {
    public final MainActivity activity;

    public ParkingCountdownTimer(long millisInFuture, MainActivity mainActivity) {
        super(millisInFuture, 1000);
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = this.activity;
        TextView timerDisplay = mainActivity.timerDisplay;
        if (timerDisplay != null) {
            timerDisplay.setText("EXPIRED");
            // The toast uses the application context rather than the activity.
            Toast.makeText(mainActivity.getApplicationContext(), "Parking timer expired!", Toast.LENGTH_SHORT).show();
            return;
        }
        NullChecks.throwUninitialized("timerDisplay");
        throw null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as 01:02:05,
        // and hours are not wrapped, so 100 h or more prints three digits.
        long hours = millisUntilFinished / 3600000;
        long minutes = (millisUntilFinished / 60000) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        TextView timerDisplay = this.activity.timerDisplay;
        if (timerDisplay != null) {
            Locale locale = Locale.getDefault();
            timerDisplay.setText(String.format(locale, "%02d:%02d:%02d", hours, minutes, seconds));
            return;
        }
        NullChecks.throwUninitialized("timerDisplay");
        throw null;
    }
}
