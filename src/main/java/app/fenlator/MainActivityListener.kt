/*
 * Handles the results of several asynchronous callbacks for MainActivity, sharing its carMarker,
 * googleMap, sharedPreferences and photoUri. A location result replaces the car marker, moves the
 * camera, saves the coordinates and starts a pulse animation through MarkerPulseListener, while a
 * missing fix or a failure is reported to the user instead. A loaded native ad fills an inflated
 * ad view and swaps it into the ad container. A true photo result stores the activity's photoUri,
 * which must be set before the capture is launched.
 */
package app.fenlator

import android.content.Intent
import android.graphics.BitmapFactory
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.location.Location
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import ads.NativeAdLoadedListener
import androidx.activity.result.ActivityResultCallback
import binder.BaseProxy
import co.uk.doverguitarteacher.fenlator.MainActivity
import co.uk.doverguitarteacher.fenlator.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.Mb
import com.google.android.gms.maps.model.LatLng
import mapwrapper.MapValue
import mapwrapper.MarkerOptions
import support.WrappedRemoteException
import tasks.Continuation
import tasks.FailureListener

class MainActivityListener(@JvmField val activity: MainActivity) : 
    Continuation, NativeAdLoadedListener, ActivityResultCallback<Boolean>, FailureListener {

    /**
     * A null location means no fix, so the else branch sends the user to the location settings
     * screen; Unit is returned because the continuation must produce a value.
     */
    override fun then(result: Any?): Any {
        val location = result as Location?
        if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)

            // Remove the previous marker through its remote delegate
            val previousMarker = activity.carMarker
            // Without this step, each new save would leave the old car marker on the map alongside
            // the new one.
            if (previousMarker != null) {
                try {
                    val markerDelegate = previousMarker.delegate as BaseProxy
                    markerDelegate.transact(markerDelegate.obtainData(), 1)
                } catch (e: RemoteException) {
                    // The checked RemoteException is rethrown wrapped, so the continuation fails
                    // instead of going on with a stale marker.
                    throw WrappedRemoteException(e)
                }
            }

            // The unscaled bitmap is kept and handed to MarkerPulseListener, so every pulse frame
            // scales from the original and loses no quality frame by frame.
            val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_map_car)
            // The 120 px base size must match the 120 in MarkerPulseListener, or the icon jumps in
            // size when the pulse starts.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, false)
            val descriptor = MapValue.fromBitmap(scaledBitmap)

            // If googleMap is null, carMarker becomes null, and the pulse below is skipped.
            activity.carMarker = activity.googleMap?.addMarker(
                MarkerOptions().apply {
                    position = latLng
                    title = "My Car"
                    icon = descriptor
                    // Anchoring at 0.5, 0.5 centres the icon on the saved point rather than
                    // placing its bottom edge there.
                    anchorX = 0.5f
                    anchorY = 0.5f
                }
            )

            // Move the camera to the car through the map's remote delegate
            val map = activity.googleMap
            if (map != null) {
                val cameraUpdate = MapValue.cameraTo(latLng, 17f)
                try {
                    val mapDelegate = map.delegate
                    val wrapped = cameraUpdate.wrapped
                    val parcel = mapDelegate.obtainData()
                    parcel.writeStrongInterface(wrapped)
                    mapDelegate.transact(parcel, 5)
                } catch (e: RemoteException) {
                    throw WrappedRemoteException(e)
                }
            }

            // The coordinates are saved as floats, so some precision is lost. The saved note and
            // photo belong to the previous spot, so they are cleared here.
            activity.sharedPreferences.edit()
                .putFloat("latitude", latLng.latitude.toFloat())
                .putFloat("longitude", latLng.longitude.toFloat())
                .remove("parking_note")
                .remove("photo_uri")
                .apply()

            val marker = activity.carMarker
            if (marker != null) {
                // With REVERSE and a repeatCount of 3 there are four 1000 ms passes: 1.0→1.3,
                // 1.3→1.0, 1.0→1.3 and 1.3→1.0. The pulse lasts 4 s and ends back at 120 px.
                val pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.3f)
                pulseAnimator.duration = 1000
                pulseAnimator.repeatCount = 3
                pulseAnimator.repeatMode = ValueAnimator.REVERSE
                // The animator is passed in so the listener can cancel it when an icon update
                // fails.
                pulseAnimator.addUpdateListener(MarkerPulseListener(bitmap, marker, pulseAnimator))
                pulseAnimator.start()
            }

            Toast.makeText(activity, "Location saved! Use the icons to add photo or note.", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "Couldn’t get GPS fix. Make sure GPS is on and try again.", Toast.LENGTH_LONG).show()
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        return Unit
    }

    override fun onNativeAdLoaded(ad: Mb) {
        // The view is inflated with no parent because it is attached to the container only at the
        // end.
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))

        (adView.headlineView as? TextView)?.text = ad.b()

        // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift between
        // ads.
        if (ad.a() == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = ad.a()
        }

        if (ad.e() == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? Button)?.text = ad.e()
        }

        adView.setNativeAd(ad)

        val frameLayout = activity.findViewById<FrameLayout>(R.id.ad_view_container)
        // Clearing the container first makes each new ad replace the previous one instead of
        // stacking beneath it.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }

    /**
     * A false result, or a null photoUri, leaves the preferences and the marker unchanged.
     */
    override fun onActivityResult(result: Boolean) {
        if (result) {
            val uri = activity.photoUri
            if (uri != null) {
                activity.sharedPreferences.edit().putString("photo_uri", uri.toString()).apply()
                activity.updateMapMarker()
                Toast.makeText(activity, "Photo saved!", Toast.LENGTH_SHORT).show()
                activity.showPhotoPreview()
            }
        }
    }

    override fun onFailure(e: Exception) {
        // If the exception has no message, the toast shows the text "null".
        Toast.makeText(activity, "Failed to get location: ${e.message}", Toast.LENGTH_LONG).show()
        Log.e("FenlaTor", "Location error", e)
    }
}
