/*
 * Drives the networks screen of the main activity under Robolectric against four canned scan
 * results, checking list rows, sorting, refresh, dialogs and the scan helpers. Before each test,
 * openFromDrawer seeds the shadow Wi-Fi manager, opens the screen through the drawer and fires a
 * scan-results broadcast. The row, text, ssids and icon helpers build views straight from the list
 * adapter and read back text and drawable resource ids. The WifiScanUtils and comparator tests use
 * their own inputs and no UI.
 */
package com.velnetia.wifibuddy.fragments;

import static com.velnetia.wifibuddy.TestApp.app;
import static com.velnetia.wifibuddy.TestApp.idle;
import static com.velnetia.wifibuddy.TestApp.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.TestApp;
import com.velnetia.wifibuddy.activities.MainActivity;
import com.velnetia.wifibuddy.adapters.WifiNetwork;
import com.velnetia.wifibuddy.utils.WifiScanUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

    /**
     * Shared by the helpers; after any recreate, findNetworks must run again, since networks would
     * otherwise still point at the old fragment.
     */
    ActivityController<MainActivity> main;
    MainActivity activity;
    NetworksFragment networks;

    /**
     * The BSSID ends in the level, so networks with different levels get distinct BSSIDs; the
     * frequency is fixed at 2412.
     */
    private static ScanResult scan(String ssid, String capabilities, int level) {
        return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:" + level, capabilities, level, 2412);
    }

    @Before
    public void openFromDrawer() {
        TestApp.setUp(-60);
        // Results are set before the activity is built, so the first scan the screen reads already
        // holds them; levels -40, -70, -80 and -95 fix the expected strongest-first order.
        shadowOf(wifi()).setScanResults(Arrays.asList(
                scan("Open", "[ESS]", -95),
                scan("AVeryLongNetworkName", "[WPA-PSK-CCMP][WPA2-PSK-CCMP]", -40),
                scan("", "[WEP]", -70),
                scan("Corp", "[WPA2-EAP-CCMP]", -80)));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        ListView drawer = activity.findViewById(R.id.drawer_list);
        // Drawer position 1 opens the networks screen; idle lets the fragment transaction and
        // queued work finish before the fragment is looked up.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        idle(10);
        findNetworks();
    }

    private void findNetworks() {
        // Reads whatever fragment is in the content frame, so it also finds the new instance after
        // a recreate.
        networks = (NetworksFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        scanDone();
    }

    private void scanDone() {
        // Broadcasting SCAN_RESULTS_AVAILABLE_ACTION makes the screen read the shadow's results;
        // idle runs the queued handling before the caller asserts.
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(10);
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter instead of reading a child of the list, so rows
        // can be inspected without layout having run.
        return networks.networkListView.getAdapter().getView(position, null, networks.networkListView);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private List<String> ssids() {
        List<String> ssids = new ArrayList<>();
        for (int i = 0; i < networks.networkListView.getAdapter().getCount(); i++)
            ssids.add(text(i, R.id.list_wifi_ap));
        return ssids;
    }

    private int icon(int position, int id) {
        // The drawable shadow reports the resource id the image was created from, so icons compare
        // directly against R.drawable ids.
        return shadowOf(((ImageView) row(position).findViewById(id)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void scanShowsRowsStrongestFirst() {
        assertEquals("Wifi Scan", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, networks.progressBar.getVisibility());
        // Rows follow level -40, -70, -80, -95; the long SSID is shown cut to its first 15
        // characters and the hidden network keeps an empty name.
        assertEquals(Arrays.asList("AVeryLongNetwor", "", "Corp", "Open"), ssids());

        // The letter is the SSID's first character; row 1, with an empty SSID, shows "#".
        assertEquals("A", text(0, R.id.list_wifi_letter));
        assertEquals("WPA_WPA2", text(0, R.id.list_wifi_security));
        assertEquals(R.drawable.ic_action_lock, icon(0, R.id.list_wifi_lock));
        // The strongest network maps to ic_wifi_level_0 and the weakest (row 3) to
        // ic_wifi_level_3.
        assertEquals(R.drawable.ic_wifi_level_0, icon(0, R.id.list_wifi_signallvl));

        assertEquals("#", text(1, R.id.list_wifi_letter));
        assertEquals("WEP", text(1, R.id.list_wifi_security));
        assertEquals(R.drawable.ic_wifi_level_1, icon(1, R.id.list_wifi_signallvl));
        assertEquals("EAP", text(2, R.id.list_wifi_security));

        assertEquals("None", text(3, R.id.list_wifi_security));
        assertEquals(R.drawable.ic_action_unlock, icon(3, R.id.list_wifi_lock));
        assertEquals(R.drawable.ic_wifi_level_3, icon(3, R.id.list_wifi_signallvl));
    }

    @Test
    public void refreshShowsEachNetworkOnce() {
        // Refresh empties the list until the next scan arrives; getting four rows afterwards shows
        // the extra broadcast before it added no duplicates.
        scanDone();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(0, networks.networkListView.getAdapter().getCount());
        scanDone();
        assertEquals(4, networks.networkListView.getAdapter().getCount());

        // Recreated by the system, as on rotation, the screen lists the networks again.
        activity = main.recreate().get();
        findNetworks();
        assertEquals(4, networks.networkListView.getAdapter().getCount());

        // Leaving the screen unregisters the scan receiver.
        ListView drawer = activity.findViewById(R.id.drawer_list);
        // Position 0 switches to another screen, which is expected to remove the fragment along
        // with its receiver.
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        idle(10);
        assertFalse(shadowOf(app()).hasReceiverForIntent(
                new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)));
    }

    /**
     * Opens the sort dialog, checks a radio button unless radioId is 0, then presses a direction
     * button, which must close the dialog.
     */
    private void sort(int radioId, int buttonId) {
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (radioId != 0)
            ((RadioButton) dialog.findViewById(radioId)).setChecked(true);
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sortDialogReordersRows() {
        sort(R.id.dialog_radio_alphabet, R.id.dialog_btn_asc);
        // Alphabetical ascending puts the empty SSID first.
        assertEquals(Arrays.asList("", "AVeryLongNetwor", "Corp", "Open"), ssids());
        sort(R.id.dialog_radio_alphabet, R.id.dialog_btn_desc);
        assertEquals(Arrays.asList("Open", "Corp", "AVeryLongNetwor", ""), ssids());
        // Pressing a direction with no radio checked leaves the previous descending alphabetical
        // order unchanged.
        sort(0, R.id.dialog_btn_asc);
        assertEquals(Arrays.asList("Open", "Corp", "AVeryLongNetwor", ""), ssids());
        sort(R.id.dialog_radio_signal, R.id.dialog_btn_asc);
        // Signal ascending runs weakest to strongest: -95, -80, -70, -40.
        assertEquals(Arrays.asList("Open", "Corp", "", "AVeryLongNetwor"), ssids());
        sort(R.id.dialog_radio_signal, R.id.dialog_btn_desc);
        assertEquals(Arrays.asList("AVeryLongNetwor", "", "Corp", "Open"), ssids());
    }

    @Test
    public void rowClickOpensWifiSettingsOnYes() {
        // Clicking a row asks first; No closes the dialog without starting anything, while Yes
        // starts the system Wi-Fi settings.
        row(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go to Wifi Settings?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(dialog.isShowing());

        row(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Settings.ACTION_WIFI_SETTINGS,
                shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void securityWpaFlagAndSignalBars() {
        // WEP takes precedence over PSK, and PSK over EAP: [WEP][PSK] gives 1 and
        // [WPA2-PSK-CCMP][EAP] gives 2. EAP alone gives 3, and plain [ESS] gives 0.
        assertEquals(0, WifiScanUtils.securityType(scan("a", "[ESS]", -50)));
        assertEquals(1, WifiScanUtils.securityType(scan("a", "[WEP][PSK]", -50)));
        assertEquals(2, WifiScanUtils.securityType(scan("a", "[WPA2-PSK-CCMP][EAP]", -50)));
        assertEquals(3, WifiScanUtils.securityType(scan("a", "[WPA2-EAP-CCMP]", -50)));

        assertEquals("WPA", WifiScanUtils.wpaFlag(scan("a", "[WPA-PSK-TKIP]", -50)));
        assertEquals("WPA2", WifiScanUtils.wpaFlag(scan("a", "[WPA2-PSK-CCMP]", -50)));
        assertEquals("WPA_WPA2", WifiScanUtils.wpaFlag(scan("a", "[WPA-PSK][WPA2-PSK]", -50)));
        assertEquals("Unknown", WifiScanUtils.wpaFlag(scan("a", "[ESS]", -50)));

        // Band edges: up to 25 percent gives 0 bars, 26–50 gives 1, 51–75 gives 2 and above 75
        // gives 3; -10 shows that negative input falls into the lowest band.
        int[] percents = { -10, 25, 26, 50, 51, 75, 76, 100 };
        int[] bars = { 0, 0, 1, 1, 2, 2, 3, 3 };
        for (int i = 0; i < percents.length; i++)
            assertEquals("percent " + percents[i], bars[i], WifiScanUtils.signalBars(percents[i]));
    }

    /**
     * The SSID joins the letter and level, e.g. "a3", so a sorted order can be read back as text.
     */
    private static WifiNetwork network(char letter, int level) {
        WifiNetwork network = new WifiNetwork();
        network.setLetter(letter);
        network.setSsid(letter + "" + level);
        network.setLevel(level);
        return network;
    }

    /**
     * Collections.sort is stable, so items that tie keep the input order b1, a3, c1, a0; the input
     * has ties on letter (a3, a0) and on level (b1, c1).
     */
    private static String sorted(Comparator comparator) {
        List<WifiNetwork> list = new ArrayList<>(Arrays.asList(network('b', 1), network('a', 3),
                network('c', 1), network('a', 0)));
        Collections.sort(list, comparator);
        StringBuilder order = new StringBuilder();
        for (WifiNetwork network : list)
            order.append(network.getSsid()).append(' ');
        return order.toString().trim();
    }

    @Test
    public void comparatorsOrderAndKeepTies() {
        // Letter ascending keeps a3 ahead of a0 as in the input; signal ascending gives levels 0,
        // 1, 1, 3 with b1 before c1; StrengthComparator matches the descending signal order.
        assertEquals("a3 a0 b1 c1", sorted(new AscendingSortComparator(null)));
        assertEquals("c1 b1 a3 a0", sorted(new DescendingSortComparator(null)));
        assertEquals("a0 b1 c1 a3", sorted(new AscendingSignalComparator(null)));
        assertEquals("a3 b1 c1 a0", sorted(new DescendingSignalComparator(null)));
        assertEquals("a3 b1 c1 a0", sorted(new StrengthComparator(null)));
    }
}
