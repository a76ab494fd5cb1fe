/*
 * Holds one crop season, either read by Gson or built by hand, and gives Language its English or
 * Gujarati name; Crop refers to a season by its cropSeasonId.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

public class Season implements Language {

    @SerializedName("crop_season_id")
    private int cropSeasonId;

    @SerializedName("crop_season_name")
    private String cropSeasonName;

    /**
     * This field has no annotation, so Gson reads it from the key cropSeasonNameGuj. A Season
     * built by the empty constructor leaves it null, and getGujaratiString then returns null.
     */
    private String cropSeasonNameGuj;

    public Season() {
    }

    public Season(int cropSeasonId, String cropSeasonName, String cropSeasonNameGuj) {
        this.cropSeasonId = cropSeasonId;
        this.cropSeasonName = cropSeasonName;
        this.cropSeasonNameGuj = cropSeasonNameGuj;
    }

    public int getCropSeasonId() {
        return cropSeasonId;
    }

    public String getCropSeasonName() {
        return cropSeasonName;
    }

    @Override
    public String getEnglishString() {
        return cropSeasonName;
    }

    @Override
    public String getGujaratiString() {
        return cropSeasonNameGuj;
    }
}
