/*
 * Immutable server group with a shared mys string, port and pw, plus a list of ServerItem entries
 * under city. Apart from the name of the list, it has the same shape as SmartServer.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AllServers {
    private final String mys;
    private final int port;
    private final String pw;
    private final java.util.List<ServerItem> city;

    public AllServers(String mys, int port, String pw, java.util.List<ServerItem> city) {
        Intrinsics.checkNotNullParameter(mys, "mys");
        Intrinsics.checkNotNullParameter(pw, "pw");
        // All three references must be non-null, but an empty city list is accepted. The list is
        // kept as passed, and port has no range check.
        Intrinsics.checkNotNullParameter(city, "city");
        this.mys = mys;
        this.port = port;
        this.pw = pw;
        this.city = city;
    }

    public final java.util.List<ServerItem> getCity() {
        return this.city;
    }

    public final String getMys() {
        return this.mys;
    }

    public final String getPw() {
        return this.pw;
    }

    public final int getPort() {
        return this.port;
    }

}
