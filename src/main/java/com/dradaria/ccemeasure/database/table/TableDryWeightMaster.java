/*
 * Defines the dry-weight table: column-name constants and a CREATE statement built from them in
 * C01 to C25 order. Crop and village are kept both as names, with a second-language copy of each,
 * and as ids. Three form status flags sit next to their form text columns.
 */
package com.dradaria.ccemeasure.database.table;

public class TableDryWeightMaster {

    public static final String TABLE = "DryWeightMaster";

    //Columns Name
    public static final String C01_LOCAL_DRY_WEIGHT_ID = "LocalDryWeightId";
    public static final String C02_UNIQUE_NO = "UniqueNo";
    public static final String C03_SURVEY_NO = "SurveyNo";
    public static final String C04_CROP_NAME = "CropName";
    public static final String C05_VILLAGE_NAME = "VillageName";
    /**
     * Queries should use this constant, since the stored column name is the string value and not
     * the constant's spelling.
     */
    public static final String C06_WET_WEIGHT = "WetWight";
    /**
     * DryWeight has INTEGER affinity, unlike the REAL wet weight: SQLite turns a value into an
     * integer only when nothing is lost, so 12.0 is stored as 12 while 12.5 stays a real.
     */
    public static final String C07_DRY_WEIGHT = "DryWeight";
    public static final String C08_DATE_OF_HARVESTING = "DateOfHarvesting";
    /**
     * Each status flag is an INTEGER paired with the matching TEXT form column below, FormOneFlag
     * with FormOne and so on.
     */
    public static final String C09_FORM_ONE_STATUS = "FormOneFlag";
    public static final String C10_FORM_TWO_STATUS = "FormtwoFlag";
    public static final String C11_FORM_THREE_STATUS = "FormThreeFlag";
    public static final String C12_FORM_ONE = "FormOne";
    public static final String C13_FORM_TWO = "Formtwo";
    public static final String C14_FORM_THREE = "FormThree";
    public static final String C15_ADDED_ON = "AddedOn";
    public static final String C16_UPDATED_ON = "UpdatedOn";
    public static final String C17_IS_DISPLAY = "IsDisplay";
    public static final String C18_IS_ACTIVE = "IsActive";
    public static final String C19_USER_ID = "UserId";
    public static final String C20_CROP_NAME_GUJ = "CropNameGuj";
    public static final String C21_VILLAGE_NAME_GUJ = "VillageNameGuj";
    /**
     * CropId and VillageId have no FOREIGN KEY clause, so SQLite accepts ids missing from the crop
     * and village tables.
     */
    public static final String C22_CROP_ID = "CropId";
    public static final String C23_VILLAGE_ID = "VillageId";
    public static final String C24_WEIGHT_MULTI = "WeightMulti";
    public static final String C25_WEIGHT_MULTI_COUNT = "WeightMultiCount";
    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_LOCAL_DRY_WEIGHT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_UNIQUE_NO + " TEXT," +
            C03_SURVEY_NO + " TEXT," +
            C04_CROP_NAME + " TEXT," +
            C05_VILLAGE_NAME + " TEXT," +
            C06_WET_WEIGHT + " REAL," +
            C07_DRY_WEIGHT + " INTEGER," +
            C08_DATE_OF_HARVESTING + " TEXT," +
            C09_FORM_ONE_STATUS + " INTEGER," +
            C10_FORM_TWO_STATUS + " INTEGER," +
            C11_FORM_THREE_STATUS + " INTEGER," +
            C12_FORM_ONE + " TEXT," +
            C13_FORM_TWO + " TEXT," +
            C14_FORM_THREE + " TEXT," +
            C15_ADDED_ON + " TEXT," +
            C16_UPDATED_ON + " TEXT," +
            C17_IS_DISPLAY + " INTEGER," +
            C18_IS_ACTIVE + " INTEGER," +
            C19_USER_ID + " INTEGER," +
            C20_CROP_NAME_GUJ + " TEXT," +
            C21_VILLAGE_NAME_GUJ + " TEXT," +
            C22_CROP_ID + " INTEGER," +
            C23_VILLAGE_ID + " INTEGER," +
            C24_WEIGHT_MULTI + " TEXT," +
            C25_WEIGHT_MULTI_COUNT + " INTEGER )";
}
