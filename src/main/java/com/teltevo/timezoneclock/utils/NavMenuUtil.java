/*
 * Carries out the side menu's actions: sharing and rating through the store link, opening the page
 * in the facebook_page string, and showing the about dialog or the disable-ads screen. One lazily
 * created instance keeps the first caller's application context for good. Actions that go through
 * start() launch from that context. about and disableAds use the activity or context passed in
 * instead.
 */
package com.teltevo.timezoneclock.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.ui.activities.DisableAdsActivity;
import com.teltevo.timezoneclock.ui.dialogs.AboutDialog;

/**
 * The side menu's actions. Intents that are not started from an activity run in a new task.
 */
public class NavMenuUtil {

    /**
     * AppTestBase clears this by reflection after each test, so no instance keeps an old
     * application's context.
     */
    private static NavMenuUtil instance;
    private Context mContext;

    private NavMenuUtil(Context context) {
        // The application context is kept so the singleton does not hold on to whichever activity
        // called first.
        mContext = context.getApplicationContext();
    }

    public static NavMenuUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NavMenuUtil(context);
        }
        return instance;
    }

    private String getStoreLink() {
        // The web store page, also used in the shared text and as rate()'s fallback; the tests
        // expect id=com.teltevo.timezoneclock.
        return "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
    }

    private void start(Intent intent) {
        // Starting an activity from a non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void share() {
        String appName = mContext.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + ": " + getStoreLink());
        // The chooser, titled with the share string, is what gets started; the send intent travels
        // inside it as EXTRA_INTENT.
        start(Intent.createChooser(intent, mContext.getString(R.string.share)));
    }

    /**
     * Opens the store app on this app's page, or the store's web page when no app takes the market
     * link.
     */
    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
        // resolveActivity gives null when no installed app handles market: links, as under
        // Robolectric, where the tests then see the https link.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink()));
        }
        start(intent);
    }

    public void likeOnFacebook() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getString(R.string.facebook_page))));
    }

    public void about(FragmentActivity activity) {
        new AboutDialog().show(activity.getSupportFragmentManager(), "about");
    }

    public void disableAds(Context context) {
        // Started without start(), so no new-task flag is added here.
        context.startActivity(new Intent(context, DisableAdsActivity.class));
    }
}
