// Stand-in for Google Mobile Ads' app-open orientation option (obfuscated name t5.mk).
package t5;

public class mk {
    public mk(int orientation) {}
}
