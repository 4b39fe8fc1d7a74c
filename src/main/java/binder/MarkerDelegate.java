/*
 * Interface type for a marker's remote delegate; it declares no methods of its own.
 */
package binder;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
