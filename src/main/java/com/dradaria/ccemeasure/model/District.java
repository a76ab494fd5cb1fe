/*
 * Holds one district, either read by Gson from the id and name keys or built by one of the
 * constructors, and gives Language its English or Gujarati name.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

public class District implements Language {

    @SerializedName("id")
    private int districtId;

    @SerializedName("name")
    private String districtName;

    /**
     * These four fields have no annotation, so their JSON keys are the field names. No constructor
     * sets stateId, so it stays 0 unless the JSON supplies it.
     */
    private String districtNameGuj;
    private String addedOn;
    private boolean active;
    private int stateId;

    public District() {
    }

    /**
     * Leaves districtNameGuj null, as Taluka's two-argument constructor does.
     */
    public District(int id, String name) {
        this.districtId = id;
        this.districtName = name;
    }

    /**
     * Sets every field except stateId.
     */
    public District(int id, String name, String nameGuj, String addedOn, boolean active) {
        this.districtId = id;
        this.districtName = name;
        this.districtNameGuj = nameGuj;
        this.addedOn = addedOn;
        this.active = active;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public boolean isActive() {
        return active;
    }

    public int getStateId() {
        return stateId;
    }

    @Override
    public String getEnglishString() {
        return districtName;
    }

    @Override
    public String getGujaratiString() {
        return districtNameGuj;
    }
}
