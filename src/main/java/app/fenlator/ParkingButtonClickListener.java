/*
 * One click handler class for the parking screen, with the action code choosing the behaviour: 0
 * shares the saved spot, 1 and 2 adjust the timer, 3 requests the current location, 4 starts
 * walking navigation, 5 opens photo capture and any other value edits the parking note. Each
 * branch reads state from the MainActivity it was given, mostly its shared preferences under
 * latitude, longitude, parking_note and timer_end_time. A branch throws if an activity field it
 * needs is still null.
 */
package app.fenlator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import alert.AlertParams;
import checks.NullChecks;
import compat.PermissionCompat;
import co.uk.doverguitarteacher.fenlator.MainActivity;
import mapwrapper.MapHolder;
import dialog.DialogBuilder;
import exec.CallbackExecutor;
import location.LocationClient;
import options.SourceOptions;
import request.RequestBuilder;
import tasks.ListenerEntry;
import tasks.ListenerQueue;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import text.StringHelper;

public final class ParkingButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ParkingButtonClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                // The clicked view must be non-null before it is pulsed.
                NullChecks.checkNotNull(view);
                MainActivity.pulseView(view);
                SharedPreferences sharedPreferences2 = mainActivity.sharedPreferences;
                if (sharedPreferences2 == null) {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
                float latitude = sharedPreferences2.getFloat("latitude", 0.0f);
                SharedPreferences sharedPreferences3 = mainActivity.sharedPreferences;
                if (sharedPreferences3 == null) {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
                float longitude = sharedPreferences3.getFloat("longitude", 0.0f);
                // A zero in either coordinate counts as no saved spot, since 0.0 is the default
                // getFloat returns for a missing key.
                if (latitude == 0.0f || longitude == 0.0f) {
                    Toast.makeText(mainActivity, "Save a location before sharing.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: latitude 51.1 and longitude 1.3 give a search link ending in
                // query=51.1,1.3.
                String str = "https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude;
                SharedPreferences sharedPreferences4 = mainActivity.sharedPreferences;
                if (sharedPreferences4 == null) {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
                String note = sharedPreferences4.getString("parking_note", "");
                // A non-empty note goes on its own line between the heading and the link, and a
                // null or empty note leaves the heading followed directly by the link.
                if (note != null && note.length() != 0) {
                    str = "I parked my car here:\n" + note + "\n" + str;
                } else {
                    str = StringHelper.concat("I parked my car here:\n", str);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", str);
                intent.setType("text/plain");
                // The chooser lists every app that accepts a plain-text SEND intent.
                mainActivity.startActivity(Intent.createChooser(intent, "Share Parked Location"));
                return;
            case 1:
                SharedPreferences sharedPreferences6 = mainActivity.sharedPreferences;
                if (sharedPreferences6 == null) {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                } else if (sharedPreferences6.getLong("timer_end_time", 0) > System.currentTimeMillis()) {
                    mainActivity.startTimer(5);
                    return;
                } else {
                    mainActivity.startTimer(15);
                    return;
                }
            case 2:
                // Passes -5, the counterpart of the +5 that action 1 uses for a running timer.
                mainActivity.startTimer(-5);
                return;
            case 3:
                // Without fine location permission the user is told why it is needed, and the
                // permission is then requested with request code 1.
                if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mainActivity, "Location permission is required to save your parking spot.", Toast.LENGTH_LONG).show();
                    if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        MapHolder mapHolder = mainActivity.googleMap;
                        if (mapHolder != null) {
                            mapHolder.enableMyLocation();
                            return;
                        }
                        return;
                    }
                    PermissionCompat.requestPermissions(mainActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                    return;
                }
                LocationClient locationClient = mainActivity.fusedLocationClient;
                if (locationClient != null) {
                    // Request settings are set on the builder, and requestLocation(0, ...) returns
                    // the task the listeners are attached to.
                    RequestBuilder builder = new RequestBuilder();
                    builder.enabled = true;
                    builder.source = SourceOptions.DEFAULT;
                    builder.mode = 2414;
                    TaskImpl task = locationClient.requestLocation(0, builder.build());
                    // On success, InputContentReceiver.onResult casts its target to
                    // MainActivityListener and hands it the location result.
                    MainActivityListener saveCallback = new MainActivityListener(mainActivity);
                    InputContentReceiver successListener = new InputContentReceiver(saveCallback);
                    ListenerQueue listenerQueue = task.listenerQueue;
                    CallbackExecutor executor = TaskExecutors.DEFAULT_EXECUTOR;
                    // Both listeners share the task's queue and the default executor, and
                    // flushIfComplete is called after each add.
                    listenerQueue.add(new ListenerEntry(executor, successListener));
                    task.flushIfComplete();
                    MainActivityListener failureListener = new MainActivityListener(mainActivity);
                    listenerQueue.add(new ListenerEntry(executor, failureListener));
                    task.flushIfComplete();
                    return;
                }
                // Reaching here means fusedLocationClient was never set, which throws.
                NullChecks.throwUninitialized("fusedLocationClient");
                throw null;
            case 4:
                SharedPreferences sharedPreferences7 = mainActivity.sharedPreferences;
                if (sharedPreferences7 == null) {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
                float destinationLatitude = sharedPreferences7.getFloat("latitude", 0.0f);
                SharedPreferences sharedPreferences8 = mainActivity.sharedPreferences;
                if (sharedPreferences8 == null) {
                    NullChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
                float destinationLongitude = sharedPreferences8.getFloat("longitude", 0.0f);
                // Same zero test as action 0: a coordinate of 0 on either axis means nothing is
                // saved.
                if (destinationLatitude == 0.0f || destinationLongitude == 0.0f) {
                    Toast.makeText(mainActivity, "No location saved.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The navigation URI carries the saved coordinates plus mode=w, which asks for
                // walking directions.
                Uri parse = Uri.parse("google.navigation:q=" + destinationLatitude + "," + destinationLongitude + "&mode=w");
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                // Pinning the intent to the maps app package makes resolveActivity return null
                // when that app is absent, so the toast shows instead of startActivity throwing
                // ActivityNotFoundException.
                intent2.setPackage("com.google.android.apps.maps");
                if (intent2.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(intent2);
                    return;
                } else {
                    Toast.makeText(mainActivity, "Google Maps is not installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 5:
                NullChecks.checkNotNull(view);
                MainActivity.pulseView(view);
                // When camera permission is missing it is requested with code 3 and this click
                // ends there, and capture starts only if permission is already granted.
                if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    PermissionCompat.requestPermissions(mainActivity, new String[]{"android.permission.CAMERA"}, 3);
                    return;
                } else {
                    mainActivity.launchPhotoCapture();
                    return;
                }
            default:
                NullChecks.checkNotNull(view);
                MainActivity.pulseView(view);
                // Builds the note dialog: the EditText is pre-filled with the stored note, Save
                // hands the text to ParkingNoteSaveListener, and Cancel uses
                // DialogButtonListener(0), which cancels the dialog.
                DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                AlertParams alertParams = dialogBuilder.params;
                alertParams.title = "Add Parking Note";
                EditText editTextInput = new EditText(mainActivity);
                editTextInput.setHint("e.g., Level 3, Section B");
                SharedPreferences sharedPreferences9 = mainActivity.sharedPreferences;
                // The preferences are needed for the pre-fill, so if they are null the dialog is
                // never shown and the method throws.
                if (sharedPreferences9 != null) {
                    editTextInput.setText(sharedPreferences9.getString("parking_note", ""));
                    alertParams.view = editTextInput;
                    ParkingNoteSaveListener parkingNoteSaveListener = new ParkingNoteSaveListener(editTextInput, mainActivity);
                    alertParams.positiveText = "Save";
                    alertParams.positiveListener = parkingNoteSaveListener;
                    DialogButtonListener dialogButtonListener = new DialogButtonListener(0);
                    alertParams.negativeText = "Cancel";
                    alertParams.negativeListener = dialogButtonListener;
                    dialogBuilder.create().show();
                    return;
                }
                NullChecks.throwUninitialized("sharedPreferences");
                throw null;
        }
    }
}
