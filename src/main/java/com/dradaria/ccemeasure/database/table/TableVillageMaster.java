/*
 * Names the village table and its columns, and builds its CREATE statement from those constants in
 * C01 to C07 order.
 */
package com.dradaria.ccemeasure.database.table;

public class TableVillageMaster {

    public static final String TABLE = "c_village_Master";

    //Columns Name
    public static final String C01_VILLAGE_ID = "v_id";
    /**
     * v_id and v_name are also column names in the village panchayat table, so a join between the
     * two needs table-qualified names.
     */
    public static final String C02_VILLAGE_NAME = "v_name";
    public static final String C03_ADDED_ON = "created_on";
    public static final String C04_IS_ACTIVE = "is_active";
    /**
     * The district, taluka and v_gp_id columns are plain INTEGERs with no FOREIGN KEY clause, so
     * SQLite accepts ids that are missing from their tables.
     */
    public static final String C05_DISTRICT_ID = "v_district_id";
    public static final String C06_TALUKA_ID = "v_taluk_id";
    public static final String C07_V_GP_ID = "v_gp_id";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_VILLAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_VILLAGE_NAME + " TEXT," +
            C03_ADDED_ON + " TEXT," +
            C04_IS_ACTIVE + " INTEGER," +
            C05_DISTRICT_ID + " INTEGER," +
            C06_TALUKA_ID + " INTEGER," +
            C07_V_GP_ID + " INTEGER )";
}
