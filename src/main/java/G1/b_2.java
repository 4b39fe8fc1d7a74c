package G1;

import android.os.IInterface;

/**
 * A marker on the map; a is its remote delegate.
 */
public final class b_2 {
    public final IInterface a;

    public b_2(IInterface a) {
        this.a = a;
    }
}
