/*
 * Checks the way out of ads. The disable-ads screen is opened from the side menu. A buy that the
 * unpaid billing service refuses changes nothing. A reported purchase of product_2 sets vip, and
 * once the main screen comes back its banner and menu entry are hidden. It also checks
 * AdsManager's interstitial rules directly: a show records its time, a show too soon after the
 * last keeps the old time, vip skips every show and hides banners, and each call ends in the
 * listener's onAdClosed.
 */
package com.teltevo.timezoneclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.teltevo.timezoneclock.ads.AdsManager;
import com.teltevo.timezoneclock.ads.InterstitialAdListener;
import com.teltevo.timezoneclock.ui.activities.DisableAdsActivity;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DisableAdsTest extends AppTestBase {

    /**
     * Robolectric records started activities without launching them, so the screen is built from
     * the intent the menu click sent.
     */
    private DisableAdsActivity openDisableAds(MainActivity main) {
        main.findViewById(R.id.menu_action_disable_ads).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<DisableAdsActivity> screen = Robolectric.buildActivity(DisableAdsActivity.class, intent).setup();
        idle(0);
        return screen.get();
    }

    @Test
    public void refusedBuyThenReportedPurchaseHidesAds() throws Exception {
        MainActivity main = launchMain();
        // Pauses, stops and saves state so the banner callback below arrives after the state is
        // saved.
        controller.pause().stop().saveInstanceState(new Bundle());
        // A banner that loads after the screen saved its state rebuilds the clock page all the same.
        ((AdView) main.findViewById(R.id.adView)).getAdListener().onAdLoaded();

        DisableAdsActivity screen = openDisableAds(main);
        screen.findViewById(R.id.btn_buy_coffee).performClick();
        idle(0);
        // A refused buy shows no toast, starts nothing and leaves vip false.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.getInstance(app).getBoolean("vip"));
        // Home in the action bar finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());

        screen = openDisableAds(main);
        // Calls the billing callback directly, with no details object, as a finished purchase of
        // product_2.
        screen.onProductPurchased(app.getString(R.string.product_2), null);
        assertTrue(SharedPreferenceUtil.getInstance(app).getBoolean("vip"));
        assertEquals(app.getString(R.string.toast_purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // Restarting and resuming lets the main screen read vip again and hide both ad views.
        controller.restart().resume();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_action_disable_ads).getVisibility());
    }

    /**
     * Counts across the four calls below; every call reaches onAdClosed whether or not a show is
     * recorded.
     */
    private int closes;

    @Test
    public void adsManagerRules() {
        AdsManager ads = AdsManager.getInstance();
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdClosed() {
                closes++;
            }
        };

        ads.showInterstitialAd(AdsManager.intersAds, listener);
        long firstShow = AdsManager.intersAds.getLastTimeShow();
        // The first show records a positive show time.
        assertTrue(firstShow > 0);
        assertEquals(1, closes);

        ads.showInterstitialAd(AdsManager.intersAds, listener);
        // A show right after the last is skipped: the time stays, and the listener still hears a
        // close so callers can go on.
        assertEquals(firstShow, AdsManager.intersAds.getLastTimeShow());
        assertEquals(2, closes);

        long fifteenSecondsAgo = System.currentTimeMillis() - 15000;
        // A last show back-dated by 15 seconds allows the next one.
        AdsManager.intersAds.setLastTimeShow(fifteenSecondsAgo);
        ads.showInterstitialAd(AdsManager.intersAds, listener);
        assertTrue(AdsManager.intersAds.getLastTimeShow() > fifteenSecondsAgo);
        assertEquals(3, closes);

        SharedPreferenceUtil.getInstance(app).putBoolean("vip", true);
        AdsManager.intersAds.setLastTimeShow(fifteenSecondsAgo);
        ads.showInterstitialAd(AdsManager.intersAds, listener);
        // With vip set, the show is skipped whatever the gap.
        assertEquals(fifteenSecondsAgo, AdsManager.intersAds.getLastTimeShow());
        assertEquals(4, closes);
        AdView banner = new AdView(app);
        ads.showBannerAd(banner, new AdListener());
        // Banners are hidden once vip is set.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
