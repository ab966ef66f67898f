/*
 * Mutable server configuration with a name, host, port, method, password and selection flag. Every
 * field has a default and a setter, and getImg picks an image resource from the name.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dorrirex.freeservers.fastest.R;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowEntity {
    private String name;
    private String host;
    private int port;
    private String method;
    private String password;
    private boolean selected;

    public ShadowEntity() {
        // Mask 63 is binary 111111, so all six defaults apply: name "Super Fast Server", an empty
        // host, port 889, method chacha20-ietf-poly1305, the placeholder password and selected
        // false.
        this(null, null, 0, null, null, false, 63, null);
    }

    public ShadowEntity(String name, String host, int port, String method, String password, boolean selected) {
        // The four strings must be non-null, here and in their setters. port has no range check,
        // so 0 or a negative value is stored as given.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(password, "password");
        this.name = name;
        this.host = host;
        this.port = port;
        this.method = method;
        this.password = password;
        this.selected = selected;
    }

    // Bits of defaultsMask pick which arguments take their defaults.
    public ShadowEntity(String name, String host, int port, String method, String password, boolean selected, int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit replaces one argument. For example, mask 6 sets bits 2 and 4, so host becomes
        // "" and port 889, while name, method, password and selected keep the values passed in.
        this((defaultsMask & 1) != 0 ? "Super Fast Server" : name, (defaultsMask & 2) != 0 ? "" : host, (defaultsMask & 4) != 0 ? 889 : port, (defaultsMask & 8) != 0 ? "chacha20-ietf-poly1305" : method, (defaultsMask & 16) != 0 ? "YOUR_SERVER_PASSWORD" : password, (defaultsMask & 32) != 0 ? false : selected);
    }

    public final String getHost() {
        return this.host;
    }

    /**
     * Matching is a case-sensitive substring test, since ignoreCase is false. "United States" is
     * tested first, so a name containing both countries gets ic_us; any other name, including the
     * default one, falls back to ic_super_fast.
     */
    public final int getImg() {
        if (StringsKt.contains(this.name, "United States", false)) {
            return R.mipmap.ic_us;
        }
        return StringsKt.contains(this.name, "France", false) ? R.mipmap.ic_fr : R.mipmap.ic_super_fast;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPort() {
        return this.port;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    public final void setMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "<set-?>");
        this.method = method;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
