/*
 * Names the crop sampling count table and its columns, and builds its CREATE statement from those
 * constants.
 */
package com.dradaria.ccemeasure.database.table;

public class TableCropSamplingCount {

    public static final String TABLE = "CropSamplingCount";

    //Columns Name
    public static final String C01_CROP_SAMPLING_COUNT_ID = "SamplingCountId";
    public static final String C02_CROP_ID = "CropId";
    /**
     * Counts is INTEGER, and CropId has no FOREIGN KEY clause, so SQLite does not check it against
     * the crop table.
     */
    public static final String C03_COUNT = "Counts";
    public static final String C04_IS_ACTIVE = "is_active";

    // Create columns
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" +
            C01_CROP_SAMPLING_COUNT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C02_CROP_ID + " INTEGER," +
            C03_COUNT + " INTEGER," +
            C04_IS_ACTIVE + " INTEGER )";

}
