// Stand-in for Firebase Crashlytics' Logger (obfuscated u7.d_2): a = default logger, b() debug, e() warn.
package u7;

import android.util.Log;

public class d_2 {
    public static final d_2 a = new d_2();
    public void b(String msg) { Log.d("FirebaseCrashlytics", msg); }
    public void e(String msg) { Log.w("FirebaseCrashlytics", msg); }
}
