/*
 * Supplies the app's SQLite database by copying a prebuilt file from the assets folder instead of
 * creating tables in code. On construction, init resolves the database path. If that file is
 * absent, cannot be opened, or carries a version other than DB_VERSION, init copies the asset over
 * it. SQLiteOpenHelper later opens that file when a database is requested, and both its creation
 * and upgrade callbacks throw, so the copied file must already carry version DB_VERSION. The table
 * and column names used by the DAO are declared here.
 */
package org.talvalio.solit.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.talvalio.solit.util.IOUtils;
import org.talvalio.solit.util.Logger;

public class SolitSqlHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "solit.sqlite";
    private static final String DB_ASSETS_PATH = "db/" + DB_NAME;
    private static final int DB_FILES_COPY_BUFFER_SIZE = 8192;
    /**
     * Must equal the version stored in the asset file; a mismatch means a recopy on every
     * construction and a throwing callback on open.
     */
    private static final int DB_VERSION = 1;

    //tables
    public static final String TABLE_EVENTS = "events";
    public static final String TABLE_REPORTERS = "reporters";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_REPORTER_ID = "reporter_id";
    public static final String COLUMN_COMPANY_NAME = "company_name";
    public static final String COLUMN_TIME_START = "time_start";
    public static final String COLUMN_TIME_FINISH = "time_finish";
    public static final String COLUMN_DAY = "day";
    public static final String COLUMN_SECTION = "section";
    public static final String COLUMN_USER_CHOOSE = "user_choose";
    public static final String COLUMN_BROADCASTED = "broadcasted";

    /**
     * The file that SQLiteOpenHelper opens, context.getDatabasePath(DB_NAME).
     */
    private String dbPath;

    public SolitSqlHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        init(context);
    }

    public void init(Context context) {
        dbPath = context.getDatabasePath(DB_NAME).getPath();
        // Checked on every construction, so each new DAO repeats this read-only open.
        if (!isInitialized()) {
            copyInitialDBFromAssets(context);
        }
    }

    private boolean isInitialized() {
        SQLiteDatabase checkDB = null;
        Boolean correctVersion = false;

        try {
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            correctVersion = checkDB.getVersion() == DB_VERSION;

        } catch (SQLiteException ex) {
            Logger.e(SolitSqlHelper.class, ex.getMessage());
        } finally {
            if (checkDB != null) {
                checkDB.close();
            }
        }

        // False when the open failed and checkDB is still null; otherwise the version test
        // decides, which stays false if reading the version threw.
        return checkDB == null ? false : correctVersion ? true : false;
    }

    /**
     * Overwrites any file at dbPath with the asset copy, so values written locally, such as user
     * choices, are replaced on recopy. I/O failures are logged, not thrown.
     */
    private void copyInitialDBFromAssets(Context context) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(context.getAssets().open(DB_ASSETS_PATH), DB_FILES_COPY_BUFFER_SIZE);
            File dbfolder = new File(dbPath).getParentFile();
            // mkdir creates only the last folder, so the folder above it must already exist.
            if (!dbfolder.exists()) {
                dbfolder.mkdir();
            }
            os = new BufferedOutputStream(new FileOutputStream(dbPath), DB_FILES_COPY_BUFFER_SIZE);
            int read = 0;
            byte buffer[] = new byte[DB_FILES_COPY_BUFFER_SIZE];
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }
            os.flush();
        } catch (IOException ex) {
            Logger.e(SolitSqlHelper.class, ex.getMessage());

        } finally {
            IOUtils.closeStream(is);
            IOUtils.closeStream(os);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Reached when the opened file reports version 0, for example when no asset copy landed at
        // dbPath and SQLiteOpenHelper created an empty file.
        throw new SQLiteException("This method should never be called.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("This method should never be called.");
    }
}
