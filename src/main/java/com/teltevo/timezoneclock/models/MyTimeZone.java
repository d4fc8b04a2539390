/*
 * Holds a zone's ID, display name and preformatted offset label, with setters that return this so
 * calls can be chained, as MyTimeZoneManager does.
 */
package com.teltevo.timezoneclock.models;

public class MyTimeZone {

    private String id;
    private String displayName;
    /**
     * Holds display text such as "GMT +5:30", not a number of milliseconds.
     */
    private String offset;

    public MyTimeZone() { }

    public MyTimeZone(String displayName, String id, String offset) {
        this.displayName = displayName;
        this.id = id;
        this.offset = offset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public MyTimeZone setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getId() {
        return id;
    }

    public MyTimeZone setId(String id) {
        this.id = id;
        return this;
    }

    public String getOffset() {
        return offset;
    }

    public MyTimeZone setOffset(String offset) {
        this.offset = offset;
        return this;
    }
}
