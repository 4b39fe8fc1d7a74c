package app.fenlator;

import android.media.MediaPlayer;

import co.uk.doverguitarteacher.fenlator.TimerAlarmReceiver;

public final class AlarmSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int flags = TimerAlarmReceiver.DEFAULT_FLAGS;
        // The player cannot be reused after release, so each sound needs its own MediaPlayer.
        mediaPlayer.release();
    }
}
