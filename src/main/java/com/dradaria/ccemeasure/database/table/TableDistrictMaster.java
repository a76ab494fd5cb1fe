/*
 * Names the district table and its columns, and builds its CREATE statement from those constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableDistrictMaster {

    public static final String TABLE = "c_district_Master";

    //Columns Name
    public static final String C01_DISTRICT_ID = "d_id";
    public static final String C02_DISTRICT_NAME = "d_name";
    /**
     * created_on is TEXT, so SQL orders it by characters rather than by date.
     */
    public static final String C03_ADDED_ON = "created_on";
    /**
     * s_state_id is a plain INTEGER with no FOREIGN KEY clause, so SQLite does not check it.
     */
    public static final String C04_STATE_ID = "s_state_id";
    public static final String C05_IS_ACTIVE = "is_active";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_DISTRICT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_DISTRICT_NAME + " TEXT," +
            C03_ADDED_ON + " TEXT," +
            C04_STATE_ID + " INTEGER," +
            C05_IS_ACTIVE + " INTEGER )";
}
