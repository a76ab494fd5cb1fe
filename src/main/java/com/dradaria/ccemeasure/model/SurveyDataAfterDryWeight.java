/*
 * Holds a survey entry bound to JSON keys: the fields Survey has, plus a crop id and Guj variants
 * of the crop and village names, with no local timestamp or flag fields.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class SurveyDataAfterDryWeight {

    @SerializedName("survey_no")
    private String surveyNo;
    /**
     * An int read from crop_id; a missing key leaves it at 0.
     */
    @SerializedName("crop_id")
    private int cropId;
    @SerializedName("crop_name")
    private String cropName;
    /**
     * Each Guj name sits beside its plain counterpart under a key ending in _guj, and neither is
     * checked against the other.
     */
    @SerializedName("crop_name_guj")
    private String cropNameGuj;
    /**
     * A double from the key weight, as in Survey.
     */
    @SerializedName("weight")
    private double weight;
    /**
     * Read from unique_no, the same key Survey uses.
     */
    @SerializedName("unique_no")
    private String uniqueNo;
    /**
     * Left as raw text; no date format is applied.
     */
    @SerializedName("date_of_harvesting")
    private String dateOfHarvesting;
    @SerializedName("village_name")
    private String villageName;
    @SerializedName("village_name_guj")
    private String villageNameGuj;

    public SurveyDataAfterDryWeight() {
    }

    /**
     * Parameters run surveyNo, cropId, cropName, cropNameGuj, weight, uniqueNo, dateOfHarvesting,
     * villageName, villageNameGuj. Adjacent String pairs such as cropName and cropNameGuj compile
     * in either order, so callers must keep this sequence.
     */
    public SurveyDataAfterDryWeight(String surveyNo, int cropId, String cropName, String cropNameGuj, double weight, String uniqueNo, String dateOfHarvesting, String villageName, String villageNameGuj) {
        this.surveyNo = surveyNo;
        this.cropId = cropId;
        this.cropName = cropName;
        this.cropNameGuj = cropNameGuj;
        this.weight = weight;
        this.uniqueNo = uniqueNo;
        this.dateOfHarvesting = dateOfHarvesting;
        this.villageName = villageName;
        this.villageNameGuj = villageNameGuj;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropNameGuj() {
        return cropNameGuj;
    }

    public void setCropNameGuj(String cropNameGuj) {
        this.cropNameGuj = cropNameGuj;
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

    public String getVillageNameGuj() {
        return villageNameGuj;
    }

    public void setVillageNameGuj(String villageNameGuj) {
        this.villageNameGuj = villageNameGuj;
    }


}
