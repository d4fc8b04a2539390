/*
 * Pairs an app widget ID with the display name of the time zone it shows, and lets Android pass it
 * through a Parcel. writeToParcel and the Parcel constructor must use the same field order, int
 * first and then string. CREATOR is what Android calls to rebuild instances.
 */
package com.teltevo.timezoneclock.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetModel implements Parcelable {
    /** Widget id **/
    private int widgetID;

    /** Time zone display name **/
    private String timezoneDisplayName;

    public WidgetModel() { }

    public WidgetModel(int widgetID, String timezoneDisplayName) {
        this.widgetID = widgetID;
        this.timezoneDisplayName = timezoneDisplayName;
    }

    public int getWidgetID() {
        return widgetID;
    }

    public WidgetModel setWidgetID(int widgetID) {
        this.widgetID = widgetID;
        return this;
    }

    public String getTimezoneDisplayName() {
        return timezoneDisplayName;
    }

    public WidgetModel setTimezoneDisplayName(String timezoneDisplayName) {
        this.timezoneDisplayName = timezoneDisplayName;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in WidgetModel(Parcel); swapping either side would read
        // the fields wrongly.
        dest.writeInt(this.widgetID);
        dest.writeString(this.timezoneDisplayName);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected WidgetModel(Parcel in) {
        this.widgetID = in.readInt();
        this.timezoneDisplayName = in.readString();
    }

    /**
     * Parcelable needs this public static field for unmarshalling single objects and arrays.
     */
    public static final Parcelable.Creator<WidgetModel> CREATOR = new Parcelable.Creator<WidgetModel>() {
        @Override
        public WidgetModel createFromParcel(Parcel source) {
            return new WidgetModel(source);
        }

        @Override
        public WidgetModel[] newArray(int size) {
            return new WidgetModel[size];
        }
    };
}
