// Stand-in for Firebase's FirebaseApp (obfuscated a_2): b() getInstance, a() checkNotDeleted, d components.
package com.google.firebase;

import android.content.Context;

public class a_2 {
    private static a_2 instance;
    public Context c;
    public final Components d = new Components();

    /**
     * A repeat call switches the context; Firebase's initializeApp would return the first app
     * unchanged.
     */
    static synchronized a_2 init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) instance = new a_2();
        instance.c = app;
        v8.b_2.getDefault(app);
        return instance;
    }

    public static synchronized a_2 b() {
        if (instance == null) throw new IllegalStateException("FirebaseApp not initialized");
        return instance;
    }

    public void a() {}

    public final class Components {
        public <T> T a(Class<T> type) {
            if (type == v8.k_2.class) return type.cast(new v8.k_2(c));
            throw new IllegalArgumentException(type.getName());
        }
    }
}
