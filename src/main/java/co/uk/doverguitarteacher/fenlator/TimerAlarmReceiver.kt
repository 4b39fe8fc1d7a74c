/*
 * Reacts to the parking alarm broadcast by playing the default alarm sound and showing a long
 * toast. MainActivity builds the PendingIntent for it with DEFAULT_FLAGS.
 */
package co.uk.doverguitarteacher.fenlator

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.widget.Toast
import app.fenlator.AlarmSoundCompletionListener

/** Fired by the alarm set lead minutes before the parking time ends. */
class TimerAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // MediaPlayer.create returns null when the sound cannot be prepared, so the calls below
        // are null-safe and the toast still shows.
        val player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        player?.setOnCompletionListener(AlarmSoundCompletionListener())
        player?.start()
        Toast.makeText(context, "Parking time is about to run out!", Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * From SDK 31 every PendingIntent must state whether it is mutable. FLAG_UPDATE_CURRENT
         * keeps a single intent and updates its extras instead of making a second one.
         */
        @JvmField
        val DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
