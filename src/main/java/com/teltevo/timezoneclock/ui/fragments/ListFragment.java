/*
 * Lists every time zone from MyTimeZoneManager in a RecyclerView, with a search box that filters
 * the adapter, and adds a tapped zone to favourites through DBProxy with a toast. The fragment
 * observes ThemeChangeObservable and DataChangedObservable from onCreate to onDestroy, and each
 * notification redraws the first ten rows. refreshListTimeZone builds a fresh adapter and attaches
 * it only once the RecyclerView is bound.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;
import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.observable.DataChangedObservable;
import com.teltevo.timezoneclock.observable.ThemeChangeObservable;
import com.teltevo.timezoneclock.ui.adapters.TimeZoneAdapter;

import java.util.Observable;
import java.util.Observer;

public class ListFragment extends Fragment  implements Observer {

    @BindView(R.id.lv_timezone)
    RecyclerView mLvTimezone;
    @BindView(R.id.search_view)
    SearchView mSearchView;

    private TimeZoneAdapter mAdapter;
    /**
     * Holds the latest query text; the delayed filter runnable reads it when it fires, not when it
     * is posted.
     */
    private String mQueryString = "";

    public ListFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observation spans the fragment's whole life, not just its view's, so update can run
        // while no view exists.
        ThemeChangeObservable.getInstance().addObserver(this);
        DataChangedObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeChangeObservable.getInstance().deleteObserver(this);
        DataChangedObservable.getInstance().deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this,view);

        // A transparent background hides the search field's underline plate.
        mSearchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mLvTimezone.setLayoutManager(linearLayoutManager);

        // The search field is shown expanded instead of as an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchView.requestFocus();
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting filters straight away; returning false leaves the default handling to
                // SearchView.
                mAdapter.getFilter().filter(s);
                Log.i("Aster","onQueryTextSubmit: " + s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mQueryString = s;

                Handler handler = new Handler();
                handler.removeCallbacksAndMessages(null);
                // Filtering runs 400 ms after the change, using whatever query is current at that
                // moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.getFilter().filter(mQueryString);
                    }
                },400);
                Log.i("Aster","onQueryTextChange: " + s);
                return false;
            }
        });
        // This call comes after the RecyclerView is bound, so the new adapter is attached right
        // away.
        refreshListTimeZone();

        return view;
    }

    public void refreshListTimeZone(){
        mAdapter = new TimeZoneAdapter(getContext(),
                MyTimeZoneManager.getInstance().getTimeZoneList(),
                new TimeZoneAdapter.OnItemEventListener() {
            @Override
            public void OnItemClick(MyTimeZone timeZone) {
                DBProxy.getInstance(getContext()).insertFavourite(timeZone.getId());
                Toast.makeText(getContext(),getString(R.string.toast_add_success),Toast.LENGTH_SHORT).show();
            }
        });

        // The method is public and may run before onCreateView binds the list; the adapter is
        // still built in that case.
        if (mLvTimezone != null){
            mLvTimezone.setAdapter(mAdapter);
        }
    }

    public void refreshFirstPageUI(){
        // Only positions 0 to 9 are notified, whatever the item count; rows further down get
        // rebound as they scroll into view.
        for (int i = 0; i < 10; i++){
            if (mAdapter != null){
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Both observables lead here, and the observable and argument are ignored.
        refreshFirstPageUI();
    }
}
