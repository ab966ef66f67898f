// Stand-in for Google Mobile Ads' NativeAd (obfuscated name c5.b_2); a_3 = OnNativeAdLoadedListener.
package c5;

import android.view.View;
import com.google.android.gms.ads.MediaContent;

// NativeAdView sets the ad as click listener of its clickable asset views.
public abstract class b_2 implements View.OnClickListener {
    public abstract void a();         // destroy
    public abstract String b();       // body
    public abstract String c();       // call to action
    public abstract String d();       // headline
    public abstract Object e();       // icon, a t5.oy
    public abstract MediaContent f(); // media content

    public interface a_3 {
        void a(b_2 ad);
    }
}
