/*
 * Mutable holder for one time string, filled and read by SignalDatabase.
 */
package com.velnetia.wifibuddy.storage;

public class TimeRecord {

    /**
     * Null until set, when built with the no-argument constructor.
     */
    String text;

    public TimeRecord() {
    }

    public TimeRecord(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
