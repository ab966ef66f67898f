// Stand-in for Google Mobile Ads' native ad loader (obfuscated name t5.nn); nn(on) loads nothing.
package t5;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import p4.k_2;

public class nn {
    private final String id; private final qy loaded; private final zj listener;

    public nn(on fallback) { this(null, null, null); }
    nn(String adUnitId, qy loaded, zj listener) { id = adUnitId; this.loaded = loaded; this.listener = listener; }

    /**
     * The request is ignored; the outcome depends only on MobileAds.failingAdUnitIds, where the
     * library's loader fetches from the network.
     */
    public void a(gn request) {
        if (id == null) return;
        p4.b_2 adListener = listener == null ? null : listener.a;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MobileAds.failingAdUnitIds.contains(id)) { if (loaded != null) loaded.a.a(new Ad(id, adListener)); }
            else if (adListener != null) adListener.c(new k_2("No fill for " + id));
        });
    }

    /**
     * Built from fixed text and a gray icon rather than served content.
     */
    private static final class Ad extends c5.b_2 {
        private final String id; private final p4.b_2 listener;
        private final oy icon = new oy(new ColorDrawable(Color.GRAY));
        private final MediaContent media = new MediaContent() {};

        Ad(String id, p4.b_2 listener) { this.id = id; this.listener = listener; }

        @Override public void a() {}
        @Override public String b() { return "Sponsored content for " + id; }
        @Override public String c() { return "Open"; }
        @Override public String d() { return "Ad " + id; }
        @Override public Object e() { return icon; }
        @Override public MediaContent f() { return media; }
        @Override public void onClick(View v) { if (listener != null) listener.q(); }
    }
}
