/*
 * Immutable server group with a shared mys string, port and pw, plus a list of ServerItem entries
 * under server. It matches AllServers except for the name of the list.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SmartServer {
    private final String mys;
    private final int port;
    private final String pw;
    private final java.util.List<ServerItem> server;

    public SmartServer(String mys, int port, String pw, java.util.List<ServerItem> server) {
        Intrinsics.checkNotNullParameter(mys, "mys");
        Intrinsics.checkNotNullParameter(pw, "pw");
        // All three references must be non-null. The list is stored as passed, so later changes to
        // it show through getServer.
        Intrinsics.checkNotNullParameter(server, "server");
        this.mys = mys;
        this.port = port;
        this.pw = pw;
        this.server = server;
    }

    public final String getMys() {
        return this.mys;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getPw() {
        return this.pw;
    }

    public final java.util.List<ServerItem> getServer() {
        return this.server;
    }

}
