/*
 * Names the season table, with its id and name columns, and builds the CREATE statement from them.
 */
package com.dradaria.ccemeasure.database.table;

public class TableSeasonMaster {

    /**
     * crop_season_id is also a column name in the crop table, so a join between the two needs
     * table-qualified names.
     */
    public static final String TABLE = "season";

    //Columns Name
    public static final String C01_SEASON_ID = "crop_season_id";
    public static final String C02_SEASON_NAME = "crop_season_name";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_SEASON_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_SEASON_NAME + " TEXT )";
}
