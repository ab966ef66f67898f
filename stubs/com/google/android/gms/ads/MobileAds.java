// Stand-in for Google Mobile Ads' MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MobileAds {
    // Stand-in-only test hook: loads of these ad unit ids fail.
    public static final Set<String> failingAdUnitIds = ConcurrentHashMap.newKeySet();

    /**
     * Both do nothing here, unlike the SDK, which initializes and applies the configuration.
     */
    public static void initialize(Context context) {}
    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
