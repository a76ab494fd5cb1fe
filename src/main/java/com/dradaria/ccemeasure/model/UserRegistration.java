/*
 * Collects the registration form one value at a time through setters, and Gson serializes it under
 * the server's snake_case keys. There are no getters, so the object is read only when it is turned
 * into JSON.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

/**
 * The profile the register screen sends to the server's createuser call.
 */
public class UserRegistration {

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_mobile")
    private String userMobile;

    @SerializedName("password")
    private String password;

    @SerializedName("user_email")
    private String userEmail;

    /**
     * The organisation, designation, district and taluka are sent as ids, and any id that was
     * never set goes out as 0.
     */
    @SerializedName("organization_id")
    private int organizationId;

    @SerializedName("designation_id")
    private int designationId;

    @SerializedName("user_district_id")
    private int userDistrictId;

    @SerializedName("user_taluka_id")
    private int userTalukaId;

    /**
     * Coordinates that were never set go out as 0.0, because primitive fields always appear in the
     * JSON.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * A string field that was never set is null, and by default Gson leaves a null field out of
     * the JSON instead of sending it.
     */
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("mobile_info")
    private String mobileInfo;

    /**
     * This is an int like the other ids, so it is sent as 0 when it was never set.
     */
    @SerializedName("lang_type")
    private int langType;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setDesignationId(int designationId) {
        this.designationId = designationId;
    }

    public void setUserDistrictId(int userDistrictId) {
        this.userDistrictId = userDistrictId;
    }

    public void setUserTalukaId(int userTalukaId) {
        this.userTalukaId = userTalukaId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMobileInfo(String mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public void setLangType(int langType) {
        this.langType = langType;
    }
}
