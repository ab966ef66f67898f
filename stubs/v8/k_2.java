// Stand-in for Firebase Remote Config's RemoteConfigComponent (obfuscated v8.k_2): c() returns the default v8.b_2.
package v8;

import android.content.Context;

public class k_2 {
    private final Context context;
    public k_2(Context context) { this.context = context; }
    public b_2 c() { return b_2.getDefault(context); }
}
