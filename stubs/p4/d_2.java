// Stand-in for Google Mobile Ads' AdLoader (obfuscated name p4.d_2): a(request) = loadAd.
package p4;

import android.content.Context;
import t5.gk;
import t5.nn;

public class d_2 {
    private final Context context; private final nn loader; private final gk converter;

    public d_2(Context context, nn loader, gk converter) { this.context = context; this.loader = loader; this.converter = converter; }

    public void a(e_2 request) { loader.a(converter.a(context, request.a)); }
}
