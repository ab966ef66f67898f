/*
 * Mutable pair of a count and a millisecond timestamp, both replaceable through setters.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountRecord {
    private int count;
    private long time;

    public CountRecord() {
        // Mask 3 sets both default bits, so the no-argument form records the current time and a
        // count of 1, not 0.
        this(0L, 0, 3, null);
    }


    /**
     * Neither value is checked: time and count are stored exactly as given.
     */
    public CountRecord(long currentTimeMillis, int count) {
        this.time = currentTimeMillis;
        this.count = count;
    }

    // Bits of defaultsMask pick which arguments take their defaults (now, 1).
    public CountRecord(long currentTimeMillis, int count, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? System.currentTimeMillis() : currentTimeMillis, (defaultsMask & 2) != 0 ? 1 : count);
    }

    public final int getCount() {
        return this.count;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
