/*
 * In onCreateView the fragment inflates a list and progress bar, gets WifiManager from its context
 * and starts a scan. scanResults is the list that the sort comparators reorder in place and that
 * refresh empties, and the adapter is notified after each change. The refresh menu action
 * re-registers the receiver, clears the list and starts a new scan. The sort action opens a dialog
 * whose two buttons call sortNetworks through SortAscClickListener and SortDescClickListener.
 * Flurry events are logged for each menu action and a page view on each resume.
 */
package com.velnetia.wifibuddy.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.flurry.android.FlurryAgent;
import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.adapters.WifiListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists Wi-Fi scan results and lets the user refresh or sort them. The scan receiver is registered
 * in onStart() and on refresh, and unregistered in onStop().
 */
public class NetworksFragment extends Fragment {

    public static List frequencies = new ArrayList();
    public static List signalLevels = new ArrayList();
    public static List bssids = new ArrayList();

    /**
     * Must be non-null before sortNetworks or the refresh action runs, since both call
     * notifyDataSetChanged on it.
     */
    WifiListAdapter adapter;
    /**
     * Sorted in place by sortNetworks and cleared on refresh. The comparators cast its elements,
     * so it must hold only WifiNetwork objects when sorted.
     */
    ArrayList scanResults = new ArrayList();
    WifiManager wifiManager;
    WifiScanReceiver scanReceiver;
    ListView networkListView;
    List networkList;
    ProgressBar progressBar;
    String currentSsid;
    String securityLabel;

    int signalLevel = 0;
    int lockState = 0;

    Context context;

    /**
     * Read by the dialog listeners through their fragment reference. If sortNetworks gets any
     * other value it sorts nothing, but still notifies the adapter and scrolls to the top.
     */
    int SORT_ALPHABET = 0;
    int SORT_SIGNAL = 1;

    public NetworksFragment() {
        /*
        Required empty public constructor
        */
    }

    /**
     * This constructor stores the Context used for system services, receivers and dialogs. The
     * no-argument constructor leaves it null, and onCreateView then takes the hosting activity.
     */
    @SuppressLint("ValidFragment")
    public NetworksFragment(Context context){
        this.context = context;
    }

    /**
     * true selects ascending and false descending. Because sortDirection is a Boolean, a null
     * argument throws when unboxed. For example, (SORT_SIGNAL, false) uses
     * DescendingSignalComparator, which puts the highest level first.
     */
    void sortNetworks(int sortChoice, Boolean sortDirection) {

        if(sortChoice == SORT_SIGNAL) {
            if (sortDirection) {
                Comparator sortComparator = new AscendingSignalComparator(this);
                Collections.sort(scanResults, sortComparator);
            } else {
                Comparator sortComparator = new DescendingSignalComparator(this);
                Collections.sort(scanResults, sortComparator);
            }
        } else if(sortChoice == SORT_ALPHABET) {
            if (sortDirection) {
                Comparator sortComparator = new AscendingSortComparator(this);
                Collections.sort(scanResults, sortComparator);
            } else {
                Comparator sortComparator = new DescendingSortComparator(this);
                Collections.sort(scanResults, sortComparator);
            }
        }

        // After any sort, the adapter is told the data changed and the list moves back to its
        // first item, so the top of the new order is visible.
        adapter.notifyDataSetChanged();
        networkListView.setSelectionAfterHeaderView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
        Inflate the layout for this fragment
        */
        View view = inflater.inflate(R.layout.fragment_networks_list, container, false);
        networkListView = (ListView) view.findViewById(R.id.networklist_list);
        progressBar = (ProgressBar) view.findViewById(R.id.networklist_progress);
        progressBar.setVisibility(View.VISIBLE);
        if (context == null) {
            context = getActivity();
        }
        wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // scanReceiver must exist before onStart registers it. Creating it here works because
        // onCreateView precedes onStart in the fragment lifecycle.
        scanReceiver = new WifiScanReceiver(this);
        wifiManager.startScan();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_wifiscan, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                FlurryAgent.logEvent("Refresh_From_Wifi_Scan");
                progressBar.setVisibility(View.VISIBLE);
                // Registers for scan results, then empties the old list and notifies the adapter,
                // so the list clears at once while the new scan runs.
                context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                scanResults.clear();
                wifiManager.startScan();
                adapter.notifyDataSetChanged();
                return true;

            case R.id.action_sort:
                FlurryAgent.logEvent("Sort_From_Wifi_Scan");
                // A new dialog is built on each sort request. Both radio buttons and the dialog go
                // to the click listeners, which read the checked option and dismiss the dialog.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_custom_sort);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("Sort: ");

                final RadioButton radioAlphabet = (RadioButton) dialog.findViewById(R.id.dialog_radio_alphabet);
                final RadioButton radioSignal = (RadioButton) dialog.findViewById(R.id.dialog_radio_signal);

                Button buttonAsc = (Button) dialog.findViewById(R.id.dialog_btn_asc);
                Button buttonDesc = (Button) dialog.findViewById(R.id.dialog_btn_desc);

                buttonAsc.setOnClickListener(new SortAscClickListener(this, radioAlphabet, radioSignal, dialog));

                buttonDesc.setOnClickListener(new SortDescClickListener(this, radioAlphabet, radioSignal, dialog));

                dialog.show();
                return true;
        }
        // Any other menu id is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.onPageView();
    }

    @Override
    public void onStart() {
        // Registration happens before super.onStart, and each start pairs with the unregister in
        // onStop.
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        super.onStart();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart(); unregistering a receiver that is not registered
        // throws.
        context.unregisterReceiver(scanReceiver);
        super.onStop();
    }
}
