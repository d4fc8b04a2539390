package com.teltevo.timezoneclock;

import android.app.Application;

import com.teltevo.timezoneclock.ads.AdsManager;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;

/**
 * Starts the app-wide managers once per process: the time zone list and the ads.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MyTimeZoneManager.getInstance().init(this);
        AdsManager.getInstance().init(this);
    }
}
