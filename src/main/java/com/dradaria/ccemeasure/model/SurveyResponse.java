package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a survey sent: the survey's unique number.
 */
public class SurveyResponse {

    @SerializedName("unique_no")
    private String uniqueNo;

    public String getUniqueNo() {
        return uniqueNo;
    }
}
