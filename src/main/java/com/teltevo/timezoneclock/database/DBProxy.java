/*
 * Single shared entry point to the SQLite helper; each public method forwards one-to-one to the
 * matching DBHelper method and returns its result unchanged.
 */
package com.teltevo.timezoneclock.database;

import android.content.Context;

import com.teltevo.timezoneclock.models.WidgetModel;

import java.util.ArrayList;

public class DBProxy {

    private static DBProxy instance = null;
    private DBHelper dbHelper;

    private DBProxy(Context context) {
        dbHelper = new DBHelper(context);
    }
    /**
     * Synchronized so simultaneous first calls build only one DBHelper; later calls ignore their
     * context argument.
     */
    public static synchronized DBProxy getInstance(Context context) {
        if (instance == null) {
            instance = new DBProxy(context);
        }
        return instance;
    }

    public ArrayList<WidgetModel> getWidgetList() {
        return dbHelper.getWidgetList();
    }

    public void insertWidget(WidgetModel widgetModel) {
        dbHelper.insertWidget(widgetModel);
    }

    public String getTimezoneDisplayName(int widgetId) {
        return dbHelper.getTimezoneDisplayName(widgetId);
    }

    public void deleteWidget(int widgetID) {
        dbHelper.deleteWidget(widgetID);
    }

    public boolean isFavouriteExist(String favouriteID) {
        return dbHelper.isFavouriteExist(favouriteID);
    }

    public ArrayList<String> getFavouriteList() {
        return dbHelper.getFavouriteList();
    }

    /**
     * Favourite inserts and deletes also notify DataChangedObservable inside DBHelper, while
     * widget calls do not.
     */
    public void insertFavourite(String timezoneId) {
        dbHelper.insertFavourite(timezoneId);
    }

    public void deleteFavourite(String timezoneId) {
        dbHelper.deleteFavourite(timezoneId);
    }

}
