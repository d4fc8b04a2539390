/*
 * Robolectric tests drive the settings tab of MainActivity and check that each choice is stored
 * through SharedPreferenceUtil and shows on screen. The theme radio buttons recolour the screen.
 * The 24-hour switch and its row toggle one preference that the digital clock follows. The date
 * format dialog previews and stores a pattern and closes when the activity is re-created. The
 * colour picker stores the widget text colour. openSettings sets main and must come first in each
 * UI test, and themeDetectorRules checks ThemeDetector directly against zones built by zoneAtHour.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.tabs.TabLayout;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.ui.fragments.SettingFragment;
import com.teltevo.timezoneclock.utils.Constants;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SettingsTest extends AppTestBase {

    /**
     * Null until openSettings assigns it from launchMain, and every view lookup in the helpers
     * reads it.
     */
    private MainActivity main;

    /**
     * Tab index 2 holds the settings page, where the theme, format, date and colour rows clicked
     * by these tests are found.
     */
    private void openSettings() throws Exception {
        main = launchMain();
        selectTab(2);
    }

    /** Selects a tab and lets the pager's scroll run to its end, as the frames after it do. */
    private void selectTab(int i) {
        ((TabLayout) main.findViewById(R.id.bottom_tab)).getTabAt(i).select();
        idle(1000);
        main.findViewById(R.id.view_pager).computeScroll();
        main.findViewById(R.id.view_pager).computeScroll();
        idle(0);
    }

    private SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(app);
    }

    private int color(int res) {
        return app.getResources().getColor(res);
    }

    private int textColor(int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Passing true picks the light palette and false the dark one. The container background must
     * be a ColorDrawable or the cast throws, and three text views must carry the matching text
     * colour.
     */
    private void assertTheme(boolean light) {
        assertEquals(color(light ? R.color.colorBackgroundLight : R.color.colorBackgroundDark),
                ((ColorDrawable) main.findViewById(R.id.container).getBackground()).getColor());
        int text = color(light ? R.color.colorTextLight : R.color.colorTextDark);
        assertEquals(text, textColor(R.id.tv_use_24_format));
        assertEquals(text, textColor(R.id.rb_auto));
        assertEquals(text, textColor(R.id.tv_name));
    }

    /** A zone whose hour is now the given hour. */
    private static String zoneAtHour(int hour) {
        // Steps from the current UTC hour to the wanted hour, then folds the result into -11..12.
        // For example, at 09 UTC with hour 22, floorMod(13, 24) = 13, which is above 12, so it
        // becomes -11 and the zone is Etc/GMT+11, where 09 - 11 gives 22 of the previous day.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        if (offset > 12) {
            offset -= 24;
        }
        // Etc zone names use the POSIX sign, the reverse of the usual one, so a zone ahead of UTC
        // gets a minus: Etc/GMT-3 is three hours ahead.
        return offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset);
    }

    @Test
    public void themeRecoloursTheScreens() throws Exception {
        openSettings();
        // Each radio button must both store its mode under theme and repaint the open settings
        // screen at once.
        main.findViewById(R.id.rb_dark).performClick();
        idle(0);
        assertEquals(Constants.DARK_MODE, prefs().getInt("theme"));
        assertTheme(false);

        main.findViewById(R.id.rb_light).performClick();
        idle(0);
        assertEquals(Constants.LIGHT_MODE, prefs().getInt("theme"));
        assertTheme(true);

        // Auto mode reads the stored current zone. A zone at 22:00 falls outside the hours 6 to 17
        // that themeDetectorRules treats as day, so auto is expected to give the dark palette.
        prefs().putString("current_time_zone", zoneAtHour(22));
        main.findViewById(R.id.rb_auto).performClick();
        idle(0);
        assertEquals(Constants.AUTO_MODE, prefs().getInt("theme"));
        assertTheme(false);
    }

    @Test
    public void twentyFourHourFormatFollowsSwitchAndRow() throws Exception {
        openSettings();
        // The first click must turn the preference on, so the switch starts off.
        main.findViewById(R.id.swt_24_format).performClick();
        assertTrue(prefs().getBoolean("24h_format"));

        // Tab 0 holds the digital clock, which takes HH:mm as its 24-hour pattern once the
        // preference is on.
        selectTab(0);
        assertEquals("HH:mm", ((TextClock) main.findViewById(R.id.tv_digital_time)).getFormat24Hour().toString());

        selectTab(2);
        // A click on the row toggles the same preference back and unchecks the switch, so the row
        // and the switch stay in step.
        main.findViewById(R.id.row_24_format).performClick();
        assertFalse(prefs().getBoolean("24h_format"));
        assertFalse(((Switch) main.findViewById(R.id.swt_24_format)).isChecked());
    }

    @Test
    public void dateFormatPickIsPreviewedAndStored() throws Exception {
        openSettings();
        String[] patterns = app.getResources().getStringArray(R.array.date_format);
        main.findViewById(R.id.row_date_format).performClick();
        idle(0);
        // Among the activity's fragments the last SettingFragment wins. If there is none, settings
        // stays null and the dialog lookup below throws.
        SettingFragment settings = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                settings = (SettingFragment) fragment;
            }
        }
        DialogFragment dialog = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("date_format");
        RecyclerView rows = dialog.getDialog().findViewById(R.id.lv_date_format);
        assertEquals(patterns.length, rows.getAdapter().getItemCount());
        // Each row previews today's date in its pattern, using the default locale. Row 2 needs at
        // least three patterns in the array and a laid-out third child.
        String sample = new SimpleDateFormat(patterns[2]).format(new Date());
        assertEquals(sample, ((TextView) rows.getChildAt(2)).getText().toString());

        // One tap dismisses the dialog and stores the raw pattern, and the date on screen then
        // shows the same text as the preview.
        rows.getChildAt(2).performClick();
        idle(0);
        assertFalse(dialog.isAdded());
        assertEquals(patterns[2], prefs().getString("date_format"));
        assertEquals(sample, ((TextView) main.findViewById(R.id.tv_date)).getText().toString());

        // Re-created by the system, e.g. on rotation, the open dialog closes instead of crashing.
        main.findViewById(R.id.row_date_format).performClick();
        idle(0);
        controller.recreate();
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches depth first and returns the first view of the type in pre-order, the root included,
     * or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void widgetTextColourIsPickedAndStored() throws Exception {
        openSettings();
        main.findViewById(R.id.row_text_color).performClick();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // The picker builds one swatch per density step, so twelve children mean the app asks for
        // density 12.
        assertEquals(12, picker.getChildCount());
        // Swatch 4 of 12 has hue 360 * 4 / 12 = 120 degrees at full saturation and value, which is
        // pure green.
        View swatch = picker.getChildAt(4);
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        // The tap alone stores the colour and repaints the current colour card before any button
        // is pressed, so OK only has to close the dialog.
        swatch.performClick();
        assertEquals(picked, prefs().getInt("text_color"));
        assertEquals(picked, ((CardView) main.findViewById(R.id.btn_current_color)).getCardBackgroundColor().getDefaultColor());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void themeDetectorRules() {
        // With a fixed mode the zone has no effect: dark gives night at noon and light gives day
        // at midnight, for both isLightMode and isDayByTimezoneID.
        prefs().putString("current_time_zone", zoneAtHour(12));
        prefs().putInt("theme", Constants.DARK_MODE);
        assertFalse(ThemeDetector.isLightMode(app));
        assertFalse(ThemeDetector.isDayByTimezoneID(app, zoneAtHour(12)));
        prefs().putString("current_time_zone", zoneAtHour(0));
        prefs().putInt("theme", Constants.LIGHT_MODE);
        assertTrue(ThemeDetector.isLightMode(app));
        assertTrue(ThemeDetector.isDayByTimezoneID(app, zoneAtHour(0)));

        prefs().putInt("theme", Constants.AUTO_MODE);
        // In auto mode, hours 6 through 17 are light. Hours 5 and 18 test the dark edge on each
        // side.
        int[] hours = {5, 6, 17, 18};
        boolean[] light = {false, true, true, false};
        for (int i = 0; i < hours.length; i++) {
            prefs().putString("current_time_zone", zoneAtHour(hours[i]));
            assertEquals("hour " + hours[i], light[i], ThemeDetector.isLightMode(app));
            assertEquals("hour " + hours[i], light[i], ThemeDetector.isDayByTimezoneID(app, zoneAtHour(hours[i])));
        }
    }
}
