/*
 * Re-renders the car marker's icon at the size given by each frame of the pulse animation and
 * sends it to the marker's remote delegate.
 */
package app.fenlator

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.RemoteException
import binder.BaseProxy
import mapwrapper.MapValue
import mapwrapper.Marker
import support.WrappedRemoteException

class MarkerPulseListener(val bitmap: Bitmap, val marker: Marker, val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    // update the image scale of the car icon
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, a value of 1.3 gives 156 px and 1.15 gives 138 px.
        val scaleFactor = animation.animatedValue as Float
        val newSize = (120 * scaleFactor).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newSize, newSize, false)
        try {
            val scaledDescriptor = MapValue.fromBitmap(scaledBitmap)
            val delegate = marker.delegate
            try {
                // Set the new icon through the marker's remote delegate
                val wrapped = scaledDescriptor.wrapped
                val markerDelegate = delegate as BaseProxy
                val parcel = markerDelegate.obtainData()
                parcel.writeStrongInterface(wrapped)
                markerDelegate.transact(parcel, 18)
            } catch (e: RemoteException) {
                throw WrappedRemoteException(e)
            }
        } catch (e: IllegalArgumentException) {
            animator.cancel()
        }
    }
}
