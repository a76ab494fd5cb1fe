/*
 * Describes a village with ids for itself, its taluka, its district and its vgp, plus English and
 * Gujarati names, two timestamps kept as strings, and active and display flags. The four
 * constructors each fill a different subset of fields and leave the rest at 0, false or null. The
 * Language methods return the English or Gujarati name for display in either language. Only id and
 * name have explicit JSON keys.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

public class Village implements Language{

    @SerializedName("id")
    private int villageId;

    @SerializedName("name")
    private String villageName;

    private String villageNameGuj;
    private int talukaId;
    private String addedOn;
    private boolean active;
    private int districtId;
    private int vgpId;
    private String updatedOn;
    private boolean display;

    public Village(){
    }

    public Village(int id, String name) {
        this.villageId = id;
        this.villageName = name;
    }

    public Village(int id, String name, String nameGuj) {
        this.villageId = id;
        this.villageName = name;
        this.villageNameGuj = nameGuj;
    }

    /**
     * Fills the timestamps and flags but not the Gujarati name or any parent id, so such a village
     * reports talukaId and districtId as 0 and getGujaratiString returns null.
     */
    public Village(int id, String name, String addedOn, String updatedOn, boolean active, boolean display) {
        this.villageId = id;
        this.villageName = name;
        this.addedOn = addedOn;
        this.updatedOn = updatedOn;
        this.active = active;
        this.display = display;
    }

    /**
     * Fills the parent ids and the Gujarati name but leaves updatedOn null and display false.
     */
    public Village(int id, String name, String nameGuj, int talukaId, String addedOn, boolean active, int districtId, int vgpId) {
        this.villageId = id;
        this.villageName = name;
        this.villageNameGuj = nameGuj;
        this.talukaId = talukaId;
        this.addedOn = addedOn;
        this.active = active;
        this.districtId = districtId;
        this.vgpId = vgpId;
    }

    public int getVgpId() {
        return vgpId;
    }

    public void setVgpId(int vgpId) {
        this.vgpId = vgpId;
    }

    public int getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(int talukaId) {
        this.talukaId = talukaId;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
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

    public String getVillageNameGuj() {
        return villageNameGuj;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setVillageNameGuj(String villageNameGuj) {
        this.villageNameGuj = villageNameGuj;
    }

    /**
     * Village does not override toString, so these two methods are the only way to get its names
     * as display text.
     */
    @Override
    public String getEnglishString() {
        return getVillageName();
    }

    @Override
    public String getGujaratiString() {
        return getVillageNameGuj();
    }
}
