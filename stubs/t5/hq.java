// Stand-in for Google Mobile Ads' native ad options parcel (obfuscated name t5.hq).
package t5;

public class hq {
    public hq(int a, boolean b, int c, boolean d, int e, Object videoOptions, boolean g, int h) {}
}
