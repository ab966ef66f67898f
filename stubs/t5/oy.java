// Stand-in for Google Mobile Ads' NativeAd.Image (obfuscated name t5.oy).
package t5;

import android.graphics.drawable.Drawable;

public class oy {
    public final Drawable b;

    public oy(Drawable drawable) { b = drawable; }
}
