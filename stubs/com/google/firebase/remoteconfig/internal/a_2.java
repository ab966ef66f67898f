// Stand-in for Firebase Remote Config's ConfigFetchHandler (obfuscated a_2): nested FetchResponse type a_3.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static final class a_3 {}
}
