// Stand-in for Google Mobile Ads' AdRequest (obfuscated name p4.e_2); a_2 = Builder.
package p4;

import t5.gn;

public class e_2 {
    public final gn a = new gn();

    public e_2(a_2 builder) {}

    public static class a_2 {}
}
