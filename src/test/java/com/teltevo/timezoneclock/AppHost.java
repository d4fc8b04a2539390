package com.teltevo.timezoneclock;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/**
 * The app's start under Robolectric, its host here (the README's start command, not a test): opens
 * the launcher activity as a user would and prints what the screen that opens shows.
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Opened: " + activity.getClass().getSimpleName());
        TabLayout tabs = activity.findViewById(R.id.bottom_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_label);
            System.out.println("Tab " + (i + 1) + ": " + label.getText());
        }
        TextView location = activity.findViewById(R.id.tv_location);
        TextView gmt = activity.findViewById(R.id.tv_gmt);
        System.out.println("Favourite page: " + location.getText() + ", " + gmt.getText());
    }
}
