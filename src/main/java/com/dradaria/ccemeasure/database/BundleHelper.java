package com.dradaria.ccemeasure.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.dradaria.ccemeasure.model.Season;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper over a read-only bundle database that ships in the app assets and is copied
 * into the databases folder before first use.
 */
public class BundleHelper extends SQLiteOpenHelper {

    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
    //destination path (location) of our database on device
    private static String DB_PATH = "";
    /**
     * Used both as the asset file name and as the on-device file name, so the two must stay equal.
     */
    private static String DB_NAME = "cce_bundle.db";// Database name

    /**
     * Constructor
     *
     * @param context context
     * @param name    name
     * @param factory factory
     * @param version version
     */
    public BundleHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);
    }

    /**
     * Constructor
     *
     * @param context context
     */
    public BundleHelper(Context context) {

        // Version 1 with empty onCreate and onUpgrade means the helper never builds or migrates a
        // schema; the copied file must already hold the tables.
        super(context, DB_NAME, null, 1);
    }

    /**
     * Must run before any query, since DB_PATH stays empty until this sets it and checkDataBase
     * would then look for the bare file name.
     */
    public static void copyDbIfNotPresent(Context context) {
        // From API 17 the app data directory is taken from ApplicationInfo; older releases fall
        // back to the fixed /data/data path built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        Log.d(TAG, "copyDbIfNotPresent: " + DB_PATH);
        // check whether db present in folder or not and copy it if needed
        try {
            // An IOException, a failed asset copy included, is only logged here.
            BundleHelper.copyFromAssetIfNotExist(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Reads every season row; an empty table gives an empty list, never null.
     */
    public List<Season> getSeason() {
        String query;
        SQLiteDatabase database;
        List<Season> season = new ArrayList<>();
        Cursor cursor;
        query = "SELECT crop_season_id, crop_season_name FROM season";
        database = this.getReadableDatabase();

        cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // The name column is passed twice, so both text fields of each Season get the same
                // value.
                season.add(new Season(cursor.getInt(0), cursor.getString(1), cursor.getString(1)));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the database this helper opened, so every call reopens it.
        database.close();
        return season;
    }

    /**
     * Copies the bundled database from the assets into the databases folder
     * if it is not already present.
     *
     * @param context context
     * @throws IOException {@link IOException}
     */
    private static void copyFromAssetIfNotExist(Context context) throws IOException {

        // Only existence is checked; an older file already on disk is left in place. A copy only
        // takes the database's name once complete, so no partial file is found here.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            try {
                copyDataBase(context);
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                throw new IOException("ErrorCopyingDataBase", mIOException);
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private static boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the system
     * folder, from where it can be accessed and handled. This is done by
     * transfering bytestream.
     *
     * @param context context
     * @throws IOException {@link IOException}
     */
    private static void copyDataBase(Context context) throws IOException {

        // Create the database directory.
        File dir = new File(DB_PATH);
        // mkdirs returns false when the folder already exists, so that case is not a failure.
        if (!dir.mkdirs())
            if (!dir.isDirectory()) {
                // Obviously, the directory is not there.
                // Something else must have gone wrong.
            }
        // Path to the destination db
        String outFileName = DB_PATH + DB_NAME;
        // The copy is written beside it and renamed once complete.
        File partFile = new File(outFileName + ".part");

        //Open your local db as the input stream and a partial file as the output stream; both are
        //closed however the copy ends
        try (InputStream myInput = context.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(partFile)) {

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 1024 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
        if (!partFile.renameTo(new File(outFileName)))
            throw new IOException("Could not rename " + partFile);
    }
}
