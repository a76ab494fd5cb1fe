package com.dradaria.ccemeasure.model;

/**
 * A row of the bundle's cce_plot_size table: the crops that take the larger plot.
 */
public class PlotSize {

    private int plotSizeId;
    private int cropId;
    private String plotSize;

    public PlotSize(int plotSizeId, int cropId, String plotSize) {
        this.plotSizeId = plotSizeId;
        this.cropId = cropId;
        this.plotSize = plotSize;
    }

    public int getCropId() {
        return cropId;
    }
}
