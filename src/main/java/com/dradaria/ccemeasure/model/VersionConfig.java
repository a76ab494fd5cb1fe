/*
 * Carries a version code as an int and a version name as a string, read from the JSON keys ccem_vc
 * and ccem_vn; it has no setters, so the values are fixed once built.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class VersionConfig {

    @SerializedName("ccem_vc")
    private int ccem_vc;

    @SerializedName("ccem_vn")
    private String ccem_vn;

    public VersionConfig(int ccem_vc, String ccem_vn) {
        this.ccem_vc = ccem_vc;
        this.ccem_vn = ccem_vn;
    }

    public int getCcem_vc() {
        return ccem_vc;
    }

    public String getCcem_vn() {
        return ccem_vn;
    }
}
