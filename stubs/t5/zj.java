// Stand-in for Google Mobile Ads' AdListener wrapper (obfuscated name t5.zj).
package t5;

public class zj {
    final p4.b_2 a;

    public zj(p4.b_2 listener) { a = listener; }
}
