/*
 * Stores a log of internet status entries, each a status text and a date text, in one SQLite table
 * through SQLiteOpenHelper. addInternetStatus appends a row, getInternetId reads a single row, and
 * getInternetStatus reads every row back as IntrenetStatus objects. deleteRow and
 * deleteInternetTable both empty the table. The column order set in onCreate (id, status, date) is
 * what the positional cursor reads depend on, so the two must change together.
 */
package com.pelronex.chromebookapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelronex.chromebookapp.pojo.IntrenetStatus;

import java.util.ArrayList;
import java.util.List;

public class DataBaseUtilInternetConnectionLog extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run on existing installs, which drops the table and every
     * logged row with it.
     */
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "internetdb";
    // Internet status table name
    private static final String TABLE_INTERNET = "internet";
    // Table column names
    private static final String KEY_ID = "id";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATE = "date";


    public DataBaseUtilInternetConnectionLog(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // id is INTEGER PRIMARY KEY, so SQLite fills it with the rowid when an insert leaves it
        // out.
        String CREATE_INTERNET_TABLE = "CREATE TABLE " + TABLE_INTERNET + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_STATUS + " TEXT,"
                + KEY_DATE + " TEXT" + ")";


        db.execSQL(CREATE_INTERNET_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INTERNET);
        // Create tables again
        onCreate(db);
    }


    // Deleting all rows from the internet table
    public void deleteRow() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, the same effect as deleteInternetTable.
        String query = "DELETE FROM " + TABLE_INTERNET;
        db.execSQL(query);
        db.close();
    }

    // Adding internet status data
    public void addInternetStatus(IntrenetStatus internetStatus) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            // Only status and date are put, and SQLite assigns id. No insert can clash on the key,
            // so CONFLICT_REPLACE never replaces anything and each call adds a new row.
            ContentValues values = new ContentValues();
            values.put(KEY_STATUS, internetStatus.getStatus());
            values.put(KEY_DATE, internetStatus.getDate());

            // Inserting Row
            db.insertWithOnConflict(TABLE_INTERNET, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }

    }

    public IntrenetStatus getInternetId() {
        Cursor cursor = null;
        IntrenetStatus internetStatus = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            // No selection or ordering is given, so the row read is whichever one SQLite returns
            // first. The columns come back as status then date, which matches indices 0 and 1.
            cursor = db.query(TABLE_INTERNET, new String[]{KEY_STATUS, KEY_DATE
                    }, null,

                    null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                internetStatus = new IntrenetStatus(cursor.getString(0),
                        cursor.getString(1));

                if (internetStatus != null) {

                    return internetStatus;
                } else {
                    internetStatus = new IntrenetStatus("",
                            "");
                    return internetStatus;
                }
            }
            // Reached when the cursor is null or has no rows. In that case an entry with two empty
            // strings is returned instead of null.
            internetStatus = new IntrenetStatus("",
                    "");

        } finally {


            // Release Data
            if (cursor != null)

                cursor.close();

        }

        return internetStatus;
    }


    // Getting all internet status rows
    public List<IntrenetStatus> getInternetStatus() {
        List<IntrenetStatus> statusList = new ArrayList<IntrenetStatus>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_INTERNET + " ";

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns id, status and date in onCreate's order. On an empty table moveToFirst
        // is false and the method returns an empty list.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                IntrenetStatus internetStatus = new IntrenetStatus();
                // Column 0 is the row id; the status and the date follow it.
                internetStatus.setStatus(cursor.getString(1));
                internetStatus.setDate(cursor.getString(2));

                // Adding status to list
                statusList.add(internetStatus);
            } while (cursor.moveToNext());
        }

        // return status list
        cursor.close();
        db.close(); // Closing database connection
        return statusList;
    }


    // Delete internet table
    public void deleteInternetTable() {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.execSQL("DELETE FROM internet");

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.close();
        }
    }


}
