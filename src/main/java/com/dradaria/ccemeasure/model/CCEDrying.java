/*
 * Holds one record that pairs a harvest weight with a dry weight for a surveyed plot. It also
 * carries ids, two sets of crop and village name fields, a harvest date, three form statuses with
 * three matching form strings, and text timestamps. The active, display and user fields complete
 * the record. Gson maps annotated fields to snake_case keys, and the rest go by their own names
 * under default naming. Two constructors fill the same core fields in different orders, and only
 * the first sets localDryWeightId; every other change goes through getters and setters.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class CCEDrying {

    /**
     * crop, cropGuj, village, villageGuj, cropId, villageId, weightMulti and weightMultiCount stay
     * at null or 0 here.
     */
    public CCEDrying(int localDryWeightId, String uniqueNo, String surveyNo, String cropName, String villageName, double weight, int dryWeight, String dateOfHarvesting, boolean formOneStatus, boolean formTwoStatus, boolean formThreeStatus, String formOne, String formTwo, String formThree, String addedOn, String updatedOn, boolean active, boolean isDisplay, int userId) {
        this.localDryWeightId = localDryWeightId;
        this.uniqueNo = uniqueNo;
        this.surveyNo = surveyNo;
        this.cropName = cropName;
        this.villageName = villageName;
        this.weight = weight;
        this.dryWeight = dryWeight;
        this.dateOfHarvesting = dateOfHarvesting;
        this.formOneStatus = formOneStatus;
        this.formTwoStatus = formTwoStatus;
        this.formThreeStatus = formThreeStatus;
        this.formOne = formOne;
        this.formTwo = formTwo;
        this.formThree = formThree;
        this.addedOn = addedOn;
        this.updatedOn = updatedOn;

        this.active = active;
        // The isDisplay parameter feeds the display field.
        this.display = isDisplay;
        this.userId = userId;
    }

    /**
     * Leaves all fields at their defaults; Gson can use it before filling fields from JSON.
     */
    public CCEDrying() {
    }

    /**
     * Takes the same fields as the first constructor in another order but leaves localDryWeightId
     * at 0. Neighbouring parameters share types (String, boolean), so swapped arguments compile
     * silently.
     */
    public CCEDrying(String surveyNo, String cropName, double weight, String uniqueNo, String dateOfHarvesting, boolean formOneStatus, boolean formTwoStatus, boolean formThreeStatus, String villageName, int dryWeight, String form_one, String form_two, String form_three, String addDt, String updatedDt, boolean active, boolean isDisplay, int userId) {
        this.surveyNo = surveyNo;
        this.cropName = cropName;
        this.weight = weight;
        this.uniqueNo = uniqueNo;
        this.dateOfHarvesting = dateOfHarvesting;
        this.formOneStatus = formOneStatus;
        this.formTwoStatus = formTwoStatus;
        this.formThreeStatus = formThreeStatus;
        this.villageName = villageName;
        this.dryWeight = dryWeight;
        this.formOne = form_one;
        this.formTwo = form_two;
        this.formThree = form_three;
        this.addedOn = addDt;
        this.updatedOn = updatedDt;
        this.active = active;
        this.display = isDisplay;
        this.userId = userId;
    }

    private String crop;
    @SerializedName("crop_name_guj")
    private String cropGuj;
    private String village;
    @SerializedName("village_name_guj")
    private String villageGuj;

    private int localDryWeightId;

    @SerializedName("crop_id")
    private int cropId;

    @SerializedName("village_id")
    private int villageId;

    @SerializedName("unique_no")
    private String uniqueNo;

    @SerializedName("survey_no")
    private String surveyNo;

    /**
     * cropName and villageName are separate from crop and village and come from crop_name and
     * village_name; nothing here copies one pair into the other.
     */
    @SerializedName("crop_name")
    private String cropName;

    @SerializedName("village_name")
    private String villageName;

    /**
     * weight is a double but dryWeight is an int, so a dry value such as 12.7 must become a whole
     * number before it is stored.
     */
    @SerializedName("weight")
    private double weight;

    private int dryWeight;

    /**
     * Kept as a String; no date format is parsed or checked.
     */
    @SerializedName("date_of_harvesting")
    private String dateOfHarvesting;

    /**
     * The keys form_one, form_two and form_three carry these boolean statuses; the String formOne,
     * formTwo and formThree fields below go under their own names.
     */
    @SerializedName("form_one")
    private boolean formOneStatus;
    @SerializedName("form_two")
    private boolean formTwoStatus;
    @SerializedName("form_three")
    private boolean formThreeStatus;

    private String formOne;
    private String formTwo;
    private String formThree;

    /**
     * Timestamps are free text here, unlike the Date fields in CCE.
     */
    private String addedOn;
    private String updatedOn;

    /**
     * These default to false and 0 when the no-arg constructor is used.
     */
    private boolean active;
    private boolean display;
    private int userId;

    /**
     * Neither constructor sets these, and no code here keeps the count in step with the string.
     */
    private String weightMulti;
    private int weightMultiCount;

    public int getLocalDryWeightId() {
        return localDryWeightId;
    }

    public void setLocalDryWeightId(int localDryWeightId) {
        this.localDryWeightId = localDryWeightId;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getDateOfHarvesting() {
        return dateOfHarvesting;
    }

    public void setDateOfHarvesting(String dateOfHarvesting) {
        this.dateOfHarvesting = dateOfHarvesting;
    }

    public boolean isFormOneStatus() {
        return formOneStatus;
    }

    public void setFormOneStatus(boolean formOneStatus) {
        this.formOneStatus = formOneStatus;
    }

    public boolean isFormTwoStatus() {
        return formTwoStatus;
    }

    public void setFormTwoStatus(boolean formTwoStatus) {
        this.formTwoStatus = formTwoStatus;
    }

    public boolean isFormThreeStatus() {
        return formThreeStatus;
    }

    public void setFormThreeStatus(boolean formThreeStatus) {
        this.formThreeStatus = formThreeStatus;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * Returns the int dry weight; nothing links it to weight or checks that it is below it.
     */
    public int getDryWeight() {
        return dryWeight;
    }

    public void setDryWeight(int dryWeight) {
        this.dryWeight = dryWeight;
    }

    public String getFormOne() {
        return formOne;
    }

    public void setFormOne(String formOne) {
        this.formOne = formOne;
    }

    public String getFormTwo() {
        return formTwo;
    }

    public void setFormTwo(String formTwo) {
        this.formTwo = formTwo;
    }

    public String getFormThree() {
        return formThree;
    }

    public void setFormThree(String formThree) {
        this.formThree = formThree;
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

    /**
     * The display field is filled from the constructors' isDisplay parameter.
     */
    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getVillageGuj() {
        return villageGuj;
    }

    public void setVillageGuj(String villageGuj) {
        this.villageGuj = villageGuj;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getCropGuj() {
        return cropGuj;
    }

    public void setCropGuj(String cropGuj) {
        this.cropGuj = cropGuj;
    }

    /**
     * villageId and cropId come only from JSON or setters; both constructors leave them at 0.
     */
    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public String getWeightMulti() {
        return weightMulti;
    }

    public void setWeightMulti(String weightMulti) {
        this.weightMulti = weightMulti;
    }

    public int getWeightMultiCount() {
        return weightMultiCount;
    }

    public void setWeightMultiCount(int weightMultiCount) {
        this.weightMultiCount = weightMultiCount;
    }
}
