/*
 * Checks the main screen's chrome. The selected bottom tab's label takes colorPrimaryDark and the
 * others the theme's plain text colour. The side menu opens from the toolbar's first child and
 * closes on back without finishing the activity. Each menu entry is checked by the intent
 * Robolectric records or the fragment it adds. The about dialog follows the theme stored in
 * preferences when it opens.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.teltevo.timezoneclock.ui.activities.DisableAdsActivity;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.ui.dialogs.AboutDialog;
import com.teltevo.timezoneclock.utils.Constants;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    /**
     * Current text colour of tab i's custom label.
     */
    private int labelColor(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_label)).getCurrentTextColor();
    }

    @Test
    public void selectedTabIsHighlighted() throws Exception {
        MainActivity main = launchMain();
        TabLayout tabs = main.findViewById(R.id.bottom_tab);
        int highlight = app.getResources().getColor(R.color.colorPrimaryDark);
        // The plain colour depends on whether light mode is on.
        int plain = app.getResources().getColor(ThemeDetector.isLightMode(app) ? R.color.colorTextLight : R.color.colorTextDark);

        assertEquals(highlight, labelColor(tabs, 0));
        assertEquals(plain, labelColor(tabs, 1));
        assertEquals(plain, labelColor(tabs, 2));

        tabs.getTabAt(2).select();
        idle(0);
        assertEquals(plain, labelColor(tabs, 0));
        assertEquals(highlight, labelColor(tabs, 2));
    }

    @Test
    public void sideMenuOpensClosesAndRunsEachEntry() throws Exception {
        MainActivity main = launchMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertFalse(main.findViewById(R.id.menu_action_share).isShown());

        // The toolbar's first child is used as the drawer button. idle(1000) lets the drawer
        // animation end so isShown reflects the final state.
        toolbar.getChildAt(0).performClick();
        idle(1000);
        assertTrue(main.findViewById(R.id.menu_action_share).isShown());
        // Back while the drawer is open closes it instead of finishing.
        main.onBackPressed();
        idle(1000);
        assertFalse(main.findViewById(R.id.menu_action_share).isShown());
        assertFalse(main.isFinishing());

        // The entries are clicked with the drawer closed; performClick runs their handlers anyway.
        main.findViewById(R.id.menu_action_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries this package's store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.teltevo.timezoneclock"));

        main.findViewById(R.id.menu_action_rate).performClick();
        // No app resolves market: links under Robolectric, so rate falls back to the web link.
        assertEquals("https://play.google.com/store/apps/details?id=com.teltevo.timezoneclock",
                shadowOf(app).getNextStartedActivity().getDataString());

        main.findViewById(R.id.menu_action_fb).performClick();
        assertEquals(app.getString(R.string.facebook_page), shadowOf(app).getNextStartedActivity().getDataString());

        // Dark mode is stored before opening, so the dialog builds with a dark background and
        // text.
        SharedPreferenceUtil.getInstance(app).putInt("theme", Constants.DARK_MODE);
        main.findViewById(R.id.menu_action_about).performClick();
        idle(0);
        AboutDialog about = (AboutDialog) main.getSupportFragmentManager().findFragmentByTag("about");
        assertEquals(app.getResources().getColor(R.color.colorBackgroundDark),
                ((ColorDrawable) about.getDialog().getWindow().getDecorView().getBackground()).getColor());
        assertEquals(app.getResources().getColor(R.color.colorTextDark),
                ((TextView) about.getView().findViewById(R.id.tv_version)).getCurrentTextColor());

        main.findViewById(R.id.menu_action_disable_ads).performClick();
        // The entry starts DisableAdsActivity by its explicit class.
        assertEquals(DisableAdsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the drawer closed, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
