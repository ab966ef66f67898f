// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated name y4.b_2).
package y4;

import p4.k_2;

public abstract class b_2 {
    public void b(Object loadedAd) {}
    public void a(k_2 error) {}
}
