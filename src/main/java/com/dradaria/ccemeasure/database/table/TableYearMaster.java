/*
 * Names the year table and its columns, and builds its CREATE statement from those constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableYearMaster {

    public static final String TABLE = "Year";

    //Columns Name
    public static final String C01_LOCAL_YEAR_ID = "id";
    /**
     * year is INTEGER, so values compare numerically, unlike the TEXT date columns in other
     * tables.
     */
    public static final String C02_YEAR = "year";
    public static final String C03_IS_ACTIVE = "is_active";
    public static final String C04_ADDED_ON = "created_on";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_LOCAL_YEAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_YEAR + " INTEGER," +
            C03_IS_ACTIVE + " INTEGER," +
            C04_ADDED_ON + " TEXT )";
}
