// Stand-in for DataTransport's SQLiteEventStore (obfuscated k4.w_2): c() records dropped events in memory.
package k4;

import h4.c_2;
import java.util.LinkedHashMap;
import java.util.Map;

public class w_2 implements d_2 {
    /** Stand-in only: summed counts keyed "transportName/REASON". */
    public final Map<String, Long> dropped = new LinkedHashMap<>();

    public synchronized void c(int count, c_2.a_2 reason, String transportName) {
        dropped.merge(transportName + "/" + reason.name(), (long) count, Long::sum);
    }

    /** Stand-in only: a snapshot of dropped. */
    @Override public synchronized Object a0() { return new LinkedHashMap<>(dropped); }

    public interface b_2<A, B> {
        B apply(A a);
    }
}
