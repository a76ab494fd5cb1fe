/*
 * Reads and writes the survey reference data (districts, talukas, villages, village panchayats,
 * seasons, crops, years, organizations, plot sizes and sampling counts) in a SQLite file that
 * ships in the app's assets as cce_bundle.db. The static copyDbIfNotPresent or replaceDb must run
 * before any instance method opens the helper, because onCreate builds no tables and the only
 * schema is the one inside the copied file. Each instance method opens the database, runs one
 * insert, update or query, maps cursor rows to model objects by column position and closes the
 * database before returning. Most lookups join a master table twice to c_language_data_master,
 * keyed by the row id and a per-entity data_type_id, to get one name for language_id 1 and one for
 * language_id 2.
 */
package com.dradaria.ccemeasure.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.model.District;
import com.dradaria.ccemeasure.model.Organization;
import com.dradaria.ccemeasure.model.PlotSize;
import com.dradaria.ccemeasure.model.Season;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.model.Village;
import com.dradaria.ccemeasure.model.VillagePanchayat;
import com.dradaria.ccemeasure.model.Year;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public instance method closes the database it opened before returning, so no connection is
 * held between calls and each call reopens the file through SQLiteOpenHelper.
 */
public class BundleHandler extends SQLiteOpenHelper {

    private static final String TAG = "BUNDLE_DB";

    /**
     * The queries below write these ids as literal numbers rather than using the constants; for
     * example, data_type_id = 2 in the taluka queries is DATA_TYPE_ID_TALUKA and language_id = 2
     * is LANGUAGE_ID_GUJARATI.
     */
    private static final String LANGUAGE_ID_ENGLISH = "1";
    private static final String LANGUAGE_ID_GUJARATI = "2";
    private static final String DATA_TYPE_ID_DISTRICT = "1";
    private static final String DATA_TYPE_ID_TALUKA = "2";
    private static final String DATA_TYPE_ID_VILLAGE_PANCHAYAT = "9";
    private static final String DATA_TYPE_ID_VILLAGE = "3";
    private static final String DATA_TYPE_ID_SEASON = "5";
    private static final String DATA_TYPE_ID_CROP = "10";
    /**
     * Compared with the integer is_active column when rows are mapped, so 1 becomes true and any
     * other stored value becomes false.
     */
    private static final int ACTIVE = 1;
    /**
     * Serves as both the asset name read in copyDataBase and the file name under the databases
     * directory, so the bundled asset and the opened file must share this name.
     */
    private static final String DATABASE_NAME = "cce_bundle.db";
    /**
     * Only replaceDb removes this rollback journal, together with the main file, so that an old
     * journal is not left beside a freshly copied database.
     */
    private static final String DATABASE_NAME_JOURNAL = "cce_bundle.db-journal";
    private static final int DATABASE_VERSION = 1;


    /**
     * A helper built with another name opens a different file, while the static copy methods
     * always write DATABASE_NAME, so that file never receives the bundled asset.
     */
    public BundleHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Opens the copied bundle file at version 1; the static copy step must already have put the
     * file in place.
     */
    public BundleHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this when the opened file reports version 0. If no copy happened
     * first, the helper creates an empty cce_bundle.db, onCreate adds nothing, and checkDataBase
     * then sees a file and skips the asset copy.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Delegates to the empty onCreate, so moving to a higher DATABASE_VERSION only records the new
     * version number and leaves tables and rows as they are in the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        onCreate(db);
        Log.d(TAG, "Table upgraded to Version :" + newVersion);
    }

    /*
     * Add Taluka
     */
    public void add(Taluka taluka) {

        // t_id is not supplied, so the table's own key assignment decides it. The row id that
        // insert returns, which is -1 on failure, is discarded. The taluka shows up in getTaluka
        // only if c_language_data_master has rows for that id, because the reads take names from
        // there rather than from t_name.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("t_name", taluka.getTalukaName());
        // The column is spelled create_on in c_taluk_Master, and both the update and the taluka
        // reads use the same spelling.
        contentValues.put("create_on", taluka.getAddedOn());
        contentValues.put("is_active", taluka.isActive() ? 1 : 0);
        contentValues.put("t_district_id", taluka.getDistrictId());

        // Inserting Row
        db.insert("c_taluk_Master", null, contentValues);

        db.close(); // Closing database connection
    }

    /*
     * Add District
     */
    public void add(District district) {

        // The district reads join c_language_data_master on d_id, so d_name written here is not
        // what getDistrict returns as the name. A district without language rows of data_type_id 1
        // is absent from every district lookup.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("d_name", district.getDistrictName());
        contentValues.put("created_on", district.getAddedOn());
        contentValues.put("s_state_id", district.getStateId());
        contentValues.put("is_active", district.isActive() ? 1 : 0);

        // Inserting Row
        db.insert("c_district_Master", null, contentValues);

        db.close(); // Closing database connection
    }

    /*
     * Add Village
     */
    public void add(Village village) {

        // The reads take names from c_language_data_master, and the list lookup filters on
        // v_district_id and v_taluk_id, so both ids must be set for the village to be found by
        // getVillage.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("v_name", village.getVillageName());
        contentValues.put("created_on", village.getAddedOn());
        contentValues.put("is_active", village.isActive() ? 1 : 0);
        contentValues.put("v_district_id", village.getDistrictId());
        contentValues.put("v_taluk_id", village.getTalukaId());
        contentValues.put("v_gp_id", village.getVgpId());

        // Inserting Row
        db.insert("c_village_Master", null, contentValues);

        db.close(); // Closing database connection
    }

    /*
     * Add Village Panchayat
     */
    public void add(VillagePanchayat villagePanchayat) {

        // No created_on is written here, because the panchayat reads select no date column.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("v_name", villagePanchayat.getVillagePanchayatName());
        contentValues.put("is_active", villagePanchayat.isActive() ? 1 : 0);
        contentValues.put("v_district_id", villagePanchayat.getDistrictId());
        contentValues.put("v_taluk_id", villagePanchayat.getTalukaId());

        // Inserting Row
        db.insert("c_village_panchayat_Master", null, contentValues);
        db.close(); // Closing database connection
    }

    /*
     * Add Season
     */
    public void add(Season season) {

        // Only the name is stored, and crop_season_id comes from the table. getSeasonById then
        // sees this row directly, but getSeason lists it only once language rows of data_type_id 5
        // exist for its id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("crop_season_name", season.getCropSeasonName());

        // Inserting Row
        db.insert("season", null, contentValues);

        db.close(); // Closing database connection
    }

    /*
     * Add Crop
     */
    public void add(Crop crop) {

        // crop_season_id is what getCrop(int) filters on, so a crop stored with the wrong season
        // id is missing from that season's list.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("crop_name", crop.getCropName());
        contentValues.put("crop_season_id", crop.getCropSeasonId());

        // Inserting Row
        db.insert("cce_crop_details", null, contentValues);

        db.close(); // Closing database connection
    }

    /*
     * Add Year
     */
    public void add(Year year) {

        // getYear and getYearById read the Year table directly with no language join, so a year
        // added here is visible at once.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("year", year.getYear());
        contentValues.put("is_active", year.isActive() ? 1 : 0);
        contentValues.put("created_on", year.getAddedOn());

        // Inserting Row
        db.insert("Year", null, contentValues);

        db.close(); // Closing database connection
    }

    /*
     * Add Organization
     */
    public void add(Organization organization) {

        // No id is supplied, so od_id comes from the table. Both reads return these two columns as
        // stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("organization", organization.getOrganization());
        contentValues.put("designation", organization.getDesignation());

        // Inserting Row
        db.insert("Organization", null, contentValues);

        db.close(); // Closing database connection
    }


    /*
     * Get All Year
     */
    public List<Year> getYear() {

        // Reads every row with no is_active filter, so inactive years come back with the flag
        // false. When the table is empty, an empty list is returned rather than null.
        SQLiteDatabase db = this.getReadableDatabase();

        List<Year> years = new ArrayList<>();

        String query = "SELECT id, year, created_on, is_active FROM Year";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                years.add(
                        new Year(
                                cursor.getInt(0),
                                cursor.getInt(1),
                                cursor.getString(2),
                                cursor.getInt(3) == ACTIVE
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return years;

    }


    /*
     * Get All Season
     */
    public List<Season> getSeason() {

        // The e join carries the English name and the g join the Gujarati one. Only the English
        // row's is_active is checked. If a season has two English rows and one Gujarati row of
        // data_type_id 5, the join yields two Season objects with the same id.
        SQLiteDatabase db = this.getReadableDatabase();

        List<Season> seasons = new ArrayList<>();

        String query = "select s.crop_season_id, e.name, g.name from season as s "
                + " inner join c_language_data_master as e on e.general_id = s.crop_season_id"
                + " inner join c_language_data_master as g on g.general_id = s.crop_season_id"
                + " where  e.data_type_id = 5 and  g.data_type_id = 5 and  e.is_active = 1"
                + " and  e.language_id = 1 and  g.language_id = 2 order by s.crop_season_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                seasons.add(
                        new Season(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return seasons;

    }

    /*
     * Get Crop By Season
     */
    public List<Crop> getCrop(int seasonId) {

        // seasonId is written into the SQL as plain digits, for example 3 gives "c.crop_season_id
        // = 3". Crops whose English language row is inactive are left out, and a crop with no
        // language rows is missing even when its season matches.
        SQLiteDatabase db = this.getReadableDatabase();

        List<Crop> crops = new ArrayList<>();

        String query = "select c.crop_id,e.name,g.name,c.crop_season_id from cce_crop_details as c "
                + " inner join c_language_data_master as e on e.general_id = c.crop_id"
                + " inner join c_language_data_master as g on g.general_id = c.crop_id"
                + " where  e.data_type_id = 10 AND g.data_type_id = 10 AND e.is_active = 1"
                + " AND e.language_id = 1 AND g.language_id = 2 AND c.crop_season_id = "
                + seasonId + " order by c.crop_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                crops.add(
                        new Crop(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getInt(3)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return crops;

    }

    /**
     * Reads cce_crop_details alone, with no language join and no active filter, so every stored
     * crop is listed. The same crop_name column fills both name arguments of Crop.
     */
    public List<Crop> getCrop() {

        SQLiteDatabase db = this.getReadableDatabase();

        List<Crop> crops = new ArrayList<>();

        String query = "SELECT crop_id, crop_name , crop_season_id FROM cce_crop_details";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                crops.add(
                        new Crop(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(1),
                                cursor.getInt(2)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return crops;
    }

    /*
     * Get All Organization
     */
    public List<Organization> getOrganization() {

        // Each of the two text columns is passed twice, so five constructor arguments are filled
        // from three columns. When the table is empty, an empty list is returned.
        SQLiteDatabase db = this.getReadableDatabase();

        List<Organization> organizations = new ArrayList<>();

        String query = "select od_id,organization, designation from Organization";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                organizations.add(
                        new Organization(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(2)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return organizations;

    }

    /*
     * Get All District
     */
    public List<District> getDistrict() {

        // No is_active condition appears in this query, so inactive districts are included and
        // carry a false flag from column 4.
        SQLiteDatabase db = this.getReadableDatabase();

        District district;

        List<District> districts = new ArrayList<>();

        // e is the English name and g the Gujarati one, so each district appears once, ordered by
        // d_id.
        String query = "select d.d_id,e.name,g.name, d.created_on, d.is_active from c_district_Master as d "
                + " inner join c_language_data_master as e on e.general_id = d.d_id"
                + " inner join c_language_data_master as g on g.general_id = d.d_id"
                + " where  e.data_type_id = 1 and g.data_type_id = 1 AND  e.language_id = 1 AND g.language_id = 2"
                + " order by d.d_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                districts.add(
                        district = new District(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getInt(4) == ACTIVE
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return districts;

    }

    /*
     * Get District By DistrictId
     */
    public District getDistrict(int districtId) {

        // Returns null when no district matches, whereas getDistrictById returns a
        // default-constructed District for the same miss. If the join yields several rows, the
        // loop keeps the last one.
        SQLiteDatabase db = this.getReadableDatabase();

        District district;

        String query = "select d.d_id,e.name,g.name, d.created_on, d.is_active from c_district_Master as d "
                + " inner join c_language_data_master as e on e.general_id = d.d_id"
                + " inner join c_language_data_master as g on g.general_id = d.d_id"
                + " where  e.data_type_id = 1 and g.data_type_id = 1 AND  e.language_id = 1 AND g.language_id = 2"
                + " AND  d.d_id = " + districtId + " order by d.d_id";

        district = null;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                district = new District(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4) == ACTIVE
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return district;

    }

    /*
     * Get Taluka By District
     */
    public List<Taluka> getTaluka(int districtId) {

        // Neither the taluka row nor its language rows are checked for is_active, so inactive
        // talukas appear with their flag false. An unknown districtId gives an empty list.
        SQLiteDatabase db = this.getReadableDatabase();

        Taluka taluka;

        List<Taluka> talukaMasters = new ArrayList<>();

        // Like the district query, e is the English name and g the Gujarati one. The results are
        // restricted to one district and ordered by t_id.
        String query = "select t.t_id,e.name,g.name,t.create_on, t.is_active,  t.t_district_id from c_taluk_Master as t"
                + " inner join c_language_data_master as e on e.general_id = t.t_id"
                + " inner join c_language_data_master as g on g.general_id = t.t_id"
                + " where e.data_type_id = 2 and  g.data_type_id = 2 and  e.language_id = 1 and g.language_id = 2"
                + " and  t.t_district_id = " + districtId + " order by t.t_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                talukaMasters.add(

                        taluka = new Taluka(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getInt(4) == ACTIVE,
                                cursor.getInt(5)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return talukaMasters;

    }

    /*
     * Get Village By District And Taluka
     */
    public List<Village> getVillage(int villageDistrictId, int villageTalukaId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Village village;

        List<Village> villages = new ArrayList<>();

        // Results are sorted by the master's own v_name column, not by the joined English name, so
        // the listed order follows whatever v_name holds.
        String query = "select v.v_id,e.name,g.name, v.v_taluk_id, v.created_on, v.is_active , v.v_district_id , v.v_gp_id from c_village_Master as v "
                + " inner join c_language_data_master as e on e.general_id = v.v_id"
                + " inner join c_language_data_master as g on g.general_id = v.v_id"
                + " where  e.data_type_id = 3 and  g.data_type_id = 3 and  e.language_id = 1"
                + " and  g.language_id = 2 and  v.v_district_id= " + villageDistrictId
                + " and  v.v_taluk_id= " + villageTalukaId + " order by v.v_name";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // The column order differs from the other entities, because taluka id is column 3
                // and created_on is column 4, and the Village constructor takes them in that
                // order. A change to the SELECT list must keep these positions in step.
                villages.add(

                        village = new Village(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getInt(3),
                                cursor.getString(4),
                                cursor.getInt(5) == ACTIVE,
                                cursor.getInt(6),
                                cursor.getInt(7)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return villages;

    }

    /*
     * Get Village Panchayat By Taluka
     */
    public List<VillagePanchayat> getVillagePanchayat(int panchayatTalukaId) {

        // Unlike the village and taluka lists, this query keeps a row only when both its English
        // and Gujarati language rows are active. The master row's own is_active is not filtered
        // and is only copied into the flag.
        SQLiteDatabase db = this.getReadableDatabase();

        VillagePanchayat villagePanchayat;

        List<VillagePanchayat> villagePanchayats = new ArrayList<>();

        String query = "select v.v_id,e.name,g.name, v.v_taluk_id, v.is_active , v.v_district_id from c_village_panchayat_Master as v "
                + " inner join c_language_data_master as e on e.general_id = v.v_id"
                + " inner join c_language_data_master as g on g.general_id = v.v_id"
                + " where  e.data_type_id = 9 and  g.data_type_id = 9 and  e.language_id = 1"
                + " and  g.language_id = 2 and  e.is_active = 1 and  g.is_active = 1"
                + " and  v.v_taluk_id= " + panchayatTalukaId + " order by v.v_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                villagePanchayats.add(

                        villagePanchayat = new VillagePanchayat(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getInt(3),
                                cursor.getInt(4) == ACTIVE,
                                cursor.getInt(5)
                        )
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return villagePanchayats;

    }

    /*
     * Get Year By Id
     */
    public Year getYearById(int id) {

        // Starts from new Year() so that a missing id returns that default object instead of null.
        // With several matching rows, the last one read wins.
        SQLiteDatabase db = this.getReadableDatabase();

        Year year = new Year();

        String query = "SELECT id, year, created_on, is_active FROM Year WHERE id = " + id;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                year = new Year(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getInt(3) == ACTIVE);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return year;
    }

    /*
     * Get Season By Id
     */
    public Season getSeasonById(int cropSeasonId) {

        // Reads the season table directly, so the same crop_season_name fills both name arguments.
        // An unknown id returns the default new Season().
        SQLiteDatabase db = this.getReadableDatabase();

        Season season = new Season();

        String query = "SELECT crop_season_id, crop_season_name FROM season WHERE crop_season_id = "
                + cropSeasonId;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                season = new Season(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(1));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return season;
    }

    /*
     * Get Crop By Id
     */
    public Crop getCropById(int cropId) {

        // No is_active filter applies, unlike getCrop(int), so an inactive crop is still found by
        // id. When nothing matches, the default new Crop() is returned.
        SQLiteDatabase db = this.getReadableDatabase();

        Crop crop = new Crop();

        String query = "select c.crop_id,e.name,g.name, c.crop_season_id from cce_crop_details as c "
                + " inner join c_language_data_master as e on e.general_id= c.crop_id"
                + " inner join c_language_data_master as g on g.general_id= c.crop_id"
                + " where  e.data_type_id = 10 and g.data_type_id = 10 AND  e.language_id = 1"
                + " and g.language_id = 2 AND  c.crop_id = " + cropId + " order by c.crop_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                crop = new Crop(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getInt(3));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return crop;
    }

    /*
     * Get Organization By Id
     */
    public Organization getOrganizationById(int organizationId) {

        // Returns the default new Organization() when od_id is not found. Each text column is
        // passed twice, as in getOrganization.
        SQLiteDatabase db = this.getReadableDatabase();

        Organization organization = new Organization();

        String query = "select od_id,organization, designation from Organization WHERE od_id = "
                + organizationId;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                organization = new Organization(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(2));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return organization;
    }

    /*
     * Get District By Id
     */
    public District getDistrictById(int districtId) {

        // The query matches getDistrict(int), but a miss returns a default-constructed District
        // instead of null, so callers cannot test for null here.
        SQLiteDatabase db = this.getReadableDatabase();

        District district = new District();

        String query = "select d.d_id,e.name,g.name, d.created_on, d.is_active from c_district_Master as d "
                + " inner join c_language_data_master as e on e.general_id = d.d_id"
                + " inner join c_language_data_master as g on g.general_id = d.d_id"
                + " where  e.data_type_id = 1 AND g.data_type_id = 1 AND e.language_id = 1 AND g.language_id = 2"
                + " AND d.d_id = " + districtId + " order by d.d_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                district = new District(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4) == ACTIVE
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return district;

    }

    /*
     * Get Taluka By Id
     */
    public Taluka getTalukaById(int talukaId) {

        // Language rows are joined without an is_active filter. A talukaId with no matching rows
        // returns the default new Taluka().
        SQLiteDatabase db = this.getReadableDatabase();

        Taluka taluka = new Taluka();

        String query = "select t.t_id,e.name,g.name,t.create_on, t.is_active,  t.t_district_id from c_taluk_Master as t"
                + " inner join c_language_data_master as e on e.general_id = t.t_id"
                + " inner join c_language_data_master as g on g.general_id = t.t_id"
                + " where e.data_type_id = 2 and g.data_type_id = 2 and e.language_id = 1 and g.language_id = 2"
                + " and  t.t_id = " + talukaId + " order by t.t_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                taluka = new Taluka(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4) == ACTIVE,
                        cursor.getInt(5));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return taluka;

    }

    /*
     * Get Village By Id
     */
    public Village getVillageById(int villageId) {

        // Uses the same column positions as getVillage but matches only on v_id, ignoring district
        // and taluka. A miss returns the default new Village().
        SQLiteDatabase db = this.getReadableDatabase();

        Village village = new Village();

        String query = "select v.v_id,e.name,g.name, v.v_taluk_id, v.created_on, v.is_active , v.v_district_id , v.v_gp_id from c_village_Master as v "
                + " inner join c_language_data_master as e on e.general_id = v.v_id"
                + " inner join c_language_data_master as g on g.general_id = v.v_id"
                + " where  e.data_type_id = 3 and g.data_type_id = 3 and e.language_id = 1 and g.language_id = 2"
                + " and v.v_id = " + villageId + " order by v.v_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                village = new Village(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getInt(5) == ACTIVE,
                        cursor.getInt(6),
                        cursor.getInt(7)
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return village;

    }

    /*
     * Get Village Panchyat By Id
     */
    public VillagePanchayat getVillagePanchyatById(int villageTalukaId, int villagePanchayatId) {

        // A panchayat stored under another taluka is not found even when its id exists, and the
        // default new VillagePanchayat() is returned in that case.
        SQLiteDatabase db = this.getReadableDatabase();

        VillagePanchayat villagePanchayat = new VillagePanchayat();

        // data_type_id 9 matches DATA_TYPE_ID_VILLAGE_PANCHAYAT, as in the list lookup; the row is
        // matched on both taluka and id.
        String query = "select v.v_id,e.name,g.name, v.v_taluk_id, v.is_active , v.v_district_id from c_village_panchayat_Master as v "
                + " inner join c_language_data_master as e on e.general_id = v.v_id"
                + " inner join c_language_data_master as g on g.general_id = v.v_id"
                + " where  e.data_type_id = 9 and g.data_type_id = 9 and e.language_id = 1 and g.language_id = 2"
                + " and v.v_taluk_id= " + villageTalukaId
                + " and v.v_id = " + villagePanchayatId + " order by v.v_id";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                villagePanchayat = new VillagePanchayat(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getInt(3),
                        cursor.getInt(4) == ACTIVE,
                        cursor.getInt(5)
                );
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return villagePanchayat;

    }

    /*
     * Update Taluka
     */
    public void update(Taluka taluka) {

        // The key goes in as a bound argument rather than in contentValues, so t_id itself is
        // never changed. When no row has that id, update changes nothing and the returned count of
        // 0 is discarded.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("t_name", taluka.getTalukaName());
        contentValues.put("create_on", taluka.getAddedOn());
        contentValues.put("is_active", taluka.isActive() ? 1 : 0);
        contentValues.put("t_district_id", taluka.getDistrictId());

        db.update("c_taluk_Master", contentValues, "t_id = ?",
                new String[]{String.valueOf(taluka.getTalukaId())});

        // Closing database connection
        db.close();
    }

    /*
     * Update District
     */
    public void update(District district) {

        // The same columns as add(District) are rewritten for the row whose d_id matches. The
        // displayed names come from c_language_data_master, so changing d_name does not change
        // what the district lookups return.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("d_name", district.getDistrictName());
        contentValues.put("created_on", district.getAddedOn());
        contentValues.put("s_state_id", district.getStateId());
        contentValues.put("is_active", district.isActive() ? 1 : 0);

        db.update("c_district_Master", contentValues, "d_id = ?",
                new String[]{String.valueOf(district.getDistrictId())});

        // Closing database connection
        db.close();
    }

    /*
     * Update Village
     */
    public void update(Village village) {

        // All six columns are rewritten, so a Village holding default values overwrites the stored
        // district, taluka and v_gp_id with those values.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("v_name", village.getVillageName());
        contentValues.put("created_on", village.getAddedOn());
        contentValues.put("is_active", village.isActive() ? 1 : 0);
        contentValues.put("v_district_id", village.getDistrictId());
        contentValues.put("v_taluk_id", village.getTalukaId());
        contentValues.put("v_gp_id", village.getVgpId());

        db.update("c_village_Master", contentValues, "v_id = ?",
                new String[]{String.valueOf(village.getVillageId())});

        // Closing database connection
        db.close();
    }

    /*
     * Update Village Panchayat
     */
    public void update(VillagePanchayat villagePanchayat) {

        // Only the columns that add writes are updated. The row is matched on v_id alone, whereas
        // getVillagePanchyatById needs the taluka too.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("v_name", villagePanchayat.getVillagePanchayatName());
        contentValues.put("is_active", villagePanchayat.isActive() ? 1 : 0);
        contentValues.put("v_district_id", villagePanchayat.getDistrictId());
        contentValues.put("v_taluk_id", villagePanchayat.getTalukaId());
        db.update("c_village_panchayat_Master", contentValues, "v_id = ?",
                new String[]{String.valueOf(villagePanchayat.getVillagePanchayatId())});

        // Closing database connection
        db.close();

    }

    /*
     * Update Crop
     */
    public void update(Crop crop) {

        // Moving a crop to another crop_season_id moves it between the lists returned by
        // getCrop(int).
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("crop_name", crop.getCropName());
        contentValues.put("crop_season_id", crop.getCropSeasonId());
        db.update("cce_crop_details", contentValues, "crop_id = ?",
                new String[]{String.valueOf(crop.getCropId())});

        // Closing database connection
        db.close();

    }

    /*
     * Update Season
     */
    public void update(Season season) {

        // Only crop_season_name changes; getSeason reads names from c_language_data_master, so
        // only getSeasonById shows the new name.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("crop_season_name", season.getCropSeasonName());
        db.update("season", contentValues, "crop_season_id = ?",
                new String[]{String.valueOf(season.getCropSeasonId())});

        // Closing database connection
        db.close();

    }

    /*
     * Update Year
     */
    public void update(Year year) {

        // The year, flag and date are rewritten for the row whose id matches year.getId(). An
        // unknown id changes no row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("year", year.getYear());
        contentValues.put("is_active", year.isActive() ? 1 : 0);
        contentValues.put("created_on", year.getAddedOn());
        db.update("Year", contentValues, "id = ?",
                new String[]{String.valueOf(year.getId())});

        // Closing database connection
        db.close();

    }

    /*
     * Update Organization
     */
    public void update(Organization organization) {

        // Rewrites both text columns for the row with the matching od_id. An id of a default
        // Organization that matches no row leaves the table unchanged.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("organization", organization.getOrganization());
        contentValues.put("designation", organization.getDesignation());
        db.update("Organization", contentValues, "od_id = ?",
                new String[]{String.valueOf(organization.getOrganizationId())});

        // Closing database connection
        db.close();

    }


    /*
     * Copy the bundled database from assets if it is not present yet
     */
    public static void copyDbIfNotPresent(Context context) {

        // Must run before any BundleHandler instance opens the database, otherwise the helper
        // creates an empty file and checkDataBase treats it as present.
        String packageName = context.getPackageName();
        String destPath = "";

        // From API 17 the app's data directory comes from ApplicationInfo. On older releases the
        // path is built from the package name under /data/data, and both paths end with a slash so
        // DATABASE_NAME can be appended directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            destPath = appInfo.dataDir + "/databases/";
        } else {
            destPath = "/data/data/" + packageName + "/databases/";
        }

        Log.d(TAG, destPath);

        // Any failure, including a failed asset copy, is only printed here and never reaches the
        // caller. The app then goes on with whatever file is on disk, or with none.
        try {

            copyFromAssetIfNotExist(context, destPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Replace the existing bundle database with the one from assets
     */
    public static void replaceDb(Context context) {

        String packageName = context.getPackageName();
        String destPath = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            destPath = appInfo.dataDir + "/databases/";
        } else {
            destPath = "/data/data/" + packageName + "/databases/";
        }

        Log.d(TAG, destPath);

        try {

            // If deleteDataBase fails to remove the file, the following existence check still
            // finds it, so the copy is skipped and the old database stays in place without any
            // error.
            if (checkDataBase(destPath)) {
                deleteDataBase(destPath);
            }
            copyFromAssetIfNotExist(context, destPath);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies only when the destination file is absent. An existing file of any content, even an
     * empty one, is kept as it is.
     */
    private static void copyFromAssetIfNotExist(Context context, String destinationPath) throws Exception {

        boolean dbExist = checkDataBase(destinationPath);

        if (!dbExist) {
            try {
                copyDataBase(context, destinationPath);
                Log.d(TAG, "createDatabase database created");
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrown with its cause, for the callers' handlers in this class.
                throw new Exception("ErrorCopyingDataBase", e);
            }
        }

    }

    /**
     * Tests existence only. The file's size, schema and version are not examined.
     */
    private static boolean checkDataBase(String destPath) {

        File dbFile = new File(destPath + DATABASE_NAME);
        Log.d(TAG, dbFile + "   " + dbFile.exists());
        return dbFile.exists();
    }

    /**
     * The journal's delete result is ignored, and only the main file's result is returned. A
     * missing journal simply gives false there, which is harmless.
     */
    private static boolean deleteDataBase(String destPath) {

        File dbFile = new File(destPath + DATABASE_NAME);
        File dbJournalFile = new File(destPath + DATABASE_NAME_JOURNAL);
        Log.d(TAG, dbFile + "   " + dbFile.exists());
        dbJournalFile.delete();
        return dbFile.delete();
    }

    private static void copyDataBase(Context context, String destinationPath) throws Exception {
        // The mkdirs result is not checked. If the directory still does not exist, opening the
        // part file throws, and copyFromAssetIfNotExist wraps that exception.
        File dir = new File(destinationPath);
        if (!dir.isDirectory())
            dir.mkdirs();
        // A .part file left by an earlier interrupted copy is truncated when FileOutputStream
        // reopens it, so a retry always starts from zero bytes.
        String destFileName = destinationPath + DATABASE_NAME;
        // The copy is written beside the database and takes its name only when complete, so an
        // interrupted copy leaves no partial database for the existence check to accept.
        File partFile = new File(destFileName + ".part");

        // Open your local db as the input stream; both streams are closed however the copy ends.
        try (InputStream dbIn = context.getAssets().open(DATABASE_NAME);
             OutputStream dbOut = new FileOutputStream(partFile)) {

            byte[] buffer = new byte[1024];
            int length;
            // Copying stops when read returns 0 or -1, in 1024-byte chunks. For example, a
            // 2500-byte asset is written as 1024 + 1024 + 452 bytes.
            while ((length = dbIn.read(buffer)) > 0) {
                dbOut.write(buffer, 0, length);
            }

            dbOut.flush();
        }
        // Runs only after the try block has closed both streams, so every byte is written before
        // the file takes the database name. A false result from renameTo becomes an IOException.
        if (!partFile.renameTo(new File(destFileName)))
            throw new IOException("Could not rename " + partFile);
    }

    /**
     * Returns 1 when the crop has no active row in CropSamplingCount. For example, cropId 7 with
     * one active row whose Counts is 3 returns 3, and with several active rows the last one read
     * wins.
     */
    public int getCropSamplingCount(int cropId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 1;
        String query = "SELECT  * FROM CropSamplingCount WHERE CropId=" + cropId + " and is_active = 1";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Looks the column up by name, so its position in the SELECT * result does not
                // matter here, unlike getCCEPlotSize.
                count = cursor.getInt(cursor.getColumnIndex("Counts"));
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return count;
    }

    /**
     * Concatenating ACTIVE gives "is_active = 1", so only active plot sizes are returned. When
     * none are active, the list is empty.
     */
    public List<PlotSize> getCCEPlotSize() {

        List<PlotSize> measurementPlots = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT  * FROM cce_plot_size WHERE is_active = " + ACTIVE;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // SELECT * is mapped by position, so this relies on cce_plot_size storing its
                // first three columns as two integers followed by a text value.
                measurementPlots.add(new PlotSize(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2)
                ));
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return measurementPlots;

    }
}
