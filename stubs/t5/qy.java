// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (obfuscated name t5.qy).
package t5;

public class qy {
    final c5.b_2.a_3 a;

    public qy(c5.b_2.a_3 listener) { a = listener; }
}
