/*
 * Orders WifiNetwork entries by their letter field, largest char first, for NetworksFragment's
 * list.
 */
package com.velnetia.wifibuddy.fragments;

import com.velnetia.wifibuddy.adapters.WifiNetwork;

import java.util.Comparator;

class DescendingSortComparator implements Comparator<WifiNetwork> {

    final NetworksFragment owner;

    DescendingSortComparator(NetworksFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public int compare(WifiNetwork a, WifiNetwork b) {
        // The mirror of AscendingSortComparator: lowercase comes before capitals, and '#' for
        // empty SSIDs comes last. Equal letters return 0.
        return a.letter > b.letter ? -1 : a.letter == b.letter ? 0 : 1;
    }
}
