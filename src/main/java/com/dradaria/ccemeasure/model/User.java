/*
 * Holds one user record in the shape of the login answer, either read by Gson or built with the
 * full constructor, and exposes it through getters only.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in user as the login call returns it: one entry per taluka assigned to the user, each
 * with the same profile fields.
 */
public class User {

    /**
     * MainActivity takes the user id from the first stored entry and a taluka from every entry, so
     * these two fields drive its requests.
     */
    @SerializedName("userid")
    private int userid;

    @SerializedName("name")
    private String name;

    @SerializedName("mobileno")
    private String mobileno;

    @SerializedName("password")
    private String password;

    @SerializedName("emailid")
    private String emailid;

    @SerializedName("organisation")
    private String organisation;

    @SerializedName("designation")
    private String designation;

    /**
     * The taluka and the district are held as ids, not names; MainActivity collects the taluka id
     * of each entry to look up the talukas it shows.
     */
    @SerializedName("taluka")
    private int taluka;

    @SerializedName("district")
    private int district;

    @SerializedName("language")
    private int language;

    /**
     * Sets every field at once. There are no setters, so the code changes a User only through this
     * constructor or through Gson.
     */
    public User(int userid, String name, String mobileno, String password, String emailid, String organisation,
                String designation, int taluka, int district, int language) {
        this.userid = userid;
        this.name = name;
        this.mobileno = mobileno;
        this.password = password;
        this.emailid = emailid;
        this.organisation = organisation;
        this.designation = designation;
        this.taluka = taluka;
        this.district = district;
        this.language = language;
    }

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getPassword() {
        return password;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getDesignation() {
        return designation;
    }

    public int getTaluka() {
        return taluka;
    }

    public int getDistrict() {
        return district;
    }

    public int getLanguage() {
        return language;
    }
}
