/*
 * Pairs an organization id with organization and designation text from JSON, plus Guj variants
 * that have no @SerializedName and are set only through the five-argument constructor or the
 * setters.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class Organization {

    @SerializedName("od_id")
    private int organizationId;
    @SerializedName("organization")
    private String organization;
    @SerializedName("designation")
    private String designation;

    /**
     * With no annotation, Gson would match these by their Java names, organizationGuj and
     * designationGuj.
     */
    private String organizationGuj;
    private String designationGuj;

    public Organization() {
    }

    /**
     * Leaves both Guj fields null.
     */
    public Organization(int organizationId, String organization, String designation) {
        this.organizationId = organizationId;
        this.organization = organization;
        this.designation = designation;
    }

    public Organization(int organizationId, String organization, String organizationGuj, String designation, String designationGuj) {
        this.organizationId = organizationId;
        this.organization = organization;
        this.organizationGuj = organizationGuj;
        this.designation = designation;
        this.designationGuj = designationGuj;
    }

    public String getDesignationGuj() {
        return designationGuj;
    }

    public void setDesignationGuj(String designationGuj) {
        this.designationGuj = designationGuj;
    }

    public String getOrganizationGuj() {
        return organizationGuj;
    }

    public void setOrganizationGuj(String organizationGuj) {
        this.organizationGuj = organizationGuj;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Returns the designation alone, so wherever this object is shown through toString only the
     * designation text appears, and null if it was never set.
     */
    @Override
    public String toString() {
        return getDesignation();
    }
}
