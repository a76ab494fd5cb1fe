package com.dradaria.ccemeasure.model;

import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.annotations.SerializedName;

/**
 * A survey year. A year reads the same in both languages; the (id, name) form is the list's
 * placeholder entry, shown by its name.
 */
public class Year implements Language {

    @SerializedName("id")
    private int id;

    @SerializedName("year")
    private int year;

    private String name;
    private String addedOn;
    private boolean active;

    public Year() {
    }

    public Year(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Year(int id, int year, String addedOn, boolean active) {
        this.id = id;
        this.year = year;
        this.addedOn = addedOn;
        this.active = active;
    }

    public int getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String getEnglishString() {
        return name != null ? name : String.valueOf(year);
    }

    @Override
    public String getGujaratiString() {
        return getEnglishString();
    }
}
