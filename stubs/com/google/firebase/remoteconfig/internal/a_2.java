// Stand-in for Firebase Remote Config's ConfigFetchHandler (obfuscated a_2): constant j, nested FetchResponse type a_3.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static final long j = 43200L; // default minimum fetch interval (s)

    public static final class a_3 {}
}
