/*
 * Stores tile bytes in a SQLite file in the app's cache directory, one row per tile path, with the
 * path as primary key and the bytes as a blob. loadTile returns null on a miss, saveTile adds a
 * row, and clearCache empties the table while keeping it.
 */
package io.belledex.telematica.tiles;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

class DBCache extends SQLiteOpenHelper {

    private static final String DB_NAME = "LoggedInInfo";
    private static final int DB_VERSION = 1;
    private static final String TABLE_TILES = "a";
    private static final String COL_KEY = "a";
    private static final String COL_DATA = "b";

    DBCache(Context context) {
        super(context, new File(context.getCacheDir(), DB_NAME).getAbsolutePath(), null, DB_VERSION);
    }

    void clearCache() {
        getWritableDatabase().execSQL("DELETE FROM  " + TABLE_TILES + ";");
    }

    byte[] loadTile(String path) {
        Cursor cursor = getReadableDatabase().query(TABLE_TILES, new String[]{COL_DATA}, COL_KEY + "=?", new String[]{path}, null, null, null);
        byte[] data = null;
        if (cursor.moveToFirst()) {
            data = cursor.getBlob(0);
        }
        cursor.close();
        return data;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TILES + " (" +
                COL_KEY + " TEXT PRIMARY KEY, " +
                COL_DATA + " BLOB NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * If a row with the same path already exists, insert fails on the primary key.
     * SQLiteDatabase.insert reports this by returning -1 rather than throwing, so the stored bytes
     * stay as they were.
     */
    void saveTile(String path, byte[] data) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_KEY, path);
        cv.put(COL_DATA, data);
        db.insert(TABLE_TILES, null, cv);
    }
}
