/*
 * Stores app data in a SQLite file with two tables: one maps a widget id to a timezone display
 * name, the other lists favourite timezone names. Reads build plain lists from a cursor, and
 * writes go through the writable database. Only favourite inserts and deletes notify
 * DataChangedObservable, so observers learn of favourite changes but not widget changes. The
 * methods are protected and reached through DBProxy, which keeps a single instance.
 */
package com.teltevo.timezoneclock.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltevo.timezoneclock.models.WidgetModel;
import com.teltevo.timezoneclock.observable.DataChangedObservable;
import com.teltevo.timezoneclock.utils.LogUtil;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    private final String TAG = getClass().getName();

    // Database Version
    private static final int DB_VERSION = 1;

    //Database Name
    public static final String DB_NAME = "WidgetDB";

    //Table Names
    public static final String TABLE_WIDGET = "tb_widget";
    public static final String TABLE_FAVOURITE = "tb_favourite";

    //Common column names
    private final String KEY_WIDGET_ID = "widget_id";
    /**
     * In SQL the widget table's text column is named timezone_id; code refers to it through this
     * constant.
     */
    private final String KEY_TIMEZONE_DISPLAY_NAME = "timezone_id";
    private final String KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME = "favourite";

    //Table Creation Statements
    private final String CREATE_TABLE_WIDGET = "CREATE TABLE " + TABLE_WIDGET
            + "(" + KEY_WIDGET_ID + " INTEGER PRIMARY KEY," + KEY_TIMEZONE_DISPLAY_NAME + " TEXT" + ")";

    /**
     * No key or unique constraint here; duplicate names are kept out only by insertFavourite's
     * existence check.
     */
    private final String CREATE_TABLE_FAVOURITE = "CREATE TABLE " + TABLE_FAVOURITE
            + "(" + KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME + " TEXT" + ")";

    protected DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created.
        db.execSQL(CREATE_TABLE_WIDGET);
        db.execSQL(CREATE_TABLE_FAVOURITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // create new tables
        onCreate(db);
    }

    /**
     * Returns rows in cursor order, or an empty list when the table is empty, because moveToFirst
     * is false.
     */
    protected ArrayList<WidgetModel> getWidgetList() {
        ArrayList<WidgetModel> widgetModels = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_WIDGET;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name because the query uses SELECT *.
                int widgetId = cursor.getInt(cursor.getColumnIndex(KEY_WIDGET_ID));
                String timezoneDisplayName = cursor.getString(cursor.getColumnIndex(KEY_TIMEZONE_DISPLAY_NAME));
                WidgetModel widgetModel = new WidgetModel(widgetId, timezoneDisplayName);
                widgetModels.add(widgetModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return widgetModels;
    }

    protected void insertWidget(WidgetModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_WIDGET_ID, model.getWidgetID());
        values.put(KEY_TIMEZONE_DISPLAY_NAME, model.getTimezoneDisplayName());
        // A second insert with the same widget_id breaks the primary key; SQLiteDatabase.insert
        // then returns -1 and the old row stays.
        db.insert(TABLE_WIDGET, null, values);
    }

    protected void deleteWidget(int widgetID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_WIDGET, KEY_WIDGET_ID + " = ?", new String[]{Integer.toString(widgetID)});
    }

    /**
     * Returns the empty string when no row matches widgetId.
     */
    protected String getTimezoneDisplayName(int widgetId) {
        LogUtil.i(TAG, "getTimezoneDisplayName: " + widgetId);
        String timezoneDisplayName = "";

        SQLiteDatabase database = this.getReadableDatabase();
        String table = TABLE_WIDGET;
        String[] columns = {KEY_TIMEZONE_DISPLAY_NAME};
        String selection = KEY_WIDGET_ID + "=?";
        String[] selectionArgs = {Integer.toString(widgetId)};

        Cursor cursor = database.query(table, columns, selection, selectionArgs, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // The primary key means at most one row matches, so the first row is the answer.
            cursor.moveToFirst();
            timezoneDisplayName = cursor.getString(cursor.getColumnIndex(KEY_TIMEZONE_DISPLAY_NAME));
        }
        cursor.close();

        LogUtil.i(TAG, "getTimezoneDisplayName: " + widgetId + " " + timezoneDisplayName);
        return timezoneDisplayName;
    }

    protected ArrayList<String> getFavouriteList() {
        ArrayList<String> favourites = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_FAVOURITE;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                favourites.add(cursor.getString(cursor.getColumnIndex(KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favourites;
    }

    protected void insertFavourite(String timezoneId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME, timezoneId);
        // Inserting the same name twice finds it the second time and runs an update that writes
        // the same value, so the table keeps one row for it.
        if (!isFavouriteExist(timezoneId)) {
            db.insert(TABLE_FAVOURITE, null, values);
        } else {
            db.update(TABLE_FAVOURITE, values, KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME + "=?", new String[]{timezoneId});
        }
        LogUtil.d(TAG, "insertFavourite: " + timezoneId);
        // Observers are notified in both the insert and the update case.
        DataChangedObservable.getInstance().notifyDataChanged();
    }

    /**
     * True when at least one row matches. Any exception is logged and reported as false, which
     * makes insertFavourite insert.
     */
    protected boolean isFavouriteExist(String favouriteID) {
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            String table = TABLE_FAVOURITE;
            String selection = KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME + "=?";
            String[] selectionArgs = {favouriteID};

            Cursor cursor = database.query(table, null, selection, selectionArgs, null, null, null, null);
            // The cursor is closed on both branches before returning.
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

        return false;
    }

    protected void deleteFavourite(String timezoneId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this name, and the notification below fires even if nothing
        // matched.
        db.delete(TABLE_FAVOURITE, KEY_FAVOURITE_TIMEZONE_DISPLAY_NAME + " = ?", new String[]{timezoneId});
        DataChangedObservable.getInstance().notifyDataChanged();
    }
}
