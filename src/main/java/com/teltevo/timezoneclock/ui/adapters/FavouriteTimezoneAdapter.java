package com.teltevo.timezoneclock.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teltevo.timezoneclock.ui.fragments.FavouriteTimezoneFragment;

import java.util.ArrayList;

/**
 * One page per favourite time zone id, in list order. Each page is built from the id alone.
 */
public class FavouriteTimezoneAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> mFavourites = new ArrayList<>();

    public FavouriteTimezoneAdapter(FragmentManager fragmentManager, ArrayList<String> favourites) {
        super(fragmentManager);

        // Keeps the caller's list itself, so changes to it show up in getCount once the pager is
        // notified, and getItemPosition then has every page built again for its new position.
        mFavourites = favourites;
    }

    @Override
    public Fragment getItem(int i) {
        String timezoneId = mFavourites.get(i);
        return FavouriteTimezoneFragment.newInstance(timezoneId);
    }

    @Override
    public int getCount() {
        return mFavourites.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
