/*
 * Describes a taluka with an id, English and Gujarati names, a district id, an added-on string and
 * an active flag. It exposes its names through the Language interface so callers can pick the text
 * for either language. Only id and name have explicit JSON keys; Gson maps the other fields under
 * their own names.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

public class Taluka implements Language {

    @SerializedName("id")
    private int talukaId;

    @SerializedName("name")
    private String talukaName;

    private String talukaNameGuj;
    private String addedOn;
    private boolean active;
    private int districtId;


    public Taluka(){
    }


    public Taluka(int id, String name) {
        this.talukaId = id;
        this.talukaName = name;
    }

    public Taluka(int id, String name, String nameGuj) {
        this.talukaId = id;
        this.talukaName = name;
        this.talukaNameGuj = nameGuj;
    }

    public Taluka(int id, String name, String nameGuj, String addedOn, boolean active, int districtId) {
        this.talukaId = id;
        this.talukaName = name;
        this.talukaNameGuj = nameGuj;
        this.addedOn = addedOn;
        this.active = active;
        this.districtId = districtId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(int talukaId) {
        this.talukaId = talukaId;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public void setTalukaName(String talukaName) {
        this.talukaName = talukaName;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getTalukaNameGuj() {
        return talukaNameGuj;
    }

    public void setTalukaNameGuj(String talukaNameGuj) {
        this.talukaNameGuj = talukaNameGuj;
    }

    /**
     * Both Language methods read through the getters, so getGujaratiString returns null for a
     * taluka built without a Gujarati name.
     */
    @Override
    public String getEnglishString() {
        return getTalukaName();
    }

    @Override
    public String getGujaratiString() {
        return getTalukaNameGuj();
    }

    /**
     * Returns only the English name, which any view that renders this object through toString will
     * show; it is null if no name was set.
     */
    @Override
    public String toString() {
        return talukaName;
    }

}
