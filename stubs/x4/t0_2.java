// Stand-in for Google Mobile Ads' client logger (obfuscated name x4.t0_2).
package x4;

import android.util.Log;

public class t0_2 {
    public static void l(String message, Throwable t) { Log.e("Ads", message, t); }
    public static void j(String message, Throwable t) { Log.w("Ads", message, t); }
    public static void g(String message, Throwable t) { Log.w("Ads", message, t); }
}
