/*
 * Immutable holder for one ad entry: the strings sour, dqw and id plus the ints pri and cac, set
 * once in the constructor and read back through getters only.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AdBean {
    private final String sour;
    private final int pri;
    private final String dqw;
    private final String id;
    private final int cac;

    public AdBean(String sour, int pri, String dqw, String id, int cac) {
        // The three strings are rejected at construction if null, because Kotlin's check throws;
        // pri and cac take any int, including zero or negatives.
        Intrinsics.checkNotNullParameter(sour, "sour");
        Intrinsics.checkNotNullParameter(dqw, "dqw");
        Intrinsics.checkNotNullParameter(id, "id");
        this.sour = sour;
        this.pri = pri;
        this.dqw = dqw;
        this.id = id;
        this.cac = cac;
    }

    public final int getCac() {
        return cac;
    }

    public final String getDqw() {
        return dqw;
    }

    public final String getId() {
        return id;
    }

    public final int getPri() {
        return pri;
    }

    public final String getSour() {
        return sour;
    }
}
