/*
 * Decides between light and dark styling. An explicit LIGHT_MODE or DARK_MODE setting wins.
 * Otherwise the current hour in a time zone decides, and 6:00 through 17:59 counts as light.
 */
package com.teltevo.timezoneclock.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

public class ThemeDetector {

    private static final String TAG = "ThemeDetector";

    /**
     * 按主题设置判断；自动模式下按当前时区的时间判断（6:00–18:00 为浅色）
     */
    public static boolean isLightMode(Context context) {

        // The literal "theme" is the same key as Constants.PREF_THEME, and an unset value reads as
        // 0 (AUTO_MODE), so it falls through to the clock check.
        if (SharedPreferenceUtil.getInstance(context).getInt("theme") == Constants.LIGHT_MODE) {
            return true;
        } else if (SharedPreferenceUtil.getInstance(context).getInt("theme") == Constants.DARK_MODE) {
            return false;
        }
        String timeZoneId = SharedPreferenceUtil.getInstance(context).getString(Constants.PREF_CURRENT_TIME_ZONE);
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown stored
        // zone is judged by GMT time.
        TimeZone tz = TimeZone.getTimeZone(timeZoneId);
        Calendar calendar = Calendar.getInstance(tz);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        LogUtil.d(TAG, "hour: " + timeZoneId + " " + hourOfDay);

        // At hour 17 both tests are false, so the result is light; at 18 or at 5 one test is true,
        // so the result is dark.
        return !(hourOfDay >= 18 || hourOfDay < 6);
    }




    /**
     * 按主题设置判断；自动模式下按指定时区的时间判断是否为白天（6:00–18:00）
     */
    public static boolean isDayByTimezoneID(Context context, String timeZoneId) {
        // Same theme override as isLightMode, but the zone comes from the caller instead of
        // preferences.
        if (SharedPreferenceUtil.getInstance(context).getInt("theme") == Constants.LIGHT_MODE) {
            return true;
        } else if (SharedPreferenceUtil.getInstance(context).getInt("theme") == Constants.DARK_MODE) {
            return false;
        }

        TimeZone tz = TimeZone.getTimeZone(timeZoneId);
        Calendar calendar = Calendar.getInstance(tz);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        LogUtil.d(TAG, "hour: " + timeZoneId + " " + hourOfDay);

        return !(hourOfDay >= 18 || hourOfDay < 6);

    }

}
