package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a dry weight sent: the unique number of its survey.
 */
public class DryWeightResponse {

    @SerializedName("unique_no")
    private String uniqueNo;
}
