// Stand-in for Google Mobile Ads' app-open ad manager factory (obfuscated name t5.sk).
package t5;

import android.content.Context;

public class sk {
    private final String id;

    public sk(vk api, Context context, hk size, String adUnitId, iw adapterCreator, int format) { id = adUnitId; }

    public Object d(Context context, boolean remote) { return new rl(id); }
}
