/*
 * Mutable holder for one integer strength value. SignalDatabase fills it from parsed text and
 * reads it back.
 */
package com.velnetia.wifibuddy.storage;

public class StrengthRecord {

    /**
     * Starts at 0 when built with the no-argument constructor.
     */
    int value = 0;


    public StrengthRecord(){
    }

    public StrengthRecord(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
