// Stand-in for Google Mobile Ads' ad size parcel (obfuscated name t5.hk).
package t5;

public class hk {
    public static hk v() { return new hk(); }
}
