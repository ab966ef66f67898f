// Stand-in for Google Mobile Ads' app-open load callback wrapper (obfuscated name t5.jf).
package t5;

public class jf {
    final r4.a_2.a_3 a;

    public jf(r4.a_2.a_3 callback, String adUnitId) { a = callback; }
}
