/*
 * Builds a list of MyTimeZone entries from every time zone ID the runtime knows, then adds city
 * entries read from a JSON asset. Each entry gets a "GMT +H[:MM]" label computed from the zone's
 * offset at the moment init runs. getInstance returns one shared instance, created on first use.
 * init must run before getTimeZoneList or getTimeZoneByDisplayName return anything, and each
 * further call appends another full set of entries.
 */
package com.teltevo.timezoneclock.manager;

import android.content.Context;

import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeZoneManager {

    private final String TAG = getClass().getSimpleName();

    /**
     * Filled only by init and never cleared; getTimeZoneList hands out this same list object.
     */
    private ArrayList<MyTimeZone> mTimezones = new ArrayList<>();

    private static MyTimeZoneManager instance;

    private MyTimeZoneManager() { }

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static MyTimeZoneManager getInstance() {
        if (instance == null) {
            instance = new MyTimeZoneManager();
        }
        return instance;
    }

    /**
     * Init
     */
    public void init(Context context) {
        // Common timezones id
        String[] timeZoneIDList = TimeZone.getAvailableIDs();

        for (String timeZoneID : timeZoneIDList) {
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneID);
            // The display name is the ID with underscores replaced by spaces, so
            // "America/New_York" becomes "America/New York".
            String timeZoneDisplayName = timeZone.getID().replaceAll("_", " ");

            // The offset is taken for the current instant, so any daylight saving in effect now is
            // included in the label.
            int offset = timeZone.getOffset(GregorianCalendar.getInstance(timeZone).getTimeInMillis());
            // Whole hours, and the minutes where there are any. For example, 19800000 ms (+5:30)
            // is shown as "GMT +5:30".
            String hrs = String.format("%01d", Math.abs((offset / 3600000)));
            // The sign comes from the whole offset and the hours from truncating division:
            // -12600000 ms gives hrs "3" and minutesOf ":30", so the label is "GMT -3:30".
            String time = "GMT " + (offset >= 0 ? "+" : "-") + hrs + minutesOf(offset);

            mTimezones.add(new MyTimeZone().setDisplayName(timeZoneDisplayName).setId(timeZone.getID()).setOffset(time));
        }


        // Used to skip JSON cities whose name is already one of the raw zone IDs (with
        // underscores).
        List<String> list = Arrays.asList(timeZoneIDList);

        // Load the timezones which cannot be get by common method from assets json file.
        try {
            // The asset is read in one pass into a buffer sized by available().
            InputStream is = context.getAssets().open("location_map.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            // The asset must be an array of objects, each with "city" and "timezone" strings; a
            // missing key throws JSONException, which ends the loop but keeps the entries already
            // added.
            JSONArray timezones = new JSONArray(json);

            for(int i = 0; i < timezones.length(); i++) {
                JSONObject object = timezones.getJSONObject(i);

                String city = object.getString("city");
                String timezone = object.getString("timezone");

                if (!list.contains(city)) {
                    // TimeZone.getTimeZone returns GMT for an ID it does not know, so such a city
                    // gets the label "GMT +0".
                    TimeZone tz = TimeZone.getTimeZone(timezone);

                    int offset = tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());
                    String hrs = String.format("%01d", Math.abs((offset / 3600000)));
                    String time = "GMT " + (offset >= 0 ? "+" : "-") + hrs + minutesOf(offset);

                    mTimezones.add(new MyTimeZone().setDisplayName(city).setId(tz.getID()).setOffset(time));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "my_timezone_size: " + mTimezones.size());
    }

    /**
     * The minutes of an offset in milliseconds as ":MM" for an offset label, or "" for whole hours.
     */
    public static String minutesOf(int offset) {
        // Example: 19800000 ms leaves a remainder against whole hours, 19800000/60000 = 330 and
        // 330 % 60 = 30, giving ":30"; 7200000 ms gives "". The abs keeps negative offsets from
        // printing "-30".
        return offset % 3600000 == 0 ? "" : String.format(":%02d", Math.abs(offset / 60000 % 60));
    }

    /**
     * Get time zone list.
     *
     * @return Time zone list.
     */
    public ArrayList<MyTimeZone> getTimeZoneList() {
        // This is the live list rather than a copy, so changes made by callers change the
        // manager's data.
        return mTimezones;
    }

    /**
     * Get time zone by display name
     *
     * @param displayName
     *
     * @return MyTimeZone
     */
    public MyTimeZone getTimeZoneByDisplayName(String displayName) {
        LogUtil.i(TAG, "mTimezoneSize: " + mTimezones.size());

        // The first entry with an equal name wins, and the method returns null when nothing
        // matches; a null displayName throws on equals.
        for (MyTimeZone timeZone : mTimezones) {
            if (displayName.equals(timeZone.getDisplayName())) {
                return timeZone;
            }
        }
        return null;
    }
}
