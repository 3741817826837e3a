/*
 * SQLite store for the signal monitor's history, with two tables: time values and signal strength
 * values. Each has an integer id and one TEXT column. Every method opens the database, runs one
 * query or change, and closes it again, so no connection is held between calls. Strength values
 * are written from ints and parsed back with Integer.parseInt. Readers either walk every row or
 * step through every sampleSize-th row, and a few return just the first and last rows or the MAX
 * and MIN.
 */
package com.velnetia.wifibuddy.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SignalDatabase extends SQLiteOpenHelper{


    public SignalDatabase(Context context) {
        // Database "wifiSignalLevels" at schema version 1. Raising the number makes
        // SQLiteOpenHelper call onUpgrade, which deletes all stored data.
        super(context, "wifiSignalLevels", null, 1);
    }

    private static final String TIME_TABLE = "TimeTable";

    /**
     * Returns the time column (column 1 after id) of every row, in the order the query returns
     * them.
     */
    public List getAllTimes() {
        List dbItems = new ArrayList<>();
        TimeRecord record;
        SQLiteDatabase db = this.getWritableDatabase();

        String select = "SELECT  * FROM " + TIME_TABLE;

        Cursor cursor = db.rawQuery(select, null);

        // On an empty table the count is 0, so the loop body never reads the invalid position.
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            record = new TimeRecord();
            record.setText(cursor.getString(1));
            dbItems.add(record.getText());
            cursor.moveToNext();
        }
        cursor.close();
        // Closing the database after each call means the next method must reopen it.
        db.close();

        return dbItems;
    }

    
    /**
     * The counter and the cursor both advance by sampleSize, so this returns every sampleSize-th
     * row. For example, 10 rows with sampleSize 3 gives rows 0, 3, 6 and 9. sampleSize must be at
     * least 1.
     */
    public List getTimesStepped(int sampleSize) {
        List dbItems = new ArrayList<>();
        TimeRecord record;

        SQLiteDatabase db = this.getWritableDatabase();

        String select = "SELECT  * FROM " + TIME_TABLE;
        Cursor cursor = db.rawQuery(select, null);
        int records = cursor.getCount();
        cursor.moveToFirst();

        int i = 0;
        while(i < records){
            record = new TimeRecord();
            record.setText(cursor.getString(1));
            dbItems.add(record.getText());
            cursor.move(sampleSize);
            i+=sampleSize;
        }
        cursor.close();
        db.close();

        return dbItems;
    }

    public void insertTime(TimeRecord record) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues cv = new ContentValues();
            cv.put("time", record.getText());
            // db.insert reports a failed row by returning -1 rather than throwing, and that result
            // is not checked.
            db.insert(TIME_TABLE, null, cv);
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Counts by loading the full table into a cursor and reading its size.
     */
    public int countTimes() {
        String countQuery = "SELECT  * FROM " + TIME_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int size = cursor.getCount();
        cursor.close();
        db.close();
        return size;
    }

    /**
     * Returns a two-item list: the time of the first row, then of the last. On an empty table,
     * reading the first row throws.
     */
    public List getTimeEdges(int sampleSize){
        List times = new ArrayList();
        TimeRecord record;

        SQLiteDatabase db = this.getWritableDatabase();

        String select = "SELECT  * FROM " + TIME_TABLE;

        Cursor cursor = db.rawQuery(select, null);

        record = new TimeRecord();
        cursor.moveToFirst();
        // The one record object is reused. The first string is already added before setText
        // overwrites it, so both values stay in the list.
        record.setText(cursor.getString(1));
        times.add(record.getText());

        cursor.moveToLast();
        record.setText(cursor.getString(1));
        times.add(record.getText());

        cursor.close();
        db.close();

        return times;
    }

    /**
     * Deletes every row but keeps the table, so later inserts work with no re-creation.
     */
    public void clearTimes() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TIME_TABLE, null, null);
        db.close();
    }

    private static final String STRENGTH_TABLE = "StrengthTable";

    public void insertStrength(StrengthRecord record) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues cv = new ContentValues();
            // The int goes into a TEXT column, so it is stored as text and needs parsing on the
            // way back.
            cv.put("value", record.getValue());
            db.insert(STRENGTH_TABLE, null, cv);
            db.close();
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * Row count of the strength table. GraphStrengthFragment uses it to decide whether there is
     * anything to draw.
     */
    public int countStrengths() {
        String countQuery = "SELECT  * FROM " + STRENGTH_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int size = cursor.getCount();
        cursor.close();
        db.close();
        return size;
    }


    /**
     * Same stepping as getTimesStepped: every sampleSize-th row.
     * Each value is parsed from text, so a non-numeric entry throws NumberFormatException.
     */
    public List getStrengthsStepped(int sampleSize) {
        List values = new ArrayList<>();
        StrengthRecord record;

        SQLiteDatabase db = this.getWritableDatabase();

        String select = "SELECT  * FROM " + STRENGTH_TABLE;

        Cursor cursor = db.rawQuery(select, null);
        cursor.moveToFirst();
        int  records = cursor.getCount();

        for(int i=0; i<records; i+=sampleSize){
            record = new StrengthRecord();
            record.setValue(Integer.parseInt(cursor.getString(1)));
            values.add(record.getValue());
            cursor.move(sampleSize);
        }

        cursor.close();
        db.close();

        return values;
    }

    /**
     * Returns every strength as an Integer, parsed from text. A non-numeric row throws
     * NumberFormatException.
     */
    public List getAllStrengths() {
        List dbItems = new ArrayList<>();
        StrengthRecord record;

        SQLiteDatabase db = this.getWritableDatabase();

        String select = "SELECT  * FROM " + STRENGTH_TABLE;

        Cursor cursor = db.rawQuery(select, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            record = new StrengthRecord();
            record.setValue(Integer.parseInt(cursor.getString(1)));
            dbItems.add(record.getValue());
            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        return dbItems;
    }

    /**
     * edges[0] is MAX(value). edges[1] is the smallest value above 0, so zero and negative
     * readings never become the minimum. The TEXT values are compared as integers. On an empty
     * table MAX returns NULL, and parsing that null string throws.
     */
    public int[] getMinMaxStrength(int sampleSize) {
        int[] edges = new int[2];

        SQLiteDatabase db = this.getWritableDatabase();

        String select1 = "SELECT MAX(CAST(value AS INTEGER)) FROM " + STRENGTH_TABLE;
        Cursor cursor = db.rawQuery(select1, null);
        cursor.moveToFirst();
        edges[0] = Integer.parseInt(cursor.getString(0));
        cursor.close();

        String select2 = "SELECT MIN(CAST(value AS INTEGER)) FROM " + STRENGTH_TABLE
                + " WHERE CAST(value AS INTEGER)>0";
        cursor =  db.rawQuery(select2, null);
        cursor.moveToFirst();
        edges[1] = Integer.parseInt(cursor.getString(0));
        cursor.close();

        db.close();

        return edges;
    }

    /**
     * edges[0] comes from the second row, because moveToNext follows moveToFirst, and edges[1]
     * from the last row. The table needs at least two rows.
     */
    public int[] getStrengthEdges(int sampleSize){
        int[] edges = new int[2];
        StrengthRecord record;

        SQLiteDatabase db = this.getWritableDatabase();

        String select = "SELECT  * FROM " + STRENGTH_TABLE;

        Cursor cursor = db.rawQuery(select, null);

        record = new StrengthRecord();
        cursor.moveToFirst();
        cursor.moveToNext();
        record.setValue(Integer.parseInt(cursor.getString(1)));
        edges[0] = record.getValue();

        cursor.moveToLast();
        record.setValue(Integer.parseInt(cursor.getString(1)));
        edges[1] = record.getValue();

        cursor.close();
        db.close();

        return edges;
    }

    /**
     * Deletes all strength rows and leaves the schema in place.
     */
    public void clearStrengths() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(STRENGTH_TABLE, null, null);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias for the rowid, so each insert gets an id
        // automatically and column 1 is always the data column.
        db.execSQL("CREATE TABLE " + TIME_TABLE + "(id INTEGER PRIMARY KEY," +
                "time TEXT)");
        db.execSQL("CREATE TABLE " + STRENGTH_TABLE + "(id INTEGER PRIMARY KEY," +
                "value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try{
            // Drops both tables and rebuilds them empty. Any SQLException during this is caught
            // and ignored.
            db.execSQL("DROP TABLE IF EXISTS " + TIME_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + STRENGTH_TABLE);
            onCreate(db);
        }catch(SQLException e){
        }
    }
}
