/*
 * Callback run when an interstitial closes or is skipped.
 */
package com.teltevo.timezoneclock.ads;

public interface InterstitialAdListener {
    void onAdClosed();
}
