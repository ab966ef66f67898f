/*
 * Five ad positions, each carrying an alias that equals the name of a list field in
 * AdConfigEntity.
 */
package com.dorrirex.freeservers.fastest.entity;

public enum AdPosition {
    STA("cloud_sta"),
    CON("cloud_con"),
    HOM("cloud_hom"),
    RES("cloud_res"),
    SER("cloud_ser");

    private final String alias;

    AdPosition(String alias) {
        this.alias = alias;
    }

    public final String getAlias() {
        return this.alias;
    }
}
