// Stand-in for Firebase Crashlytics' analytics deferred proxy (obfuscated t7.b_2): b = event logger.
package t7;

public class b_2 {
    public v7.a_2 b;
    public b_2(v7.a_2 b) { this.b = b; }
}
