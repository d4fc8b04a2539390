/*
 * Robolectric tests place TimeZoneWidget instances through ShadowAppWidgetManager and follow them
 * from setup to display. The configure activity named in the provider XML narrows its zone list by
 * a search query, then stores the chosen zone in DBProxy and redraws the widget. An update
 * broadcast redraws each widget from its stored zone, the 24-hour switch in settings redraws
 * placed widgets, and a delete broadcast removes one row. The last test checks the widget table
 * directly.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.models.WidgetModel;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.ui.activities.WidgetConfigActivity;
import com.teltevo.timezoneclock.ui.adapters.AddWidgetAdapter;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.widgets.TimeZoneWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;


public class WidgetTest extends AppTestBase {

    /**
     * The shadow manager plays the home screen: it creates widgets and keeps each one's inflated
     * view for the lookups below.
     */
    private ShadowAppWidgetManager home() {
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    private String zoneText(int id) {
        return ((TextView) home().getViewFor(id).findViewById(R.id.tv_widget_zone)).getText().toString();
    }

    private TextClock clock(int id) {
        return home().getViewFor(id).findViewById(R.id.text_clock);
    }

    /**
     * ids must be an int[] or an Integer, or the unboxing cast throws. The explicit component
     * sends the intent to TimeZoneWidget alone.
     */
    private void broadcast(String action, String extra, Object ids) {
        Intent intent = new Intent(action).setComponent(new ComponentName(app, TimeZoneWidget.class));
        if (ids instanceof int[]) {
            intent.putExtra(extra, (int[]) ids);
        } else {
            intent.putExtra(extra, (int) (Integer) ids);
        }
        app.sendBroadcast(intent);
        idle(0);
    }

    @Test
    public void placingAWidgetConfiguresItsZone() throws Exception {
        launchMain();
        // The colour is set before the widget exists, so the configured widget must draw its clock
        // in yellow.
        SharedPreferenceUtil.getInstance(app).putInt("text_color", Color.YELLOW);
        int id = home().createWidget(TimeZoneWidget.class, R.layout.widget_time_zone);

        // The home screen opens the provider's configure activity with the widget's id.
        XmlResourceParser info = app.getResources().getXml(R.xml.time_zone_widget_info);
        // Skips ahead to the first start tag, the root element of the provider info, whose
        // android:configure attribute names the configure activity.
        while (info.next() != XmlResourceParser.START_TAG) {
            continue;
        }
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The intent carries the configure action and the new widget's id, and the same id must
        // come back in the activity's result.
        WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup().get();

        RecyclerView list = config.findViewById(R.id.lv_timezone);
        int all = list.getAdapter().getItemCount();
        // A direct call to the adapter's filter leaves the count at all. The list narrows only
        // after the query is set on the SearchView and the filter has finished.
        performFiltering(((AddWidgetAdapter) list.getAdapter()).getFilter(), "tokyo");
        assertEquals(all, list.getAdapter().getItemCount());
        ((SearchView) config.findViewById(R.id.search_view)).setQuery("tokyo", false);
        idle(400);
        awaitFilter();
        assertEquals(1, list.getAdapter().getItemCount());
        // A tap on the only match stores Asia/Tokyo for this id, redraws the widget and finishes
        // the activity with RESULT_OK.
        list.getChildAt(0).performClick();

        assertEquals("Asia/Tokyo", DBProxy.getInstance(app).getTimezoneDisplayName(id));
        assertEquals("Asia/Tokyo", clock(id).getTimeZone());
        TextClock date = home().getViewFor(id).findViewById(R.id.tv_widget_date);
        assertEquals("Asia/Tokyo", date.getTimeZone());
        // The date clock keeps the fixed pattern dd/MM/yyyy, and the label joins the zone name and
        // its GMT offset.
        assertEquals("dd/MM/yyyy", date.getFormat12Hour().toString());
        assertEquals("Asia/Tokyo, GMT +9", zoneText(id));
        assertEquals(Color.YELLOW, clock(id).getCurrentTextColor());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(config.isFinishing());
    }

    @Test
    public void widgetsRedrawFromTheirStoredZones() throws Exception {
        MainActivity main = launchMain();
        // Three widgets get only two stored zones, so the third must redraw with an empty label.
        int[] ids = home().createWidgets(TimeZoneWidget.class, R.layout.widget_time_zone, 3);
        DBProxy.getInstance(app).insertWidget(new WidgetModel(ids[0], "Asia/Tokyo"));
        // The stored name has a space, while the expected offset is computed from the real zone id
        // with an underscore.
        DBProxy.getInstance(app).insertWidget(new WidgetModel(ids[1], "America/New York"));

        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        assertEquals("Asia/Tokyo, GMT +9", zoneText(ids[0]));
        assertEquals("America/New York, " + gmt("America/New_York"), zoneText(ids[1]));
        // Before 24-hour mode is on, the 24-hour slot holds the 12-hour hh:mm a, so the widget
        // shows 12-hour time either way.
        assertEquals("hh:mm a", clock(ids[1]).getFormat24Hour().toString());
        assertEquals("", zoneText(ids[2]));

        ((TabLayout) main.findViewById(R.id.bottom_tab)).getTabAt(2).select();
        idle(0);
        // The switch alone redraws every placed widget with HH:mm, since the test sends no update
        // broadcast here.
        main.findViewById(R.id.swt_24_format).performClick();
        assertEquals("HH:mm", clock(ids[0]).getFormat24Hour().toString());
        assertEquals("HH:mm", clock(ids[1]).getFormat24Hour().toString());

        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]);
        assertEquals("", DBProxy.getInstance(app).getTimezoneDisplayName(ids[0]));
        assertEquals("America/New York", DBProxy.getInstance(app).getTimezoneDisplayName(ids[1]));
    }

    /**
     * A second insert for id 1 keeps Asia/Tokyo and a single row, so inserts do not overwrite.
     * After a delete, and for an id never stored, the name reads as an empty string.
     */
    @Test
    public void widgetTableRules() {
        DBProxy db = DBProxy.getInstance(app);
        db.insertWidget(new WidgetModel(1, "Asia/Tokyo"));
        db.insertWidget(new WidgetModel(1, "Europe/Paris"));
        assertEquals("Asia/Tokyo", db.getTimezoneDisplayName(1));
        assertEquals(1, db.getWidgetList().size());
        db.deleteWidget(1);
        assertEquals("", db.getTimezoneDisplayName(1));
        assertEquals(0, db.getWidgetList().size());
        assertEquals("", db.getTimezoneDisplayName(42));
    }
}
