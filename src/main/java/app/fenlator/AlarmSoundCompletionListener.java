/*
 * Releases the MediaPlayer as soon as playback completes, so a player is freed after it finishes
 * one play.
 */
package app.fenlator;

import android.media.MediaPlayer;

public final class AlarmSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
