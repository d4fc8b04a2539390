/*
 * Gives one process-wide Observable that observers register on to hear of theme changes;
 * getInstance creates it on first use.
 */
package com.teltevo.timezoneclock.observable;

import java.util.Observable;

public class ThemeChangeObservable extends Observable {

    private static ThemeChangeObservable instance;

    private ThemeChangeObservable() { }

    public static ThemeChangeObservable getInstance() {
        if (instance == null) {
            instance = new ThemeChangeObservable();
        }
        return instance;
    }

    public void notifyThemeChanged() {
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers();
    }
}
