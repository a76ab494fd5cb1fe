/*
 * Builds the outgoing form of a measurement record by turning a CCE object into all-string fields
 * under the JSON keys Gson writes. The main constructor copies each value from CCE, converts ids
 * and measurements with String.valueOf, formats the harvest date through DateUtils, and takes plot
 * size and year from the caller. It also derives the sent flag from whether the record already
 * carries a unique number. The no-argument constructor leaves every field null and sent false, so
 * the fields can be filled by Gson or the setters.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.util.DateUtils;
import com.google.gson.annotations.SerializedName;

public class CCESend {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("district_id")
    private String districtId;
    @SerializedName("taluk_id")
    private String talukaId;
    @SerializedName("village_id")
    private String villageId;
    @SerializedName("village_panchayat_id")
    private String villagePanchayatId;
    @SerializedName("crop_id")
    private String cropId;
    @SerializedName("season_id")
    private String seasonId;
    @SerializedName("survey_no")
    private String surveyNo;
    /**
     * Written under the key random, while CCEReceive reads the same value from random_no.
     */
    @SerializedName("random")
    private String randomNo;
    @SerializedName("crop_area")
    private String cropArea;
    @SerializedName("field_area")
    private String fieldArea;
    @SerializedName("farmer_name")
    private String farmerName;
    /**
     * Written as farmer_mobile_no; CCEReceive reads its mobile field from super_co_mob_no instead.
     */
    @SerializedName("farmer_mobile_no")
    private String farmerMobile;
    /**
     * The key is length_of_field here, versus lngth_of_field on the receiving side.
     */
    @SerializedName("length_of_field")
    private String fieldLength;
    @SerializedName("brdth_of_field")
    private String fieldBreath;
    @SerializedName("wet_weigth_grm")
    private String weightWet;
    @SerializedName("latitude1")
    private String latitude;
    @SerializedName("longitude1")
    private String longitude;
    @SerializedName("gps_accuracy")
    private String accuracy;
    @SerializedName("year")
    private String year;
    @SerializedName("plot_size")
    private String plotSize;
    @SerializedName("date_lk_harvest")
    private String dateOfHarvest;
    @SerializedName("unique_identification")
    private String uniqueNo;
    /**
     * Serialized as a JSON boolean under sent_data; the CCE constructor sets it, and so can
     * setSent.
     */
    @SerializedName("sent_data")
    private boolean sent;

    public CCESend() {
    }

    /**
     * Needs a non-null cce, since every line dereferences it. String.valueOf turns numeric getters
     * into plain text, so an id of 42 becomes "42". plotSize and year are stored exactly as passed
     * and are not read from cce.
     */
    public CCESend(CCE cce, String plotSize, String year) {
        this.userId = String.valueOf(cce.getUserId());
        this.districtId = String.valueOf(cce.getDistrictId());
        this.talukaId = String.valueOf(cce.getTalukId());
        this.villageId = String.valueOf(cce.getVillageId());
        this.villagePanchayatId = String.valueOf(cce.getVillagePanchayatId());
        this.cropId = String.valueOf(cce.getCropId());
        this.seasonId = String.valueOf(cce.getSeasonId());
        this.surveyNo = cce.getSurveyNo();
        this.randomNo = cce.getRandomNo();
        this.cropArea = cce.getCropArea();
        this.fieldArea = cce.getFeildArea();
        this.farmerName = cce.getFarmerName();
        this.farmerMobile = cce.getMobile();
        this.fieldLength = cce.getLengthOfField();
        this.fieldBreath = cce.getBreadthOfField();
        this.weightWet = String.valueOf(cce.getWetWeigth());
        this.latitude = String.valueOf(cce.getLatitude1());
        this.longitude = String.valueOf(cce.getLongitude1());
        this.accuracy = String.valueOf(cce.getGpsAccuracy());
        this.year = year;
        this.plotSize = plotSize;
        // The text stored here is whatever DateToString returns for the CCE harvest date under
        // DateUtils.Format.FORMAT31.
        this.dateOfHarvest = DateUtils.DateToString(cce.getDateOfHarvest(), DateUtils.Format.FORMAT31);
        // A null unique number becomes an empty string, so the JSON carries "" under
        // unique_identification; by default Gson omits null fields.
        this.uniqueNo = cce.getUniqueNo() == null ? "" : cce.getUniqueNo();
        // sent is true only for a non-null, non-empty unique number. A null value gives "" and
        // false, an empty value gives "" and false, and "A7" gives "A7" and true.
        this.sent = !(cce.getUniqueNo() == null || cce.getUniqueNo().isEmpty());
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(String talukaId) {
        this.talukaId = talukaId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillagePanchayatId() {
        return villagePanchayatId;
    }

    public void setVillagePanchayatId(String villagePanchayatId) {
        this.villagePanchayatId = villagePanchayatId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public String getRandomNo() {
        return randomNo;
    }

    public void setRandomNo(String randomNo) {
        this.randomNo = randomNo;
    }

    public String getCropArea() {
        return cropArea;
    }

    public void setCropArea(String cropArea) {
        this.cropArea = cropArea;
    }

    public String getFieldArea() {
        return fieldArea;
    }

    public void setFieldArea(String fieldArea) {
        this.fieldArea = fieldArea;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getFarmerMobile() {
        return farmerMobile;
    }

    public void setFarmerMobile(String farmerMobile) {
        this.farmerMobile = farmerMobile;
    }

    public String getFieldLength() {
        return fieldLength;
    }

    public void setFieldLength(String fieldLength) {
        this.fieldLength = fieldLength;
    }

    public String getFieldBreath() {
        return fieldBreath;
    }

    public void setFieldBreath(String fieldBreath) {
        this.fieldBreath = fieldBreath;
    }

    public String getWeightWet() {
        return weightWet;
    }

    public void setWeightWet(String weightWet) {
        this.weightWet = weightWet;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPlotSize() {
        return plotSize;
    }

    public void setPlotSize(String plotSize) {
        this.plotSize = plotSize;
    }

    public String getDateOfHarvest() {
        return dateOfHarvest;
    }

    public void setDateOfHarvest(String dateOfHarvest) {
        this.dateOfHarvest = dateOfHarvest;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
