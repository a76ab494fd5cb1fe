/*
 * Holds one field survey record. It carries location ids, farmer contact, field dimensions and
 * areas as text, a wet weight, three GPS points with one accuracy value, harvest and audit dates,
 * photo and form strings, and stage, sync and visibility flags. Gson maps annotated fields to
 * snake_case JSON keys, and under its default naming the other fields use their own names. The two
 * constructors fill different subsets of fields. Everything else is read and written through
 * getters and setters that do no validation and derive nothing.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Plain mutable bean: no method checks ranges or keeps one field consistent with another, so
 * callers own every invariant.
 */
public class CCE {

    /**
     * Leaves every field at its Java default (0, 0.0, false or null); Gson can create instances
     * through it before filling fields from JSON.
     */
    public CCE() {

    }

    /**
     * Fills location, farmer, field, weight, dates and three separate GPS points. fieldPhoto,
     * cropCutArea, weightOperation, both forms, addedOn, updatedOn, active, display, stage,
     * globalId, uniqueNo, randomNo and isSync stay at their defaults. Its argument order differs
     * from the second constructor, so swapped doubles or Strings compile without error.
     */
    public CCE(int localCCESurveyId, int userId, int districtId, int talukId, int villageId, int lkCode, String surveyNo, String farmerName, String mobile, String lengthOfField, String breadthOfField, double wetWeigth, double latitude1, double longitude1, double latitude2, double longitude2, double latitude3, double longitude3, double gpsAccuracy, Date dateOfHarvest, String cropArea, String feildArea, int villagePanchayatId, int year, int seasonId) {
        this.localCCESurveyId = localCCESurveyId;
        this.userId = userId;
        this.districtId = districtId;
        this.talukId = talukId;
        this.villageId = villageId;
        // The lkCode parameter is what ends up in cropId.
        this.cropId = lkCode;
        this.surveyNo = surveyNo;
        this.farmerName = farmerName;
        this.mobile = mobile;
        this.lengthOfField = lengthOfField;
        this.breadthOfField = breadthOfField;
        this.wetWeigth = wetWeigth;

        this.latitude1 = latitude1;
        this.longitude1 = longitude1;
        this.latitude2 = latitude2;
        this.longitude2 = longitude2;
        this.latitude3 = latitude3;
        this.longitude3 = longitude3;
        this.gpsAccuracy = gpsAccuracy;

        this.dateOfHarvest = dateOfHarvest;

        this.cropArea = cropArea;
        this.feildArea = feildArea;

        this.villagePanchayatId = villagePanchayatId;

        this.year = year;
        this.seasonId = seasonId;
    }

    /**
     * Builds a full record including audit dates, flags, stage, ids and sync state, but takes only
     * one GPS point.
     */
    public CCE(int localCCESurveyId, int userId, int year, int seasonId, int districtId, int talukId, int villageId, int villagePanchayatId, int cropId, Date dateOfHarvest, String surveyNo, double latitude1, double longitude1, double gpsAccuracy, String feildArea, String cropArea, String farmerName, String mobile, String lengthOfField, String breadthOfField, double wetWeigth, String fieldPhoto, String cropCutArea, String weightOperation, String formOne, String formTwo, Date addedOn, Date updatedOn, boolean active, boolean display, int stage, int globalId, String uniqueNo, String randomNo, boolean isSync) {

        this.localCCESurveyId = localCCESurveyId;
        this.userId = userId;
        this.year = year;
        this.seasonId = seasonId;
        this.districtId = districtId;
        this.talukId = talukId;
        this.villageId = villageId;
        this.villagePanchayatId = villagePanchayatId;
        this.cropId = cropId;
        this.dateOfHarvest = dateOfHarvest;

        this.surveyNo = surveyNo;
        // Chained assignment runs right to left, so all three latitude slots get the one value.
        // For example, latitude1 = 23.02 leaves latitude2 and latitude3 also at 23.02. The next
        // line does the same for longitude.
        this.latitude1 = this.latitude2 = this.latitude3 = latitude1;
        this.longitude1 = this.longitude2 = this.longitude3 = longitude1;
        this.gpsAccuracy = gpsAccuracy;

        this.feildArea = feildArea;
        this.cropArea = cropArea;

        this.farmerName = farmerName;
        this.mobile = mobile;
        this.lengthOfField = lengthOfField;
        this.breadthOfField = breadthOfField;
        this.wetWeigth = wetWeigth;

        // These photo, area, weight-operation and form strings are filled by no other constructor;
        // after the first constructor they are null until their setters run.
        this.fieldPhoto = fieldPhoto;
        this.cropCutArea = cropCutArea;
        this.weightOperation = weightOperation;

        this.formOne = formOne;
        this.formTwo = formTwo;

        this.addedOn = addedOn;
        this.updatedOn = updatedOn;

        this.active = active;
        this.display = display;

        this.stage = stage;
        this.globalId = globalId;
        this.uniqueNo = uniqueNo;
        this.randomNo = randomNo;
        this.isSync = isSync;
    }

    public String getPlotSize() {
        return plotSize;
    }

    public void setPlotSize(String plotSize) {
        this.plotSize = plotSize;
    }

    private String plotSize;

    private int localCCESurveyId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("district_id")
    private int districtId;

    @SerializedName("taluk_id")
    private int talukId;

    @SerializedName("village_id")
    private int villageId;

    /**
     * The integer crop id is written and read under the JSON key crop_name.
     */
    @SerializedName("crop_name")
    private int cropId;

    @Expose(deserialize = false, serialize = false)
    private String crop, cropGuj;

    @SerializedName("survey_no")
    private String surveyNo;

    @SerializedName("farmer_name")
    private String farmerName;

    @SerializedName("farmer_mobile_no")
    private String mobile;

    /**
     * Length, breadth and both areas are plain text; nothing here parses them or checks one
     * against another.
     */
    @SerializedName("length_of_field")
    private String lengthOfField;

    @SerializedName("brdth_of_field")
    private String breadthOfField;

    @SerializedName("wet_weigth_grm")
    private double wetWeigth;

    /**
     * Three coordinate pairs: the first constructor takes each separately, while the second copies
     * one pair into all three.
     */
    @SerializedName("latitude1")
    private double latitude1;

    @SerializedName("longitude1")
    private double longitude1;

    @SerializedName("latitude2")
    private double latitude2;

    @SerializedName("longitude2")
    private double longitude2;

    @SerializedName("latitude3")
    private double latitude3;

    @SerializedName("longitude3")
    private double longitude3;

    /**
     * One accuracy value covers all three points.
     */
    @SerializedName("gps_accuracy")
    private double gpsAccuracy;

    /**
     * A java.util.Date; its JSON form depends on the date format configured on the Gson instance.
     */
    @SerializedName("date_lk_harvest")
    private Date dateOfHarvest;

    @SerializedName("crop_area")
    private String cropArea;

    /**
     * The field name keeps the spelling feild, but the JSON key is field_area.
     */
    @SerializedName("field_area")
    private String feildArea;

    @SerializedName("village_panchayat_id")
    private int villagePanchayatId;

    @SerializedName("year")
    private int year;

    @SerializedName("season_id")
    private int seasonId;

    private String fieldPhoto;
    private String cropCutArea;
    private String weightOperation;
    private String formOne;
    private String formTwo;

    /**
     * Unlike CCEDrying, which keeps these timestamps as Strings, this class stores Date objects.
     */
    private Date addedOn;
    private Date updatedOn;

    /**
     * After the first constructor, active and display are false and stage is 0 until set.
     */
    private boolean active;
    private boolean display;
    private int stage;

    /**
     * Nothing in this class generates, checks or compares globalId, uniqueNo or randomNo.
     */
    private int globalId;
    private String uniqueNo;
    private String randomNo;

    /**
     * The same Expose rule as crop and cropGuj applies; setters are the only way these get filled.
     */
    @Expose(deserialize = false, serialize = false)
    private String village, villageGuj;

    /**
     * The accessors are isSync() and setSync(), but default Gson writes the key isSync from the
     * field name.
     */
    private boolean isSync;

    /**
     * Same Expose rule as crop; no code here keeps weightMultiCount in step with weightMulti.
     */
    @Expose(deserialize = false, serialize = false)
    private int weightMultiCount;

    @Expose(deserialize = false, serialize = false)
    private String weightMulti;

    public int getLocalCCESurveyId() {
        return localCCESurveyId;
    }

    public void setLocalCCESurveyId(int localCCESurveyId) {
        this.localCCESurveyId = localCCESurveyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getTalukId() {
        return talukId;
    }

    public void setTalukId(int talukId) {
        this.talukId = talukId;
    }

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

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLengthOfField() {
        return lengthOfField;
    }

    public void setLengthOfField(String lengthOfField) {
        this.lengthOfField = lengthOfField;
    }

    public String getBreadthOfField() {
        return breadthOfField;
    }

    public void setBreadthOfField(String breadthOfField) {
        this.breadthOfField = breadthOfField;
    }

    public double getWetWeigth() {
        return wetWeigth;
    }

    public void setWetWeigth(double wetWeigth) {
        this.wetWeigth = wetWeigth;
    }

    public double getLatitude1() {
        return latitude1;
    }

    public void setLatitude1(double latitude1) {
        this.latitude1 = latitude1;
    }

    public double getLongitude1() {
        return longitude1;
    }

    public void setLongitude1(double longitude1) {
        this.longitude1 = longitude1;
    }

    /**
     * After the second constructor this equals latitude1 until it is set separately.
     */
    public double getLatitude2() {
        return latitude2;
    }

    public void setLatitude2(double latitude2) {
        this.latitude2 = latitude2;
    }

    public double getLongitude2() {
        return longitude2;
    }

    public void setLongitude2(double longitude2) {
        this.longitude2 = longitude2;
    }

    public double getLatitude3() {
        return latitude3;
    }

    public void setLatitude3(double latitude3) {
        this.latitude3 = latitude3;
    }

    public double getLongitude3() {
        return longitude3;
    }

    public void setLongitude3(double longitude3) {
        this.longitude3 = longitude3;
    }

    public double getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(double gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public Date getDateOfHarvest() {
        return dateOfHarvest;
    }

    public String getCropArea() {
        return cropArea;
    }

    public void setCropArea(String cropArea) {
        this.cropArea = cropArea;
    }

    public String getFeildArea() {
        return feildArea;
    }

    public void setFeildArea(String feildArea) {
        this.feildArea = feildArea;
    }

    public int getVillagePanchayatId() {
        return villagePanchayatId;
    }

    public void setVillagePanchayatId(int villagePanchayatId) {
        this.villagePanchayatId = villagePanchayatId;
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

    /**
     * Stores the Date reference, so later changes made to the passed object also show up in this
     * record.
     */
    public void setDateOfHarvest(Date dateOfHarvest) {
        this.dateOfHarvest = dateOfHarvest;
    }

    public String getFieldPhoto() {
        return fieldPhoto;
    }

    public void setFieldPhoto(String fieldPhoto) {
        this.fieldPhoto = fieldPhoto;
    }

    public String getCropCutArea() {
        return cropCutArea;
    }

    public void setCropCutArea(String cropCutArea) {
        this.cropCutArea = cropCutArea;
    }

    public String getWeightOperation() {
        return weightOperation;
    }

    public void setWeightOperation(String weightOperation) {
        this.weightOperation = weightOperation;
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

    public Date getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(Date addedOn) {
        this.addedOn = addedOn;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Date updatedOn) {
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

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getGlobalId() {
        return globalId;
    }

    public void setGlobalId(int globalId) {
        this.globalId = globalId;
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

    public boolean isSync() {
        return isSync;
    }

    /**
     * The parameter is named sync, so the bare name isSync already refers to the field.
     */
    public void setSync(boolean sync) {
        isSync = sync;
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

    public String getWeightMulti() {
        return weightMulti;
    }

    public void setWeightMulti(String weightMulti) {
        this.weightMulti = weightMulti;
    }

    /**
     * Returns 0 unless setWeightMultiCount was called; neither constructor sets it.
     */
    public int getWeightMultiCount() {
        return weightMultiCount;
    }

    public void setWeightMultiCount(int weightMultiCount) {
        this.weightMultiCount = weightMultiCount;
    }
}
