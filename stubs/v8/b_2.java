// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (obfuscated v8.b_2): in-memory values, no network.
package v8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import h6.CompletableTask;
import h6.i_2;
import h6.l_2;
import java.util.*;
import org.json.*;
import w8.e_2;

public class b_2 {
    private static b_2 instance;
    private final Map<String, String> server = new HashMap<>(), active = new HashMap<>();
    public final Cache d;
    public Abt b; // ABT helper; null unless a test sets it

    private b_2(Context c) { d = new Cache(new Storage(c, "frc_firebase_activate.json")); }

    /** Stand-in only: the one instance; a new app context (new test) clears all values. */
    public static synchronized b_2 getDefault(Context c) {
        if (instance == null) instance = new b_2(c);
        else if (c != null && instance.d.b.a != c) {
            instance.d.b.a = c;
            synchronized (instance) { instance.server.clear(); instance.active.clear(); }
        }
        return instance;
    }

    /** Activated value, or "" when none. */
    public synchronized String getString(String key) { String v = active.get(key); return v == null ? "" : v; }

    /** Stand-in only: value the "server" returns on the next fetch. */
    public synchronized void setValue(String key, String value) { server.put(key, value); }

    /** Completes on the main looper; result = activated values changed. */
    public i_2<Boolean> fetchAndActivate() {
        CompletableTask<Boolean> task = new CompletableTask<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean changed;
            synchronized (this) { changed = !active.equals(server); active.clear(); active.putAll(server); }
            synchronized (d) { d.c = l_2.e(new e_2(new JSONArray())); }
            task.complete(changed);
        });
        return task;
    }

    /** ABT experiments: each element's JSONObject as a Map. */
    public static List<Map<String, String>> a(JSONArray arr) throws JSONException {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Map<String, String> m = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) { String k = it.next(); m.put(k, o.getString(k)); }
            out.add(m);
        }
        return out;
    }

    /** ConfigCacheClient: c = cached container task, b = storage. */
    public static final class Cache { public i_2<e_2> c; public final Storage b; Cache(Storage b) { this.b = b; } }

    /** ConfigStorageClient: a = context, b = file name. */
    public static final class Storage { public Context a; public final String b; Storage(Context a, String b) { this.a = a; this.b = b; } }

    /** FirebaseABTesting: c() stores the experiments in a. */
    public static class Abt { public List<Map<String, String>> a; public void c(List<Map<String, String>> e) throws n7.a_2 { a = e; } }
}
