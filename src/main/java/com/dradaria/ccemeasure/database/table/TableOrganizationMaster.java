/*
 * Names the organization table and its three columns, and builds the CREATE statement from them.
 */
package com.dradaria.ccemeasure.database.table;

public class TableOrganizationMaster {

    public static final String TABLE = "Organization";

    //Columns Name
    public static final String C01_ORGANIZATION_ID = "od_id";
    /**
     * The organization column is declared INTEGER while designation is TEXT.
     */
    public static final String C02_ORGANIZATION = "organization";
    public static final String C03_DESIGNATION = "designation";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_ORGANIZATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_ORGANIZATION + " INTEGER," +
            C03_DESIGNATION + " TEXT )";
}
