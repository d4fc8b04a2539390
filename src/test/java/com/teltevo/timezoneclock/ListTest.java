/*
 * Checks the time zone tab and its search. The list holds every platform zone id plus eight more
 * entries. Typed queries filter after a short wait, submitted ones at once, and both match names
 * and offsets regardless of case and spaces. A row's add button saves a favourite and then greys
 * out. It also checks MyTimeZoneManager's lookups by display name, the offset labels and the
 * adapter's filter on its own.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;
import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.ui.adapters.TimeZoneAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.TimeZone;

public class ListTest extends AppTestBase {

    /**
     * Zones whose offset label contains the text. 'GMT +9' also matches 'GMT +9:30', so both are
     * counted.
     */
    private static int count(ArrayList<MyTimeZone> zones, String offset) {
        int n = 0;
        for (MyTimeZone zone : zones) {
            if (zone.getOffset().contains(offset)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void searchAndAddToFavourites() throws Exception {
        MainActivity main = launchMain();
        TabLayout tabs = main.findViewById(R.id.bottom_tab);
        tabs.getTabAt(1).select();
        idle(0);
        RecyclerView list = main.findViewById(R.id.lv_timezone);
        SearchView search = main.findViewById(R.id.search_view);
        int all = MyTimeZoneManager.getInstance().getTimeZoneList().size();
        assertEquals(TimeZone.getAvailableIDs().length + 8, all);
        assertEquals(all, list.getAdapter().getItemCount());

        search.setQuery("tokyo", false);
        // Unchanged at 300 ms but filtered by 400 ms, so typing waits between 300 and 400 ms
        // before the filter runs.
        idle(300);
        assertEquals(all, list.getAdapter().getItemCount());
        idle(100);
        awaitFilter();
        assertEquals(1, list.getAdapter().getItemCount());

        search.setQuery("GMT +9", false);
        idle(400);
        awaitFilter();
        // The +9 zones, and Etc/GMT+9 by its name with the spaces taken out of the query.
        assertEquals(count(MyTimeZoneManager.getInstance().getTimeZoneList(), "GMT +9") + 1, list.getAdapter().getItemCount());

        // Submitting filters without the wait, so no idle is needed.
        search.setQuery("hanoi", true);
        awaitFilter();
        assertEquals(1, list.getAdapter().getItemCount());
        // An empty query brings every entry back.
        search.setQuery("", false);
        idle(400);
        awaitFilter();
        assertEquals(all, list.getAdapter().getItemCount());

        search.setQuery("tokyo", true);
        awaitFilter();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Asia/Tokyo", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView add = row.findViewById(R.id.tv_add);
        assertTrue(add.isClickable());
        add.performClick();
        idle(0);
        assertEquals(app.getString(R.string.toast_add_success), ShadowToast.getTextOfLatestToast());
        // After adding, the button takes the disabled colour and stops being clickable, so the row
        // cannot add the zone twice.
        assertEquals(app.getResources().getColor(R.color.colorTextDiable), add.getCurrentTextColor());
        assertTrue(DBProxy.getInstance(app).isFavouriteExist("Asia/Tokyo"));
        assertFalse(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_add).isClickable());

        tabs.getTabAt(0).select();
        idle(0);
        ViewPager pager = main.findViewById(R.id.favourite_pager);
        // The device zone plus Tokyo.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void zoneEntriesAndTheirFilter() throws Exception {
        MyTimeZoneManager manager = MyTimeZoneManager.getInstance();
        MyTimeZone newYork = manager.getTimeZoneByDisplayName("America/New York");
        assertEquals("America/New_York", newYork.getId());
        assertEquals(gmt("America/New_York"), newYork.getOffset());
        assertTrue(newYork.getOffset().startsWith("GMT -"));
        // Half-hour offsets print their minutes, as in +5:30, while whole hours print none.
        assertEquals("GMT +5:30", manager.getTimeZoneByDisplayName("Asia/Kolkata").getOffset());
        MyTimeZone hanoi = manager.getTimeZoneByDisplayName("Hanoi");
        // The Hanoi display name maps to the Asia/Ho_Chi_Minh id.
        assertEquals("Asia/Ho_Chi_Minh", hanoi.getId());
        assertEquals("GMT +7", hanoi.getOffset());
        // An unknown display name gives null.
        assertNull(manager.getTimeZoneByDisplayName("Atlantis"));

        TimeZoneAdapter adapter = new TimeZoneAdapter(app, manager.getTimeZoneList(), null);
        // The filter's thread leaves the rows on screen alone until its results are published.
        performFiltering(adapter.getFilter(), "NEW YORK");
        assertEquals(manager.getTimeZoneList().size(), adapter.getItemCount());
        adapter.getFilter().filter("NEW YORK");
        awaitFilter();
        assertEquals(1, adapter.getItemCount());
        adapter.getFilter().filter("gmt +7");
        awaitFilter();
        // Lower-case gmt +7 matches the +7 labels, plus the Etc/GMT+7 name once the spaces are
        // dropped.
        assertEquals(count(manager.getTimeZoneList(), "GMT +7") + 1, adapter.getItemCount());
        // Surrounding spaces are ignored.
        adapter.getFilter().filter(" hanoi ");
        awaitFilter();
        assertEquals(1, adapter.getItemCount());
    }
}
