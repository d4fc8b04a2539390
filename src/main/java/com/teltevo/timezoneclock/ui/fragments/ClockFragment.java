/*
 * Shows the favourite time zones as pages of a pager and keeps track of which one is current. The
 * fragment observes DataChangedObservable from onCreate to onDestroy and rebuilds the pager on
 * each notification. A rebuild reloads the list from DBProxy, sets a new adapter, reselects the
 * stored zone and sends a theme notification. Paging writes the visible zone to preferences under
 * current_time_zone, which getIndexOfCurrentTimezone reads back on the next rebuild.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.observable.DataChangedObservable;
import com.teltevo.timezoneclock.observable.ThemeChangeObservable;
import com.teltevo.timezoneclock.ui.adapters.FavouriteTimezoneAdapter;
import com.teltevo.timezoneclock.ui.helper.KKViewPager;
import com.teltevo.timezoneclock.utils.DpPixelConverter;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ClockFragment extends Fragment implements Observer{
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.favourite_pager)
    KKViewPager mFavouritePager;
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * Each rebuild replaces this list, and the page listener reads the field at swipe time, so its
     * positions match the adapter built from the same list.
     */
    private ArrayList<String> mFavouriteList = new ArrayList<String>();

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer stays registered after onDestroyView, so an update can arrive when no pager
        // is bound; update catches the failure that follows.
        DataChangedObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataChangedObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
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
        View view = inflater.inflate(R.layout.fragment_clock, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        setupViewPager();
        return view;
    }

    //endregion

    private void setupViewPager() {
        mFavouriteList = DBProxy.getInstance(mContext).getFavouriteList();
        LogUtil.d(TAG, "favourite size: " + mFavouriteList.size());
        ThemeChangeObservable.getInstance().notifyThemeChanged();

        mFavouritePager.setAdapter(new FavouriteTimezoneAdapter(getChildFragmentManager(), mFavouriteList));

        mFavouritePager.setAnimationEnabled(true);
        mFavouritePager.setFadeEnabled(true);
        mFavouritePager.setFadeFactor(0.6f);
        // setPageMargin takes pixels, so the 20 dp gap is first converted for the screen.
        mFavouritePager.setPageMargin((int)DpPixelConverter.convertDpToPixel(20, mContext));
        // The pager is the same on each rebuild, so the last rebuild's listener goes first.
        mFavouritePager.clearOnPageChangeListeners();
        mFavouritePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The zone string of the visible page is stored, and getIndexOfCurrentTimezone
                // matches against it.
                SharedPreferenceUtil.getInstance(mContext).putString("current_time_zone", mFavouriteList.get(i));
                LogUtil.d(TAG, "put current timezone: " + i);
                ThemeChangeObservable.getInstance().notifyThemeChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        LogUtil.d(TAG, "get current timezone: " + getIndexOfCurrentTimezone());
        // The listener is attached first, so if this index differs from the pager's current page,
        // the switch also stores the zone and sends a theme notification.
        mFavouritePager.setCurrentItem(getIndexOfCurrentTimezone());

        mFavouritePager.setOnItemClickListener(new KKViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }


    private int getIndexOfCurrentTimezone() {
        String currentTimeZone = SharedPreferenceUtil.getInstance(mContext).getString("current_time_zone");
        LogUtil.d(TAG, "getIndexOfCurrentTimezone: " + currentTimeZone);
        for (int i = 0; i < mFavouriteList.size(); i++) {
            if (currentTimeZone.equals(mFavouriteList.get(i))) {
                LogUtil.d(TAG, "getIndexOfCurrentTimezone: i " + i + " " + mFavouriteList.get(i));
                return i;
            }
        }
        // Page 0 is used when the stored zone is not in the list, for example after it has left
        // the favourites.
        return 0;
    }

    @Override
    public void update(Observable observable, Object o) {

        // A NullPointerException during the rebuild is logged and does not reach the notifier.
        try {
            setupViewPager();
        } catch (NullPointerException ex) {
            LogUtil.e(TAG, ex.getMessage());
        }
    }
}
