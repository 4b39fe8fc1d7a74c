/*
 * Robolectric tests of the main activity's buttons: share, navigate, note, the press animation and
 * photo capture. Location permission is granted before each test. startWithSpot seeds the parking
 * preferences before start, so the activity reads a saved spot on creation. Clicks go through
 * MainActivityTest.click, which idles the main looper so posted work has finished before
 * assertions.
 */
package co.uk.doverguitarteacher.fenlator;

import static co.uk.doverguitarteacher.fenlator.MainActivityTest.click;
import static co.uk.doverguitarteacher.fenlator.MainActivityTest.idleFor;
import static co.uk.doverguitarteacher.fenlator.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {
    @Before
    public void grantLocation() {
        // Granted first, so start-up does not stop at the location permission request.
        SaveLocationTest.grantLocation();
    }

    static MainActivity startWithSpot(String note) {
        // Written with commit so the values are stored before the activity reads them; an empty
        // note is stored as empty, not left out.
        RuntimeEnvironment.getApplication().getSharedPreferences("parking", 0).edit()
                .putFloat("latitude", 51.5f).putFloat("longitude", -1.25f).putString("parking_note", note).commit();
        return start();
    }

    static String sharedText(MainActivity activity) {
        // Share starts a chooser, and the real plain-text send intent travels inside it as
        // EXTRA_INTENT.
        click(activity, R.id.share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Parked Location", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareSendsTheSpotWithItsNote() {
        String link = "https://www.google.com/maps/search/?api=1&query=51.5,-1.25";
        // The message joins a fixed opening line, the note when it is non-empty, and a maps search
        // link from the saved coordinates. An empty note drops its whole line.
        assertEquals("I parked my car here:\nLevel 3\n" + link, sharedText(startWithSpot("Level 3")));
        assertEquals("I parked my car here:\n" + link, sharedText(startWithSpot("")));
    }

    @Test
    public void shareAndNavigateNeedASavedSpot() {
        MainActivity activity = start();
        // With no saved spot, each button only shows a toast and starts no activity.
        click(activity, R.id.share_button);
        assertEquals("Save a location before sharing.", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.navigate_button);
        assertEquals("No location saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void navigateStartsWalkingDirectionsWhenMapsIsInstalled() {
        MainActivity activity = startWithSpot("");
        click(activity, R.id.navigate_button);
        // With nothing resolving the maps intent, navigation only toasts.
        assertEquals("Google Maps is not installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The expected intent asks Google Maps for walking navigation to the saved coordinates.
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=51.5,-1.25&mode=w"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new android.content.pm.ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        // A resolver registered for exactly this intent lets the second click start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(navigation, maps);
        click(activity, R.id.navigate_button);
        assertEquals(navigation.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noteIsSavedOnTheMarkerOrCancelled() {
        MainActivity activity = startWithSpot("old");
        click(activity, R.id.note_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Parking Note", shadowOf(dialog).getTitle().toString());
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("old", input.getText().toString());
        input.setText("Level 3");
        // Cancel closes the dialog and keeps the stored note even though the field was edited.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Ten milliseconds of looper time let the dismissal and any posted work run.
        idleFor(10);
        assertFalse(dialog.isShowing());
        assertEquals("old", activity.sharedPreferences.getString("parking_note", null));

        click(activity, R.id.note_button);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Level 3");
        // Save stores the field, sets it as the marker snippet and confirms with a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("Level 3", activity.sharedPreferences.getString("parking_note", null));
        assertEquals("Level 3", SaveLocationTest.map(activity).markers.get(0).snippet);
        assertEquals("Note saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pulsedButtonEndsAtFullScale() {
        MainActivity activity = start();
        View share = activity.findViewById(R.id.share_button);
        // Once the click's scale animation has had a second of looper time, the button must be
        // back at scale 1 on both axes.
        share.performClick();
        idleFor(1000);
        assertEquals(1f, share.getScaleX(), 0);
        assertEquals(1f, share.getScaleY(), 0);
    }

    @Test
    public void photoNeedsTheCameraThenCapturesIntoANewImage() {
        MainActivity activity = start();
        click(activity, R.id.photo_button);
        // Without the camera permission, the first click requests it with code 3, which
        // Robolectric records as a started permission activity.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Simulates the grant (0 is the granted result), which lets the activity go on to the
        // capture intent.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The activity creates an output URI before capture and passes that same URI as
        // EXTRA_OUTPUT.
        assertNotNull(activity.getPhotoUri());
        assertEquals(activity.getPhotoUri(), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void capturedPhotoIsStoredAndPreviewedAndACancelStoresNothing() {
        // Granted before start, so the click goes straight to capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        click(activity, R.id.photo_button);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled capture stores no photo URI.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertFalse(activity.sharedPreferences.contains("photo_uri"));

        // Points the photo URI at a bundled drawable so the preview can load a real image.
        activity.setPhotoUri(Uri.parse(SaveLocationTest.PHOTO));
        // A successful result saves that URI, shows a toast and makes the preview visible.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(SaveLocationTest.PHOTO, activity.sharedPreferences.getString("photo_uri", null));
        assertEquals("Photo saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_preview).getVisibility());
    }
}
