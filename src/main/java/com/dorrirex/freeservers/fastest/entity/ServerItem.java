/*
 * Immutable server entry with an optional name and a required ip.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ServerItem {
    private final String name;
    private final String ip;

    public ServerItem(String name, String ip) {
        // Only ip is checked. name may be null and getName returns it unchanged, so callers must
        // allow for a missing name.
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.name = name;
        this.ip = ip;
    }

    // Bit 1 of defaultsMask leaves the name null.
    public ServerItem(String name, String ip, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : name, ip);
    }


    public final String getIp() {
        return this.ip;
    }

    public final String getName() {
        return this.name;
    }


}
