/*
 * Keeps three one-column SQLite tables of ids, one each for info events, notifications and
 * journeys, managed through SQLiteOpenHelper. Each row holds only an INTEGER PRIMARY KEY, so an id
 * being present is the whole record. The instance lookups for info events and notifications open
 * the database on first use and leave it open. Each static helper makes its own short-lived
 * instance, runs one add, lookup or clear, and closes it in a finally block, so the database is
 * released even when the call throws.
 */
package io.belledex.telematica.alerts.infoevents;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Remembers, across restarts, which info events and notifications the user has read and which
 * journeys were hidden. An instance keeps the database open until close(); the static methods
 * open and close it for one operation.
 */
public class ReadStorage extends SQLiteOpenHelper {

    private static final String DB_NAME = "read_storage.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_INFO_EVENTS = "info_events";
    private static final String TABLE_NOTIFICATIONS = "notifications";
    private static final String TABLE_DELETED_JOURNEYS = "deleted_journeys";
    private static final String COL_ID = "id";

    public ReadStorage(Context context) {
        // The application context is passed so that an instance kept open does not hold on to the
        // activity or service that created it.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, creating all three tables with the
        // same single-column schema.
        for (String table : new String[]{TABLE_INFO_EVENTS, TABLE_NOTIFICATIONS, TABLE_DELETED_JOURNEYS}) {
            db.execSQL("CREATE TABLE " + table + " (" + COL_ID + " INTEGER PRIMARY KEY);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean containsInfoEvent(int id) {
        return contains(TABLE_INFO_EVENTS, id);
    }

    /**
     * Info event ids are int and notification ids are long; both reach contains as long, so an int
     * id 5 is looked up as 5.
     */
    public boolean containsNotifications(long id) {
        return contains(TABLE_NOTIFICATIONS, id);
    }

    private boolean contains(String table, long id) {
        // The id is bound as a selection argument rather than joined into the SQL. moveToFirst is
        // true when at least one row matches, and the primary key allows at most one.
        Cursor cursor = getReadableDatabase().query(table, new String[]{COL_ID}, COL_ID + "=?",
                new String[]{Long.toString(id)}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            // Closing in finally releases the cursor even if moveToFirst throws.
            cursor.close();
        }
    }

    /**
     * Adding an id that is already stored changes nothing.
     */
    private void add(String table, long id) {
        ContentValues values = new ContentValues();
        values.put(COL_ID, id);
        // CONFLICT_IGNORE makes SQLite skip a row whose primary key already exists instead of
        // failing, which is how a repeated id is absorbed.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private void clear() {
        // A null where clause deletes every row; the tables themselves stay.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_INFO_EVENTS, null, null);
        db.delete(TABLE_NOTIFICATIONS, null, null);
        db.delete(TABLE_DELETED_JOURNEYS, null, null);
    }

    public static void addInfoEvent(Context context, int id) {
        ReadStorage storage = new ReadStorage(context);
        try {
            storage.add(TABLE_INFO_EVENTS, id);
        } finally {
            storage.close();
        }
    }

    public static void addNotification(Context context, long id) {
        ReadStorage storage = new ReadStorage(context);
        try {
            storage.add(TABLE_NOTIFICATIONS, id);
        } finally {
            storage.close();
        }
    }

    public static void addDeletedJourney(Context context, long journeyId) {
        ReadStorage storage = new ReadStorage(context);
        try {
            storage.add(TABLE_DELETED_JOURNEYS, journeyId);
        } finally {
            storage.close();
        }
    }

    /**
     * Deleted journeys have only static access, so each check opens and closes the database.
     */
    public static boolean containsDeletedJourney(Context context, long journeyId) {
        ReadStorage storage = new ReadStorage(context);
        try {
            return storage.contains(TABLE_DELETED_JOURNEYS, journeyId);
        } finally {
            storage.close();
        }
    }

    /**
     * Forgets everything; called when the user logs in or out.
     */
    public static void removeAll(Context context) {
        ReadStorage storage = new ReadStorage(context);
        try {
            storage.clear();
        } finally {
            storage.close();
        }
    }
}
