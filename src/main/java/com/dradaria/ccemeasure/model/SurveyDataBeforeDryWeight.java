/*
 * Holds one survey record as Gson reads or writes it. Each field carries an @SerializedName whose
 * JSON key matches the field name, so the JSON shape is set by these annotations and not by the
 * getter names. The record ties a survey number and a unique number to a crop, a village, a
 * harvest date, a weight and three form flags. It has no logic: values pass through the
 * constructors and setters unchanged and come back out of the getters.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class SurveyDataBeforeDryWeight {

    @SerializedName("survey_no")
    private String survey_no;

    @SerializedName("crop_id")
    private int crop_id;

    @SerializedName("crop_name")
    private String crop_name;

    @SerializedName("crop_name_guj")
    private String crop_name_guj;

    /**
     * Stored as a double with no unit or range check; a JSON value such as 12.5 is kept as is, and
     * a missing key leaves 0.0.
     */
    @SerializedName("weight")
    private double weight;

    @SerializedName("unique_no")
    private String unique_no;

    /**
     * Kept as the raw text from JSON; nothing here parses or checks its format.
     */
    @SerializedName("date_of_harvesting")
    private String date_of_harvesting;

    /**
     * The three form flags are plain booleans, so each one reads as false on a record built by the
     * no-arg constructor or read from JSON that lacks the key.
     */
    @SerializedName("form_one")
    private boolean form_one;

    @SerializedName("form_two")
    private boolean form_two;

    @SerializedName("form_three")
    private boolean form_three;

    @SerializedName("village_name")
    private String village_name;

    @SerializedName("village_name_guj")
    private String village_name_guj;

    @SerializedName("village_id")
    private int village_id;



    /**
     * Empty constructor for Gson or for callers that fill the record through setters; every field
     * starts at null, 0, 0.0 or false.
     */
    public SurveyDataBeforeDryWeight() {
    }

    /**
     * Arguments follow the order in which the fields are declared; the second one, named
     * dropdown_id, is stored as crop_id.
     */
    public SurveyDataBeforeDryWeight( String survey_no, int dropdown_id, String crop_name,
                                     String crop_name_guj, double weight, String unique_no,
                                     String date_of_harvesting, boolean form_one, boolean form_two,
                                     boolean form_three, String village_name, String village_name_guj,
                                     int village_id) {

        this.survey_no = survey_no;
        this.crop_id = dropdown_id;
        this.crop_name = crop_name;
        this.crop_name_guj = crop_name_guj;
        this.weight = weight;
        this.unique_no = unique_no;
        this.date_of_harvesting = date_of_harvesting;
        this.form_one = form_one;
        this.form_two = form_two;
        this.form_three = form_three;
        this.village_name = village_name;
        this.village_name_guj = village_name_guj;
        this.village_id = village_id;
    }

    /**
     * Accessors use camelCase names while the fields use snake_case; Gson works on the fields, so
     * renaming an accessor leaves the JSON keys unchanged.
     */
    public String getSurveyNo() {
        return survey_no;
    }

    public void setSurveyNo(String survey_no) {
        this.survey_no = survey_no;
    }

    public int getCropId() {
        return crop_id;
    }

    public void setCropId(int dropdown_id) {
        this.crop_id = dropdown_id;
    }

    public String getCropName() {
        return crop_name;
    }

    public void setCropName(String crop_name) {
        this.crop_name = crop_name;
    }

    public String getCropNameGuj() {
        return crop_name_guj;
    }

    public void setCropNameGuj(String crop_name_guj) {
        this.crop_name_guj = crop_name_guj;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getUniqueNo() {
        return unique_no;
    }

    public void setUniqueNo(String unique_no) {
        this.unique_no = unique_no;
    }

    public String getDateOfHarvesting() {
        return date_of_harvesting;
    }

    public void setDateOfHarvesting(String date_of_harvesting) {
        this.date_of_harvesting = date_of_harvesting;
    }

    public boolean isFormOne() {
        return form_one;
    }

    public void setFormOne(boolean form_one) {
        this.form_one = form_one;
    }

    public boolean isFormTwo() {
        return form_two;
    }

    public void setFormTwo(boolean form_two) {
        this.form_two = form_two;
    }

    public boolean isFormThree() {
        return form_three;
    }

    public void setFormThree(boolean form_three) {
        this.form_three = form_three;
    }

    public String getVillageName() {
        return village_name;
    }

    public void setVillageName(String village_name) {
        this.village_name = village_name;
    }

    public String getVillageNameGuj() {
        return village_name_guj;
    }

    public void setVillageNameGuj(String village_name_guj) {
        this.village_name_guj = village_name_guj;
    }

    public int getVillageId() {
        return village_id;
    }

    public void setVillageId(int village_id) {
        this.village_id = village_id;
    }

}
