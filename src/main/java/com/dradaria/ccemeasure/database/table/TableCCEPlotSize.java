/*
 * Names the plot-size table and its columns, and builds the CREATE statement from those same
 * constants so that SQL written elsewhere matches the schema.
 */
package com.dradaria.ccemeasure.database.table;

public class TableCCEPlotSize {

    public static final String TABLE = "cce_plot_size";

    //Columns Name
    public static final String C01_CCE_PLOT_SIZE = "plot_size_id";
    public static final String C02_CROP_ID = "crop_id";
    public static final String C03_PLOT_SIZE = "plot_size";
    /**
     * SQLite has no boolean type, so the active flag is an INTEGER column.
     */
    public static final String C04_IS_ACTIVE = "is_active";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_CCE_PLOT_SIZE + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_CROP_ID + " INTEGER," +
            C03_PLOT_SIZE + " INTEGER," +
            C04_IS_ACTIVE + " INTEGER )";

}
