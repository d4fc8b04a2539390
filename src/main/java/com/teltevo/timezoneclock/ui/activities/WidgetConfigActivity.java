/*
 * Configures a home-screen app widget by letting the user pick one time zone from a searchable
 * list. onCreate binds the views, loads a banner ad and colours the background by theme. It also
 * wires the search box to the adapter's filter and reads the widget id from the launch intent.
 * When a row is tapped, the widget is saved to the database with the zone's display name and its
 * RemoteViews are pushed to the widget manager. The screen then returns RESULT_OK with the same
 * widget id and closes.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.ads.AdsManager;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;
import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.models.WidgetModel;
import com.teltevo.timezoneclock.ui.adapters.AddWidgetAdapter;
import com.teltevo.timezoneclock.utils.AppDebug;
import com.teltevo.timezoneclock.utils.ThemeDetector;
import com.teltevo.timezoneclock.widgets.UpdateWidgetUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class WidgetConfigActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.bg)
    LinearLayout mBackground;
    /**
     * This list is looked up with findViewById in onCreate, unlike the two fields bound by
     * ButterKnife.
     */
    RecyclerView mLvTimeZone;
    private Context mContext;
    private AddWidgetAdapter mAdapter;
    private String mQueryString;
    private AppWidgetManager mAppWidgetManager;
    /**
     * Stays 0 when the launch intent carries no extras or no widget id.
     */
    private int mAppWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_widget_config);

        // Must run after setContentView so the views exist. It fills mSearchView and mBackground,
        // which the code below uses right away.
        ButterKnife.bind(this);

        mContext = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Load Ads
        AdView adView = findViewById(R.id.adView);
        // A failed ad load is only logged; the screen works the same without the banner.
        AdsManager.getInstance().showBannerAd(adView, new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AppDebug.i(TAG, "Ads fail to load");
            }
        });

        // Background color by theme
        if (ThemeDetector.isLightMode(mContext)) {
            mBackground.setBackgroundColor(getResources().getColor(R.color.colorBackgroundLight));
        } else {
            mBackground.setBackgroundColor(getResources().getColor(R.color.colorBackgroundDark));
        }

        // Time zone list
        mLvTimeZone = findViewById(R.id.lv_timezone);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mLvTimeZone.setLayoutManager(manager);

        // Search view
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchView.requestFocus();
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters at once. Returning false leaves the SearchView's default
                // submit handling in place.
                mAdapter.getFilter().filter(query);
                Log.i("Minato", "onQueryTextSubmit: " + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mQueryString = newText;
                Handler handler = new Handler();
                handler.removeCallbacksAndMessages(null);

                // The runnable reads mQueryString when it runs, not newText. After the 400 ms
                // delay it therefore filters with whatever text was typed last by then.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mAdapter.getFilter().filter(mQueryString);
                    }
                }, 400);
                Log.i("Minato", "onQueryTextChange: " + newText);
                return false;
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt falls back to 0 when the extra is missing.
            mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        }
        mAppWidgetManager = AppWidgetManager.getInstance(this);
        // mAdapter is created here, after the query listeners above. Those listeners only touch it
        // once the user types.
        mAdapter = new AddWidgetAdapter(this, MyTimeZoneManager.getInstance().getTimeZoneList(), new AddWidgetAdapter.OnItemEventListener() {
            @Override
            public void OnItemClick(MyTimeZone myTimeZone) {
                // Insert to db
                DBProxy.getInstance(mContext).insertWidget(new WidgetModel(mAppWidgetId, myTimeZone.getDisplayName()));
                // The database row is written first, then the widget's views are built from the
                // chosen zone and pushed to that widget id.
                RemoteViews views = UpdateWidgetUtil.getInstance().updateViews(mContext, myTimeZone);

                mAppWidgetManager.updateAppWidget(mAppWidgetId, views);

                // Return intent
                Intent intent = new Intent();
                // The result intent carries the same widget id the screen was launched with, so
                // the host can match the result to its widget.
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        mLvTimeZone.setAdapter(mAdapter);
    }
}
