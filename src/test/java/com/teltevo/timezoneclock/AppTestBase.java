package com.teltevo.timezoneclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Filter;


import com.android.vending.billing.UnpaidBillingService;
import com.teltevo.timezoneclock.ads.AdsManager;
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.manager.MyTimeZoneManager;
import com.teltevo.timezoneclock.observable.DataChangedObservable;
import com.teltevo.timezoneclock.observable.ThemeChangeObservable;
import com.teltevo.timezoneclock.ui.activities.MainActivity;
import com.teltevo.timezoneclock.utils.NavMenuUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.TimeZone;

/**
 * The host's part for every test: Play's billing service is the unpaid stand-in, and the app's
 * singletons start afresh with each test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MyApplication app;
    /** The controller of the activity that launch() opened. */
    protected ActivityController<? extends Activity> controller;

    @Before
    public void bindBillingService() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.android.vending", "InAppBillingService"), new UnpaidBillingService());
    }

    @After
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{DBProxy.class, SharedPreferenceUtil.class, MyTimeZoneManager.class,
                AdsManager.class, NavMenuUtil.class, ThemeChangeObservable.class, DataChangedObservable.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The offset label of a zone now, in hours and any minutes. */
    protected static String gmt(String zone) {
        int minutes = TimeZone.getTimeZone(zone).getOffset(System.currentTimeMillis()) / 60000;
        return "GMT " + (minutes >= 0 ? "+" : "-") + Math.abs(minutes / 60)
                + (minutes % 60 == 0 ? "" : String.format(":%02d", Math.abs(minutes % 60)));
    }

    /** Runs only the step of a filter that a device runs on its worker thread. */
    protected static void performFiltering(Filter filter, String query) throws Exception {
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        perform.invoke(filter, query);
    }

    /** Waits for a filter, which runs on a worker thread and publishes on the main one. */
    protected static void awaitFilter() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /** Starts the launcher activity, lets the splash delay pass and starts what it opens. */
    protected Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splash = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(splash, launcher).setup();
        idle(1500);
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(opened, next).setup();
        idle(0);
        return controller.get();
    }

    protected MainActivity launchMain() throws Exception {
        return (MainActivity) launch();
    }
}
