/*
 * Robolectric tests of the main activity's start-up, parking timer, expiry alarm, alarm sound and
 * native ad slot. The file also holds the start, idle and click helpers that the other activity
 * tests import. Time moves only when a test idles the main looper, so timer ticks, animations and
 * posted callbacks run inside idle or idleFor. The timer's end is read back from the parking
 * preferences as an absolute time in milliseconds.
 */
package co.uk.doverguitarteacher.fenlator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.fenlator.MainActivityListener;
import app.fenlator.NativeAdLoadListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Mb;
import com.google.android.gms.maps.MapView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One minute in milliseconds, for timer end times.
     */
    static final long MINUTE = 60_000;

    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling after setup runs whatever the activity posted while starting, before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void idleFor(long millis) {
        // Advances the main looper clock by the given time and runs everything due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(MainActivity activity, int id) {
        // Idles after the click so that posted work has finished when the caller asserts.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    long endTime(MainActivity activity) {
        // Zero when no timer end is stored.
        return activity.sharedPreferences.getLong("timer_end_time", 0);
    }

    @Test
    public void startShowsMainScreen() {
        MainActivity activity = start();
        assertEquals("00:00:00", activity.timerDisplay.getText().toString());
        for (int id : new int[] {R.id.share_button, R.id.timer_plus_button, R.id.timer_minus_button, R.id.save_button,
                R.id.navigate_button, R.id.photo_button, R.id.note_button, R.id.alert_10_button}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        MapView mapView = activity.findViewById(R.id.map_view);
        assertEquals(1, mapView.map.mapType);
        FrameLayout ads = activity.findViewById(R.id.ad_view_container);
        assertEquals("Test Ad", ((TextView) ads.findViewById(R.id.ad_headline)).getText().toString());
        // Edge to edge: light status (8) and navigation (16) bars.
        assertEquals(8 | 16, activity.getWindow().getInsetsController().getSystemBarsAppearance() & (8 | 16));
        View root = activity.findViewById(R.id.main);
        // The root view applies system bar insets as padding: 24 at the top and 48 at the bottom.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, root.getPaddingTop());
        assertEquals(48, root.getPaddingBottom());
    }

    @Test
    public void plusAndMinusMoveTheEndOfTheTimer() {
        MainActivity activity = start();
        long now = System.currentTimeMillis();
        click(activity, R.id.timer_plus_button);
        long end = endTime(activity);
        // The first plus starts a 15-minute timer from now, allowing one second for the time the
        // click takes.
        assertTrue(end - now - 15 * MINUTE < 1000);
        click(activity, R.id.timer_plus_button);
        // Each further plus moves the end 5 minutes later, and minus moves it 5 minutes back.
        assertEquals(end + 5 * MINUTE, endTime(activity));
        click(activity, R.id.timer_minus_button);
        assertEquals(end, endTime(activity));
        idleFor(1000);
        // After one second the display shows 14:58 or 14:59, depending on millisecond rounding
        // between now and the click.
        assertTrue(activity.timerDisplay.getText().toString().matches("00:14:5[89]"));
    }

    @Test
    public void runningTimerResumesAndExpires() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("parking", 0).edit()
                .putLong("timer_end_time", System.currentTimeMillis() + 2 * MINUTE).commit();
        MainActivity activity = start();
        idleFor(1000);
        assertTrue(activity.timerDisplay.getText().toString().matches("00:01:5[89]"));
        // Two more minutes pass the stored end, so the display shows EXPIRED and a toast announces
        // it.
        idleFor(2 * MINUTE);
        assertEquals("EXPIRED", activity.timerDisplay.getText().toString());
        assertEquals("Parking timer expired!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alertLeadChangeReschedulesTheAlarm() {
        MainActivity activity = start();
        activity.startTimer(30);
        long end = endTime(activity);
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // A 30-minute timer's alarm is due 10 minutes before the end when no lead has been chosen.
        assertEquals(end - 10 * MINUTE, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        // Choosing a 5-minute lead stores it, shows a toast, selects the button and replaces the
        // alarm instead of adding a second one.
        click(activity, R.id.alert_5_button);
        assertEquals(5, activity.sharedPreferences.getInt("alert_lead_time", 0));
        assertEquals("Alert set for 5 mins before expiry", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.alert_5_button).isSelected());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(end - 5 * MINUTE, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        // The alarm's pending intent targets TimerAlarmReceiver.
        Intent fired = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TimerAlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    @Test
    public void alarmReceiverPlaysTheSoundOnceAndReleasesThePlayer() {
        Context context = RuntimeEnvironment.getApplication();
        // Registers the default alarm sound as a 1000 ms clip with no preparation delay, so the
        // shadow player can start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // Captures the player that the receiver creates, since the test has no other way to reach
        // it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        new TimerAlarmReceiver().onReceive(context, new Intent());
        ShadowMediaPlayer player = Shadow.extract(created[0]);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals("Parking time is about to run out!", ShadowToast.getTextOfLatestToast());
        // After 1.5 seconds the 1-second sound has finished and the player has been released, in
        // the END state.
        idleFor(1500);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void nativeAdsFillTheContainerAndFailuresAreLogged() {
        MainActivity activity = start();
        MainActivityListener listener = new MainActivityListener(activity);
        FrameLayout ads = activity.findViewById(R.id.ad_view_container);
        // Ads are pushed straight into the listener. The first leaves the body and call-to-action
        // views INVISIBLE, which keeps their space.
        listener.onNativeAdLoaded(new Mb(null, "First", null));
        assertEquals(View.INVISIBLE, ads.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.INVISIBLE, ads.findViewById(R.id.ad_call_to_action).getVisibility());
        Mb second = new Mb("Body", "Second", "Go");
        listener.onNativeAdLoaded(second);
        // A second ad replaces the first ad view rather than stacking beside it.
        assertEquals(1, ads.getChildCount());
        assertEquals(second, ((NativeAdView) ads.getChildAt(0)).getNativeAd());
        assertEquals(View.VISIBLE, ads.findViewById(R.id.ad_body).getVisibility());

        ads.removeAllViews();
        // A load with an empty ad unit id fails here; the failure is logged under AdMob and the
        // container stays empty.
        new AdLoader(activity, "", listener, new NativeAdLoadListener()).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ads.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("AdMob").get(0).msg.startsWith("Native ad failed to load"));
    }
}
