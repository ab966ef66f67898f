// Stand-in for Firebase A/B Testing's AbtException (obfuscated n7.a_2).
package n7;

public class a_2 extends Exception {
    public a_2(String message) { super(message); }
}
