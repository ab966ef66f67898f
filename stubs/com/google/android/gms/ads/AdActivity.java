// Stand-in for Google Mobile Ads' AdActivity: the screen of a shown full-screen ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;
import p4.j_2;

public class AdActivity extends Activity {
    private static final Map<Integer, j_2> callbacks = new HashMap<>();
    private static int lastToken;

    // Shows a stand-in app open / interstitial ad; finish() later reports its dismissal. An ad
    // unit id in MobileAds.failingAdUnitIds fails to show.
    public static void show(Activity from, String adUnitId, j_2 callback) {
        if (MobileAds.failingAdUnitIds.contains(adUnitId)) {
            if (callback != null) callback.c(new p4.a_2("Ad failed to show: " + adUnitId));
            return;
        }
        int token = ++lastToken;
        if (callback != null) callbacks.put(token, callback);
        from.startActivity(new Intent(from, AdActivity.class).putExtra("adUnitId", adUnitId).putExtra("token", token));
        if (callback != null) callback.d();
    }

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        TextView view = new TextView(this);
        view.setText("Test ad\n" + getIntent().getStringExtra("adUnitId"));
        setContentView(view);
    }

    @Override public void finish() {
        j_2 callback = callbacks.remove(getIntent().getIntExtra("token", 0));
        super.finish();
        if (callback != null) callback.b();
    }
}
