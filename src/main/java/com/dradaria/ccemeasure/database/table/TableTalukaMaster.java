/*
 * Names the taluka table and its columns, and builds its CREATE statement from those constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableTalukaMaster {

    public static final String TABLE = "c_taluk_Master";

    //Columns Name
    public static final String C01_TALUKA_ID = "t_id";
    public static final String C02_TALUKA_NAME = "t_name";
    /**
     * This column is named create_on, while the district and village tables use created_on.
     */
    public static final String C03_ADDED_ON = "create_on";
    public static final String C04_IS_ACTIVE = "is_active";
    /**
     * t_district_id is a plain INTEGER with no FOREIGN KEY clause, so SQLite does not check it
     * against the district table.
     */
    public static final String C05_DISTRICT_ID = "t_district_id";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_TALUKA_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_TALUKA_NAME + " TEXT," +
            C03_ADDED_ON + " TEXT," +
            C04_IS_ACTIVE + " INTEGER," +
            C05_DISTRICT_ID + " INTEGER )";
}
