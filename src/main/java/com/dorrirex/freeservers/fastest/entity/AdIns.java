/*
 * Mutable holder for a loaded ad object of any type, with its type string, an int priority and two
 * long times, cacheTime and maxTime. Every field can be replaced through a setter.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AdIns {
    private Object adIns;
    private String type;
    private int priority;
    private long cacheTime;
    private long maxTime;

    public AdIns(Object adIns, String type, int priority, long cacheTime, long maxTime) {
        // adIns and type must be non-null, here and in their setters, or Kotlin's check throws.
        // priority and both times accept any value, including zero or negatives.
        Intrinsics.checkNotNullParameter(adIns, "adIns");
        Intrinsics.checkNotNullParameter(type, "type");
        this.adIns = adIns;
        this.type = type;
        this.priority = priority;
        this.cacheTime = cacheTime;
        this.maxTime = maxTime;
    }

    public final Object getAdIns() {
        return adIns;
    }


    public final long getCacheTime() {
        return cacheTime;
    }

    public final long getMaxTime() {
        return maxTime;
    }

    /**
     * The priority field is read and written as getPri and setPri, the same name AdBean uses for
     * its pri value.
     */
    public final int getPri() {
        return priority;
    }

    public final String getType() {
        return type;
    }

    public final void setAdIns(Object adIns) {
        Intrinsics.checkNotNullParameter(adIns, "<set-?>");
        this.adIns = adIns;
    }

    public final void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public final void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public final void setPri(int priority) {
        this.priority = priority;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
