/*
 * Defines the survey table: one constant per column name, plus a CREATE statement that joins them
 * in C01 to C38 order with their SQLite types. Queries built from these constants stay in step
 * with the schema, so renaming a string here renames that column in newly created databases.
 */
package com.dradaria.ccemeasure.database.table;

public class TableCCESurveyMaster {

    /**
     * CREATE has no IF NOT EXISTS, so running it on a database that already holds this table
     * raises an error.
     */
    public static final String TABLE = "CCESurveyMaster";

    //Columns Name
    public static final String C01_LOCAL_CCE_SURVEY_ID = "LocalCCESurveyId";
    /**
     * UserId, the location ids and CropId are plain INTEGER columns with no FOREIGN KEY clause, so
     * SQLite does not check them against the master tables.
     */
    public static final String C02_USER_ID = "UserId";
    public static final String C03_YEAR = "Year";
    public static final String C04_SEASON_ID = "SeasonId";
    public static final String C05_DISTRICT_ID = "DistrictId";
    public static final String C06_TALUKA_ID = "TalukaId";
    public static final String C07_VILLAGE_ID = "VillageId";
    public static final String C08_VILLAGE_PANCHAYAT_ID = "VillagePanchayatId";
    public static final String C09_CROP_ID = "CropId";
    /**
     * Dates are stored as TEXT, so SQL orders them by characters, which matches date order only
     * when every value uses the same zero-padded, largest-unit-first layout.
     */
    public static final String C10_DATE_OF_HARVESTING = "DateOfHarvesting";
    public static final String C11_CCE_SURVEY_NO = "CCESurveyNo";
    /**
     * Latitude, Longitude and GPSAccuracy are REAL so fractional values keep their precision.
     */
    public static final String C12_LATITUDE = "Latitude";
    public static final String C13_LONGITUDE = "Longitude";
    public static final String C14_GPS_ACCURACY = "GPSAccuracy";
    /**
     * Area and field-dimension values are TEXT, so SQL comparisons on them are lexical: "9" sorts
     * after "10" unless the value is cast to a number.
     */
    public static final String C15_FIELD_AREA = "FieldArea";
    public static final String C16_CROP_AREA = "CropArea";
    public static final String C17_FARMER_NAME = "FarmerName";
    public static final String C18_MOBILE_NO = "MobileNo";
    public static final String C19_LENGTH_OF_FIELD = "LengthOfField";
    public static final String C20_BREADTH_OF_FIELD = "BreadthOfField";
    /**
     * Wet weight is REAL, unlike the TEXT dimension columns above, so it compares numerically.
     */
    public static final String C21_WET_WEIGHT_GRAM = "WetWeightGram";
    public static final String C22_FIELD_PHOTO = "FieldPhoto";
    public static final String C23_CROP_CUT_AREA = "CropCutArea";
    public static final String C24_WEIGHT_OPERATION = "WeightOperation";
    public static final String C25_FORM_ONE = "FormOne";
    public static final String C26_FORM_TWO = "Formtwo";
    public static final String C27_ADDED_ON = "AddedOn";
    public static final String C28_UPDATED_ON = "UpdatedOn";
    public static final String C29_IS_DISPLAY = "IsDisplay";
    public static final String C30_IS_ACTIVE = "IsActive";
    public static final String C31_STAGE = "Stage";
    /**
     * GlobalId is a separate column from LocalCCESurveyId, which SQLite fills in locally through
     * AUTOINCREMENT.
     */
    public static final String C32_GLOBAL_ID = "GlobalId";
    public static final String C33_UNIQUE_NO = "UniqueNo";
    public static final String C34_RANDOM_NO = "RandomNo";
    /**
     * IsSync, like IsDisplay and IsActive, is an INTEGER flag because SQLite has no boolean type.
     */
    public static final String C35_IS_SYNC = "IsSync";
    public static final String C36_WEIGHT_MULTI = "WeightMulti";
    public static final String C37_WEIGHT_MULTI_COUNT = "WeightMultiCount";
    /**
     * PlotSize is TEXT here, while the plot-size table stores plot_size as INTEGER.
     */
    public static final String C38_PLOT_SIZE = "PlotSize";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_LOCAL_CCE_SURVEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_USER_ID + " INTEGER," +
            C03_YEAR + " INTEGER," +
            C04_SEASON_ID + " INTEGER," +
            C05_DISTRICT_ID + " INTEGER," +
            C06_TALUKA_ID + " INTEGER," +
            C07_VILLAGE_ID + " INTEGER," +
            C08_VILLAGE_PANCHAYAT_ID + " INTEGER," +
            C09_CROP_ID + " INTEGER," +
            C10_DATE_OF_HARVESTING + " TEXT," +
            C11_CCE_SURVEY_NO + " TEXT," +
            C12_LATITUDE + " REAL," +
            C13_LONGITUDE + " REAL," +
            C14_GPS_ACCURACY + " REAL," +
            C15_FIELD_AREA + " TEXT," +
            C16_CROP_AREA + " TEXT," +
            C17_FARMER_NAME + " TEXT," +
            C18_MOBILE_NO + " TEXT," +
            C19_LENGTH_OF_FIELD + " TEXT," +
            C20_BREADTH_OF_FIELD + " TEXT," +
            C21_WET_WEIGHT_GRAM + " REAL," +
            C22_FIELD_PHOTO + " TEXT," +
            C23_CROP_CUT_AREA + " TEXT," +
            C24_WEIGHT_OPERATION + " TEXT," +
            C25_FORM_ONE + " TEXT," +
            C26_FORM_TWO + " TEXT," +
            C27_ADDED_ON + " TEXT," +
            C28_UPDATED_ON + " TEXT," +
            C29_IS_DISPLAY + " INTEGER," +
            C30_IS_ACTIVE + " INTEGER," +
            C31_STAGE + " INTEGER," +
            C32_GLOBAL_ID + " INTEGER," +
            C33_UNIQUE_NO + " TEXT," +
            C34_RANDOM_NO + " TEXT," +
            C35_IS_SYNC + " INTEGER," +
            C36_WEIGHT_MULTI + " TEXT," +
            C37_WEIGHT_MULTI_COUNT + " INTEGER," +
            C38_PLOT_SIZE + " TEXT )";
}
