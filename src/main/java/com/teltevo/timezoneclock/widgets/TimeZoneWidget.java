/*
 * Home-screen widget provider that keeps the database mapping from widget ID to time zone in step
 * with the launcher. Deleted widgets lose their rows through DBProxy, and update requests are
 * handed to UpdateWidgetUtil, which rebuilds each widget's views from that mapping.
 */
package com.teltevo.timezoneclock.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.utils.LogUtil;

/**
 * Implementation of App Widget functionality.
 */
public class TimeZoneWidget extends AppWidgetProvider {


    private final String TAG = getClass().getSimpleName();

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtil.i(TAG,"onDisabled ");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtil.i(TAG,"onEnabled ");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        LogUtil.i(TAG, "onDeleted " + appWidgetIds);
        // One row is removed per deleted ID, so no stored zone outlives its widget.
        for (int appWidgetId : appWidgetIds) {
            DBProxy.getInstance(context).deleteWidget(appWidgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil.i(TAG, "onUpdate " + appWidgetIds);

        // Update the given widgets
        UpdateWidgetUtil.getInstance().updateWidgets(context, appWidgetIds);
    }


}
