/*
 * Receives Wi-Fi scan results for NetworksFragment. For each ScanResult it builds a WifiNetwork
 * with its first letter, security label, lock flag and signal bars, and appends the BSSID,
 * frequency and bars to NetworksFragment's static lists. The collected networks are then
 * deduplicated in order, sorted strongest first with StrengthComparator, and shown through a new
 * WifiListAdapter, hiding the progress bar. All working state lives in fields of the owning
 * fragment.
 */
package com.velnetia.wifibuddy.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.view.View;

import com.velnetia.wifibuddy.adapters.WifiListAdapter;
import com.velnetia.wifibuddy.adapters.WifiNetwork;
import com.velnetia.wifibuddy.utils.WifiScanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class WifiScanReceiver extends BroadcastReceiver {

    final NetworksFragment owner;

    WifiScanReceiver(NetworksFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    @SuppressLint("UseValueOf")
    public void onReceive(Context c, Intent intent) {
        // The full scan list from WifiManager replaces networkList on every broadcast.
        owner.networkList = owner.wifiManager.getScanResults();

        for (ScanResult scanResult : (List<ScanResult>) owner.networkList) {
            WifiNetwork newNetwork = new WifiNetwork();
            owner.currentSsid = scanResult.SSID;
            newNetwork.setSsid(owner.currentSsid);

            // An empty or hidden SSID gets '#' as its letter, so the letter comparators still have
            // a char to compare.
            if (owner.currentSsid.length() == 0) {
                newNetwork.setLetter('#');
            } else {
                newNetwork.setLetter(owner.currentSsid.charAt(0));
            }

            // Type 2 gets a detailed label from wpaFlag; every other type is used as an index into
            // securityNames.
            int securityType = WifiScanUtils.securityType(scanResult);
            owner.securityLabel = securityType == 2
                    ? WifiScanUtils.wpaFlag(scanResult) : WifiScanUtils.securityNames[securityType];

            newNetwork.setSecurity(owner.securityLabel);

            owner.lockState = owner.securityLabel == "None"
                    || owner.securityLabel == "Unknown" ? 1 : 0;

            newNetwork.setLocked(owner.lockState);

            // Maps level to a percentage. Level -60 gives (100 - 60) * 2 = 80; level -40 gives
            // 120, which is capped to 100. A level at or below -100 gives 0 or less.
            int percent = (100 + scanResult.level) * 2;
            percent = percent > 100 ? 100 : percent;

            owner.signalLevel = WifiScanUtils.signalBars(percent);
            newNetwork.setLevel(owner.signalLevel);

            // These static lists grow in step, one entry per ScanResult. This method only appends
            // to them.
            NetworksFragment.bssids.add(scanResult.BSSID);
            NetworksFragment.frequencies.add(scanResult.frequency);
            NetworksFragment.signalLevels.add(owner.signalLevel);
            // scanResults is appended to, not replaced, so earlier entries stay until the dedupe
            // below.
            owner.scanResults.add(newNetwork);
        }

        // LinkedHashSet drops entries that WifiNetwork's equals treats as equal, keeping the first
        // of each in scan order.
        Set<WifiNetwork> networkSet = new LinkedHashSet<>(owner.scanResults);
        owner.scanResults.clear();
        owner.scanResults = new ArrayList<>(networkSet);
        Collections.sort(owner.scanResults, new StrengthComparator(this));

        owner.progressBar.setVisibility(View.GONE);
        // A new adapter is built for each broadcast instead of refreshing the old one.
        owner.adapter = new WifiListAdapter(owner.context, owner.scanResults);
        owner.networkListView.setAdapter(owner.adapter);
    }
}
