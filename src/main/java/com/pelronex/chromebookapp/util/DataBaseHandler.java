package com.pelronex.chromebookapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelronex.chromebookapp.pojo.Labels;

import java.util.ArrayList;
import java.util.List;

/**
 * The label texts the splash screen loads: one row per language and label id.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "labelsdb";
    // Labels table name
    private static final String TABLE_LABELS = "labels";
    // Table column names
    private static final String KEY_ID = "id";
    private static final String KEY_LANGUAGE_CODE = "language_code";
    private static final String KEY_LABEL_ID = "label_id";
    private static final String KEY_LABEL_NAME = "label_name";

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_LABELS_TABLE = "CREATE TABLE " + TABLE_LABELS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_LANGUAGE_CODE + " TEXT,"
                + KEY_LABEL_ID + " TEXT," + KEY_LABEL_NAME + " TEXT" + ")";
        db.execSQL(CREATE_LABELS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LABELS);
        onCreate(db);
    }

    // Adding one label row
    public void addLabel(Labels label) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LANGUAGE_CODE, label.getLanguage_code());
        values.put(KEY_LABEL_ID, label.getLabel_id());
        values.put(KEY_LABEL_NAME, label.getLabel_name());
        db.insert(TABLE_LABELS, null, values);
        db.close();
    }

    // Getting all label rows
    public List<Labels> getAllLabels() {
        return query(null, null);
    }

    // Deleting all rows from the labels table
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LABELS, null, null);
        db.close();
    }

    // The first row with this label id in any language, or null
    public Labels getLabelId(String labelId) {
        List<Labels> rows = query(KEY_LABEL_ID + "=?", new String[]{labelId});
        return rows.isEmpty() ? null : rows.get(0);
    }

    // The first row with this label id in this language, or null
    public Labels getLabelName(String labelId, String languageCode) {
        List<Labels> rows = query(KEY_LABEL_ID + "=? AND " + KEY_LANGUAGE_CODE + "=?",
                new String[]{labelId, languageCode});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<Labels> query(String selection, String[] selectionArgs) {
        List<Labels> labelList = new ArrayList<Labels>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_LABELS, new String[]{KEY_LANGUAGE_CODE, KEY_LABEL_ID, KEY_LABEL_NAME},
                selection, selectionArgs, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            labelList.add(new Labels(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return labelList;
    }
}
