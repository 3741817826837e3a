/*
 * Orders WifiNetwork entries by their letter field, smallest char first, for NetworksFragment's
 * list.
 */
package com.velnetia.wifibuddy.fragments;

import com.velnetia.wifibuddy.adapters.WifiNetwork;

import java.util.Comparator;

class AscendingSortComparator implements Comparator<WifiNetwork> {

    final NetworksFragment owner;

    AscendingSortComparator(NetworksFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public int compare(WifiNetwork a, WifiNetwork b) {
        // Compares raw char codes, so '#' (which WifiScanReceiver gives empty SSIDs) sorts before
        // digits and capitals, and capitals before lowercase; equal letters return 0.
        return a.letter < b.letter ? -1 : a.letter == b.letter ? 0 : 1;
    }
}
