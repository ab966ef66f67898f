// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated name p4.j_2).
package p4;

public abstract class j_2 {
    public void a() {}          // clicked
    public void b() {}          // dismissed
    public void c(a_2 error) {} // failed to show
    public void d() {}          // showed
}
