/*
 * Names the language data table and its columns, and builds its CREATE statement from those
 * constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableLanguageDataMaster {

    public static final String TABLE = "c_language_data_master";

    //Columns Name
    public static final String C01_LOCAL_ID = "ld_id";
    public static final String C02_GENERAL_ID = "general_id";
    public static final String C03_NAME = "name";
    public static final String C04_DATA_TYPE_ID = "data_type_id";
    /**
     * Constant numbering skips C05, and the CREATE statement lists only the columns declared here,
     * so no fifth column exists.
     */
    public static final String C06_IS_ACTIVE = "is_active";
    /**
     * language_id is a plain INTEGER with no constraint, so SQLite does not check it against any
     * other table.
     */
    public static final String C07_LANGUAGE_ID = "language_id";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_GENERAL_ID + " INTEGER," +
            C03_NAME + " TEXT," +
            C04_DATA_TYPE_ID + " INTEGER," +
            C06_IS_ACTIVE + " INTEGER," +
            C07_LANGUAGE_ID + " INTEGER )";
}
