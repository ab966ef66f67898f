// Stand-in for Google Play services' Preconditions (obfuscated name common.internal.d_2).
package com.google.android.gms.common.internal;

public class d_2 {
    public static <T> T i(T ref, Object message) { // checkNotNull
        if (ref == null) throw new NullPointerException(String.valueOf(message));
        return ref;
    }
}
