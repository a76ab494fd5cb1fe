package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

/**
 * A taluka of a district as the server's taluka list gives it.
 */
public class TalukaDistrict {

    @SerializedName("id")
    private int talukaId;

    @SerializedName("name")
    private String talukaName;
}
