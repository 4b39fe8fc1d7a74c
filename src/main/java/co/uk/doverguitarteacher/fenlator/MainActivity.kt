/*
 * Runs the parking screen, keeping its state (end time, alert lead, saved spot, note, photo) in
 * one private preferences file that every method reads back. onCreate wires the buttons to
 * listeners by index, resumes a countdown that is still running, and starts the map and ad
 * loading. startTimer stores the new end first, then restarts the countdown and reschedules the
 * alarm from that same end. The map arrives asynchronously, so every map step checks googleMap
 * first.
 */
package co.uk.doverguitarteacher.fenlator

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.compat.WindowInsetsCompat
import app.fenlator.AlertLeadTimeListener
import app.fenlator.MainActivityListener
import app.fenlator.NativeAdLoadListener
import app.fenlator.ParkingButtonClickListener
import app.fenlator.ParkingCountdownTimer
import app.fenlator.ViewActionRunnable
import app.maps.binder.MapCallbackStub
import binder.BaseProxy
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import location.LocationClient
import mapwrapper.MapHolder
import mapwrapper.MapValue
import mapwrapper.Marker
import mapwrapper.MarkerOptions
import wrapper.InsetsControllerCompat

class MainActivity : Activity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var timerDisplay: TextView
    lateinit var fusedLocationClient: LocationClient
    @JvmField var googleMap: MapHolder? = null
    /**
     * The marker currently on the map, or null; updateMapMarker drops it and places a new one.
     */
    var carMarker: Marker? = null
    /**
     * The MediaStore row the camera writes into for the latest capture; insert may return null.
     */
    var photoUri: Uri? = null
    /**
     * There is only ever one countdown: runCountdown cancels the previous one before it starts
     * another.
     */
    private var countdown: CountDownTimer? = null
    /**
     * One instance serves the ad loader, the info-window callback and the photo result, so all of
     * them report to the same object.
     */
    private val listener = MainActivityListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Edge to edge: dark icons on light bars, and the content kept clear of the bars.
        if (Build.VERSION.SDK_INT >= 30) window.setDecorFitsSystemWindows(false)
        val insetsController = InsetsControllerCompat(window)
        insetsController.setAppearanceLightStatusBars(true)
        insetsController.setAppearanceLightNavigationBars(true)
        // The root view pads itself by the bar sizes every time insets arrive, which keeps content
        // clear of bars the window draws behind. For example, a 63 px status bar and a 126 px
        // navigation bar give top padding 63 and bottom padding 126.
        findViewById<View>(R.id.main).setOnApplyWindowInsetsListener { view, insets ->
            val bars = WindowInsetsCompat.applyWindowInsets(view, insets)
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // The insets are returned unchanged, so child views still receive them.
            insets
        }

        // All parking state lives under this one private preferences name, and every method reads
        // from it.
        sharedPreferences = getSharedPreferences("parking", MODE_PRIVATE)
        timerDisplay = findViewById(R.id.timer_display)
        fusedLocationClient = LocationClient(this)
        // The stub receives this activity; until a map arrives, googleMap stays null.
        findViewById<MapView>(R.id.map_view).getMapAsync(MapCallbackStub(this))

        // A button's position in ACTION_BUTTONS becomes its action number, so reordering that
        // array changes what each button does.
        ACTION_BUTTONS.forEachIndexed { action, id ->
            findViewById<View>(id).setOnClickListener(ParkingButtonClickListener(this, action))
        }
        // Each alert listener carries its own minutes: 5, 10 or 15.
        ALERT_BUTTONS.forEach { (id, minutes) ->
            findViewById<View>(id).setOnClickListener(AlertLeadTimeListener(this, minutes))
        }
        // Highlights the stored lead time before the user presses anything.
        updateAlertButtons()

        // The countdown resumes only when the stored end still lies ahead; the default of 0 always
        // lies in the past.
        val endTime = sharedPreferences.getLong("timer_end_time", 0)
        if (endTime > System.currentTimeMillis()) runCountdown(endTime)

        // Ad loading starts last, after the screen state has been restored.
        AdLoader(this, AD_UNIT_ID, listener, NativeAdLoadListener()).loadAd()
    }

    fun updateAlertButtons() {
        // When no lead is stored the default of 10 applies, so the 10-minute button starts out
        // selected.
        val lead = sharedPreferences.getInt("alert_lead_time", DEFAULT_LEAD_MINUTES)
        ALERT_BUTTONS.forEach { (id, minutes) ->
            val button = findViewById<Button>(id)
            // Exactly the button whose minutes equal the lead is selected; a stored lead other
            // than 5, 10 or 15 leaves all three idle.
            button.isSelected = minutes == lead
            button.setBackgroundColor(getColor(if (button.isSelected) R.color.alert_chosen else R.color.alert_idle))
        }
    }

    /** Sets the alarm lead minutes before the end, when that moment is still ahead. */
    fun scheduleAlarm(endTime: Long) {
        // Minutes times 60_000L gives Long milliseconds with no Int overflow. For example, an end
        // of 3_600_000 with a 10-minute lead gives 3_000_000.
        val alarmTime = endTime - sharedPreferences.getInt("alert_lead_time", DEFAULT_LEAD_MINUTES) * 60_000L
        // The same context, request code 0 and intent yield the same PendingIntent each time, so
        // the cancel below finds the earlier alarm.
        val alarmIntent = PendingIntent.getBroadcast(
            this, 0, Intent(this, TimerAlarmReceiver::class.java), TimerAlarmReceiver.DEFAULT_FLAGS
        )
        val alarmManager = getSystemService(AlarmManager::class.java)
        // Cancelling first means a moved timer never leaves its old alarm behind.
        alarmManager.cancel(alarmIntent)
        // When the alert moment has already passed, for example 8 minutes left with a 10-minute
        // lead, no alarm is set.
        if (alarmTime > System.currentTimeMillis()) {
            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent)
        }
    }

    /** Moves the end of the running timer (or of one starting now) by the minutes. */
    fun startTimer(minutes: Int) {
        val now = System.currentTimeMillis()
        // Time is added to the later of the stored end and now, so an expired timer restarts from
        // now. For example, a stored end of 0, now at 1_000_000 and 15 minutes give 1_900_000; a
        // live end of 2_000_000 gives 2_900_000.
        val endTime = maxOf(sharedPreferences.getLong("timer_end_time", 0), now) + minutes * 60_000L
        // apply writes to disk in the background, but later reads see the new value at once.
        sharedPreferences.edit().putLong("timer_end_time", endTime).apply()
        // The countdown and the alarm both derive from this one endTime, so they stay in step.
        runCountdown(endTime)
        scheduleAlarm(endTime)
    }

    private fun runCountdown(endTime: Long) {
        // The old timer is cancelled first so that two countdowns never tick at once.
        countdown?.cancel()
        // The duration is the time left as of now, and start returns the timer itself, which is
        // kept for the next cancel.
        countdown = ParkingCountdownTimer(endTime - System.currentTimeMillis(), this).start()
    }

    fun launchPhotoCapture() {
        // Empty ContentValues creates a new image row, and the camera writes into the returned
        // uri.
        photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        // With EXTRA_OUTPUT set, the camera writes the full image to that uri instead of returning
        // a small bitmap.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // The result comes back in onActivityResult under PHOTO_REQUEST_CODE.
        startActivityForResult(intent, PHOTO_REQUEST_CODE)
    }

    /** Puts the car marker, with the note as its text, at the saved spot, replacing the old one. */
    fun updateMapMarker() {
        // With no map there is nothing to do, and any old marker is left as it is.
        val map = googleMap ?: return
        (carMarker?.delegate as BaseProxy?)?.let { it.transact(it.obtainData(), 1).recycle() }
        carMarker = null
        // 0f is the value read back when no spot has been saved.
        val latitude = sharedPreferences.getFloat("latitude", 0f)
        val longitude = sharedPreferences.getFloat("longitude", 0f)
        // Both coordinates must be nonzero to place a marker; otherwise carMarker stays null.
        if (latitude != 0f && longitude != 0f) {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_map_car)
            carMarker = map.addMarker(MarkerOptions().apply {
                position = LatLng(latitude.toDouble(), longitude.toDouble())
                title = "My Car"
                // A note that was never set shows as empty text.
                snippet = sharedPreferences.getString("parking_note", "")
                // The resource is scaled to 120 by 120 px without filtering, then wrapped so it
                // can go into the parcel.
                icon = MapValue.fromBitmap(Bitmap.createScaledBitmap(bitmap, 120, 120, false))
                // Anchors of 0.5 and 0.5 put the centre of the icon on the position.
                anchorX = 0.5f
                anchorY = 0.5f
            })
        }
        // The info-window listener is set again on every call, even when no marker was placed.
        map.setOnInfoWindowClickListener(MapCallbackStub(listener))
    }

    fun showPhotoPreview() = showSavedPhoto()

    fun showSavedPhoto() {
        // With no saved uri the preview is left untouched.
        val uri = sharedPreferences.getString("photo_uri", null) ?: return
        val preview = findViewById<ImageView>(R.id.photo_preview)
        preview.setImageURI(Uri.parse(uri))
        // This is the only place the preview is made visible.
        preview.visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code goes on only when the first result is 0, meaning granted; an empty array, as on
        // a cancelled request, gives null and stops here too.
        if (grantResults.firstOrNull() != 0) return
        // Request code 1 turns on the my-location layer if a map is present, and 3 starts the
        // photo capture.
        when (requestCode) {
            1 -> googleMap?.enableMyLocation()
            3 -> launchPhotoCapture()
        }
    }

    @Deprecated("Activity results come back here without AndroidX")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the photo request is forwarded, reduced to whether the capture returned RESULT_OK.
        if (requestCode == PHOTO_REQUEST_CODE) listener.onActivityResult(resultCode == RESULT_OK)
    }

    companion object {
        /**
         * The photo result uses this code, and it differs from the permission codes 1 and 3.
         */
        const val PHOTO_REQUEST_CODE = 2
        const val DEFAULT_LEAD_MINUTES = 10
        const val AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"

        // Button ids by action: 0 share, 1 extend timer, 2 shorten timer, 3 save location,
        // 4 navigate, 5 photo, 6 note.
        val ACTION_BUTTONS = intArrayOf(
            R.id.share_button, R.id.timer_plus_button, R.id.timer_minus_button, R.id.save_button,
            R.id.navigate_button, R.id.photo_button, R.id.note_button
        )
        /**
         * Pairs of button id and lead minutes, used both to wire the alert buttons and to
         * highlight them.
         */
        val ALERT_BUTTONS = listOf(R.id.alert_5_button to 5, R.id.alert_10_button to 10, R.id.alert_15_button to 15)

        /** Grows the view a little; ViewActionRunnable brings it back to full scale. */
        @JvmStatic
        fun pulseView(view: View) {
            // Scales both axes to 1.2 over 100 ms, then hands the view to the end action.
            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                .withEndAction(ViewActionRunnable(view, 0)).start()
        }
    }
}
