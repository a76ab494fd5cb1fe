/*
 * Names the crop table and its columns, and builds its CREATE statement from those constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableCropMaster {

    public static final String TABLE = "cce_crop_details";

    //Columns Name
    public static final String C01_CROP_ID = "crop_id";
    public static final String C02_CROP_NAME = "crop_name";
    /**
     * crop_season_id has no FOREIGN KEY clause, so SQLite does not check it against the season
     * table.
     */
    public static final String C03_CROP_SEASON_ID = "crop_season_id";
    public static final String C04_Color = "color";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_CROP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_CROP_NAME + " TEXT," +
            C03_CROP_SEASON_ID + " INTEGER," +
            C04_Color + " TEXT )";

}
