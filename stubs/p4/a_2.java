// Stand-in for Google Mobile Ads' AdError (obfuscated name p4.a_2): b is the message.
package p4;

public class a_2 {
    public final String b;

    public a_2(String message) { b = message; }
}
