/*
 * Carries a dry weight reading in grams keyed by the unique identification string, plus local
 * fields for dates and flags that are marked to stay out of JSON.
 */
package com.dradaria.ccemeasure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DryWeight {

    @SerializedName("unique_identification")
    private String unique_identification;
    /**
     * Stored as a double, so a JSON number such as 250.5 is kept as parsed; no range is checked.
     */
    @SerializedName("produce_dry_weight_grm")
    private double produce_dry_weight_grm;
    @Expose(serialize = false, deserialize = false)
    private String addedOn;
    @Expose(serialize = false, deserialize = false)
    private String updatedOn;
    @Expose(serialize = false, deserialize = false)
    private boolean active;
    @Expose(serialize = false, deserialize = false)
    private boolean display;

    public DryWeight() {
    }

    /**
     * Sets every field, the four local ones included.
     */
    public DryWeight(String unique_identification, double produce_dry_weight_grm, String addedOn, String updatedOn, boolean active, boolean display) {
        this.unique_identification = unique_identification;
        this.produce_dry_weight_grm = produce_dry_weight_grm;
        this.addedOn = addedOn;
        this.updatedOn = updatedOn;
        this.active = active;
        this.display = display;
    }

    /**
     * Leaves addedOn and updatedOn null and active and display false.
     */
    public DryWeight(String unique_identification, double produce_dry_weight_grm) {
        this.unique_identification = unique_identification;
        this.produce_dry_weight_grm = produce_dry_weight_grm;
    }

    public String getUnique_identification() {
        return unique_identification;
    }

    public void setUnique_identification(String unique_identification) {
        this.unique_identification = unique_identification;
    }

    public double getProduce_dry_weight_grm() {
        return produce_dry_weight_grm;
    }

    public void setProduce_dry_weight_grm(double produce_dry_weight_grm) {
        this.produce_dry_weight_grm = produce_dry_weight_grm;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
