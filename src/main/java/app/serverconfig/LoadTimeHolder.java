/*
 * Shares one mutable long in a static field; it starts at 0 until assigned.
 */
package app.serverconfig;

public final class LoadTimeHolder {
    public static long lastLoadTime;
}
