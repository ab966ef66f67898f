// Stand-in for Google Mobile Ads' app-open ad manager (obfuscated name t5.rl): w1 starts the load.
package t5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import p4.j_2;
import p4.k_2;

public class rl {
    private final String id; private r4.a_2.a_3 callback;

    rl(String adUnitId) { id = adUnitId; }

    public void s3(mk option) throws RemoteException {}
    public void o3(jf listener) throws RemoteException { callback = listener.a; }

    /**
     * The request is ignored; fill depends only on MobileAds.failingAdUnitIds, where the library
     * fetches an ad over the network.
     */
    public void w1(gn request) throws RemoteException {
        r4.a_2.a_3 cb = callback;
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failingAdUnitIds.contains(id)) cb.a(new k_2("No fill for " + id));
            else cb.b(new Ad(id));
        });
    }

    private static final class Ad extends r4.a_2 {
        private final String id; private j_2 callback;

        Ad(String id) { this.id = id; }

        @Override public void a(j_2 callback) { this.callback = callback; }
        @Override public void b(Activity activity) { AdActivity.show(activity, id, callback); }
    }
}
