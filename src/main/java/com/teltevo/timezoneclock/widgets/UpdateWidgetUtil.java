/*
 * Rebuilds the RemoteViews of the time zone widgets. For each widget ID it reads the stored
 * display name from the database, resolves it through MyTimeZoneManager, and pushes views from
 * updateViews to AppWidgetManager. Text color, the 12/24-hour choice and the date format are read
 * from preferences at build time, so a preference change appears only after the next update.
 */
package com.teltevo.timezoneclock.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;
import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.utils.Constants;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

public class UpdateWidgetUtil {

    private static UpdateWidgetUtil instance;

    private final String TAG = getClass().getSimpleName();


    private UpdateWidgetUtil() {
    }

    public static UpdateWidgetUtil getInstance() {
        if (instance == null) {
            instance = new UpdateWidgetUtil();
        }
        return instance;
    }

    /**
     * Update all widgets
     *
     * @param context
     */
    public void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Asks the system for every ID bound to TimeZoneWidget, so callers need not track widget
        // IDs themselves.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, TimeZoneWidget.class));

        for (int i = 0; i < appWidgetIds.length; i++) {
            // get tz;
            String tzDisplayName = DBProxy.getInstance(context).getTimezoneDisplayName(appWidgetIds[i]);

            // A widget with no stored name, or with a name that matches no known zone, is skipped
            // and keeps its last views.
            if (tzDisplayName.length() > 0) {
                MyTimeZone tz = MyTimeZoneManager.getInstance().getTimeZoneByDisplayName(tzDisplayName);
                if (tz != null) {
                    LogUtil.i(TAG, "tz: " + tz.getDisplayName());

                    RemoteViews remoteViews = updateViews(context, tz);

                    appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
                }
            }
        }
    }

    /**
     * Update the widgets with the given ids
     *
     * @param context
     * @param appWidgetIds
     */
    public void updateWidgets(Context context, int[] appWidgetIds) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Same lookup as updateAllWidgets, limited to the given IDs, such as those
        // TimeZoneWidget.onUpdate receives.
        for (int i = 0; i < appWidgetIds.length; i++) {
            // get tz;
            String tzDisplayName = DBProxy.getInstance(context).getTimezoneDisplayName(appWidgetIds[i]);

            LogUtil.i(TAG, "tzDisplayName_ " + tzDisplayName);

            if (tzDisplayName.length() > 0) {
                MyTimeZone tz = MyTimeZoneManager.getInstance().getTimeZoneByDisplayName(tzDisplayName);
                if (tz != null) {
                    LogUtil.i(TAG, "tz: " + tz.getDisplayName());

                    RemoteViews remoteViews = updateViews(context, tz);

                    appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
                }
            }


        }
    }

    /**
     * Build the widget views for the given time zone
     *
     * @param context
     * @param myTimeZone
     * @return
     */
    public RemoteViews updateViews(Context context, MyTimeZone myTimeZone) {

        // Log
        LogUtil.i(TAG, "updateViews: " + myTimeZone.getDisplayName() + " " + myTimeZone.getId());

        // Color.WHITE applies only while no text color has been saved.
        int textColor = SharedPreferenceUtil.getInstance(context).getInt(Constants.PREF_WIDGET_TEXT_COLOR, Color.WHITE);


        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_time_zone);
        //text color
        views.setTextColor(R.id.text_clock, textColor);
        views.setTextColor(R.id.tv_widget_date, textColor);
        views.setTextColor(R.id.tv_widget_zone, textColor);


        // text clock
        String timeZoneId = myTimeZone.getId();
        // RemoteViews calls setTimeZone on the clock view by reflection, so the clock ticks in the
        // chosen zone rather than the device zone.
        views.setString(R.id.text_clock, "setTimeZone", timeZoneId);

        // set 12/24 format
        if (SharedPreferenceUtil.getInstance(context).getBoolean(Constants.PREF_24H_FORMAT)) {
            // Both setters get the same pattern, so the app's preference decides the format
            // whatever the device's 24-hour setting. For 14:05, HH:mm shows 14:05 and hh:mm a
            // shows 02:05 PM.
            views.setCharSequence(R.id.text_clock, "setFormat24Hour", "HH:mm");
            views.setCharSequence(R.id.text_clock, "setFormat12Hour", "HH:mm");
        }else{
            views.setCharSequence(R.id.text_clock, "setFormat24Hour", "hh:mm a");
            views.setCharSequence(R.id.text_clock, "setFormat12Hour", "hh:mm a");
        }


        // date
        views.setString(R.id.tv_widget_date, "setTimeZone", timeZoneId);
        // The date view gets the same zone, so the date rolls over at midnight in that zone, not
        // the device's.
        String dateFormat = SharedPreferenceUtil.getInstance(context).getString(Constants.PREF_DATE_FORMAT);
        // Setting both formats makes the stored date pattern apply in either hour mode.
        views.setCharSequence(R.id.tv_widget_date, "setFormat12Hour", dateFormat);
        views.setCharSequence(R.id.tv_widget_date, "setFormat24Hour", dateFormat);

        // tz name
        String text = myTimeZone.getDisplayName() + ", " + myTimeZone.getOffset();

        // The label is plain text, so the offset shown stays fixed until the views are rebuilt.
        views.setTextViewText(R.id.tv_widget_zone, text);


        return views;
    }
}
