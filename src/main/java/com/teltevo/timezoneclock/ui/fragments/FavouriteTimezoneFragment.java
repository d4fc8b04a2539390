/*
 * Shows one favourite time zone as a card with its name, a live clock, its current GMT offset, a
 * sun or moon icon and, unless it is the device's own zone, a delete button. newInstance stores
 * the zone id in the arguments, onCreate reads it back, and onCreateView binds the views, colours
 * them by whether ThemeDetector reports day there, and fills them through setupDigitalUI. Deleting
 * removes the id through DBProxy, records the device zone under "current_time_zone" in shared
 * preferences and notifies ThemeChangeObservable, either at once or after DeleteDialog confirms.
 * onDestroyView releases the bound views.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;
import com.teltevo.timezoneclock.observable.ThemeChangeObservable;
import com.teltevo.timezoneclock.ui.dialogs.DeleteDialog;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

import java.util.Calendar;
import java.util.TimeZone;

public class FavouriteTimezoneFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();

    private static final String ARG_TIMEZONE = "timezone";
    /**
     * Set only from the arguments in onCreate, so a fragment built without newInstance leaves it
     * null.
     */
    private String mTimezoneID;
    private Context mContext;
    private Unbinder mUnbinder;

    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_digital_time)
    TextClock mDigitalTime;
    @BindView(R.id.tv_gmt)
    TextView mTvGmt;
    @BindView(R.id.header_view)
    ImageView mHeaderView;
    @BindView(R.id.body_view)
    LinearLayout mBodyView;
    @BindView(R.id.day_night_icon)
    ImageView mDayNightIcon;

    @BindView(R.id.img_delete)
    ImageView mBtnDelete;

    public FavouriteTimezoneFragment() {
        // Required empty public constructor
    }

    /**
     * The id goes into the arguments Bundle rather than a field so it survives the system
     * recreating the fragment.
     */
    public static FavouriteTimezoneFragment newInstance(String timeZoneID) {
        FavouriteTimezoneFragment fragment = new FavouriteTimezoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TIMEZONE, timeZoneID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            mTimezoneID = getArguments().getString(ARG_TIMEZONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, e.g. when its page is paged away; the bound view
        // fields are let go with the view.
        mUnbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite_timezone, container, false);
        // Binding must come before any use of the annotated fields below; the returned unbinder is
        // kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // Day and night cards use separate light and dark colour sets for the background, the
        // clock text and the GMT text.
        if (ThemeDetector.isDayByTimezoneID(getContext(),mTimezoneID)){
            mHeaderView.setBackgroundColor(getResources().getColor(R.color.colorFavouriteCardLight));
            mBodyView.setBackgroundColor(getResources().getColor(R.color.colorFavouriteCardLight));
            mDigitalTime.setTextColor(getResources().getColor(R.color.colorTextLight));
            mTvGmt.setTextColor(getResources().getColor(R.color.colorTextBlurLight));
        }else {
            mHeaderView.setBackgroundColor(getResources().getColor(R.color.colorFavouriteCardDark));
            mBodyView.setBackgroundColor(getResources().getColor(R.color.colorFavouriteCardDark));
            mDigitalTime.setTextColor(getResources().getColor(R.color.colorTextDark));
            mTvGmt.setTextColor(getResources().getColor(R.color.colorTextBlurDark));
        }

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(mTimezoneID));

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        LogUtil.d(TAG,"hour: " + mTimezoneID + " " + hourOfDay);

        // Night is 18:00 through 05:59 in the zone's local time: hour 18 or 3 shows the moon, hour
        // 6 or 17 shows the sun.
        if (hourOfDay >= 18 || hourOfDay < 6) {
            mDayNightIcon.setImageResource(R.drawable.ic_moon);
        } else {
            mDayNightIcon.setImageResource(R.drawable.ic_sunny);
        }

        TimeZone timeZone = TimeZone.getTimeZone(mTimezoneID);
        TimeZone currentTimeZone = Calendar.getInstance().getTimeZone();
        // Only an exact id match with the device's current zone hides the delete button.
        if (timeZone.getID().equals(currentTimeZone.getID())){
            mBtnDelete.setVisibility(View.GONE);
        }else {
            mBtnDelete.setVisibility(View.VISIBLE);
        }

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the "never_show" preference set, the delete runs immediately; otherwise
                // DeleteDialog asks first and its OnDelete callback runs the same three steps.
                if (SharedPreferenceUtil.getInstance(mContext).getBoolean("never_show")){
                    DBProxy.getInstance(getContext()).deleteFavourite(mTimezoneID);
                    TimeZone tz = Calendar.getInstance().getTimeZone();
                    // After the deletion, the device's zone id is stored as the current one, then
                    // observers are notified so they can refresh.
                    SharedPreferenceUtil.getInstance(mContext).putString("current_time_zone", tz.getID());
                    ThemeChangeObservable.getInstance().notifyThemeChanged();
                }else {
                    DeleteDialog deleteDialog = new DeleteDialog(new DeleteDialog.OnDeleteListener() {
                        @Override
                        public void OnDelete() {
                            DBProxy.getInstance(getContext()).deleteFavourite(mTimezoneID);
                            TimeZone tz = Calendar.getInstance().getTimeZone();
                            SharedPreferenceUtil.getInstance(mContext).putString("current_time_zone", tz.getID());
                            ThemeChangeObservable.getInstance().notifyThemeChanged();
                        }
                    });
                    // The dialog is shown on the child fragment manager, so it belongs to this
                    // card.
                    deleteDialog.show(getChildFragmentManager(),"delete");
                }
            }
        });

        setupDigitalUI(timeZone);
        // Selecting the location TextView is what lets it scroll as a marquee, if its layout sets
        // one.
        mTvLocation.setSelected(true);

        return view;
    }

    private void setupDigitalUI(TimeZone tz) {
        // The offset is taken at the present instant, so it includes any daylight-saving shift in
        // effect now.
        int currentMilliSecondFromGMTTimeZone = tz.getOffset(Calendar.getInstance().getTimeInMillis());
        // Minutes follow the hours where there are any. +5:30 is 19800000 ms, shown as "GMT +5:30";
        // -3:30 is shown as "GMT -3:30".
        String hourString = String.format("%01d", Math.abs(currentMilliSecondFromGMTTimeZone / 3600000));

        // The sign comes from the raw offset, so a zero offset shows "GMT +0".
        String gmtString = "GMT" + " " +
                (currentMilliSecondFromGMTTimeZone >= 0 ? "+" : "-") + hourString
                + MyTimeZoneManager.minutesOf(currentMilliSecondFromGMTTimeZone);

        // Underscores in ids become spaces, e.g. America/New_York shows as America/New York.
        mTvLocation.setText(tz.getID().replaceAll("_", " "));
        // TextClock keeps ticking in this zone by itself, so nothing here has to refresh the time.
        mDigitalTime.setTimeZone(tz.getID());
        mTvGmt.setText(gmtString);

        // Both the 24h and 12h formats get the same pattern, so the app's preference applies
        // whatever the system's 24-hour setting is.
        if (SharedPreferenceUtil.getInstance(mContext).getBoolean("24h_format")){
            mDigitalTime.setFormat24Hour("HH:mm");
            mDigitalTime.setFormat12Hour("HH:mm");
        }else{
            mDigitalTime.setFormat24Hour("hh:mm a");
            mDigitalTime.setFormat12Hour("hh:mm a");
        }
    }
}
