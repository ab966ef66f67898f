// Stand-in for Google Mobile Ads' client API holder (obfuscated name t5.xk).
package t5;

public class xk {
    public static final xk f = new xk();
    public final vk b = new vk();
}
