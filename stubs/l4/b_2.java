// Stand-in for DataTransport's SynchronizationGuard (obfuscated l4.b_2) with its CriticalSection a_2.
package l4;

public interface b_2 {
    interface a_2<T> {
        T b();
    }
}
