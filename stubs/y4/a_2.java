// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name y4.a_2): static a(...) loads.
package y4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import p4.e_2;
import p4.j_2;
import p4.k_2;

public abstract class a_2 {
    /**
     * Context and request are ignored; fill depends only on MobileAds.failingAdUnitIds instead of
     * a network fetch.
     */
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failingAdUnitIds.contains(adUnitId)) callback.a(new k_2("No fill for " + adUnitId));
            else callback.b(new Ad(adUnitId));
        });
    }

    public abstract void b(j_2 callback);
    public abstract void d(Activity activity);

    private static final class Ad extends a_2 {
        private final String id; private j_2 callback;

        Ad(String id) { this.id = id; }

        @Override public void b(j_2 callback) { this.callback = callback; }
        @Override public void d(Activity activity) { AdActivity.show(activity, id, callback); }
    }
}
