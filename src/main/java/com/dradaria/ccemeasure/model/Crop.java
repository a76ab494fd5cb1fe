/*
 * Holds one crop, either read by Gson from the crop_* keys or built by hand, and supplies its
 * English or Gujarati name to code that works through Language.
 */
package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

public class Crop implements Language {

    @SerializedName("crop_id")
    private int cropId;

    @SerializedName("crop_name")
    private String cropName;

    @SerializedName("crop_name_guj")
    private String cropNameGuj;

    /**
     * Links the crop to a season by the same id that Season stores as cropSeasonId.
     */
    @SerializedName("crop_season_id")
    private int cropSeasonId;

    public Crop() {
    }

    public Crop(int cropId, String cropName, String cropNameGuj, int cropSeasonId) {
        this.cropId = cropId;
        this.cropName = cropName;
        this.cropNameGuj = cropNameGuj;
        this.cropSeasonId = cropSeasonId;
    }

    public int getCropId() {
        return cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public String getCropNameGuj() {
        return cropNameGuj;
    }

    public int getCropSeasonId() {
        return cropSeasonId;
    }

    @Override
    public String getEnglishString() {
        return cropName;
    }

    @Override
    public String getGujaratiString() {
        return cropNameGuj;
    }
}
