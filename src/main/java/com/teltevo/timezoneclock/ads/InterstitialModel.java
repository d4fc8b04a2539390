package com.teltevo.timezoneclock.ads;

import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad with its show state: whether it may show, whether a failed load was retried,
 * and when it was last shown. The setters return this so calls can be chained.
 */
public class InterstitialModel {

    private InterstitialAd ad;
    private boolean show;
    private boolean reloaded;
    private long lastTimeShow;

    public InterstitialAd getAd() {
        return ad;
    }

    public InterstitialModel setAd(InterstitialAd ad) {
        this.ad = ad;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public InterstitialModel setShow(boolean show) {
        this.show = show;
        return this;
    }

    public boolean isReloaded() {
        return reloaded;
    }

    public InterstitialModel setReloaded(boolean reloaded) {
        this.reloaded = reloaded;
        return this;
    }

    public long getLastTimeShow() {
        return lastTimeShow;
    }

    public InterstitialModel setLastTimeShow(long lastTimeShow) {
        this.lastTimeShow = lastTimeShow;
        return this;
    }
}
