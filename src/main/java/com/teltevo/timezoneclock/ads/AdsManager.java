/*
 * Decides whether to load or show a banner ad and one interstitial ad, suppressed when the
 * shared-preference flag "vip" is true. init must run first: it builds the interstitial,
 * initializes Mobile Ads and starts the first load, and its listener reloads after every close and
 * retries once after a failed load. showInterstitialAd shows the ad only when at least 15 seconds
 * have passed since the last eligible request and it is that request's turn, since turns
 * alternate. When nothing is shown, it calls the caller's listener at once, so callers continue
 * from one callback either way.
 */
package com.teltevo.timezoneclock.ads;

import android.content.Context;
import android.view.View;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsManager {
    public final String TAG = getClass().getSimpleName();
    private static AdsManager instance = null;
    /**
     * Static and null until init runs; callers pass it back into showInterstitialAd.
     */
    public static InterstitialModel intersAds;
    /**
     * Nothing here assigns it after construction, so banners are hidden only for vip users.
     */
    private boolean mIsShowBanner = true;
    private Context mContext;
    /**
     * Listener from the latest showInterstitialAd call; the ad's onAdClosed forwards to it.
     */
    private InterstitialAdListener adCloseListener;
    private boolean mShowTurn = false;

    private AdsManager() {

    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Must be called before either show method, since both read mContext and intersAds.
     */
    public void init(Context context) {
        this.mContext = context;

        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads right after a close so the next show can find a loaded ad.
                loadInterstitialAd(intersAds);
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // One retry per cycle: the flag is cleared only when an ad is shown, so fail,
                // retry, fail again stops loading until the next show or close.
                if (!intersAds.isReloaded()) {
                    intersAds.setReloaded(true);
                    loadInterstitialAd(intersAds);
                }
            }
        });

        // The listener above reads this static field when a callback fires, so assigning it after
        // building the listener is fine.
        intersAds = new InterstitialModel().setAd(interstitialAd).setShow(true);
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
        loadInterstitialAd(intersAds);
    }

    public void showBannerAd(AdView adView, AdListener adListener) {
        adView.setAdListener(adListener);
        boolean isVip = SharedPreferenceUtil.getInstance(mContext).getBoolean("vip");
        LogUtil.d(TAG, "showBannerAd isPurchase: " + isVip);
        if (!isVip && mIsShowBanner) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            // Hidden without any ad request, though the listener was still attached.
            adView.setVisibility(View.GONE);
        }
    }

    private void loadInterstitialAd(InterstitialModel model) {
        AdRequest adRequest = new AdRequest.Builder().build();
        model.getAd().loadAd(adRequest);
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void showInterstitialAd(final InterstitialModel model, final InterstitialAdListener listener) {
        boolean isVip = SharedPreferenceUtil.getInstance(mContext).getBoolean("vip");
        LogUtil.d(TAG, "showInterstitialAd isPurchase: " + isVip);
        adCloseListener = listener;
        if (!isVip && model.isShow()) {
            long currentTime = getCurrentTime();
            // Example: last stamp 10,000 ms, now 20,000 gives 10,000 < 15,000 and nothing is
            // shown. At 25,000 it passes and the stamp becomes 25,000 even if the turn check then
            // fails, starting a new window.
            if ((currentTime - model.getLastTimeShow()) >= getLimitTime()) {
                model.setLastTimeShow(currentTime);
                if (canShowInterstitialAd(model)) {
                    // Clears the retry flag so a failed reload after this show gets one retry.
                    model.setReloaded(false);
                    LogUtil.i(TAG, "show");
                    model.getAd().show();
                } else {
                    // Not shown, so it loads again in case no ad was ready and returns control
                    // through the listener at once.
                    loadInterstitialAd(model);
                    if (listener != null) listener.onAdClosed();
                }
            } else {
                LogUtil.i(TAG, "not show");
                if (listener != null) listener.onAdClosed();
            }
        } else {
            LogUtil.i(TAG, "not show");
            if (listener != null) listener.onAdClosed();
        }
    }

    // Toggles on every call, so only every second eligible request shows a loaded ad
    private boolean canShowInterstitialAd(InterstitialModel model) {
        boolean ready = false;

        if (!mShowTurn) {
            mShowTurn = true;
        } else {
            mShowTurn = false;
        }

        // The turn flips before the loaded check, so a request with no loaded ad still uses up a
        // turn.
        if (model.getAd() != null && model.getAd().isLoaded() && mShowTurn) {
            ready = true;
        }

        return ready;
    }

    /**
     * Minimum gap in milliseconds, 15 seconds, between eligible interstitial requests.
     */
    private long getLimitTime() {
        return 15000;
    }

}
