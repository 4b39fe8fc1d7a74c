package K1;

import com.google.android.gms.internal.ads.Mb;

/**
 * Receives a loaded native ad.
 */
public interface d_2 {
    void d(Mb ad);
}
