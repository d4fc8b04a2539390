/*
 * Checks the favourite clock pager under Robolectric: one page per favourite plus the device zone
 * added at launch, and each page's label, clock zone, offset and day or night styling. It also
 * covers the delete flow, with its confirmation dialog, the never-show checkbox and recreation
 * while the dialog is open, and checks that the favourite store keeps each name once. Favourites
 * are inserted through DBProxy after launch, and idling the main looper lets the pager pick them
 * up. page() then selects a zone and finds its fragment by the timezone argument.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.ui.fragments.FavouriteTimezoneFragment;
import com.teltevo.timezoneclock.ui.helper.KKViewPager;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

public class ClockTest extends AppTestBase {

    private MainActivity main;
    private KKViewPager pager;

    /**
     * The device zone is already a favourite from launch, so n zones given here make n + 1 pages.
     */
    private void launchWith(String... zones) throws Exception {
        main = launchMain();
        for (String zone : zones) {
            DBProxy.getInstance(app).insertFavourite(zone);
        }
        idle(0);
        pager = main.findViewById(R.id.favourite_pager);
    }

    /** Selects the page of the zone and gives back its fragment. */
    private FavouriteTimezoneFragment page(String zone) {
        // The zone's position in the favourite list is used as its pager index.
        pager.setCurrentItem(DBProxy.getInstance(app).getFavouriteList().indexOf(zone), false);
        idle(0);
        // The pager's fragments live in the child manager of the first top-level fragment, the
        // clock tab. idle(0) above lets the selected page attach first.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (zone.equals(fragment.getArguments().getString("timezone"))) {
                return (FavouriteTimezoneFragment) fragment;
            }
        }
        // Reached when no attached page carries the zone.
        throw new AssertionError("no page for " + zone);
    }

    @Test
    public void onePagePerFavouriteShowingItsZone() throws Exception {
        launchWith("Asia/Tokyo", "America/New_York");
        // Two inserts plus the device zone.
        assertEquals(3, pager.getAdapter().getCount());

        String device = TimeZone.getDefault().getID();
        // The device zone's page hides its delete button, so it cannot be removed.
        assertEquals(View.GONE, page(device).getView().findViewById(R.id.img_delete).getVisibility());

        View view = page("America/New_York").getView();
        // Selecting a page stores its zone as current_time_zone.
        assertEquals("America/New_York", SharedPreferenceUtil.getInstance(app).getString("current_time_zone"));
        // The label is the id with underscores shown as spaces.
        assertEquals("America/New York", ((TextView) view.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("America/New_York", ((TextClock) view.findViewById(R.id.tv_digital_time)).getTimeZone());
        assertEquals(gmt("America/New_York"), ((TextView) view.findViewById(R.id.tv_gmt)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_delete).getVisibility());

        int hour = Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).get(Calendar.HOUR_OF_DAY);
        // Day runs from 6:00 up to but not including 18:00 in the page's zone, so 17:59 counts as
        // day and 18:00 as night. The icon and card colour both follow it.
        boolean day = hour >= 6 && hour < 18;
        ImageView icon = view.findViewById(R.id.day_night_icon);
        assertEquals(day ? R.drawable.ic_sunny : R.drawable.ic_moon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        int card = app.getResources().getColor(day ? R.color.colorFavouriteCardLight : R.color.colorFavouriteCardDark);
        assertEquals(card, ((ColorDrawable) view.findViewById(R.id.body_view).getBackground()).getColor());
    }

    @Test
    public void deleteAsksUnlessNeverShowIsSet() throws Exception {
        launchWith("Asia/Tokyo", "America/New_York");
        page("Asia/Tokyo").getView().findViewById(R.id.img_delete).performClick();
        idle(0);
        // Re-created by the system, e.g. on rotation, the open dialog closes instead of crashing.
        controller.recreate();
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The recreated activity replaces main, so the pager and page fragments are looked up
        // again.
        main = (MainActivity) controller.get();
        pager = main.findViewById(R.id.favourite_pager);
        FavouriteTimezoneFragment tokyo = page("Asia/Tokyo");

        tokyo.getView().findViewById(R.id.img_delete).performClick();
        idle(0);
        // The confirmation is a dialog fragment in the page's child manager, tagged delete.
        DialogFragment dialog = (DialogFragment) tokyo.getChildFragmentManager().findFragmentByTag("delete");
        // Cancel removes the dialog and keeps the favourite.
        dialog.getDialog().findViewById(R.id.btn_negative).performClick();
        idle(0);
        assertNull(tokyo.getChildFragmentManager().findFragmentByTag("delete"));
        assertTrue(DBProxy.getInstance(app).isFavouriteExist("Asia/Tokyo"));

        tokyo.getView().findViewById(R.id.img_delete).performClick();
        idle(0);
        dialog = (DialogFragment) tokyo.getChildFragmentManager().findFragmentByTag("delete");
        // Ticking never-show before confirming stores the choice for later deletes.
        dialog.getDialog().findViewById(R.id.ckb_never_show).performClick();
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        idle(0);
        assertFalse(DBProxy.getInstance(app).isFavouriteExist("Asia/Tokyo"));
        assertEquals(2, pager.getAdapter().getCount());
        // After the current page's zone is deleted, current_time_zone is the device zone.
        assertEquals(TimeZone.getDefault().getID(), SharedPreferenceUtil.getInstance(app).getString("current_time_zone"));

        FavouriteTimezoneFragment newYork = page("America/New_York");
        // Held while the page is still attached, before the click.
        FragmentManager newYorkDialogs = newYork.getChildFragmentManager();
        newYork.getView().findViewById(R.id.img_delete).performClick();
        idle(0);
        // With never-show set, no dialog is added and the delete happens at once.
        assertNull(newYorkDialogs.findFragmentByTag("delete"));
        assertFalse(DBProxy.getInstance(app).isFavouriteExist("America/New_York"));
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void favouritesHoldEachNameOnce() throws Exception {
        DBProxy db = DBProxy.getInstance(app);
        db.insertFavourite("Asia/Tokyo");
        // A second insert of the same name is ignored, not stored twice.
        db.insertFavourite("Asia/Tokyo");
        assertEquals(1, db.getFavouriteList().size());
        assertTrue(db.isFavouriteExist("Asia/Tokyo"));
        assertFalse(db.isFavouriteExist("Europe/Paris"));

        // Deleting the last favourite leaves an empty list.
        db.deleteFavourite("Asia/Tokyo");
        assertFalse(db.isFavouriteExist("Asia/Tokyo"));
        assertTrue(db.getFavouriteList().isEmpty());
    }
}
