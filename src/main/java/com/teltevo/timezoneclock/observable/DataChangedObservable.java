/*
 * Gives one process-wide Observable that observers register on to hear that data changed;
 * getInstance creates it on first use.
 */
package com.teltevo.timezoneclock.observable;

import java.util.Observable;

public class DataChangedObservable extends Observable {

    private static DataChangedObservable instance;

    private DataChangedObservable() { }

    public static DataChangedObservable getInstance() {
        if (instance == null) {
            instance = new DataChangedObservable();
        }
        return instance;
    }

    public void notifyDataChanged() {
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers();
    }
}
