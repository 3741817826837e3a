/*
 * Orders WifiNetwork items by their level field from highest to lowest. The Object overload casts
 * both arguments and delegates, so every element sorted must be a WifiNetwork.
 */
package com.velnetia.wifibuddy.fragments;

import com.velnetia.wifibuddy.adapters.WifiNetwork;

import java.util.Comparator;

class DescendingSignalComparator implements Comparator {
    final NetworksFragment fragment;

    DescendingSignalComparator(NetworksFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * For example, levels -50 and -70 return -1, so -50 sorts first; equal levels return 0.
     */
    public int compare(WifiNetwork first, WifiNetwork second) {
        if(first.level > second.level)
            return -1;
        return first.level != second.level ? 1 : 0;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compare((WifiNetwork)obj, (WifiNetwork)obj1);
    }
}
