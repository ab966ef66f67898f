// Stand-in for a DataTransport event-store producer (obfuscated k4.d_2): a0() yields the value.
package k4;

public interface d_2 {
    Object a0();
}
