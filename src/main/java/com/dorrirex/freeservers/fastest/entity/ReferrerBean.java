/*
 * Mutable record with one required string, scstings, four nullable Long values and a nullable
 * string, cerroutine. Every field can be replaced through a setter.
 */
package com.dorrirex.freeservers.fastest.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ReferrerBean {
    private String scstings;
    /**
     * These four fields are boxed Longs, so null is kept apart from zero. Unboxing a null value
     * into a long throws NullPointerException, so callers must check for null first.
     */
    private Long admition;
    private Long tectors;
    private Long whnters;
    private Long wifications;

    /**
     * cerroutine has no null check, either here or in its setter.
     */
    private String cerroutine;

    public ReferrerBean(String scstings, Long admition, Long tectors, Long whnters, Long wifications, String cerroutine) {
        // Only scstings is null-checked, here and in setScstings; the other five fields accept
        // null.
        Intrinsics.checkNotNullParameter(scstings, "scstings");
        this.scstings = scstings;
        this.admition = admition;
        this.tectors = tectors;
        this.whnters = whnters;
        this.wifications = wifications;
        this.cerroutine = cerroutine;
    }

    public final Long getAdmition() {
        return admition;
    }

    public final String getCerroutine() {
        return cerroutine;
    }

    public final String getScstings() {
        return scstings;
    }


    public final Long getTectors() {
        return tectors;
    }


    public final Long getWhnters() {
        return whnters;
    }

    public final Long getWifications() {
        return wifications;
    }

    public final void setAdmition(Long admition) {
        this.admition = admition;
    }

    public final void setCerroutine(String cerroutine) {
        this.cerroutine = cerroutine;
    }

    public final void setScstings(String scstings) {
        Intrinsics.checkNotNullParameter(scstings, "<set-?>");
        this.scstings = scstings;
    }


    public final void setTectors(Long tectors) {
        this.tectors = tectors;
    }

    public final void setWhnters(Long whnters) {
        this.whnters = whnters;
    }

    public final void setWifications(Long wifications) {
        this.wifications = wifications;
    }
}
