// Stand-in for Google Mobile Ads' AdListener (obfuscated name p4.b_2).
package p4;

public abstract class b_2 {
    public void c(k_2 error) {} // failed to load
    public void q() {}          // clicked
}
