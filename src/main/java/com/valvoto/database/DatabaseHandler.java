/*
 * Builds an SQLite table of songs from asset text files and answers queries on it. getInstance
 * creates one shared handler and opens a writable handle, which it stores in a static field. On
 * first open, onCreate creates the table and fills it inside one transaction. When the version
 * rises, onUpgrade drops the table and rebuilds it. Each row is keyed by category, which is the
 * index of its source file, and by level, which is its position in that file. Readers fetch one
 * song by category and level, or count rows and distinct categories.
 */
package com.valvoto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valvoto.Utils.SongClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    private final static String TAG = "DBMS";
    /**
     * Raising this value makes onUpgrade drop the table and reload every song from the assets.
     */
    private final static int DATABASE_VERSION = 10;
    //numele tabelei cu piesele
    private final static String TABLE_NAME = "songs";
    private final static String DATABASE_NAME = "songs_database.db";
    //numele fiecarei coloane
    private final static String KEY_CATEGORIE = "category";
    private final static String KEY_NIVEL = "level";
    private final static String KEY_TRUPE_LIST = "bands_list";
    private final static String KEY_PIESA = "song_name";
    private final static String KEY_VERSURI = "lyrics";
    /**
     * Writable handle opened in getInstance; getAllSongsNumber, getNumberRows and close use it
     * instead of asking the helper for a new one.
     */
    private static SQLiteDatabase db;
    private static DatabaseHandler instance;
    /**
     * Set by the constructor; getSongsWithFileName uses it to open asset files.
     */
    private static Context context;

    private DatabaseHandler(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        DatabaseHandler.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If an exception is caught below, setTransactionSuccessful is skipped, so endTransaction
        // rolls back both the new table and any inserted rows.
        db.beginTransaction();

        try{
            String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                    KEY_CATEGORIE + " INTEGER,"  +
                    KEY_NIVEL + " INTEGER," +
                    KEY_TRUPE_LIST + " TEXT," +
                    KEY_PIESA + " TEXT," +
                    KEY_VERSURI + " TEXT)";
            db.execSQL(CREATE_TABLE);

            loadSongs(db);

            db.setTransactionSuccessful();
        }
        catch (IOException e){
            Log.e(TAG, e.getMessage());
        }catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        finally{
            db.endTransaction();
        }
    }

    private void loadSongs(SQLiteDatabase db) throws IOException{


        ArrayList< ArrayList<SongClass> > allCategories = new ArrayList<ArrayList<SongClass> >();

        // List order sets the category numbers: the first file becomes category 0 and the tenth
        // becomes category 9, in the same order as the labels in MyConstants.categorii.
        allCategories.add(getSongsWithFileName("melodii anii 90.txt"));
        allCategories.add(getSongsWithFileName("melodii 2000 - 2005.txt"));
        allCategories.add(getSongsWithFileName("melodii 2005-2010.txt"));
        allCategories.add(getSongsWithFileName("gen hip-hop.txt"));
        allCategories.add(getSongsWithFileName("melodii romantice.txt"));
        allCategories.add(getSongsWithFileName("melodii 2010-2014.txt"));
        allCategories.add(getSongsWithFileName("melodii 2010-2014 eng.txt"));
        allCategories.add(getSongsWithFileName("melodii 2000-2010 eng.txt"));
        allCategories.add(getSongsWithFileName("melodii 1990-2000 eng.txt"));
        allCategories.add(getSongsWithFileName("gen hip-hop engleza.txt"));


        // The outer index i is stored as the category and the inner index j as the level, so
        // levels start at 0 in each category and follow the file's order.
        for(int i = 0; i< allCategories.size(); i++) {
            for (int j = 0; j < allCategories.get(i).size(); j++) {
                SongClass currentSong = allCategories.get(i).get(j);
                addSong(db, currentSong, i, j);
            }
        }
    }

    /**
     * Reads records of four lines each: bands, song name, lyrics, then a line that is skipped.
     * Every field is upper-cased. An IOException is printed and the songs read so far are
     * returned, so a missing file yields an empty list.
     */
    public ArrayList<SongClass> getSongsWithFileName(String filename){
        ArrayList<SongClass> result = new ArrayList<SongClass>();

        try {
            InputStream in = context.getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            for(String mLine = reader.readLine(); mLine!=null; mLine = reader.readLine()){

                String trupa = mLine.toUpperCase();

                mLine = reader.readLine();
                String piesa = mLine.toUpperCase();

                mLine = reader.readLine();
                String versuri = mLine.toUpperCase();

                // The constructor takes name, lyrics, bands, which is not the order of the lines
                // in the file.
                SongClass currentSong = new SongClass(piesa, versuri, trupa);
                result.add(currentSong);

                // Consumes the separator line; the loop header then reads the next record's bands
                // line.
                mLine = reader.readLine();
                //daca citeste o linie necesara, adica "", poate da eroare ca nu exsta
            }
            in.close();

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "upgrade!!!");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Rebuilds the table and reloads every asset file, discarding all earlier rows.
        onCreate(db);
    }

    // Adding new song
    void addSong(SQLiteDatabase db, SongClass song, int category, int nivel){
        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORIE, category);
        values.put(KEY_NIVEL, nivel);
        values.put(KEY_PIESA, song.piesa);
        // Bands are stored as the raw slash-separated string; SongClass splits it again when
        // getSong reads the row back.
        values.put(KEY_TRUPE_LIST, song.trupeString);
        values.put(KEY_VERSURI, song.versuri);

        db.insert(TABLE_NAME, null, values);
    }


    public SongClass getSong(int chapter, int level){
        SQLiteDatabase db = this.getReadableDatabase();

        // The cursor columns are bands (0), name (1) and lyrics (2). They are passed below in
        // SongClass's name, lyrics, bands order.
        Cursor cursor = db.query(TABLE_NAME, new String[] {KEY_TRUPE_LIST, KEY_PIESA, KEY_VERSURI},
                KEY_CATEGORIE + "=? AND " + KEY_NIVEL + "=?",
                new String[] { String.valueOf(chapter), String.valueOf(level)},
                null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // No check for an empty result: a missing category and level pair makes getString fail.
        SongClass foundSong = new SongClass(cursor.getString(1), cursor.getString(2),cursor.getString(0));
        cursor.close();
        return foundSong;
    }

    //numarul de piese din capitolul dat
    public int getChapterSongsNumber(int chapter){
        // Counts by fetching every matching row and reading the cursor size; for example, chapter
        // 3 gives the number of songs loaded from the fourth file.
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE category = " + chapter;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rez =  cursor.getCount();
        cursor.close();
        return rez;
    }

    public int getAllSongsNumber(){
        // Uses the static handle from getInstance rather than getReadableDatabase.
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
    }

    public int getCategoriesNumber(){
        //se poate bascis si cu group by aici
        String countQuery = "SELECT DISTINCT "+KEY_CATEGORIE+" FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rez = cursor.getCount();
        cursor.close();
        return rez;
    }

    @Override
    public synchronized void close() {

        if (instance != null) {

            // Closes the shared static handle and drops instance, so the next getInstance opens
            // the database again.
            db.close();
            instance = null;
        }

    }

    /**
     * Synchronized so that concurrent callers share one handler. Only the first call's context is
     * kept. Opening the writable handle here runs onCreate or onUpgrade when the database file is
     * new or older than DATABASE_VERSION.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHandler(context, DATABASE_NAME, null,
                    DATABASE_VERSION);
            db = instance.getWritableDatabase();
        }
        return instance;
    }

    public int getNumberRows(String table){
        // Counts the rows of whichever table is named, through the static handle.
        return (int) DatabaseUtils.queryNumEntries(db, table);
    }
}
