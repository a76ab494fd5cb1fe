/*
 * Describes a village panchayat with its id, English and Gujarati names, taluka and district ids,
 * an updated-on string, and active and display flags, and supplies its names through Language. As
 * in the other location models, only id and name carry @SerializedName. Each constructor sets only
 * its own subset of fields and leaves the others at 0, false or null.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

public class VillagePanchayat implements Language{

    @SerializedName("id")
    private int villagePanchayatId;

    @SerializedName("name")
    private String villagePanchayatName;

    /**
     * Matched by Gson under its field name because it has no annotation; it is null unless the
     * three-argument or six-argument constructor or the setter supplies it.
     */
    private String villagePanchayatNameGuj;

    private int talukaId;
    private boolean active;
    private int districtId;

    private String updatedOn;
    private boolean display;


    public VillagePanchayat(){

    }

    public VillagePanchayat(int id, String name) {
        this.villagePanchayatId = id;
        this.villagePanchayatName = name;
    }

    public VillagePanchayat(int id, String name, String nameGuj) {
        this.villagePanchayatId = id;
        this.villagePanchayatName = name;
        this.villagePanchayatNameGuj = nameGuj;
    }

    /**
     * Sets the timestamp and both flags but not the Gujarati name, taluka or district, so these
     * read back as null, 0 and 0.
     */
    public VillagePanchayat(int id, String name, String updatedOn, boolean active, boolean display) {
        this.villagePanchayatId = id;
        this.villagePanchayatName = name;
        this.updatedOn = updatedOn;
        this.active = active;
        this.display = display;
    }

    /**
     * Sets the taluka, the district and the Gujarati name, while updatedOn stays null and display
     * stays false.
     */
    public VillagePanchayat(int id, String name, String nameGuj, int talukaId, boolean active, int districtId) {
        this.villagePanchayatId = id;
        this.villagePanchayatName = name;
        this.villagePanchayatNameGuj = nameGuj;
        this.talukaId = talukaId;
        this.active = active;
        this.districtId = districtId;
    }

    public int getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(int talukaId) {
        this.talukaId = talukaId;
    }

    public int getVillagePanchayatId() {
        return villagePanchayatId;
    }

    public void setVillagePanchayatId(int villagePanchayatId) {
        this.villagePanchayatId = villagePanchayatId;
    }

    public String getVillagePanchayatName() {
        return villagePanchayatName;
    }

    public void setVillagePanchayatName(String villagePanchayatName) {
        this.villagePanchayatName = villagePanchayatName;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getVillagePanchayatNameGuj() {
        return villagePanchayatNameGuj;
    }

    public void setVillagePanchayatNameGuj(String villagePanchayatNameGuj) {
        this.villagePanchayatNameGuj = villagePanchayatNameGuj;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    /**
     * Both methods return the stored names unchanged, so an empty or null Gujarati name passes as
     * is to whatever chooses the text.
     */
    @Override
    public String getEnglishString() {
        return getVillagePanchayatName();
    }

    @Override
    public String getGujaratiString() {
        return getVillagePanchayatNameGuj();
    }
}
