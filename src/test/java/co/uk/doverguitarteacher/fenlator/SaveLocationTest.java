/*
 * Robolectric tests of saving the parking spot: reading the last GPS fix, placing the marker,
 * storing the coordinates, reporting a location failure and asking for the location permission.
 * The permission and the last known fix are set through shadows before the save click, and map
 * state is read from MapView's public map fields.
 */
package co.uk.doverguitarteacher.fenlator;

import static co.uk.doverguitarteacher.fenlator.MainActivityTest.click;
import static co.uk.doverguitarteacher.fenlator.MainActivityTest.idleFor;
import static co.uk.doverguitarteacher.fenlator.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import app.fenlator.MainActivityListener;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import tasks.ListenerEntry;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveLocationTest {
    /**
     * A resource URI for a drawable packaged with the app, so preview code loads a real image;
     * ButtonsTest uses it too.
     */
    static final String PHOTO = "android.resource://co.uk.doverguitarteacher.fenlator/drawable/ic_map_car";

    static void grantLocation() {
        // Grants live on the shared application, so this also serves ButtonsTest's setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static MapView.Map map(MainActivity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).map;
    }

    static void setFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Replaces the GPS provider's last known location, which a save click reads.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void saveWithFixPutsThePulsingMarkerAndStoresTheSpot() {
        grantLocation();
        MainActivity activity = start();
        // An old note and photo are stored first to show that saving a new spot clears them.
        activity.sharedPreferences.edit().putString("parking_note", "old").putString("photo_uri", "content://old").apply();
        setFix(10.5, 20.25);
        click(activity, R.id.save_button);
        // A second save with a new fix replaces the first marker rather than adding one.
        setFix(51.5, -1.25);
        click(activity, R.id.save_button);
        MapView.Map map = map(activity);
        assertEquals(1, map.markers.size());
        MapView.Marker marker = map.markers.get(0);
        assertEquals(new LatLng(51.5, -1.25), marker.position);
        assertEquals("My Car", marker.title);
        assertEquals(new LatLng(51.5, -1.25), map.cameraTarget);
        // The camera centres on the spot at zoom 17.
        assertEquals(17f, map.zoom, 0);
        // After five seconds of looper time, the pulsing icon has settled at 120 pixels wide.
        idleFor(5000);
        assertEquals(120, marker.icon.getWidth());
        SharedPreferences prefs = activity.sharedPreferences;
        assertEquals(51.5f, prefs.getFloat("latitude", 0), 0);
        assertEquals(-1.25f, prefs.getFloat("longitude", 0), 0);
        // Both extras are removed while the new coordinates are stored as floats.
        assertFalse(prefs.contains("parking_note") || prefs.contains("photo_uri"));
        assertEquals("Location saved! Use the icons to add photo or note.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutFixOpensLocationSettings() {
        grantLocation();
        MainActivity activity = start();
        click(activity, R.id.save_button);
        // With no last known fix, a save opens location source settings and stores nothing.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(map(activity).markers.isEmpty());
        assertFalse(activity.sharedPreferences.contains("latitude"));
    }

    @Test
    public void locationFailureIsShownAndLogged() {
        MainActivity activity = start();
        // Drives the failure path by hand: a task that has already failed gets the activity's
        // listener on the default executor, then flushIfComplete hands it over.
        TaskImpl task = new TaskImpl();
        task.setException(new SecurityException("denied"));
        task.listenerQueue.add(new ListenerEntry(TaskExecutors.DEFAULT_EXECUTOR, new MainActivityListener(activity)));
        task.flushIfComplete();
        // Idling the main looper runs the delivered callback before the toast and log are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast appends the exception message, while the FenlaTor log uses fixed text.
        assertEquals("Failed to get location: denied", ShadowToast.getTextOfLatestToast());
        assertEquals("Location error", ShadowLog.getLogsForTag("FenlaTor").get(0).msg);
        assertFalse(activity.sharedPreferences.contains("latitude"));
    }

    @Test
    public void withoutPermissionSaveAndMapReadyAskForIt() {
        MainActivity activity = start();
        // Without the grant, start-up requests the permission with code 1 and leaves the map's
        // location layer off.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(map(activity).myLocationEnabled);
        click(activity, R.id.save_button);
        // Saving then explains in a toast and requests the same code again.
        assertEquals("Location permission is required to save your parking spot.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A granted result for code 1 turns the my-location layer on.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        assertTrue(map(activity).myLocationEnabled);
    }

    @Test
    public void mapReadyPutsTheSavedSpotWithItsNote() {
        grantLocation();
        // A stored spot with a note is placed when the map becomes ready, with the note as the
        // snippet.
        RuntimeEnvironment.getApplication().getSharedPreferences("parking", 0).edit()
                .putFloat("latitude", 51.5f).putFloat("longitude", -1.25f).putString("parking_note", "Level 3").commit();
        MapView.Map map = map(start());
        assertTrue(map.myLocationEnabled);
        MapView.Marker marker = map.markers.get(0);
        assertEquals(new LatLng(51.5, -1.25), marker.position);
        assertEquals("Level 3", marker.snippet);
        assertEquals(120, marker.icon.getWidth());
    }

    @Test
    public void infoWindowTapShowsTheSavedPhoto() {
        RuntimeEnvironment.getApplication().getSharedPreferences("parking", 0).edit()
                .putFloat("latitude", 51.5f).putFloat("longitude", -1.25f).commit();
        MainActivity activity = start();
        MapView.Map map = map(activity);
        View preview = activity.findViewById(R.id.photo_preview);
        // Tapping the info window with no stored photo leaves the preview GONE.
        map.clickInfoWindow(map.markers.get(0));
        assertEquals(View.GONE, preview.getVisibility());
        activity.sharedPreferences.edit().putString("photo_uri", PHOTO).apply();
        map.clickInfoWindow(map.markers.get(0));
        // Once a photo URI is stored, the same tap shows the preview with the drawable loaded; 48
        // is its intrinsic width here.
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(48, ((ImageView) preview).getDrawable().getIntrinsicWidth());
    }
}
