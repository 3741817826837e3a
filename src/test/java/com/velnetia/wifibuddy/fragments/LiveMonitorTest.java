/*
 * Robolectric tests of live monitoring end to end. They cover the toggle, MyService's polling and
 * broadcasts, the notifications, the Wi-Fi and boot receivers, the first-start prompt,
 * StatusController's codes and colours, and duration formatting. The main looper is advanced by
 * idle, while the service and graph loops are waited on with Thread.sleep, so timed steps use both
 * clocks. The Save_Pref flag is the shared switch: setting it lets the loops and the Wi-Fi
 * receiver act, and tearDown clears it.
 */
package com.velnetia.wifibuddy.fragments;

import static com.velnetia.wifibuddy.TestApp.app;
import static com.velnetia.wifibuddy.TestApp.idle;
import static com.velnetia.wifibuddy.TestApp.startMain;
import static com.velnetia.wifibuddy.TestApp.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.TestApp;
import com.velnetia.wifibuddy.activities.MainActivity;
import com.velnetia.wifibuddy.helper.MyService;
import com.velnetia.wifibuddy.helper.StatusController;
import com.velnetia.wifibuddy.storage.SignalDatabase;
import com.velnetia.wifibuddy.storage.StrengthRecord;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;
import com.velnetia.wifibuddy.utils.AppUtils;
import com.velnetia.wifibuddy.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LiveMonitorTest {

    @Before
    public void setUp() {
        // Connected at -60 dBm, demo seen, store every 100 ms, monitor every 20 ms.
        TestApp.setUp(-60);
    }

    @After
    public void tearDown() {
        // Clears Save_Pref so the service and graph loops started by one test end before the next.
        TestApp.stopLoops();
    }

    /**
     * The fragment now in the content frame, a WifiMonitorFragment while no drawer row has been
     * picked.
     */
    private static WifiMonitorFragment monitor(MainActivity activity) {
        return (WifiMonitorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
    }

    /**
     * Assumes a plain colour background; any other drawable makes the cast throw.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int color(int id) {
        return app().getResources().getColor(id);
    }

    private static String serviceName(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void toggleRunsTheMonitorAndStopsIt() throws Exception {
        // The seeded strength row and 5000 ms total let the test see that starting clears history
        // while the total time carries over.
        new SignalDatabase(app()).insertStrength(new StrengthRecord(5));
        PrefsHelper.setStringPref(app(), "KEY_STAT_TOTTIME", "5000");
        MainActivity activity = startMain();
        WifiMonitorFragment monitor = monitor(activity);
        // Drops services started during launch, so the next started service is the toggle's.
        shadowOf(app()).clearStartedServices();

        monitor.monitorToggle.performClick();
        // 1500 ms of looper time lets the timer tick once at 1000 ms and the colour animations run
        // to their end.
        idle(1500);
        assertTrue(PreferenceUtil.readFlag(app(), "Save_Pref"));
        assertEquals(0, new SignalDatabase(app()).countStrengths());
        assertEquals(MyService.class.getName(), serviceName(shadowOf(app()).getNextStartedService()));
        assertEquals("Running", monitor.statusText.getText().toString());
        assertEquals(color(R.color.green), color(monitor.backgroundLayout));
        assertEquals(color(R.color.green), color(activity.findViewById(R.id.toolbar)));
        // One tick at 1000 ms; formatDuration drops the part below a whole second.
        assertEquals("01 second", monitor.timerText.getText().toString());

        // The service's level shows in white (-60 dBm is 80 %).
        ServiceController<MyService> service = Robolectric.buildService(MyService.class);
        // Start flags 0 and start id 1; one 20 ms monitor interval then lets the first broadcast
        // reach the fragment's receiver.
        service.create().startCommand(0, 1);
        idle(20);
        // (100 + -60) * 2 = 80, below the 100 cap.
        assertEquals("80 %", WifiMonitorFragment.signalText.getText().toString());
        assertEquals(Color.WHITE, WifiMonitorFragment.signalText.getCurrentTextColor());

        // The live graph takes a point every monitor interval and keeps the last 13.
        Thread.sleep(1000);
        // A real second at the 20 ms monitor interval offers about 50 points, well over the 13 the
        // series is expected to hold.
        idle(10);
        assertEquals(13, monitor.graphController.currentSeries.f());

        monitor.monitorToggle.performClick();
        // The second click stops monitoring; the wait lets the red animation finish.
        idle(1000);
        assertFalse(PreferenceUtil.readFlag(app(), "Save_Pref"));
        assertEquals(MyService.class.getName(), serviceName(shadowOf(app()).getNextStoppedService()));
        assertEquals("Stopped", monitor.statusText.getText().toString());
        assertEquals(color(R.color.red), color(monitor.backgroundLayout));
        assertEquals(color(R.color.red), color(activity.findViewById(R.id.toolbar)));
        service.destroy();
        // KEY_STAT_PREVTIME holds the finished session in ms, bounded here by the looper time that
        // passed while running.
        long session = Long.parseLong(PrefsHelper.getStringPref(app(), "KEY_STAT_PREVTIME", ""));
        assertTrue(session >= 1000 && session <= 1500);
        // The total is the seeded 5000 plus this session, e.g. 6200 for a 1200 ms session.
        assertEquals(String.valueOf(5000 + session),
                PrefsHelper.getStringPref(app(), "KEY_STAT_TOTTIME", ""));
    }

    @Test
    public void toggleWithWifiOffShowsWifiOff() {
        // Wi-Fi goes off before the screen starts, so the toggle meets Wi-Fi already off.
        wifi().setWifiEnabled(false);
        MainActivity activity = startMain();
        WifiMonitorFragment monitor = monitor(activity);
        shadowOf(app()).clearStartedServices();

        monitor.monitorToggle.performClick();
        idle(1000);
        assertEquals("Wi-Fi Off", monitor.statusText.getText().toString());
        assertEquals(color(R.color.yellow), color(monitor.backgroundLayout));
        assertEquals(color(R.color.yellow), color(activity.findViewById(R.id.toolbar)));
        // With Wi-Fi off the toggle starts no service, yet a stop of the service is still
        // expected.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(MyService.class.getName(), serviceName(shadowOf(app()).getNextStoppedService()));
    }

    @Test
    public void serviceShowsBroadcastsAndRecordsTheLevel() throws Exception {
        // Sets the flag directly, so the service runs without the toggle.
        PreferenceUtil.writeFlag(app(), true, "Save_Pref");
        MainActivity activity = startMain();
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class);
        controller.create().startCommand(0, 1);

        idle(20);
        // -60 dBm is 80 %.
        assertEquals(80, MyService.signalLevel);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                app().getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification 2 carries the same "80 %" text as the screen.
        assertEquals("80 %", notifications.getNotification(2).extras.getString("android.text"));
        assertEquals("80 %", WifiMonitorFragment.signalText.getText().toString());

        // A real second at the 100 ms store interval allows about ten writes; 3 is a loose lower
        // bound, and each time row is expected to come with one strength row.
        Thread.sleep(1000);
        SignalDatabase db = new SignalDatabase(app());
        assertTrue(db.countTimes() >= 3);
        assertEquals(db.countTimes(), db.countStrengths());

        // Clearing Save_Pref ends both loops.
        TestApp.stopLoops();
        idle(20);
        // With the flag cleared, the service is expected to stop itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // The 200 ms wait lets any write under way finish; an unchanged count over the next 250
        // ms, longer than two 100 ms store intervals, shows the recording loop has ended.
        Thread.sleep(200);
        int rows = db.countTimes();
        Thread.sleep(250);
        assertEquals(rows, db.countTimes());

        controller.destroy();
        // Destroying the service removes notification 2.
        assertNull(notifications.getNotification(2));
    }

    @Test
    public void lowLevelsWarnInTwoBands() {
        PreferenceUtil.writeFlag(app(), true, "Save_Pref");
        NotificationManager manager = (NotificationManager)
                app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Rows are level and whether warning notification 1 is expected: levels 1 to 25 warn,
        // including the edges 15, 16 and 25, while 0 and 26 do not. Only the warning's presence is
        // checked.
        int[][] cases = { { 0, 0 }, { 1, 1 }, { 15, 1 }, { 16, 1 }, { 25, 1 }, { 26, 0 } };
        for (int[] c : cases) {
            // Clears the previous row's warning, so each row is judged alone.
            manager.cancelAll();
            // Set before the service starts, so its first check sees this level and not a measured
            // one.
            MyService.signalLevel = c[0];
            ServiceController<MyService> controller = Robolectric.buildService(MyService.class);
            controller.create().startCommand(0, 1);
            assertEquals("level " + c[0], c[1] == 1,
                    shadowOf(manager).getNotification(1) != null);
            controller.destroy();
        }
    }

    @Test
    public void wifiWatcherFollowsTheConnection() {
        PreferenceUtil.writeFlag(app(), true, "Save_Pref");
        // The screen still follows the connection after it pauses and resumes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup()
                .pause().resume().get();
        WifiMonitorFragment monitor = monitor(activity);
        shadowOf(app()).clearStartedServices();

        wifi().setWifiEnabled(false);
        // Wi-Fi off plus a disconnected state is expected to stop the service, show the switch-on
        // prompt and hide the graph.
        sendNetworkState(false);
        assertEquals(MyService.class.getName(), serviceName(shadowOf(app()).getNextStoppedService()));
        assertEquals("Switch on Wi-Fi", monitor.statusText.getText().toString());
        assertEquals(View.GONE, WifiMonitorFragment.graphContainer.getVisibility());

        wifi().setWifiEnabled(true);
        sendNetworkState(true);
        sendNetworkState(true);
        assertEquals(MyService.class.getName(), serviceName(shadowOf(app()).getNextStartedService()));
        assertEquals("Running", monitor.statusText.getText().toString());
        idle(1000);
        assertEquals(color(R.color.green), color(activity.findViewById(R.id.toolbar)));
        assertEquals(View.VISIBLE, WifiMonitorFragment.graphContainer.getVisibility());
        // After reconnecting, the signal text shows the string resource's placeholder until the
        // service broadcasts a level.
        assertEquals(app().getString(R.string.text_signal_value),
                WifiMonitorFragment.signalText.getText().toString());

        // Without Save_Pref nothing happens.
        TestApp.stopLoops();
        shadowOf(app()).clearStartedServices();
        // With Save_Pref cleared, a connected broadcast starts nothing.
        sendNetworkState(true);
        assertNull(shadowOf(app()).getNextStartedService());
    }

    private static void sendNetworkState(boolean connected) {
        // A Wi-Fi NetworkInfo with subtype 0 and marked available; its state and connected flag
        // follow the argument.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected
                        ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected);
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle(10);
    }

    @Test
    public void bootStartsTheServiceOnlyWithBackgroundMonitor() {
        // KEY_BG_MONITOR is not set yet, so boot starts nothing; once it is set, boot starts
        // MyService.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(10);
        assertNull(shadowOf(app()).getNextStartedService());

        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("KEY_BG_MONITOR", true).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(10);
        assertEquals(MyService.class.getName(), serviceName(shadowOf(app()).getNextStartedService()));
    }

    @Test
    public void wifiOffAtStartAsksToTurnItOnAndDemoShowsOnce() {
        // First start with Wi-Fi off: the demo opens, and a dialog asks to switch Wi-Fi on.
        PrefsHelper.setBooleanPref(app(), "KEY_FIRST_TIME", true);
        wifi().setWifiEnabled(false);
        MainActivity first = startMain();
        assertNotNull(shadowOf(first).getNextStartedActivity());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wifi is off!", shadowOf(dialog).getTitle().toString());
        // The positive button turns Wi-Fi on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(wifi().isWifiEnabled());

        // The first start cleared the first-time flag, so a second start opens no demo.
        assertNull(shadowOf(startMain()).getNextStartedActivity());
    }

    /** updateStatus codes 1 running, 2 off, 3 Wi-Fi off; onToggle 1, 2 off, 3 running, 4 Wi-Fi off. */
    @Test
    public void statusCodesAndColours() {
        MainActivity activity = startMain();
        WifiMonitorFragment monitor = monitor(activity);
        StatusController status = new StatusController(activity);
        Intent service = new Intent(activity, MyService.class);
        TextView text = monitor.statusText;

        // For updateStatus a false second argument gives 3 and yellow, and a false last argument
        // gives 2 and red; both true gives 1 and green.
        assertEquals(1, status.updateStatus(monitor.backgroundLayout, true, text, service, true));
        assertEquals(color(R.color.green), color(monitor.backgroundLayout));
        assertEquals(3, status.updateStatus(monitor.backgroundLayout, false, text, service, true));
        assertEquals(color(R.color.yellow), color(monitor.backgroundLayout));
        assertEquals(2, status.updateStatus(monitor.backgroundLayout, true, text, service, false));
        assertEquals(color(R.color.red), color(monitor.backgroundLayout));

        // For onToggle the two booleans map to codes: true/true 3, false/true 4, true/false 1,
        // false/false 2.
        assertEquals(3, status.onToggle(true, true, monitor.backgroundLayout, service, text, monitor.graphController));
        assertEquals(4, status.onToggle(false, true, monitor.backgroundLayout, service, text, monitor.graphController));
        assertEquals(1, status.onToggle(true, false, monitor.backgroundLayout, service, text, monitor.graphController));
        assertEquals(2, status.onToggle(false, false, monitor.backgroundLayout, service, text, monitor.graphController));
        // The wait lets the colour animation end; the last call's code 2 leaves the background
        // red.
        idle(1000);
        assertEquals(color(R.color.red), color(monitor.backgroundLayout));
    }

    @Test
    public void formatDurationBranches() {
        // Seconds show as two digits with the part below a whole second dropped. Past a minute,
        // the digit after the point counts leftover units, not a fraction: 125000 ms is 2 min 5 s,
        // shown "2.5 mins", and 3723000 ms is 1 h 2 min, shown "1.2 hrs".
        assertEquals("01 second", AppUtils.formatDuration(1999));
        assertEquals("05 seconds", AppUtils.formatDuration(5000));
        assertEquals("2.5 mins", AppUtils.formatDuration(125000));
        assertEquals("1.2 hrs", AppUtils.formatDuration(3723000));
    }
}
