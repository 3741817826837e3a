/*
 * Exercises the history graph screen, the settings screen, the signal storage and the statistics
 * helper under Robolectric, using a real SignalDatabase that each test fills with paired time and
 * strength rows. setUp makes background tasks run inline, so their results only wait for the main
 * looper. openGraph builds the main activity, opens the graph from the drawer and pulls the
 * private graphController out of the fragment by reflection so tests can inspect its current
 * series. A test that needs to control loading swaps the executor for a list and runs the queued
 * tasks itself.
 */
package com.velnetia.wifibuddy.graph;

import static com.velnetia.wifibuddy.TestApp.app;
import static com.velnetia.wifibuddy.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.TestApp;
import com.velnetia.wifibuddy.activities.MainActivity;
import com.velnetia.wifibuddy.activities.SettingsActivity;
import com.velnetia.wifibuddy.fragments.GraphStrengthFragment;
import com.velnetia.wifibuddy.helper.AppSettings;
import com.velnetia.wifibuddy.helper.RateCalculator;
import com.velnetia.wifibuddy.storage.SignalDatabase;
import com.velnetia.wifibuddy.storage.StrengthRecord;
import com.velnetia.wifibuddy.storage.TimeRecord;
import com.velnetia.wifibuddy.usrsettings.SettingsLoader;
import com.velnetia.wifibuddy.utils.AppUtils;
import com.velnetia.wifibuddy.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Opened on the app context; tests write rows through it and read counts back after UI
     * actions.
     */
    SignalDatabase db;
    ActivityController<MainActivity> main;
    MainActivity activity;

    @Before
    public void setUp() {
        TestApp.setUp(-60);
        // Background tasks run at once, so their results wait only for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new SignalDatabase(app());
    }

    /**
     * Writes one time row and one strength row per value, so both tables grow in step. Times come
     * from the index, e.g. index 75 gives "10:01:15"; indexes from 3600 on repeat earlier times.
     */
    private void store(int... strengths) {
        for (int i = 0; i < strengths.length; i++) {
            db.insertTime(new TimeRecord(String.format("10:%02d:%02d", i / 60 % 60, i % 60)));
            db.insertStrength(new StrengthRecord(strengths[i]));
        }
    }

    private TimeGraphController openGraph() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        ListView drawer = activity.findViewById(R.id.drawer_list);
        // Drawer position 2 opens the graph screen.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        idle(10);
        // graphController is private, so it is read by reflection; renaming the field breaks these
        // tests only at run time.
        Field field = GraphStrengthFragment.class.getDeclaredField("graphController");
        field.setAccessible(true);
        return (TimeGraphController) field.get(activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame));
    }

    @Test
    public void graphDrawsStoredHistory() throws Exception {
        store(10, 20, 30, 40, 50);
        List<Runnable> loads = new ArrayList<>();
        // Queuing tasks instead of running them leaves the first load pending while the refresh
        // below is clicked.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        TimeGraphController graph = openGraph();
        // A refresh during the load takes its place, so the history is drawn once.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        for (Runnable load : loads)
            load.run();
        idle(10);
        assertEquals("History Graph", activity.getSupportActionBar().getTitle());
        // The series count matches the five stored rows, and a single child in the layout shows
        // the chart was added only once.
        assertEquals(5, graph.currentSeries.f());
        assertEquals(1, GraphStrengthFragment.graphLayout.getChildCount());
        assertEquals(View.VISIBLE, GraphStrengthFragment.graphLayout.getVisibility());
        assertEquals(View.GONE, GraphStrengthFragment.progressBar.getVisibility());
        assertEquals(View.GONE, GraphStrengthFragment.errorLayout.getVisibility());
    }

    @Test
    public void graphSamplesAbove250Rows() throws Exception {
        int[] strengths = new int[600];
        Arrays.fill(strengths, 40);
        store(strengths);
        // 600 rows give a stride of 2.
        assertEquals(300, openGraph().currentSeries.f());
    }

    @Test
    public void emptyStoreShowsErrorAndRefreshSaysSo() throws Exception {
        // With no stored rows, the error layout replaces the graph and refresh only shows a toast.
        openGraph();
        assertEquals(View.VISIBLE, GraphStrengthFragment.errorLayout.getVisibility());
        assertEquals(View.GONE, GraphStrengthFragment.graphLayout.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals("No values to fetch!", ShadowToast.getTextOfLatestToast());

        // The error layout's back button finishes the activity.
        activity.findViewById(R.id.fullgraph_alt_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksAndClearsOnlyOnYes() throws Exception {
        store(10, 20, 30);
        openGraph();
        // Delete asks first; pressing No must leave all three rows in place.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idle(10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this graph's data?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(3, db.countTimes());

        // Yes still clears after the system recreates the screen and its dialog.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idle(10);
        activity = main.recreate().get();
        idle(10);
        // The latest dialog is the one shown with the recreated activity; pressing its Yes must
        // still reach the database.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(0, db.countTimes());
        assertEquals(0, db.countStrengths());
        assertEquals(View.VISIBLE, GraphStrengthFragment.errorLayout.getVisibility());
    }

    @Test
    public void settingsScreenFeedsSettingsLoaderAndResets() {
        store(10, 20);
        activity = TestApp.startMain();
        ListView drawer = activity.findViewById(R.id.drawer_list);
        // Drawer position 3 starts the settings activity. Robolectric records the intent without
        // launching it, so the intent is used to build SettingsActivity directly.
        drawer.performItemClick(drawer.getChildAt(3), 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PreferenceActivity settings = (PreferenceActivity) Robolectric
                .buildActivity(SettingsActivity.class, intent).setup().get();

        ((ListPreference) settings.findPreference("KEY_PREF_STORETIME")).setValue("10000");
        ((ListPreference) settings.findPreference("KEY_PREF_MONITORTIME")).setValue("3000");
        // KEY_BG_MONITOR and KEY_PREF_SPLASH are written true and KEY_PREF_AA false, straight into
        // the screen's shared preferences.
        for (String key : new String[] { "KEY_BG_MONITOR", "KEY_PREF_SPLASH", "KEY_PREF_AA" })
            settings.getPreferenceScreen().getSharedPreferences().edit()
                    .putBoolean(key, !key.equals("KEY_PREF_AA")).commit();
        assertNotNull(settings.findPreference("KEY_BG_MONITOR"));
        assertNotNull(settings.findPreference("KEY_PREF_SPLASH"));
        assertNotNull(settings.findPreference("KEY_PREF_AA"));
        // loadSettings copies stored preferences into the static AppSettings fields; the monitor
        // time 3000 shows up as both pollDelay and refreshInterval.
        new SettingsLoader(app()).loadSettings();
        assertEquals(10000, AppSettings.pollPeriod);
        assertEquals(3000, AppSettings.pollDelay);
        assertEquals(3000, AppSettings.refreshInterval);
        assertTrue(AppSettings.backgroundMonitor && AppSettings.showSplash && !AppSettings.autoAdjust);

        Preference reset = settings.findPreference("KEY_PREF_RESET");
        ListView list = settings.getListView();
        // The reset entry is found by identity among the adapter items and clicked by position;
        // Yes on its dialog must empty both tables.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == reset)
                list.performItemClick(null, i, i);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(0, db.countStrengths());
        assertEquals(0, db.countTimes());
    }

    @Test
    public void statisticsAverageAndRate() {
        store(10, 20, 30, 40);
        RateCalculator stats = new RateCalculator(app());
        // The first stored strength is left out.
        assertEquals(30f, stats.getAverage(), 0.001);
        // 600 s over the spread between the second (20) and last (40) strengths.
        PrefsHelper.setStringPref(app(), "KEY_STAT_TOTTIME", "600000");
        // 600000 ms is 600 s, and 600 / (40 − 20) = 30.
        assertEquals(30f, stats.getRate(0), 0.001);
        // A last strength equal to the second: no change over the time.
        store(20);
        // After store(20) the last strength equals the second, so the spread is 0 and the float
        // division gives infinity.
        assertEquals(Float.POSITIVE_INFINITY, stats.getRate(0), 0);
    }

    @Test
    public void steppedReadsEdgesAndMinMax() {
        // Ten rows with 0 first, 100 near the end and 5 last, so edges and min/max differ from
        // plain first and last values.
        store(0, 20, 30, 40, 50, 60, 70, 80, 100, 5);
        // Every third row, across the whole history.
        assertEquals(Arrays.asList(0, 40, 70, 5), db.getStrengthsStepped(3));
        assertEquals(Arrays.asList("10:00:00", "10:00:03", "10:00:06", "10:00:09"),
                db.getTimesStepped(3));
        // Time edges are the first and last stored times; strength edges start at 20, the second
        // stored strength, not at the leading 0.
        assertEquals(Arrays.asList("10:00:00", "10:00:09"), db.getTimeEdges(0));
        assertEquals(10, db.getAllTimes().size());
        assertEquals(Arrays.asList(20, 5), Arrays.asList(box(db.getStrengthEdges(0))));
        // Compared as numbers: 100 is the largest and 5 the smallest above 0.
        assertEquals(Arrays.asList(100, 5), Arrays.asList(box(db.getMinMaxStrength(0))));
    }

    /**
     * Boxes the first two values so the pair can be compared as a list with assertEquals.
     */
    private static Integer[] box(int[] values) {
        return new Integer[] { values[0], values[1] };
    }

    @Test
    public void timeTextRoundTrips() {
        Date time = AppUtils.parseTime("14:05:09");
        assertEquals("14:05:09", AppUtils.formatTime(time));
        // parseTime returns null for null or unparseable text instead of throwing.
        assertNull(AppUtils.parseTime(null));
        assertNull(AppUtils.parseTime("later"));
    }
}
