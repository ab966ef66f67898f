// Stand-in for Google Mobile Ads' native ad loader builder factory (obfuscated name t5.tk).
package t5;

import android.content.Context;

public class tk {
    private final String id;

    public tk(vk api, Context context, String adUnitId, iw adapterCreator) { id = adUnitId; }

    public Object d(Context context, boolean remote) { return new nl(id); }
}
