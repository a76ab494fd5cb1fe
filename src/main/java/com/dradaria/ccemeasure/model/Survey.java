/*
 * Describes one survey entry from JSON: survey number, crop, weight, unique number, harvest date
 * and village, all bound through @SerializedName. Four more fields, for timestamps and the active
 * and display flags, carry no annotation and are filled by the ten-argument constructor or the
 * setters. Nothing here parses the date or checks the weight.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class Survey {

    @SerializedName("survey_no")
    private String surveyNo;
    @SerializedName("crop_name")
    private String cropName;
    /**
     * A double read from the key weight; a missing key leaves it at 0.
     */
    @SerializedName("weight")
    private double weight;
    /**
     * Uses the key unique_no, not the unique_identification key that CCESend and DryWeight use.
     */
    @SerializedName("unique_no")
    private String uniqueNo;
    /**
     * Kept as raw text from date_of_harvesting.
     */
    @SerializedName("date_of_harvesting")
    private String dateOfHarvesting;
    @SerializedName("village_name")
    private String villageName;
    private String addedOn;
    private String updatedOn;
    private boolean active;
    private boolean display;

    public Survey() {
    }

    /**
     * Leaves addedOn and updatedOn null and both flags false.
     */
    public Survey(String surveyNo, String cropName, double weight, String uniqueNo, String dateOfHarvesting, String villageName) {
        this.surveyNo = surveyNo;
        this.cropName = cropName;
        this.weight = weight;
        this.uniqueNo = uniqueNo;
        this.dateOfHarvesting = dateOfHarvesting;
        this.villageName = villageName;
    }

    /**
     * Takes the six JSON-bound values in the same order as the shorter constructor, then the four
     * local ones.
     */
    public Survey(String surveyNo, String cropName, double weight, String uniqueNo, String dateOfHarvesting, String villageName, String addedOn, String updatedOn, boolean active, boolean display) {
        this.surveyNo = surveyNo;
        this.cropName = cropName;
        this.weight = weight;
        this.uniqueNo = uniqueNo;
        this.dateOfHarvesting = dateOfHarvesting;
        this.villageName = villageName;
        this.addedOn = addedOn;
        this.updatedOn = updatedOn;
        this.active = active;
        this.display = display;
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
}
