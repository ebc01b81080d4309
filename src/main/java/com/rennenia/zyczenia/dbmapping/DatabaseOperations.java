/*
 * Opens a prepackaged SQLite database kept in the app's assets and reads it into Part, Venue,
 * Month and Category objects or returns raw cursors. createDataBase unpacks the zip asset into the
 * app's database directory, and onUpgrade replaces the file from an uncompressed asset copy. Every
 * query and update goes through the single sqliteDatabase handle that openDataBase sets. Some
 * methods open that handle themselves and end by calling close(), which also closes the helper's
 * own database. The others use the handle as it stands, so callers must call openDataBase first,
 * and again after any method that closes.
 */
package com.rennenia.zyczenia.dbmapping;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.rennenia.zyczenia.categories.Category;
import com.rennenia.zyczenia.switcher.Part;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * As an SQLiteOpenHelper it gets a version check through getReadableDatabase. Its own onCreate
 * adds nothing, and onUpgrade swaps in the asset copy. Data access goes through the separately
 * opened sqliteDatabase field.
 */
public class DatabaseOperations extends SQLiteOpenHelper {

    // database opened by openDataBase()
    private SQLiteDatabase sqliteDatabase;

    // context is the current state of the application
    private final Context context;

    /**
     * Passed to SQLiteOpenHelper in place of the constructor's version argument. Raising it makes
     * the next getReadableDatabase call run onUpgrade, which deletes the database file and copies
     * it again from the assets.
     */
    private static final int DATABASE_VERSION = 11;

    // tag used in case of logging errors
    public static final String DATABASE_TAG = "DATABASE_STATE";

    // database name
    private static String DB_NAME = "wishes_pl";

    // database path
    private String DB_PATH;

    // constructor of databaseOperations()
    public DatabaseOperations(Context c, String name,
                              SQLiteDatabase.CursorFactory factory,
                              int version) {

        // pass database name and version to SQLiteOpenHelper
        super(c, name, factory, DATABASE_VERSION);

        // set current context to this object
        this.context = c;

        // Check if context is null.
        if (c == null) {
            Log.d("SleepSheep", "Context is null");
        }

        // DB_PATH is built from the platform's absolute path for a database file named DB_NAME, so
        // it follows the context's database directory.
        DB_PATH = c.getDatabasePath(DB_NAME).getAbsolutePath();
    }

    /**
     * 'public void createDataBase'
     * <p/>
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {
        // create database file
        boolean dbExist = checkDataBase();

        // Mode 0 is the private mode, so only this app reads the "zyczenia_db" preferences that
        // hold the unpack flag below.
        SharedPreferences preferences = context.getSharedPreferences("zyczenia_db", 0);
        SharedPreferences.Editor editor = preferences.edit();

        // The flag defaults to true when the key is absent. The first call that reaches this line
        // therefore unpacks the zip even if checkDataBase already found a database. Later calls
        // take the else branch.
        if ( preferences.getBoolean("update_2", true)) {
            // The flag is cleared and committed before decompressing. If decompression then
            // throws, a later call takes the else branch and unpacks again only when checkDataBase
            // fails to open the file.
            editor.putBoolean("update_2", false);
            editor.commit();

            // check if database created
            dbExist = (getReadableDatabase() != null);
            // getReadableDatabase makes the helper open or create its file, running onCreate or
            // onUpgrade as the stored version needs, before the zip entries are written into the
            // database directory. In this branch its result only feeds these log lines.
            Log.d(DATABASE_TAG, "Database creation status: " + dbExist);

            try {
                // decompress database avoid zip entries copying
                Log.d(DATABASE_TAG, "Decompressing database started!: " + dbExist);
                decompressDataBase();
            } catch (IOException e) {
                e.printStackTrace();
                // The IOException is rethrown as an Error. catch blocks for Exception in callers
                // do not intercept it, so it propagates out of createDataBase.
                throw new Error("Error decompressing database");
            }
        } else {

            // Once the flag is cleared, an existing database is left untouched. Only a failed
            // read-only open in checkDataBase leads to the same create-and-unpack steps as the
            // first-run branch.
            if ( dbExist ) {
                Log.d(DATABASE_TAG, "Database already exists: " + dbExist);
            } else {

                // check if database created
                dbExist = (getReadableDatabase() != null);
                Log.d(DATABASE_TAG, "Database creation status: " + dbExist);

                try {
                    // decompress database avoid zip entries copying
                    Log.d(DATABASE_TAG, "Decompressing database started!: " + dbExist);
                    decompressDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new Error("Error decompressing database");
                }
            }
        }
    }

    /**
     * Open the database
     *
     * @throws SQLException
     */
    public boolean openDataBase() throws SQLException {

        // Open the sqliteDatabase
        sqliteDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);

        // On failure, SQLiteDatabase.openDatabase throws SQLiteException, a subclass of
        // SQLException, so callers see failures as that exception. Each call assigns a new handle
        // to the field that all query methods use.
        return sqliteDatabase != null;
    }

    @Override
    public synchronized void close() {

        // Closes the handle from openDataBase first, if it is still open, and then the helper's
        // own database from getReadableDatabase. The self-managing query methods call this, so any
        // later method that uses sqliteDatabase directly needs openDataBase again.
        if (sqliteDatabase != null)
            if (sqliteDatabase.isOpen()) {
                sqliteDatabase.close();
            }
        super.close();
    }

    /**
     * `private boolean checkDataBase`
     * <p/>
     * Checks if a database exists on the system.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        // Existence is tested by a read-only open. An SQLiteException, such as one for a missing
        // file, is printed and yields false. A handle that opens is closed at once, so this check
        // leaves nothing open.
        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    public void createDBFromSQLQuery() throws IOException {
        // getting .txt file from "assets" directory
        InputStream is = context.getAssets().open(DatabaseOperations.DB_NAME
                + ".txt");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        // writing .txt file content to String
        while ((read = is.read(buffer)) != -1) {
            // The chunks are decoded together, with the platform default charset, once all are
            // read, so a character split between two chunks stays whole.
            buf.write(buffer, 0, read);
        }
        is.close();
        // executes queries from .txt file
        String sql = buf.toString();
        // The handle is closed again afterwards, so callers must reopen it before using the query
        // methods. execSQL runs a single statement, so each one, ended by ';' at a line's end, runs
        // on its own.
        openDataBase();
        // The pattern splits at a ';' followed by optional whitespace and a newline, and drops the
        // separator. "CREATE TABLE A(x);\nINSERT INTO A VALUES(1);\n" gives "CREATE TABLE A(x)"
        // and "INSERT INTO A VALUES(1)", and split itself discards the trailing empty piece.
        for (String statement : sql.split(";\\s*\\n"))
            if (statement.trim().length() > 0)
                sqliteDatabase.execSQL(statement);
        close();
    }

    /**
     * 'public void decompressDataBase'
     * <p/>
     * Extracts database from the zip file on the memory.
     */
    public void decompressDataBase() throws IOException {
        // Reads the asset named DB_NAME plus ".zip". Each entry is written to DB_PATH plus the
        // entry's own name. FileOutputStream truncates an existing file of that name, so it is
        // fully replaced rather than merged.
        InputStream is = context.getAssets().open(
                DatabaseOperations.DB_NAME + ".zip");
        ZipInputStream zis = new ZipInputStream(is);

        Log.d(DATABASE_TAG, "zip file created");

        int size;
        byte[] buffer = new byte[1024];

        // getNextEntry positions the stream at the start of an entry's data. A zip with no entries
        // returns null here, so the loop never runs and nothing is written.
        ZipEntry ze = zis.getNextEntry();

        Log.d(DATABASE_TAG, "zip entry intercepted");

        while (ze != null) {

            String fileName = ze.getName();
            File newFile = new File(DB_PATH + fileName);

            Log.d(DATABASE_TAG, "file unzip : " + newFile.getAbsoluteFile());

            FileOutputStream fos = new FileOutputStream(newFile);

            // ZipInputStream.read returns -1 at the end of the current entry, which ends this
            // inner loop. The outer loop then moves to the next entry.
            while ((size = zis.read(buffer)) > 0) {
                fos.write(buffer, 0, size);
            }

            fos.close();
            ze = zis.getNextEntry();
        }

        zis.closeEntry();
        // Closing the ZipInputStream also closes the wrapped asset stream opened above.
        zis.close();

        Log.d(DATABASE_TAG, "Done");

    }

    /**
     * Copies the database from the assets to the devices memory.
     *
     * @throws IOException
     */
    public void copyDatabaseFromAssets() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies the uncompressed asset named DB_NAME byte for byte in 1024-byte reads. The loop
        // ends when read returns -1 at the asset's end. The output stream opened above truncates
        // any existing file, so the result is an exact copy.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Left empty, so a freshly created helper database gets no tables here. Its content comes from
     * the zip unpack, the SQL asset in createDBFromSQLQuery or the asset copy in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    /**
     * The helper calls this when the stored version is below DATABASE_VERSION. For example, a file
     * stored at version 10 is replaced on the first getReadableDatabase after the constant becomes
     * 11.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The existing file is deleted before the asset copy. An IOException from the copy is
        // discarded.
        context.deleteDatabase(DB_NAME);
        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
        }
    }

    /**
     * Opens and closes its own handle, so it needs no prior openDataBase but leaves sqliteDatabase
     * closed afterwards. Any row with this _ID and IS_FAVOURITE=1 counts as favourite, and no row
     * gives false.
     */
    public boolean isFavourite( int id ) {
        openDataBase();

        Cursor c = sqliteDatabase.rawQuery("SELECT IS_FAVOURITE FROM DATA WHERE _ID="+id+" AND IS_FAVOURITE=1;", null);

        boolean state;

        if( c.getCount() > 0 ) {
            state = true;
        } else {
            state = false;
        }

        c.close();
        close();

        return state;
    }

    public boolean checkIfUpcoming( int categoryID, int currentMonth ) {
        boolean state = false;
        // Opens and closes its own handle. A category with no CONST_VENUES row skips the check
        // below and returns false.
        openDataBase();

        Cursor c = sqliteDatabase.rawQuery("SELECT * FROM CONST_VENUES WHERE CATEGORY_ID="+categoryID+";", null);

        if( c.getCount() > 0 ) {
            c.moveToFirst();
            int monthID = c.getInt(c.getColumnIndex("month_id"));
            Log.d(DATABASE_TAG, "monthID: " + monthID );
            Log.d(DATABASE_TAG, "month name: " + c.getString(c.getColumnIndex("name")));

            // Only the first CONST_VENUES row for the category is checked. The difference counts
            // months ahead across the year's end, so month_id 7 with currentMonth 5 gives 2 (true),
            // and month_id 1 with currentMonth 11 gives 2 (true). currentMonth must use the same
            // numbering as MONTH_ID.
            int monthsAhead = ( monthID - currentMonth + 12 ) % 12;
            // Only one to three months ahead counts. The same month gives 0, and four or more
            // months ahead gives 4 to 11, and both return false.
            if( monthsAhead == 1 || monthsAhead == 2 || monthsAhead == 3 ) {
                state = true;
            } else {
                state = false;
            }
        }

        c.close();
        close();

        return state;
    }

    /**Add language to the database
     *
     * @param lang language name
     * @return	id of inserted row
     */
    public long addLanguage(String lang){

        ContentValues values = new ContentValues();
        // rowID stays -1 when the name already exists. SQLiteDatabase.insert also returns -1 when
        // the insert fails, so -1 covers both cases.
        long rowID = -1;
        // select query for checking if database contains item which we want to insert
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM LANGUAGES WHERE NAME =?;",
                new String[]{String.valueOf(lang)});
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());
        // Uses sqliteDatabase as the caller left it open. The name is bound as a parameter, so
        // quotes in it need no escaping. Adding "English" twice inserts once and returns -1 the
        // second time.
        if(cursor.getCount() == 0){
            // add new language to the database
            values.put("name", lang);
            // SQLite table names ignore case, so "languages" names the same table as LANGUAGES in
            // the query above.
            rowID = sqliteDatabase.insert("languages", null, values);

        } else{

            Log.d(DATABASE_TAG, "Already in DB: "+lang);
        }
        cursor.close();

        return rowID;
    }

    /**
     * Get months
     *
     * @return		list of months
     */
    public HashMap<String, Month> getMonths(){
        Month m;
        HashMap<String, Month> months = new HashMap<String, Month>();
        // Needs an open sqliteDatabase. Each month is keyed by its _id as a string, so _id 1 is
        // stored under "1". A HashMap keeps no row order. An empty MONTHS table gives an empty
        // map, because the loop runs getCount() times.
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM MONTHS;", null);
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());

        cursor.moveToFirst();
        for(int i=0;i<cursor.getCount();i++){

            m = new Month();
            m.setMonthId(cursor.getInt(cursor.getColumnIndex("_id")));
            m.setMonthDays(cursor.getInt(cursor.getColumnIndex("days_number")));
            m.setMonthName(cursor.getString(cursor.getColumnIndex("name")));

            months.put(""+cursor.getInt(cursor.getColumnIndex("_id")), m);

            cursor.moveToNext();
        }
        cursor.close();

        return months;
    }

    /**
     * Needs an open sqliteDatabase. Rows become Venues with only id, category and name set, in
     * query order. No day, month or year is filled in.
     */
    public ArrayList<Venue> getOtherVenues(){
        Venue v;
        ArrayList<Venue> otherVenues = new ArrayList<Venue>();
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM OTHER_VENUES;", null);
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());

        cursor.moveToFirst();
        for(int i=0;i<cursor.getCount();i++){

            v = new Venue();
            v.setVenueId(cursor.getInt(cursor.getColumnIndex("_id")));
            v.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            v.setVenueName(cursor.getString(cursor.getColumnIndex("name")));

            otherVenues.add(v);

            cursor.moveToNext();
        }
        cursor.close();

        return otherVenues;
    }

    /**
     * Opens and closes its own handle. Expects a NAME_DAYS row for the month and day, since the
     * value is read right after moveToFirst. With several matches, only the first row's VALUE is
     * returned.
     */
    public String getNameday( int monthID, int day ) {
        openDataBase();
        Cursor c = sqliteDatabase.rawQuery("SELECT VALUE FROM NAME_DAYS WHERE MONTH_ID="+monthID+" AND DAY="+day+";", null);

        c.moveToFirst();

        String nameDay = c.getString(c.getColumnIndex("value"));

        c.close();
        close();

        return nameDay;
    }

    public Category getCategory( int categoryId ) {
        // The placeholder Category(0, "") is overwritten from the first CATEGORIES row with the
        // given _ID, so that row is expected to exist. The method opens and closes its own handle.
        Category c = new Category( 0, "" );
        String query = "SELECT * FROM CATEGORIES WHERE _ID=" + categoryId;

        openDataBase();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);

        cursor.moveToFirst();

        c.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        c.setName(cursor.getString(cursor.getColumnIndex("name")));

        cursor.close();
        close();

        return c;
    }

    /**
     * Get venues
     *
     * @return		list of venues
     */
    public ArrayList<Venue> getVenues(){
        Venue v;
        ArrayList<Venue> venues = new ArrayList<Venue>();
        Venue v2;

        // Needs an open sqliteDatabase. Constant venues come ordered by month and then day. The
        // first VAR_VENUES row for the current year is merged in among the month_id 3 rows, as the
        // branches below decide.
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM CONST_VENUES ORDER BY MONTH_ID, DAY;", null);
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());

        cursor.moveToFirst();

        // Calendar.getInstance uses the device's default time zone, so the year is the local
        // calendar year.
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);

        Cursor cursor2 = sqliteDatabase.rawQuery("SELECT * FROM VAR_VENUES WHERE YEAR="+currentYear+";", null);

        boolean hasVarVenue = cursor2.moveToFirst();

        // Only the first VAR_VENUES row for the current calendar year is ever read, because
        // cursor2 stays on its first row for the whole loop. A year without such a row has no
        // variable venue, and its month 3 rows are added like the others.
        for(int i=0;i<cursor.getCount();i++){

            v = new Venue();
            v2 = new Venue();

            int varDay = hasVarVenue ? cursor2.getInt(cursor2.getColumnIndex("day")) : 0;
            int varMonth = hasVarVenue ? cursor2.getInt(cursor2.getColumnIndex("month_id")) : 0;

            // Only month_id 3 rows take this path. When the variable row's month_id is 4, each of
            // them is added, followed by the variable venue. Otherwise the days decide which of
            // the two goes first.
            if( cursor.getInt(cursor.getColumnIndex("month_id")) == 3 && hasVarVenue ) {
                if( cursor2.getInt(cursor2.getColumnIndex("month_id")) == 4 ) {
                    v.setVenueId(cursor.getInt(cursor.getColumnIndex("_id")));
                    v.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                    v.setVenueDay(cursor.getInt(cursor.getColumnIndex("day")));
                    v.setVenueMonthID(cursor.getInt(cursor.getColumnIndex("month_id")));
                    v.setVenueName(cursor.getString(cursor.getColumnIndex("name")));

                    venues.add(v);

                    v2.setVenueId(cursor2.getInt(cursor2.getColumnIndex("_id")));
                    v2.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
                    v2.setVenueDay(cursor2.getInt(cursor2.getColumnIndex("day")));
                    // Only Venues built from VAR_VENUES carry a year. The constant ones leave it
                    // unset.
                    v2.setVenueYear( cursor2.getInt(cursor2.getColumnIndex("year")) );
                    v2.setVenueMonthID(cursor2.getInt(cursor2.getColumnIndex("month_id")));
                    v2.setVenueName(cursor2.getString(cursor2.getColumnIndex("name")));
                    venues.add(v2);
                } else {
                    // Orders by day within the month. With varDay 20, a constant row on day 25 is
                    // preceded by the variable venue, while a row on day 10 or 20 comes before it.
                    if( cursor.getInt(cursor.getColumnIndex("day")) > varDay ) {
                        v2.setVenueId(cursor2.getInt(cursor2.getColumnIndex("_id")));
                        v2.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
                        v2.setVenueDay(cursor2.getInt(cursor2.getColumnIndex("day")));
                        v2.setVenueYear( cursor2.getInt(cursor2.getColumnIndex("year")) );
                        v2.setVenueMonthID(cursor2.getInt(cursor2.getColumnIndex("month_id")));
                        v2.setVenueName(cursor2.getString(cursor2.getColumnIndex("name")));
                        venues.add(v2);
                        v.setVenueId(cursor.getInt(cursor.getColumnIndex("_id")));
                        v.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                        v.setVenueDay(cursor.getInt(cursor.getColumnIndex("day")));
                        v.setVenueMonthID(cursor.getInt(cursor.getColumnIndex("month_id")));
                        v.setVenueName(cursor.getString(cursor.getColumnIndex("name")));

                        venues.add(v);
                    } else {
                        v.setVenueId(cursor.getInt(cursor.getColumnIndex("_id")));
                        v.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                        v.setVenueDay(cursor.getInt(cursor.getColumnIndex("day")));
                        v.setVenueMonthID(cursor.getInt(cursor.getColumnIndex("month_id")));
                        v.setVenueName(cursor.getString(cursor.getColumnIndex("name")));

                        venues.add(v);

                        v2.setVenueId(cursor2.getInt(cursor2.getColumnIndex("_id")));
                        v2.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
                        v2.setVenueDay(cursor2.getInt(cursor2.getColumnIndex("day")));
                        v2.setVenueYear( cursor2.getInt(cursor2.getColumnIndex("year")) );
                        v2.setVenueMonthID(cursor2.getInt(cursor2.getColumnIndex("month_id")));
                        v2.setVenueName(cursor2.getString(cursor2.getColumnIndex("name")));
                        venues.add(v2);
                    }
                }
            }

            // Rows in month 3 were handled above when the year has a variable venue.
            if( cursor.getInt(cursor.getColumnIndex("month_id")) != 3 || !hasVarVenue ) {
                v.setVenueId(cursor.getInt(cursor.getColumnIndex("_id")));
                v.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                v.setVenueDay(cursor.getInt(cursor.getColumnIndex("day")));
                v.setVenueMonthID(cursor.getInt(cursor.getColumnIndex("month_id")));
                v.setVenueName(cursor.getString(cursor.getColumnIndex("name")));

                venues.add(v);
            }

            cursor.moveToNext();
        }
        cursor.close();
        cursor2.close();

        return venues;
    }

    /**
     * Get constant venues
     *
     * @return		list of constant venues
     */
    public ArrayList<Venue> getConstVenues(){
        Venue v;
        ArrayList<Venue> venues = new ArrayList<Venue>();
        // Needs an open sqliteDatabase. Returns the same rows in the same order as the constant
        // part of getVenues, with no variable venue merged in.
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM CONST_VENUES ORDER BY MONTH_ID, DAY;", null);
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());

        cursor.moveToFirst();
        for(int i=0;i<cursor.getCount();i++){

            v = new Venue();
            v.setVenueId(cursor.getInt(cursor.getColumnIndex("_id")));
            v.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            v.setVenueDay(cursor.getInt(cursor.getColumnIndex("day")));
            v.setVenueMonthID(cursor.getInt(cursor.getColumnIndex("month_id")));
            v.setVenueName(cursor.getString(cursor.getColumnIndex("name")));

            cursor.moveToNext();
            venues.add(v);
        }
        cursor.close();

        return venues;
    }

    /**
     * Get favourite parts
     *
     * @return		list of favourite Parts
     */
    public ArrayList<Part> getFavourities(){
        Part p;
        ArrayList<Part> favItems = new ArrayList<Part>();
        // Needs an open sqliteDatabase. For each DATA row flagged IS_FAVOURITE=1, a second query
        // fetches its PARTS rows, and only the first becomes a Part, whatever its language_id.
        // Each favourite is expected to have at least one PARTS row.
        Cursor cursor = sqliteDatabase.rawQuery("SELECT _ID FROM DATA WHERE IS_FAVOURITE=1;", null);
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());

        cursor.moveToFirst();
        for(int i=0;i<cursor.getCount();i++){

            p = new Part();
            Cursor cursor2 = sqliteDatabase.rawQuery("SELECT * FROM PARTS WHERE DATA_ID="
                    + cursor.getInt(cursor.getColumnIndex("_id")) + ";", null);
            cursor2.moveToFirst();

            p.setId(cursor2.getInt(cursor2.getColumnIndex("_id")));
            p.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
            p.setData_id(cursor2.getInt(cursor2.getColumnIndex("data_id")));
            p.setGraphicId(cursor2.getInt(cursor2.getColumnIndex("graphic_id")));
            p.setLanguageId(cursor2.getInt(cursor2.getColumnIndex("language_id")));
            p.setPositionNumber(cursor2.getInt(cursor2.getColumnIndex("position_number")));
            p.setValue(cursor2.getString(cursor2.getColumnIndex("value")));

            // The inner cursor is closed on every pass, so at most one extra cursor is open
            // alongside the outer one.
            cursor2.close();
            cursor.moveToNext();

            favItems.add(p);
        }
        cursor.close();

        return favItems;
    }

    /**
     * Find parts containing the given text
     *
     * @return		list of found parts
     */
    public ArrayList<Part> findItems(String item){
        Part p;
        ArrayList<Part> foundItems = new ArrayList<Part>();
        // The search text is bound as a parameter and wrapped in '%', so "rose" becomes "%rose%"
        // and matches anywhere in VALUE. SQLite's LIKE ignores ASCII letter case by default. Any
        // '%' or '_' typed into the text still acts as a wildcard.
        Cursor cursor = sqliteDatabase.rawQuery( "SELECT * FROM PARTS WHERE VALUE LIKE ?;",
                new String[]{"%" + item + "%"});
        Log.d(DATABASE_TAG, "Cursor size: "+cursor.getCount());

        cursor.moveToFirst();
        for( int i=0; i<cursor.getCount(); i++ ) {
            p = new Part();

            p.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            p.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            p.setData_id(cursor.getInt(cursor.getColumnIndex("data_id")));
            p.setGraphicId(cursor.getInt(cursor.getColumnIndex("graphic_id")));
            p.setLanguageId(cursor.getInt(cursor.getColumnIndex("language_id")));
            p.setPositionNumber(cursor.getInt(cursor.getColumnIndex("position_number")));
            p.setValue(cursor.getString(cursor.getColumnIndex("value")));

            cursor.moveToNext();
            foundItems.add(p);
        }
        cursor.close();

        return foundItems;
    }

    /**
     * Get languages from db
     *
     * @return	cursor with data
     */
    public Cursor getLanguages(String language){

        // Needs an open sqliteDatabase. The caller owns the returned Cursor, positioned before its
        // first row, and must close it.
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM LANGUAGES;", null);

        return cursor;
    }

    public int getPartsNumber( int languageId, int dataId ) {
        String query = "SELECT VALUE FROM PARTS WHERE language_id="+languageId
                +" AND data_id="+dataId+";";
        // Counts the PARTS rows of one data id in one language, and returns 0 when there are none.
        // Needs an open sqliteDatabase.
        Cursor cursor = sqliteDatabase.rawQuery(query , null);

        int i = cursor.getCount();

        cursor.close();

        return i;
    }

    /**
     * Get parts size for given language
     *
     * @param id	language id
     * @return		parts size
     */
    public int getPartsSize(int id) {
        long t1 = System.currentTimeMillis();
        // The timer brackets only the rawQuery call. The getCount call after it falls outside the
        // logged time.
        Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM PARTS WHERE language_id="+id+";", null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM PARTS QUERY TIME: " + (t2 - t1));
        int i = cursor.getCount();

        cursor.close();

        return i;
    }

    /**
     * Remove language from db
     *
     * @param language	language
     */
    public void deleteLanguage(String language){
        String query = "DELETE FROM LANGUAGES WHERE NAME =?;";
        // Needs an open sqliteDatabase. The name is bound, and every row whose NAME matches it
        // exactly is removed. No match is not an error.
        sqliteDatabase.execSQL( query, new Object[]{String.valueOf(language)} );
    }

    /**
     * Opens and closes its own handle. Marking the DATA row read moves its parts from the results
     * of getUnReadCategoryParts to those of getReadCategoryParts.
     */
    public void setIsRead( int dataID ) {
        openDataBase();

        sqliteDatabase.execSQL("UPDATE DATA SET IS_READ=1 WHERE _ID="+dataID+";");

        close();
    }

    public ArrayList<Part> getRandomItem(){
        ArrayList<Part> parts = new ArrayList<Part>();

        int min = 0;
        int max = 3012;

        Random r = new Random();
        // nextInt(max - min) + min draws from min up to max - 1, here 0 to 3011. A draw of 57
        // selects the PARTS rows with DATA_ID 57, and only the first of them is returned, in
        // whatever language it has. The drawn id must match a PARTS row.
        int i = r.nextInt(max - min) + min;
        Log.d(DATABASE_TAG, "random item: " + i);

        String query = "SELECT * FROM PARTS WHERE DATA_ID="+i+";";

        // The handle opened here is not closed, so sqliteDatabase stays usable afterwards by the
        // methods that expect an open handle.
        openDataBase();

        Cursor cursor = sqliteDatabase.rawQuery(query , null);

        cursor.moveToFirst();

        Part p = new Part();
        p.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        p.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
        p.setData_id(cursor.getInt(cursor.getColumnIndex("data_id")));
        p.setGraphicId(cursor.getInt(cursor.getColumnIndex("graphic_id")));
        p.setLanguageId(cursor.getInt(cursor.getColumnIndex("language_id")));
        p.setPositionNumber(cursor.getInt(cursor.getColumnIndex("position_number")));
        p.setValue(cursor.getString(cursor.getColumnIndex("value")));

        parts.add(p);

        cursor.close();

        return parts;
    }

    /**
     * Toggles the favourite flag and returns the new state: a stored 1 becomes 0 and returns
     * false, and any other value becomes 1 and returns true. Opens and closes its own handle and
     * expects a DATA row for dataID.
     */
    public boolean addToFavourities( int dataID ) {
        openDataBase();

        Cursor c = sqliteDatabase.rawQuery("SELECT IS_FAVOURITE FROM DATA WHERE _ID="+dataID+";", null);

        c.moveToFirst();

        boolean state;

        if( c.getInt(c.getColumnIndex("is_favourite")) == 1 ) {
            sqliteDatabase.execSQL("UPDATE DATA SET IS_FAVOURITE=0 WHERE _ID="+dataID+";");
            state = false;
        } else {
            sqliteDatabase.execSQL("UPDATE DATA SET IS_FAVOURITE=1 WHERE _ID="+dataID+";");
            state = true;
        }

        c.close();

        close();

        return state;
    }

    public ArrayList<Part> getUnReadCategoryParts( int languageId, int categoryId ) {
        // Needs an open sqliteDatabase. Each PARTS row in the language and category triggers one
        // DATA lookup, and the part is kept only if its DATA row has is_read=0. n parts therefore
        // cost n+1 queries.
        String query = "SELECT * FROM PARTS WHERE language_id="+languageId
                +" AND category_id="+categoryId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor2 = sqliteDatabase.rawQuery(query , null);
        long t2 = System.currentTimeMillis();

        cursor2.moveToFirst();
        ArrayList<Part> categoryPartsArray = new ArrayList<Part>();

        for( int i=0; i<cursor2.getCount(); i++ ) {
            int dataID = cursor2.getInt(cursor2.getColumnIndex("data_id"));

            Cursor c = sqliteDatabase.rawQuery("SELECT * FROM DATA WHERE _id="+dataID+" AND is_read=0;", null);

            if( c.getCount() > 0 ) {
                Part p = new Part();
                p.setId(cursor2.getInt(cursor2.getColumnIndex("_id")));
                p.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
                p.setData_id(cursor2.getInt(cursor2.getColumnIndex("data_id")));
                p.setGraphicId(cursor2.getInt(cursor2.getColumnIndex("graphic_id")));
                p.setLanguageId(cursor2.getInt(cursor2.getColumnIndex("language_id")));
                p.setPositionNumber(cursor2.getInt(cursor2.getColumnIndex("position_number")));
                p.setValue(cursor2.getString(cursor2.getColumnIndex("value")));

                categoryPartsArray.add(p);
            }

            c.close();

            cursor2.moveToNext();
        }
        cursor2.close();
        // The logged time covers only the first PARTS query, not the per-row DATA lookups.
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM PARTS QUERY TIME: " + (t2 - t1));
        return categoryPartsArray;
    }

    public ArrayList<Part> getReadCategoryParts( int languageId, int categoryId ) {
        // Works like getUnReadCategoryParts but keeps parts whose DATA row has is_read=1. A part
        // whose DATA row is missing appears in neither list.
        String query = "SELECT * FROM PARTS WHERE language_id="+languageId
                +" AND category_id="+categoryId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor2 = sqliteDatabase.rawQuery(query , null);
        long t2 = System.currentTimeMillis();

        cursor2.moveToFirst();
        ArrayList<Part> categoryPartsArray = new ArrayList<Part>();

        for( int i=0; i<cursor2.getCount(); i++ ) {
            int dataID = cursor2.getInt(cursor2.getColumnIndex("data_id"));

            Cursor c = sqliteDatabase.rawQuery("SELECT * FROM DATA WHERE _id="+dataID+" AND is_read=1;", null);

            if( c.getCount() > 0 ) {
                Part p = new Part();
                p.setId(cursor2.getInt(cursor2.getColumnIndex("_id")));
                p.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
                p.setData_id(cursor2.getInt(cursor2.getColumnIndex("data_id")));
                p.setGraphicId(cursor2.getInt(cursor2.getColumnIndex("graphic_id")));
                p.setLanguageId(cursor2.getInt(cursor2.getColumnIndex("language_id")));
                p.setPositionNumber(cursor2.getInt(cursor2.getColumnIndex("position_number")));
                p.setValue(cursor2.getString(cursor2.getColumnIndex("value")));

                categoryPartsArray.add(p);
            }

            c.close();

            cursor2.moveToNext();
        }
        cursor2.close();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM PARTS QUERY TIME: " + (t2 - t1));
        return categoryPartsArray;
    }

    /**
     * Get parts for given category and language id
     *
     * @param languageID	language id
     * @param categoryId	category id
     * @return				array of parts
     */
    public ArrayList<Part> getCategoryParts( int languageID, int categoryId ) {
        // Needs an open sqliteDatabase. Returns every part of the category in the language, read
        // or not, in query order.
        String query = "SELECT * FROM PARTS WHERE language_id="+languageID+" AND "
                +"category_id="+categoryId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor2 = sqliteDatabase.rawQuery(query , null);
        long t2 = System.currentTimeMillis();

        cursor2.moveToFirst();
        ArrayList<Part> categoryPartsArray = new ArrayList<Part>();

        for( int i=0; i<cursor2.getCount(); i++ ) {
            Part p = new Part();
            p.setId(cursor2.getInt(cursor2.getColumnIndex("_id")));
            p.setCategoryId(cursor2.getInt(cursor2.getColumnIndex("category_id")));
            p.setData_id(cursor2.getInt(cursor2.getColumnIndex("data_id")));
            p.setGraphicId(cursor2.getInt(cursor2.getColumnIndex("graphic_id")));
            p.setLanguageId(cursor2.getInt(cursor2.getColumnIndex("language_id")));
            p.setPositionNumber(cursor2.getInt(cursor2.getColumnIndex("position_number")));
            p.setValue(cursor2.getString(cursor2.getColumnIndex("value")));

            cursor2.moveToNext();
            categoryPartsArray.add(p);
        }
        cursor2.close();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM PARTS QUERY TIME: " + (t2 - t1));
        return categoryPartsArray;
    }

    /**
     * Get data parts for given language
     *
     * @param languageId	language id
     * @param dataId		data id
     * @return				array of parts
     */
    public ArrayList<Part> getDataParts(int languageId, int dataId) {

        // No ORDER BY is given, so parts come in the order SQLite returns them rather than sorted
        // by position_number. Needs an open sqliteDatabase.
        final String query = "SELECT * FROM PARTS WHERE language_id="+languageId+
                " AND data_id="+dataId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query , null );
        cursor.moveToFirst();
        // t2 is taken after moveToFirst, so this timer includes moving the cursor to its first
        // row.
        long t2 = System.currentTimeMillis();

        ArrayList<Part> partsArray = new ArrayList<Part>();

        for(int i=0;i<cursor.getCount();i++){

            Part p = new Part();
            p.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            p.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            p.setData_id(cursor.getInt(cursor.getColumnIndex("data_id")));
            p.setGraphicId(cursor.getInt(cursor.getColumnIndex("graphic_id")));
            p.setLanguageId(cursor.getInt(cursor.getColumnIndex("language_id")));
            p.setPositionNumber(cursor.getInt(cursor.getColumnIndex("position_number")));
            p.setValue(cursor.getString(cursor.getColumnIndex("value")));

            cursor.moveToNext();
            partsArray.add(p);
        }

        cursor.close();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL QUERY TIME: " + (t2 - t1));
        return partsArray;
    }

    /**
     * Get features for given id
     *
     * @param id	feature id
     * @return		cursor with data
     */
    public Cursor getFeature(int id) {
        // Needs an open sqliteDatabase. The caller must close the returned Cursor.
        final String query = "SELECT * FROM FEATURES WHERE _id="+id+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    /**
     * Get feature ids for given data id
     *
     * @param dataId 		current data to be selected
     * @return				cursor with data features ids
     */
    public Cursor getDataFeatures(int dataId) {
        // Returns only FEATURE_ID values, and each can be passed to getFeature to read that
        // feature's row. The caller closes the Cursor.
        final String query = "SELECT FEATURE_ID FROM DATA_FEATURES WHERE data_id="+dataId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    /**
     * Get categories from db
     *
     * @return	cursor with data
     */
    public Cursor getCategories() {
        // Needs an open sqliteDatabase. The caller owns and closes the returned Cursor over every
        // category.
        final String query = "SELECT * FROM CATEGORIES;";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query,null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    /**
     * Get abstracts for given language and category id
     *
     * @param languageId	language id
     * @param categoryId	category id
     * @return				cursor with data
     */
    public Cursor getAbstracts(int languageId, int categoryId) {
        // Needs an open sqliteDatabase. The caller closes the Cursor of ABSTRACTS rows for the
        // language and category.
        final String query = "SELECT * FROM ABSTRACTS WHERE language_id="+languageId+
                " AND category_id="+categoryId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM ABSTRACTS QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    public int getDataSize() {
        // Counts DATA rows by selecting them all and reading getCount, then closes the cursor. An
        // empty table gives 0.
        final String query = "SELECT * FROM DATA;";

        long t1 = System.currentTimeMillis();
        Cursor c = sqliteDatabase.rawQuery( query , null );
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM DATA QUERY TIME: " + (t2 - t1));

        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Get data
     *
     * @return		cursor with data
     */
    public Cursor getData() {
        // Needs an open sqliteDatabase. The caller owns the Cursor over all DATA rows and must
        // close it.
        final String query = "SELECT * FROM DATA;";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM DATA QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    /**
     * Get data ids for given category id
     *
     * @return		cursor with data ids
     */
    public Cursor getDataIds(int category) {
        // Returns every DATA column for the category's rows. The caller closes the Cursor, and an
        // open sqliteDatabase is needed.
        final String query = "SELECT * FROM DATA WHERE category_id="+category+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    /**
     * Get titles for given category and language id
     *
     * @param languageId	language id
     * @param categoryId	category id
     * @return				cursor with titles
     */
    public Cursor getTitles(int languageId, int categoryId) {
        // Needs an open sqliteDatabase. The caller closes the Cursor of TITLES rows for the
        // language and category.
        final String query = "SELECT * FROM TITLES WHERE language_id="+languageId+" AND category_id="+categoryId+";";

        long t1 = System.currentTimeMillis();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        long t2 = System.currentTimeMillis();
        Log.d(DATABASE_TAG, "DATABASE SELECT ALL FROM TITLES QUERY TIME: " + (t2 - t1));

        return cursor;
    }

    public int getLanguageId( final String language ) {

        // The name must match a LANGUAGES row exactly, since _id is read right after moveToFirst.
        // addLanguage refuses duplicate names, so normally only one row matches. Needs an open
        // sqliteDatabase.
        final String query = "SELECT * FROM LANGUAGES WHERE name=?;";

        Cursor c = sqliteDatabase.rawQuery( query, new String[]{String.valueOf(language)} );

        c.moveToFirst();

        int id = c.getInt(c.getColumnIndex("_id"));

        c.close();

        return id;
    }

}
