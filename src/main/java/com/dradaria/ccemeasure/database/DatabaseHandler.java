/*
 * Stores two kinds of survey record in a local SQLite file: CCE rows in CCESurveyMaster and
 * CCEDrying rows in DryWeightMaster. Each public method opens its own connection through the
 * helper and closes it before returning, except deleteByUniqueNo(SQLiteDatabase, String), which
 * borrows the caller's connection. Deletes are soft: they set IsActive to 0, and every read
 * filters on IsActive=1, so deactivated rows stay in the file but are never returned. Reads build
 * objects by column position, so the column order in onCreate and the cursor indexes in the read
 * methods must change together. CCESurveyMaster dates are written as text with dFormat and parsed
 * back with the same pattern.
 */
package com.dradaria.ccemeasure.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.model.CCEReceive;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.model.Village;
import com.dradaria.ccemeasure.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opens a single database file at a fixed schema version; the two tables are created together and
 * dropped together.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	private static final String TAG = "CCE_DB";
	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "cce.db";

	/**
	 * Date pattern for every date text column in CCESurveyMaster, used both by DateToString when
	 * writing and by StringToDate when reading; rows written under one pattern would not match a
	 * different pattern used to read them.
	 */
	private static String dFormat = "dd-MM-yyyy HH:mm:ss";


	/**
	 * Lets a caller choose the file name, cursor factory and schema version instead of the
	 * defaults used by the single-argument constructor.
	 */
	public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DatabaseHandler(Context context) {
		// Uses the file cce.db at version 1; raising DATABASE_VERSION makes the helper call
		// onUpgrade on existing installs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// A SQLException here is printed, not rethrown, so if the first CREATE fails the second is
		// skipped and onCreate still returns normally.
		try
		{
	    // Column positions fixed here are the cursor indexes used by the CCE reads: 0
	    // LocalCCESurveyId, 9 DateOfHarvesting, 20 WetWeightGram, 26 AddedOn, 27 UpdatedOn, 28
	    // IsDisplay, 29 IsActive, 32 UniqueNo, 34 IsSync, and 35 to 37 WeightMulti,
	    // WeightMultiCount, PlotSize; inserting a column in the middle shifts every later index.
	    String CREATE_Tables= "CREATE TABLE CCESurveyMaster " +
							"(" +
							  "LocalCCESurveyId INTEGER PRIMARY KEY AUTOINCREMENT," +
							  "UserId INTEGER," +
							  "Year INTEGER," +
							  "SeasonId INTEGER," +
							  "DistrictId INTEGER," +
							  "TalukaId INTEGER," +
							  "VillageId INTEGER," +
							  "VillagePanchayatId INTEGER," +
							  "CropId INTEGER," +
							  "DateOfHarvesting TEXT," +
							  "CCESurveyNo TEXT," +
							  "Latitude REAL," +
							  "Longitude REAL," +
							  "GPSAccuracy REAL," +
							  "FieldArea TEXT," +
							  "CropArea TEXT," +
							  "FarmerName TEXT," +
							  "MobileNo TEXT," +
							  "LengthOfField TEXT," +
							  "BreadthOfField TEXT," +
							  "WetWeightGram REAL," +
							  "FieldPhoto TEXT," +
							  "CropCutArea TEXT," +
							  "WeightOperation TEXT," +
							  "FormOne TEXT," +
							  "Formtwo TEXT," +
							  "AddedOn TEXT," +
							  "UpdatedOn TEXT," +
							  "IsDisplay INTEGER," +
							  "IsActive INTEGER," +
							  "Stage INTEGER," +
							  "GlobalId INTEGER," +
							  "UniqueNo TEXT," +
							  "RandomNo TEXT," +
							  "IsSync INTEGER," +
							  "WeightMulti TEXT," +
							  "WeightMultiCount INTEGER," +
							  "PlotSize TEXT" +
								")";
		    
		    db.execSQL(CREATE_Tables);
			// Positions here drive the CCEDrying reads: 0 LocalDryWeightId, 1 UniqueNo, 3
			// CropName, 4 VillageName, 5 WetWight, 8 to 10 the three form flags, 17 IsActive, 18
			// UserId, 19 and 20 the Guj names, 21 CropId, 22 VillageId, 23 WeightMulti, 24
			// WeightMultiCount.
			String CREATE_Dry = "CREATE TABLE DryWeightMaster " +
					"(LocalDryWeightId INTEGER PRIMARY KEY AUTOINCREMENT,UniqueNo TEXT,SurveyNo TEXT," +
					"CropName TEXT,VillageName TEXT,WetWight REAL,DryWeight INTEGER,DateOfHarvesting TEXT,FormOneFlag INTEGER," +
					"FormtwoFlag INTEGER,FormThreeFlag INTEGER,FormOne TEXT,Formtwo TEXT,FormThree TEXT,AddedOn TEXT," +
					"UpdatedOn TEXT,IsDisplay INTEGER,IsActive INTEGER,UserId INTEGER,CropNameGuj TEXT,VillageNameGuj TEXT," +
					"CropId INTEGER,VillageId INTEGER," +
					"WeightMulti TEXT,WeightMultiCount INTEGER" +
					")";
			db.execSQL(CREATE_Dry);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Logged whether or not the catch above ran.
		Log.d(TAG, "Table Created ");
	}

	// Upgrading database /If update table then update database version
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS CCESurveyMaster");
		// Any version change drops both tables, so all stored rows are lost before onCreate
		// rebuilds empty ones; oldVersion is not consulted.
		db.execSQL("DROP TABLE IF EXISTS DryWeightMaster");

		// Create/Re-create required tables
		onCreate(db);

		Log.d(TAG, "Table upgraded to Version :" + newVersion);
	}

	// Delete all tables data
	public void clearAll() {
		// Removes every row, active or not, from both tables.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM CCESurveyMaster");

		// sqlite_sequence exists because the key columns use AUTOINCREMENT; removing the table's
		// entry resets its counter, so the next insert gets LocalCCESurveyId 1 again instead of
		// continuing from the old maximum.
		db.execSQL("DELETE FROM sqlite_sequence where name = 'CCESurveyMaster'");
		db.execSQL("DELETE FROM DryWeightMaster");
		db.execSQL("DELETE FROM sqlite_sequence where name = 'DryWeightMaster'");
		db.close();

		Log.d(TAG, "ALL Tables Truncated/Cleared");
	}

	/**
	 * Inserts a new survey and returns the key assigned by AUTOINCREMENT, since LocalCCESurveyId
	 * is not put; SQLiteDatabase.insert returns -1 on failure, which the cast passes through
	 * unchanged.
	 */
	public int add(CCE obj)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("UserId", obj.getUserId());
		values.put("Year", obj.getYear());
		values.put("SeasonId", obj.getSeasonId());
		values.put("DistrictId", obj.getDistrictId());
		values.put("TalukaId", obj.getTalukId());
		values.put("VillageId", obj.getVillageId());
		values.put("VillagePanchayatId", obj.getVillagePanchayatId());
		values.put("CropId", obj.getCropId());
		// Dates become text in dFormat so getCCE and getCCEbyLocalId can parse them back with
		// StringToDate and the same pattern.
		values.put("DateOfHarvesting", DateUtils.DateToString(obj.getDateOfHarvest(),dFormat));
		values.put("CCESurveyNo", obj.getSurveyNo());
		values.put("Latitude", obj.getLatitude1());
		values.put("Longitude", obj.getLongitude1());
		values.put("GPSAccuracy", obj.getGpsAccuracy());
		values.put("FieldArea", obj.getFeildArea());
		values.put("CropArea", obj.getCropArea());
		values.put("FarmerName", obj.getFarmerName());
		values.put("MobileNo", obj.getMobile());
		values.put("LengthOfField", obj.getLengthOfField());
		values.put("BreadthOfField", obj.getBreadthOfField());
		values.put("WetWeightGram", obj.getWetWeigth());
		values.put("FieldPhoto", obj.getFieldPhoto());
		values.put("CropCutArea", obj.getCropCutArea());
		values.put("WeightOperation", obj.getWeightOperation());
		values.put("FormOne", obj.getFormOne());
		values.put("Formtwo", obj.getFormTwo());
		values.put("AddedOn", DateUtils.DateToString(obj.getAddedOn(),dFormat));
		values.put("UpdatedOn", DateUtils.DateToString(obj.getUpdatedOn(),dFormat));
		// Booleans are stored as 1 or 0, and the reads turn them back with getInt(...)==1.
		values.put("IsDisplay", obj.isDisplay()?1:0);
		values.put("IsActive", obj.isActive()?1:0);
		values.put("Stage", obj.getStage());
		values.put("GlobalId", obj.getGlobalId());
		values.put("UniqueNo", obj.getUniqueNo());
		values.put("RandomNo", obj.getRandomNo());
		values.put("IsSync", obj.isSync()?1:0);
		values.put("WeightMulti", obj.getWeightMulti());
		values.put("WeightMultiCount", obj.getWeightMultiCount());
		values.put("PlotSize", obj.getPlotSize());

		// Inserting Row
		int _LocalCCESurveyId= (int) db.insert("CCESurveyMaster", null, values);
		db.close(); // Closing database connection
		return _LocalCCESurveyId;
	}

	/**
	 * Inserts a drying record; the row id returned by insert is discarded, and the date and name
	 * strings are stored exactly as the object holds them, with no dFormat conversion.
	 */
	public void add(CCEDrying obj)
	{
		// Inserting Row
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("UniqueNo", obj.getUniqueNo());
		values.put("SurveyNo", obj.getSurveyNo());
		values.put("CropName", obj.getCropName());
		values.put("VillageName", obj.getVillageName());
		values.put("WetWight", obj.getWeight());
		values.put("DryWeight", obj.getDryWeight());
		values.put("DateOfHarvesting", obj.getDateOfHarvesting());
		values.put("FormOneFlag", obj.isFormOneStatus()?1:0);
		values.put("FormtwoFlag", obj.isFormTwoStatus()?1:0);
		values.put("FormThreeFlag", obj.isFormThreeStatus()?1:0);
		values.put("FormOne", obj.getFormOne());
		values.put("Formtwo", obj.getFormTwo());
		values.put("FormThree", obj.getFormThree());
		values.put("AddedOn", obj.getAddedOn());
		values.put("UpdatedOn", obj.getUpdatedOn());
		values.put("IsDisplay", obj.isDisplay()?1:0);
		values.put("IsActive", obj.isActive()?1:0);
		values.put("UserId", obj.getUserId());
		values.put("CropNameGuj", obj.getCropGuj());
		values.put("VillageNameGuj", obj.getVillageGuj());
		values.put("CropId", obj.getCropId());
		values.put("VillageId", obj.getVillageId());
		values.put("WeightMulti", obj.getWeightMulti());
		values.put("WeightMultiCount", obj.getWeightMultiCount());

		db.insert("DryWeightMaster", null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Returns the user's active drying records, newest first, because ORDER BY 1 sorts on
	 * LocalDryWeightId; an empty result gives an empty list, never null. Unlike the Context
	 * overload, this one does not read columns 23 and 24 into WeightMulti and WeightMultiCount.
	 */
	public List<CCEDrying> getDryWeight(int UserId)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		List<CCEDrying> list = new ArrayList<CCEDrying>();
		CCEDrying obj=null;
		String StrSQL = "";
		StrSQL += "SELECT * FROM DryWeightMaster WHERE UserId=" + UserId
				+ " and IsActive=1 ORDER BY 1 DESC ";
		Cursor cursor = db.rawQuery(StrSQL, null);
		if (cursor.moveToFirst())
		{
			do
			{
				obj=new CCEDrying(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
						cursor.getString(4),cursor.getDouble(5),cursor.getInt(6),cursor.getString(7),
						cursor.getInt(8)==1,cursor.getInt(9)==1,cursor.getInt(10)==1,cursor.getString(11),
						cursor.getString(12),cursor.getString(13),cursor.getString(14),cursor.getString(15),
						cursor.getInt(16)==1,cursor.getInt(17)==1,cursor.getInt(18));
				// Crop and village names come from columns 3 and 4, the same text passed to the
				// constructor, while the Guj names come from 19 and 20.
				obj.setCropId(cursor.getInt(21));
				obj.setCrop(cursor.getString(3));
				obj.setCropGuj(cursor.getString(19));
				obj.setVillageId(cursor.getInt(22));
				obj.setVillage(cursor.getString(4));
				obj.setVillageGuj(cursor.getString(20));
				list.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;

	}

	/**
	 * Returns null when no active row has this UniqueNo. If several active rows share it, each
	 * pass overwrites obj, and because rows come in descending key order the last one kept is the
	 * lowest key: with active rows 7 and 3, row 3 is returned.
	 */
	public CCEDrying getDryWeightByUniqueNo(String _uniqueNo)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		CCEDrying obj=null;
		String StrSQL = "";
		StrSQL += "SELECT * FROM DryWeightMaster WHERE UniqueNo=?"
				+ " and IsActive=1 ORDER BY 1 DESC ";
		// String.valueOf on a null String yields the text "null", so a null argument matches only
		// rows whose UniqueNo is that literal text.
		Cursor cursor = db.rawQuery(StrSQL, new String[] { String.valueOf(_uniqueNo) });
		if (cursor.moveToFirst())
		{
			do
			{
				obj=new CCEDrying(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
						cursor.getString(4),cursor.getDouble(5),cursor.getInt(6),cursor.getString(7),
						cursor.getInt(8)==1,cursor.getInt(9)==1,cursor.getInt(10)==1,cursor.getString(11),
						cursor.getString(12),cursor.getString(13),cursor.getString(14),cursor.getString(15),
						cursor.getInt(16)==1,cursor.getInt(17)==1,cursor.getInt(18));
				obj.setCropId(cursor.getInt(21));
				obj.setCrop(cursor.getString(3));
				obj.setCropGuj(cursor.getString(19));
				obj.setVillageId(cursor.getInt(22));
				obj.setVillage(cursor.getString(4));
				obj.setVillageGuj(cursor.getString(20));
				obj.setWeightMulti(cursor.getString(23));
				obj.setWeightMultiCount(cursor.getInt(24));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return obj;

	}

	/**
	 * Same query and ordering as getDryWeight(int), but also fills WeightMulti and
	 * WeightMultiCount from columns 23 and 24.
	 */
	public List<CCEDrying> getDryWeight(Context context,int UserId)
	{
		new BundleHandler(context);
		SQLiteDatabase db = this.getReadableDatabase();
		List<CCEDrying> list = new ArrayList<CCEDrying>();
		CCEDrying obj=null;
		String StrSQL = "";
		StrSQL += "SELECT * FROM DryWeightMaster WHERE UserId=" + UserId + " and IsActive=1 ORDER BY 1 DESC ";
		Cursor cursor = db.rawQuery(StrSQL, null);
		if (cursor.moveToFirst())
		{


			do
			{
				obj=new CCEDrying(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
						cursor.getString(4),cursor.getDouble(5),cursor.getInt(6),cursor.getString(7),
						cursor.getInt(8)==1,cursor.getInt(9)==1,cursor.getInt(10)==1,cursor.getString(11),
						cursor.getString(12),cursor.getString(13),cursor.getString(14),cursor.getString(15),
						cursor.getInt(16)==1,cursor.getInt(17)==1,cursor.getInt(18));
				obj.setCropId(cursor.getInt(21));
				obj.setCrop(cursor.getString(3));
				obj.setCropGuj(cursor.getString(19));
				obj.setVillageId(cursor.getInt(22));
				obj.setVillage(cursor.getString(4));
				obj.setVillageGuj(cursor.getString(20));
				obj.setWeightMulti(cursor.getString(23));
				obj.setWeightMultiCount(cursor.getInt(24));
				list.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;

	}
	/**
	 * Returns the user's active surveys, newest first by LocalCCESurveyId; an empty result gives
	 * an empty list.
	 */
	public List<CCE> getCCE(int UserId)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		List<CCE> list = new ArrayList<CCE>();

		String StrSQL = "";
		StrSQL += "SELECT  * FROM CCESurveyMaster WHERE UserId=" + UserId + " and IsActive=1 ORDER BY 1 DESC ";

		Cursor cursor = db.rawQuery(StrSQL, null);

		if (cursor.moveToFirst()) {
			do {
				// Constructor arguments follow the CCESurveyMaster column order exactly; columns
				// 9, 26 and 27 are parsed from dFormat text back into Date.
				CCE obj = new CCE(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),
						cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getInt(7),cursor.getInt(8),
						DateUtils.StringToDate(cursor.getString(9),dFormat),cursor.getString(10),
						cursor.getDouble(11),cursor.getDouble(12),cursor.getDouble(13), cursor.getString(14),
						cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
						cursor.getString(19), cursor.getDouble(20), cursor.getString(21), cursor.getString(22),
						cursor.getString(23),cursor.getString(24),cursor.getString(25),
						DateUtils.StringToDate(cursor.getString(26),dFormat),DateUtils.StringToDate(cursor.getString(27),dFormat),
						cursor.getInt(28)==1,cursor.getInt(29)==1,cursor.getInt(30),cursor.getInt(31),cursor.getString(32),
						cursor.getString(33),cursor.getInt(34)==1);
				// Columns 35 to 37 are applied through setters after construction.
				obj.setWeightMulti(cursor.getString(35));
				obj.setWeightMultiCount(cursor.getInt(36));
				obj.setPlotSize(cursor.getString(37));
				// Adding survey to list
				list.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;

	}

	/**
	 * Same rows and order as getCCE(int), plus crop and village names looked up through
	 * BundleHandler by each row's CropId and VillageId, so every row costs two extra lookups.
	 */
	public List<CCE> getCCE(Context context,int UserId)
	{
		BundleHandler bundleDb = new BundleHandler(context);
		SQLiteDatabase db = this.getReadableDatabase();
		List<CCE> list = new ArrayList<CCE>();

		String StrSQL = "";
		StrSQL += "SELECT  * FROM CCESurveyMaster WHERE UserId=" + UserId + " and IsActive=1 ORDER BY 1 DESC";

		Cursor cursor = db.rawQuery(StrSQL, null);

		if (cursor.moveToFirst()) {
			do {

				CCE obj = new CCE(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),
						cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getInt(7),cursor.getInt(8),
						DateUtils.StringToDate(cursor.getString(9),dFormat),cursor.getString(10),
						cursor.getDouble(11),cursor.getDouble(12),cursor.getDouble(13), cursor.getString(14),
						cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
						cursor.getString(19), cursor.getDouble(20), cursor.getString(21), cursor.getString(22),
						cursor.getString(23),cursor.getString(24),cursor.getString(25),
						DateUtils.StringToDate(cursor.getString(26),dFormat),DateUtils.StringToDate(cursor.getString(27),dFormat),
						cursor.getInt(28)==1,cursor.getInt(29)==1,cursor.getInt(30),cursor.getInt(31),cursor.getString(32),
						cursor.getString(33),cursor.getInt(34)==1);

				// Lookups use ids from the row just built, so they must come after the constructor
				// call.
				Crop crop = bundleDb.getCropById(obj.getCropId());
				//Add Crop Names
				obj.setCrop(crop.getCropName());
				obj.setCropGuj(crop.getCropNameGuj());

				Village village = bundleDb.getVillageById(obj.getVillageId());
				//Add Village Names
				obj.setVillage(village.getVillageName());
				obj.setVillageGuj(village.getVillageNameGuj());
				obj.setWeightMulti(cursor.getString(35));
				obj.setWeightMultiCount(cursor.getInt(36));
				obj.setPlotSize(cursor.getString(37));
				// Adding survey to list
				list.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * LocalCCESurveyId is the primary key, so at most one row matches; returns null when the id is
	 * absent or the row is inactive.
	 */
	public CCE getCCEbyLocalId(int LocalCCESurveyId) 
	{
			 SQLiteDatabase db = this.getReadableDatabase();
			 CCE obj=null;
	        
			 String StrSQL="";
			 	StrSQL +="SELECT  * FROM CCESurveyMaster WHERE LocalCCESurveyId=" +LocalCCESurveyId+" and IsActive=1 ORDER BY 1 DESC";
			 Cursor cursor = db.rawQuery(StrSQL, null);
			 
			 if (cursor.moveToFirst()) {
		            do {
		                obj =new CCE(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),
								cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getInt(7),cursor.getInt(8),
								DateUtils.StringToDate(cursor.getString(9),dFormat),cursor.getString(10),
								cursor.getDouble(11),cursor.getDouble(12),cursor.getDouble(13), cursor.getString(14),
								cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
								cursor.getString(19), cursor.getDouble(20), cursor.getString(21), cursor.getString(22),
								cursor.getString(23),cursor.getString(24),cursor.getString(25),
								DateUtils.StringToDate(cursor.getString(26),dFormat),DateUtils.StringToDate(cursor.getString(27),dFormat),
								cursor.getInt(28)==1,cursor.getInt(29)==1,cursor.getInt(30),cursor.getInt(31),cursor.getString(32),
								cursor.getString(33),cursor.getInt(34)==1);
						obj.setWeightMulti(cursor.getString(35));
						obj.setWeightMultiCount(cursor.getInt(36));
						obj.setPlotSize(cursor.getString(37));
		            }while (cursor.moveToNext());
		        }
			 cursor.close();
			 db.close();
	        
	        return obj;
	 
	}
	// Updating CCE survey
	public int update(CCE obj) 
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("UserId", obj.getUserId());
		values.put("Year", obj.getYear());
		values.put("SeasonId", obj.getSeasonId());
		values.put("DistrictId", obj.getDistrictId());
		values.put("TalukaId", obj.getTalukId());
		values.put("VillageId", obj.getVillageId());
		values.put("VillagePanchayatId", obj.getVillagePanchayatId());
		values.put("CropId", obj.getCropId());
		values.put("DateOfHarvesting", DateUtils.DateToString(obj.getDateOfHarvest(),dFormat));
		values.put("CCESurveyNo", obj.getSurveyNo());
		values.put("Latitude", obj.getLatitude1());
		values.put("Longitude", obj.getLongitude1());
		values.put("GPSAccuracy", obj.getGpsAccuracy());
		values.put("FieldArea", obj.getFeildArea());
		values.put("CropArea", obj.getCropArea());
		values.put("FarmerName", obj.getFarmerName());
		values.put("MobileNo", obj.getMobile());
		values.put("LengthOfField", obj.getLengthOfField());
		values.put("BreadthOfField", obj.getBreadthOfField());
		values.put("WetWeightGram", obj.getWetWeigth());
		values.put("FieldPhoto", obj.getFieldPhoto());
		values.put("CropCutArea", obj.getCropCutArea());
		values.put("WeightOperation", obj.getWeightOperation());
		values.put("FormOne", obj.getFormOne());
		values.put("Formtwo", obj.getFormTwo());
		values.put("AddedOn", DateUtils.DateToString(obj.getAddedOn(),dFormat));
		values.put("UpdatedOn", DateUtils.DateToString(obj.getUpdatedOn(),dFormat));
		values.put("IsDisplay", obj.isDisplay()?1:0);
		values.put("IsActive", obj.isActive()?1:0);
		values.put("Stage", obj.getStage());
		values.put("GlobalId", obj.getGlobalId());
		values.put("UniqueNo", obj.getUniqueNo());
		values.put("RandomNo", obj.getRandomNo());
        values.put("IsSync", obj.isSync()?1:0);
		values.put("WeightMulti", obj.getWeightMulti());
		values.put("WeightMultiCount", obj.getWeightMultiCount());
		values.put("PlotSize", obj.getPlotSize());

		// updating row
		int updatedRows = db.update("CCESurveyMaster", values, "LocalCCESurveyId = ?",
				new String[] { String.valueOf(obj.getLocalCCESurveyId()) });
		db.close(); // Closing database connection
		return updatedRows;
	}

	/**
	 * Stores received surveys: for each one, existing rows with the same UniqueNo are first set
	 * inactive, then a fresh row is inserted, so only the latest copy of each UniqueNo is active.
	 * If a list holds the same UniqueNo twice, the first inserted row is deactivated by the second
	 * pass. Returns 1 whatever the insert results, and each statement runs on its own with no
	 * surrounding transaction.
	 */
	public int add(List<CCEReceive> objList)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		for (CCEReceive row : objList) {
			// Deactivate any existing row with the same unique number
            deleteByUniqueNo(db, row.getUniqueNo());

			ContentValues values = new ContentValues();
			values.put("UserId", row.getUserId());
			values.put("Year", row.getYear());
			values.put("SeasonId", row.getSeasonId());
			values.put("DistrictId", row.getDistrictId());
			values.put("TalukaId", row.getTalukaId());
			values.put("VillageId", row.getVillageId());
			values.put("VillagePanchayatId", row.getVillagePanchayatId());
			values.put("CropId", row.getCropId());
			// Received harvest dates arrive as yyyy-MM-dd and are rewritten into dFormat so the
			// read methods can parse them like locally entered rows.
			values.put("DateOfHarvesting", DateUtils.StringToString(row.getDateOfHarvest(), "yyyy-MM-dd", dFormat));
			values.put("CCESurveyNo", row.getSurveyNo());
			// Coordinates are put as text; the REAL column affinity in SQLite stores well-formed
			// numeric text as a number.
			values.put("Latitude", String.valueOf(row.getLatitude()));
			values.put("Longitude", String.valueOf(row.getLongitude()));
			values.put("GPSAccuracy", String.valueOf(row.getAccuracy()));
			values.put("FieldArea", row.getFieldArea());
			values.put("CropArea", row.getCropArea());
			values.put("FarmerName", row.getFarmerName());
			values.put("MobileNo", row.getFarmerMobile());
			values.put("LengthOfField", row.getFieldLength());
			values.put("BreadthOfField", row.getFieldBreath());
			values.put("WetWeightGram", row.getWetWeight());
			// Fields with no received value are stored as empty strings; GlobalId, WeightMulti and
			// WeightMultiCount are not put and stay NULL.
			values.put("FieldPhoto", "");
			values.put("CropCutArea", "");
			values.put("WeightOperation", "");
			values.put("FormOne", "");
			values.put("Formtwo", "");
			// AddedOn and UpdatedOn record the time of receipt on this device, not any time from
			// the received data.
			values.put("AddedOn", DateUtils.DateToString(new Date(), dFormat));
			values.put("UpdatedOn", DateUtils.DateToString(new Date(), dFormat));
			values.put("IsDisplay", 1);
			values.put("IsActive", 1);
			// Received rows start at stage 1 and are active and displayed.
			values.put("Stage", 1);
			values.put("UniqueNo", row.getUniqueNo());
			values.put("RandomNo", row.getRandomNo());
			values.put("PlotSize", row.getPlotSize());

			// Received rows are marked as already synced
            values.put("IsSync", 1);

			// Inserting Row
			db.insert("CCESurveyMaster", null, values);
		}
		db.close(); // Closing database connection
		return 1;
	}

	/**
	 * Updates the drying row matched by LocalDryWeightId; WeightMulti and WeightMultiCount are not
	 * written, so their stored values stay as they were.
	 */
	public void update(CCEDrying obj)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("UniqueNo", obj.getUniqueNo());
		values.put("SurveyNo", obj.getSurveyNo());
		values.put("CropName", obj.getCropName());
		values.put("VillageName", obj.getVillageName());
		values.put("WetWight", obj.getWeight());
		values.put("DryWeight", obj.getDryWeight());
		values.put("DateOfHarvesting", obj.getDateOfHarvesting());
		values.put("FormOneFlag", obj.isFormOneStatus()?1:0);
		values.put("FormtwoFlag", obj.isFormTwoStatus()?1:0);
		values.put("FormThreeFlag", obj.isFormThreeStatus()?1:0);
		values.put("FormOne", obj.getFormOne());
		values.put("Formtwo", obj.getFormTwo());
		values.put("FormThree", obj.getFormThree());
		values.put("AddedOn", obj.getAddedOn());
		values.put("UpdatedOn", obj.getUpdatedOn());
		values.put("IsDisplay", obj.isDisplay()?1:0);
		values.put("IsActive", obj.isActive()?1:0);
		values.put("UserId", obj.getUserId());
		values.put("CropNameGuj", obj.getCropGuj());
		values.put("VillageNameGuj", obj.getVillageGuj());
		values.put("CropId", obj.getCropId());
		values.put("VillageId", obj.getVillageId());

		// updating row
		db.update("DryWeightMaster", values, "LocalDryWeightId = ?",
				new String[] { String.valueOf(obj.getLocalDryWeightId()) });
		db.close(); // Closing database connection
	}

	/**
	 * Updates every row sharing obj's UniqueNo, active or inactive, since the WHERE clause has no
	 * IsActive test; unlike update(CCEDrying) it also writes WeightMulti and WeightMultiCount.
	 */
	public void updateByUniqueNo(CCEDrying obj)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("UniqueNo", obj.getUniqueNo());
		values.put("SurveyNo", obj.getSurveyNo());
		values.put("CropName", obj.getCropName());
		values.put("VillageName", obj.getVillageName());
		values.put("WetWight", obj.getWeight());
		values.put("DryWeight", obj.getDryWeight());
		values.put("DateOfHarvesting", obj.getDateOfHarvesting());
		values.put("FormOneFlag", obj.isFormOneStatus()?1:0);
		values.put("FormtwoFlag", obj.isFormTwoStatus()?1:0);
		values.put("FormThreeFlag", obj.isFormThreeStatus()?1:0);
		values.put("FormOne", obj.getFormOne());
		values.put("Formtwo", obj.getFormTwo());
		values.put("FormThree", obj.getFormThree());
		values.put("AddedOn", obj.getAddedOn());
		values.put("UpdatedOn", obj.getUpdatedOn());
		values.put("IsDisplay", obj.isDisplay()?1:0);
		values.put("IsActive", obj.isActive()?1:0);
		values.put("UserId", obj.getUserId());
		values.put("CropNameGuj", obj.getCropGuj());
		values.put("VillageNameGuj", obj.getVillageGuj());
		values.put("CropId", obj.getCropId());
		values.put("VillageId", obj.getVillageId());
		values.put("WeightMulti", obj.getWeightMulti());
		values.put("WeightMultiCount", obj.getWeightMultiCount());

		// updating row
		db.update("DryWeightMaster", values, "UniqueNo = ?",
				new String[] { String.valueOf(obj.getUniqueNo()) });
		db.close(); // Closing database connection
	}

	/**
	 * Soft-deletes every drying row with obj's UniqueNo by setting IsActive to 0, which hides them
	 * from all the drying reads.
	 */
	public void deleteByUniqueNo(CCEDrying obj)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IsActive", 0);

		// updating row
		db.update("DryWeightMaster", values, "UniqueNo = ?",
				new String[] { String.valueOf(obj.getUniqueNo()) });
		db.close(); // Closing database connection
	}
	
	/**
	 * Soft-deletes the survey with obj's key; getCCE and getCCEbyLocalId stop returning it, and
	 * update(CCE) can bring it back by writing IsActive true.
	 */
	public void deleteByLocalId(CCE obj) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IsActive", 0);

		// updating row
		db.update("CCESurveyMaster", values, "LocalCCESurveyId = ?",
				new String[] { String.valueOf(obj.getLocalCCESurveyId()) });
		db.close(); // Closing database connection
	}
    
	/**
	 * Deactivates CCESurveyMaster rows with this UniqueNo on the caller's connection and leaves it
	 * open, because the caller owns it and keeps using it after this returns.
	 */
	public void deleteByUniqueNo(SQLiteDatabase db, String UniqueNo)
	{
		ContentValues values = new ContentValues();
		values.put("IsActive", 0);

		// updating row
		db.update("CCESurveyMaster", values, "UniqueNo = ?",
				new String[] { String.valueOf(UniqueNo) });
	}

}
