// Stand-in for a Firebase Crashlytics helper class (obfuscated x7.n0_2): static field a only.
package x7;

public class n0_2 {
    public static final Object a = new Object();
}
