/*
 * Names the village panchayat table and its columns, and builds its CREATE statement from those
 * constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableVillagePanchayatMaster {

    public static final String TABLE = "c_village_panchayat_Master";

    //Columns Name
    public static final String C01_VILLAGE_ID = "v_id";
    public static final String C02_VILLAGE_NAME = "v_name";
    /**
     * Constant numbering skips C03; unlike the village table, there is no created_on column.
     */
    public static final String C04_IS_ACTIVE = "is_active";
    public static final String C05_DISTRICT_ID = "v_district_id";
    /**
     * District and taluka ids have no FOREIGN KEY clause, so SQLite does not check them.
     */
    public static final String C06_TALUKA_ID = "v_taluk_id";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_VILLAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_VILLAGE_NAME + " TEXT," +
            C04_IS_ACTIVE + " INTEGER," +
            C05_DISTRICT_ID + " INTEGER," +
            C06_TALUKA_ID + " INTEGER )";
}
