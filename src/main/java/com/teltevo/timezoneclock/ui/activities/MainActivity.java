/*
 * Hosts three fragment pages in a ViewPager driven by a bottom TabLayout, with a sliding
 * navigation menu behind the toolbar and a banner ad. onCreate binds the views, starts the ads,
 * records the device time zone as a favourite and as the current zone, builds the menu and the
 * tabs, and only then calls setupTheme, which needs all of those views in place. The activity
 * observes ThemeChangeObservable from onCreate to onDestroy, and each notification reruns
 * setupTheme and setupHamburgerBar to recolour everything for light or dark mode. The vip flag in
 * shared preferences hides the banner and the disable-ads menu entry.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.ads.AdsManager;
import com.teltevo.timezoneclock.ads.InterstitialAdListener;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.observable.ThemeChangeObservable;
import com.teltevo.timezoneclock.ui.adapters.MainPagerAdapter;
import com.teltevo.timezoneclock.ui.fragments.ClockFragment;
import com.teltevo.timezoneclock.ui.fragments.ListFragment;
import com.teltevo.timezoneclock.ui.fragments.SettingFragment;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.NavMenuUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

/**
 * Activity responsible for hosting all of the Fragments involved in the app.
 * This activity is responsible for setting up all of the tabs and maintains
 * the Actions Bar throughout the fragments.
 */
public class MainActivity extends AppCompatActivity implements Observer {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private MainPagerAdapter mAdapter;
    private SlidingRootNav slidingRootNav;
    /**
     * Both arrays are indexed by tab position, so their order must match the fragment order added
     * in onCreate and their length must cover every tab.
     */
    private int[] navIcons = new int[]{R.drawable.ic_clock, R.drawable.ic_list
                                       , R.drawable.ic_settings};
    private int[] navLabels = new int[]{R.string.clock, R.string.list, R.string.settings};
    @BindView(R.id.adView)
    AdView mAdsBanner;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.container)
    RelativeLayout mBackground;
    @BindView(R.id.bottom_tab)
    TabLayout tabLayout;

    /**
     * Navigation menu views, looked up with findViewById only after SlidingRootNav injects the
     * menu layout; they stay null until then and are recoloured by setupHamburgerBar.
     */
    ImageView iconDeco;
    ImageView iconShare;
    ImageView iconRate;
    ImageView iconFb;
    ImageView iconAbout;
    ImageView iconDisableAds;

    TextView tvDevName;
    TextView tvEmail;
    TextView tvShare;
    TextView tvRate;
    TextView tvFb;
    TextView tvAbout;
    TextView tvDisableAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // When the banner finishes loading, the clock page is detached and reattached so it
        // rebuilds its view; a load that arrives while mAdapter is still null is ignored.
        AdsManager.getInstance().showBannerAd(mAdsBanner, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.d(TAG, "onAdLoaded");

                if (mAdapter != null) {
                    // The cast relies on page 0 being the ClockFragment, the first entry of the
                    // list passed to MainPagerAdapter.
                    ClockFragment frag = (ClockFragment) mAdapter.getItem(0);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.detach(frag);
                    ft.attach(frag);
                    // A banner can load after the activity saved its state; the page rebuild is
                    // not state worth keeping.
                    ft.commitAllowingStateLoss();
                }
            }
        });

        // Requests an interstitial on launch; the close callback is empty, so no navigation waits
        // on the ad.
        AdsManager.getInstance().showInterstitialAd(AdsManager.intersAds
                , new InterstitialAdListener() {
                    @Override
                    public void onAdClosed() {

                    }
                });

        // Paired with deleteObserver in onDestroy; in between, update reruns setupTheme on each
        // theme change.
        ThemeChangeObservable.getInstance().addObserver(this);
        // The device's default zone, an ID such as Europe/Paris, is stored as a favourite and as
        // current_time_zone on every launch.
        TimeZone defaultTimeZone = Calendar.getInstance().getTimeZone();
        DBProxy.getInstance(this).insertFavourite(defaultTimeZone.getID());

        SharedPreferenceUtil.getInstance(mContext).putString("current_time_zone", defaultTimeZone.getID());
        // An empty stored date_format is replaced by dd/MM/yyyy; a format already chosen is left
        // alone.
        if (SharedPreferenceUtil.getInstance(mContext).getString("date_format").length() == 0) {
            SharedPreferenceUtil.getInstance(mContext).putString("date_format", "dd/MM/yyyy");
        }

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Wraps the content in a sliding menu toggled from the toolbar's navigation button,
        // starting closed, keeping content clickable while open and restoring its open state from
        // savedInstanceState. The menu layout's views exist only after inject, which is why the
        // findViewById calls below come after it.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(mToolbar)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(true)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.navigation_bar)
                .addDragListener(new DragListener() {
                    @Override
                    public void onDrag(float v) {

                    }
                })
                .inject();

        iconDeco = findViewById(R.id.icon_deco);
        tvDevName = findViewById(R.id.tv_dev_name);
        tvEmail = findViewById(R.id.tv_email);

        LinearLayout share = findViewById(R.id.menu_action_share);
        LinearLayout rate = findViewById(R.id.menu_action_rate);
        LinearLayout fb = findViewById(R.id.menu_action_fb);
        LinearLayout about = findViewById(R.id.menu_action_about);
        LinearLayout disableAds = findViewById(R.id.menu_action_disable_ads);

        // A vip user does not see the disable-ads entry; onResume repeats this check and also
        // hides the banner.
        if (SharedPreferenceUtil.getInstance(this).getBoolean("vip")) {
            disableAds.setVisibility(View.GONE);
        }

        iconShare = findViewById(R.id.icon_share);
        iconRate = findViewById(R.id.icon_rate);
        iconFb = findViewById(R.id.icon_fb);
        iconAbout = findViewById(R.id.icon_about);
        iconDisableAds = findViewById(R.id.icon_disable_ads);

        tvShare = findViewById(R.id.text_share);
        tvRate = findViewById(R.id.text_rate);
        tvFb = findViewById(R.id.text_fb);
        tvAbout = findViewById(R.id.text_info);
        tvDisableAds = findViewById(R.id.text_disable_ads);

        // Each menu row delegates to NavMenuUtil; about also receives the activity itself and
        // disableAds the context.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavMenuUtil.getInstance(mContext).share();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavMenuUtil.getInstance(mContext).rate();
            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavMenuUtil.getInstance(mContext).likeOnFacebook();
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavMenuUtil.getInstance(mContext).about(MainActivity.this);
            }
        });

        disableAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavMenuUtil.getInstance(mContext).disableAds(mContext);
            }
        });

        // This order fixes the indexes used elsewhere: 0 for the clock page cast in onAdLoaded, 1
        // for the list page refreshed on tab selection, and the positions read from navIcons and
        // navLabels.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClockFragment());
        fragments.add(new ListFragment());
        fragments.add(new SettingFragment());

        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default view with custom_tab. Example: with three tabs, tab 0 starts
        // selected and gets colorPrimaryDark, while tabs 1 and 2 get colorTextLight in light mode
        // or colorTextDark otherwise. The tab listener and setupTheme later find the same label
        // and icon views by these IDs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout layoutTab = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            TextView label = layoutTab.findViewById(R.id.nav_label);
            ImageView icon = layoutTab.findViewById(R.id.nav_icon);
            label.setText(getResources().getString(navLabels[i]));
            icon.setImageResource(navIcons[i]);

            if (i == 0) {
                label.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                icon.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                if (ThemeDetector.isLightMode(mContext)) {
                    label.setTextColor(getResources().getColor(R.color.colorTextLight));
                    icon.setColorFilter(getResources().getColor(R.color.colorTextLight));
                } else {
                    label.setTextColor(getResources().getColor(R.color.colorTextDark));
                    icon.setColorFilter(getResources().getColor(R.color.colorTextDark));
                }
            }

            // getTabAt(i) is in range because i stays below getTabCount.
            tabLayout.getTabAt(i).setCustomView(layoutTab);
        }

        // Every page change, by swipe or by tab tap, asks AdsManager for another interstitial.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AdsManager.getInstance().showInterstitialAd(AdsManager.intersAds
                        , new InterstitialAdListener() {
                            @Override
                            public void onAdClosed() {

                            }
                        });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.d(TAG, "tab: " + tab.getPosition());
                // Selecting position 1 asks the list page to reload its time zones; the cast
                // relies on index 1 holding the ListFragment.
                if (tab.getPosition() == 1) {
                    ListFragment fragment = (ListFragment) mAdapter.getItem(1);
                    fragment.refreshListTimeZone();
                }

                // getCustomView returns the custom_tab layout set in onCreate, so its label and
                // icon are found by the same IDs.
                View root = tab.getCustomView();
                TextView label = root.findViewById(R.id.nav_label);
                ImageView icon = root.findViewById(R.id.nav_icon);
                label.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                icon.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View root = tab.getCustomView();
                TextView label = root.findViewById(R.id.nav_label);
                ImageView icon = root.findViewById(R.id.nav_icon);
                if (ThemeDetector.isLightMode(mContext)) {
                    label.setTextColor(getResources().getColor(R.color.colorTextLight));
                    // The icon drawable is reset from navIcons by position before tinting, so the
                    // unselected tab shows its own icon in the theme's text colour.
                    icon.setImageResource(navIcons[tab.getPosition()]);
                    icon.setColorFilter(getResources().getColor(R.color.colorTextLight));
                } else {
                    label.setTextColor(getResources().getColor(R.color.colorTextDark));
                    icon.setImageResource(navIcons[tab.getPosition()]);
                    icon.setColorFilter(getResources().getColor(R.color.colorTextDark));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Must run after the menu views and tab custom views exist, since setupTheme and
        // setupHamburgerBar dereference them.
        setupTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a vip flag written after onCreate, for instance by
        // SplashActivity's billing check, still hides the banner and the disable-ads entry.
        if (SharedPreferenceUtil.getInstance(this).getBoolean("vip")) {
            mAdsBanner.setVisibility(View.GONE);
            LinearLayout disableAds = findViewById(R.id.menu_action_disable_ads);
            disableAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeChangeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onBackPressed() {
        if (slidingRootNav.isMenuOpened()) { // If the nav menu is open, close it instead of leaving
            slidingRootNav.closeMenu(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Colours the activity background, the sliding menu's layout and the toolbar navigation icon
     * for the current mode, then restyles every tab except the selected one, which keeps the
     * colorPrimaryDark set by the tab listener, and finally restyles the menu through
     * setupHamburgerBar.
     */
    private void setupTheme() {
        if (ThemeDetector.isLightMode(mContext)) {
            mBackground.setBackgroundColor(getResources().getColor(R.color.colorBackgroundLight));
            slidingRootNav.getLayout().setBackgroundColor(getResources().getColor(R.color.colorBackgroundLight));
            // SRC_ATOP tints only the icon's opaque pixels, keeping its shape.
            mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorIconLight), PorterDuff.Mode.SRC_ATOP);
        } else {
            mBackground.setBackgroundColor(getResources().getColor(R.color.colorBackgroundDark));
            slidingRootNav.getLayout().setBackgroundColor(getResources().getColor(R.color.colorBackgroundDark));
            mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorIconDark), PorterDuff.Mode.SRC_ATOP);
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Skipping the selected tab keeps its highlight; with tab 2 selected, tabs 0 and 1 are
            // recoloured and tab 2 is left as it is.
            if (i != tabLayout.getSelectedTabPosition()) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View root = tab.getCustomView();
                TextView name = root.findViewById(R.id.nav_label);
                ImageView icon = root.findViewById(R.id.nav_icon);
                if (ThemeDetector.isLightMode(mContext)) {
                    name.setTextColor(getResources().getColor(R.color.colorTextLight));
                    icon.setImageResource(navIcons[tab.getPosition()]);
                    icon.setColorFilter(getResources().getColor(R.color.colorTextLight));
                } else {
                    name.setTextColor(getResources().getColor(R.color.colorTextDark));
                    icon.setImageResource(navIcons[tab.getPosition()]);
                    icon.setColorFilter(getResources().getColor(R.color.colorTextDark));
                }
            }
        }

        setupHamburgerBar();
    }

    /**
     * Recolours the menu background, the five menu icons and the seven menu text views with the
     * light or dark palette; all of these fields must already be set by onCreate's findViewById
     * calls.
     */
    private void setupHamburgerBar() {
        if (ThemeDetector.isLightMode(mContext)) {
            slidingRootNav.getLayout().setBackgroundColor(getResources().getColor(R.color.colorBackgroundLight));
            iconShare.setColorFilter(getResources().getColor(R.color.colorIconLight));
            iconRate.setColorFilter(getResources().getColor(R.color.colorIconLight));
            iconFb.setColorFilter(getResources().getColor(R.color.colorIconLight));
            iconAbout.setColorFilter(getResources().getColor(R.color.colorIconLight));
            iconDisableAds.setColorFilter(getResources().getColor(R.color.colorIconLight));

            tvShare.setTextColor(getResources().getColor(R.color.colorTextLight));
            tvRate.setTextColor(getResources().getColor(R.color.colorTextLight));
            tvFb.setTextColor(getResources().getColor(R.color.colorTextLight));
            tvAbout.setTextColor(getResources().getColor(R.color.colorTextLight));
            tvDisableAds.setTextColor(getResources().getColor(R.color.colorTextLight));
            tvDevName.setTextColor(getResources().getColor(R.color.colorTextLight));
            tvEmail.setTextColor(getResources().getColor(R.color.colorTextLight));
        } else {
            slidingRootNav.getLayout().setBackgroundColor(getResources().getColor(R.color.colorBackgroundDark));
            iconShare.setColorFilter(getResources().getColor(R.color.colorIconDark));
            iconRate.setColorFilter(getResources().getColor(R.color.colorIconDark));
            iconFb.setColorFilter(getResources().getColor(R.color.colorIconDark));
            iconAbout.setColorFilter(getResources().getColor(R.color.colorIconDark));
            iconDisableAds.setColorFilter(getResources().getColor(R.color.colorIconDark));

            tvShare.setTextColor(getResources().getColor(R.color.colorTextDark));
            tvRate.setTextColor(getResources().getColor(R.color.colorTextDark));
            tvFb.setTextColor(getResources().getColor(R.color.colorTextDark));
            tvAbout.setTextColor(getResources().getColor(R.color.colorTextDark));
            tvDisableAds.setTextColor(getResources().getColor(R.color.colorTextDark));
            tvDevName.setTextColor(getResources().getColor(R.color.colorTextDark));
            tvEmail.setTextColor(getResources().getColor(R.color.colorTextDark));
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        try {
            setupTheme();
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "exception: " + e.getMessage());
        }
    }
}
