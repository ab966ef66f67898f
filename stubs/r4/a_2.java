// Stand-in for Google Mobile Ads' AppOpenAd (obfuscated name r4.a_2); a_3 = AppOpenAdLoadCallback.
package r4;

import android.app.Activity;
import p4.j_2;
import p4.k_2;

public abstract class a_2 {
    public abstract void a(j_2 callback);    // setFullScreenContentCallback
    public abstract void b(Activity activity); // show

    public abstract static class a_3 {
        public void b(Object loadedAd) {}
        public void a(k_2 error) {}
    }
}
