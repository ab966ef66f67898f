/*
 * Immutable configuration with two int values, s_l and c_l, and five lists of AdBean. The list
 * field names are the same strings as the AdPosition aliases, one list per position.
 */
package com.dorrirex.freeservers.fastest.entity;

public final class AdConfigEntity {
    private final int s_l;
    private final int c_l;
    private final java.util.List<AdBean> cloud_sta;
    private final java.util.List<AdBean> cloud_con;
    private final java.util.List<AdBean> cloud_hom;
    private final java.util.List<AdBean> cloud_res;
    private final java.util.List<AdBean> cloud_ser;


    /**
     * No argument here is null-checked, so any list, and the getter that returns it, may be null.
     * Each list reference is stored as passed, so changes made to it elsewhere show through its
     * getter.
     */
    public AdConfigEntity(int s_l, int c_l, java.util.List<AdBean> cloud_sta, java.util.List<AdBean> cloud_con, java.util.List<AdBean> cloud_hom, java.util.List<AdBean> cloud_res, java.util.List<AdBean> cloud_ser) {

        this.s_l = s_l;
        this.c_l = c_l;

        this.cloud_sta = cloud_sta;


        this.cloud_con = cloud_con;


        this.cloud_hom = cloud_hom;


        this.cloud_res = cloud_res;


        this.cloud_ser = cloud_ser;


    }

    public final int getC_l() {
        return c_l;
    }

    public final java.util.List<AdBean> getCloud_con() {
        return cloud_con;
    }


    public final java.util.List<AdBean> getCloud_hom() {
        return cloud_hom;
    }


    public final java.util.List<AdBean> getCloud_res() {
        return cloud_res;
    }

    public final java.util.List<AdBean> getCloud_ser() {
        return cloud_ser;
    }


    public final java.util.List<AdBean> getCloud_sta() {
        return cloud_sta;
    }

    public final int getS_l() {
        return s_l;
    }
}
