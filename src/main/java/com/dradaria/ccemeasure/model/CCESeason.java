/*
 * Maps a crop season id and name from JSON through Gson, with a language code kept only on the
 * Java side.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.SerializedName;

public class CCESeason {

    @SerializedName("crop_season_id")
    private int crop_season_id;
    @SerializedName("crop_season_name")
    private String crop_season_name;
    private int language;

    public CCESeason() {
    }

    public CCESeason(int crop_season_id, String crop_season_name, int language) {
        this.crop_season_id = crop_season_id;
        this.crop_season_name = crop_season_name;
        this.language = language;
    }

    /**
     * Leaves language at its default of 0.
     */
    public CCESeason(int crop_season_id, String crop_season_name) {
        this.crop_season_id = crop_season_id;
        this.crop_season_name = crop_season_name;
    }


    public int getCrop_season_id() {
        return crop_season_id;
    }

    public void setCrop_season_id(int crop_season_id) {
        this.crop_season_id = crop_season_id;
    }

    public String getCrop_season_name() {
        return crop_season_name;
    }

    public void setCrop_season_name(String crop_season_name) {
        this.crop_season_name = crop_season_name;
    }
}
