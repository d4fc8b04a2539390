/*
 * Checks the first launch: the splash leads to the main screen with three tabs, the first labelled
 * Clock. The device zone is stored as a favourite and shown with spaces for underscores, and vip
 * is stored as false.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

import org.junit.Test;

import java.util.TimeZone;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashOpensMainWithTabsAndTheDeviceZone() throws Exception {
        MainActivity main = launchMain();

        TabLayout tabs = main.findViewById(R.id.bottom_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Clock", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.nav_label)).getText().toString());
        assertTrue(DBProxy.getInstance(app).getFavouriteList().contains(TimeZone.getDefault().getID()));
        TextView location = main.findViewById(R.id.tv_location);
        assertEquals(TimeZone.getDefault().getID().replace('_', ' '), location.getText().toString());
        assertFalse(SharedPreferenceUtil.getInstance(app).getBoolean("vip"));
        // The key exists, so launch writes vip into the default preferences file rather than
        // leaving it absent.
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).contains("vip"));
    }
}
