// Stand-in for Google Mobile Ads' request converter (obfuscated name t5.gk).
package t5;

import android.content.Context;

public class gk {
    public static final gk a = new gk();

    public gn a(Context context, gn request) { return request; }
}
