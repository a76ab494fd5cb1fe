/*
 * Holds one measurement record as Gson reads it from JSON, with each field bound to a wire key by
 * @SerializedName rather than by its Java name. Ids, year and GPS values arrive as numbers, while
 * areas, field sizes, wet weight and the harvest date stay as raw strings, so any parsing or unit
 * handling is left to the caller. The getters and setters only move values in and out; nothing is
 * validated or derived here.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class CCEReceive {

    /**
     * Numeric keys absent from the JSON leave these int and double fields at their default of 0,
     * so 0 cannot be told apart from a missing value.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("year")
    private int year;
    @SerializedName("season_id")
    private int seasonId;
    @SerializedName("district_id")
    private int districtId;
    @SerializedName("taluk_id")
    private int talukaId;
    @SerializedName("village_id")
    private int villageId;
    @SerializedName("village_panchayat_id")
    private int villagePanchayatId;
    @SerializedName("crop_id")
    private int cropId;
    /**
     * Kept as the text the JSON carries, with no date format applied or checked, unlike CCESend,
     * which builds its date string through DateUtils.
     */
    @SerializedName("date_lk_harvest")
    private String dateOfHarvest;
    @SerializedName("survey_no")
    private String surveyNo;
    /**
     * The wire keys carry a trailing 1 (latitude1, longitude1) while the Java names do not, so a
     * Java field can be renamed but the annotation value must stay as it is.
     */
    @SerializedName("latitude1")
    private double latitude;
    @SerializedName("longitude1")
    private double longitude;
    @SerializedName("gps_accuracy")
    private double accuracy;
    /**
     * Areas and field dimensions are strings, so a value such as "12.5" stays as text and no unit
     * or numeric range is enforced.
     */
    @SerializedName("field_area")
    private String fieldArea;
    @SerializedName("crop_area")
    private String cropArea;
    @SerializedName("farmer_name")
    private String farmerName;
    /**
     * Read from super_co_mob_no, whereas CCESend writes its farmerMobile field under
     * farmer_mobile_no; the two classes do not share this key.
     */
    @SerializedName("super_co_mob_no")
    private String farmerMobile;
    /**
     * The incoming key is lngth_of_field, while CCESend writes the same value under
     * length_of_field.
     */
    @SerializedName("lngth_of_field")
    private String fieldLength;
    @SerializedName("brdth_of_field")
    private String fieldBreath;
    @SerializedName("wet_weigth_grm")
    private String wetWeight;
    /**
     * Read from the same unique_identification key that CCESend writes and DryWeight reads.
     */
    @SerializedName("unique_identification")
    private String uniqueNo;
    /**
     * Read from random_no, while CCESend sends this value under the key random.
     */
    @SerializedName("random_no")
    private String randomNo;
    /**
     * A string here, as in CCESend, where the caller supplies plot size separately from the CCE
     * record.
     */
    @SerializedName("plot_size")
    private String plotSize;

    public String getPlotSize() {
        return plotSize;
    }

    public void setPlotSize(String plotSize) {
        this.plotSize = plotSize;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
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

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getVillagePanchayatId() {
        return villagePanchayatId;
    }

    public void setVillagePanchayatId(int villagePanchayatId) {
        this.villagePanchayatId = villagePanchayatId;
    }

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public String getDateOfHarvest() {
        return dateOfHarvest;
    }

    public void setDateOfHarvest(String dateOfHarvest) {
        this.dateOfHarvest = dateOfHarvest;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getFieldArea() {
        return fieldArea;
    }

    public void setFieldArea(String fieldArea) {
        this.fieldArea = fieldArea;
    }

    public String getCropArea() {
        return cropArea;
    }

    public void setCropArea(String cropArea) {
        this.cropArea = cropArea;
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

    public String getWetWeight() {
        return wetWeight;
    }

    public void setWetWeight(String wetWeight) {
        this.wetWeight = wetWeight;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getRandomNo() {
        return randomNo;
    }

    public void setRandomNo(String randomNo) {
        this.randomNo = randomNo;
    }
}
