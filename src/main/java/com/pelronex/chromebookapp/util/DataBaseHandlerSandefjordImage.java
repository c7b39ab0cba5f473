package com.pelronex.chromebookapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelronex.chromebookapp.pojo.SandefjordImages;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page images the splash screen loads: one image path per module name. It has a database
 * file of its own, apart from the labels.
 */
public class DataBaseHandlerSandefjordImage extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "sandefjordimagesdb";
    // Images table name
    private static final String TABLE_IMAGES = "images";
    // Table column names
    private static final String KEY_ID = "id";
    private static final String KEY_MODULE_NAME = "module_name";
    private static final String KEY_IMAGE_PATH = "image_path";

    public DataBaseHandlerSandefjordImage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_IMAGES_TABLE = "CREATE TABLE " + TABLE_IMAGES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_MODULE_NAME + " TEXT,"
                + KEY_IMAGE_PATH + " TEXT" + ")";
        db.execSQL(CREATE_IMAGES_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGES);
        onCreate(db);
    }

    // Adding one image row
    public void addImage(SandefjordImages image) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MODULE_NAME, image.getModule_name());
        values.put(KEY_IMAGE_PATH, image.getImage_path());
        db.insert(TABLE_IMAGES, null, values);
        db.close();
    }

    // Getting all image rows
    public List<SandefjordImages> getAllImages() {
        return query(null, null);
    }

    // Deleting all rows from the images table
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_IMAGES, null, null);
        db.close();
    }

    // The first row of this module, or null
    public SandefjordImages getLabelId(String moduleName) {
        List<SandefjordImages> rows = query(KEY_MODULE_NAME + "=?", new String[]{moduleName});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<SandefjordImages> query(String selection, String[] selectionArgs) {
        List<SandefjordImages> imageList = new ArrayList<SandefjordImages>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_IMAGES, new String[]{KEY_MODULE_NAME, KEY_IMAGE_PATH},
                selection, selectionArgs, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            imageList.add(new SandefjordImages(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return imageList;
    }
}
