// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name p4.k_2).
package p4;

public class k_2 extends a_2 {
    public k_2(String message) { super(message); }
}
