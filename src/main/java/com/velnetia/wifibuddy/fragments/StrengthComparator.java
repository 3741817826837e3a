/*
 * Sorts WifiNetwork entries by level, highest first, for WifiScanReceiver. Equal levels return 0,
 * and Collections.sort is stable, so ties keep their scan order.
 */
package com.velnetia.wifibuddy.fragments;

import com.velnetia.wifibuddy.adapters.WifiNetwork;

import java.util.Comparator;

class StrengthComparator implements Comparator<WifiNetwork> {

    final WifiScanReceiver owner;

    StrengthComparator(WifiScanReceiver receiver) {
        super();
        owner = receiver;
    }

    @Override
    public int compare(WifiNetwork a, WifiNetwork b) {
        return a.level > b.level ? -1 : a.level == b.level ? 0 : 1;
    }
}
