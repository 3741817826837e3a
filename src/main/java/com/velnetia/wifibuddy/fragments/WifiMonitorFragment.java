/*
 * Live Wi-Fi monitor screen. onCreateView builds a StatusController and a SeriesGraphController,
 * sets the first status from saved preferences, and wires the toggle, status text and monitor
 * receivers. A local "WifiStateChange" broadcast runs wifiStateReceiver, which recomputes the
 * state, reports it to the activity, sets the signal text, and shows, hides or redraws the graph.
 * MonitorToggleListener and TimerRunnable read and write this fragment's package fields directly.
 * The instance is retained, so the timer fields and handler carry across rotation. Receivers are
 * registered in onStart and onResume and removed in onStop and onPause.
 */
package com.velnetia.wifibuddy.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;
import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.activities.DemoActivity;
import com.velnetia.wifibuddy.activities.HelpActivity;
import com.velnetia.wifibuddy.custom.MyTextView;
import com.velnetia.wifibuddy.graph.SeriesGraphController;
import com.velnetia.wifibuddy.helper.MyService;
import com.velnetia.wifibuddy.helper.StatusController;
import com.velnetia.wifibuddy.helper.WifiOffDialogFragment;
import com.velnetia.wifibuddy.interfaces.FragToActivityComm;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;
import com.velnetia.wifibuddy.utils.PrefsHelper;

public class WifiMonitorFragment extends Fragment  {

    ToggleButton monitorToggle;
    MyTextView statusText;
    /**
     * Static, so code outside this instance can update the signal text; it is reassigned with each
     * new view.
     */
    public static MyTextView signalText;
    TextView timerText;
    WifiManager wifiManager;
    SeriesGraphController graphController;
    public static LinearLayout graphContainer;
    RelativeLayout backgroundLayout;
    /**
     * state holds the last value returned by StatusController; 0 until the first update.
     */
    int redColor, greenColor, yellowColor, state = 0;
    boolean wifiEnabled, monitorRunning, savePref;
    /**
     * Shared static flag. It is seeded from Save_Pref, updated by the toggle and onPause, and read
     * by wifiStateReceiver to choose graph behaviour.
     */
    public static boolean monitorEnabled = false;
    private boolean attached = false;

    /**
     * Timer state written by MonitorToggleListener and TimerRunnable. The Handler is created with
     * the instance, so it runs on the thread that built the fragment.
     */
    boolean toggled = false;
    long startTime = 0;
    Handler handler = new Handler();
    long sessionElapsed = 0, totalTime = 0, lastTime = 0;


    int lastState;
    StatusController monitorHelper;
    Intent serviceIntent;
    Context context;
    FragToActivityComm activityComm;
    private BroadcastReceiver monitorReceiver;
    private MyService monitorService;


    public WifiMonitorFragment() {
    }

    @SuppressLint("ValidFragment")
    public WifiMonitorFragment(Context c) {
        context = c;
    }


    final void applyTextPadding() {
        // View.setPadding takes raw pixels, so this spacing does not scale with screen density.
        statusText.setPadding(20, 5, 20, 5);
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast re-reads the Wi-Fi state and does not trust the intent's extras.
            wifiEnabled = wifiManager.isWifiEnabled();
            if (wifiEnabled) {
                applyTextPadding();
            }

            // lastState mirrors every new state.
            state = monitorHelper.updateStatus(backgroundLayout, wifiEnabled, statusText, serviceIntent, savePref);
            lastState = state;

            activityComm.onStatusUpdated(state);
            // Passes the static flag, so the graph follows the toggle as last recorded.
            monitorHelper.setMonitoring(wifiEnabled, graphController, monitorEnabled);

            // monitorRunning still holds the value from the previous broadcast, so the text update
            // starts one broadcast after state 1 (running) with monitoring on.
            if (monitorRunning) {
                // Only states 1, 2 and 3 change the text. Any other state leaves it as it was.
                switch (state) {
                    case 1:
                        signalText.setText(getResources().getString(R.string.text_signal_value));
                        break;
                    case 2:
                        signalText.setText(getResources().getString(R.string.text_signal_no_value));
                        break;
                    case 3:
                        signalText.setText(getResources().getString(R.string.text_signal_powerplug));
                        break;
                }
            }

            // With state 1 and monitoring off, every broadcast clears and redraws the graph. With
            // monitoring on, the graph keeps its data.
            if (state == 1 && !monitorEnabled) {
                // The graph is shown whenever state is 1, whether or not monitoring is on.
                if (!graphContainer.isShown()) {
                    graphContainer.setVisibility(View.VISIBLE);
                }
                graphController.clearGraph();
                graphController.drawGraph();
            } else if (state == 1) {
                monitorRunning = true;

                if (!graphContainer.isShown()) {
                    graphContainer.setVisibility(View.VISIBLE);
                }

            } else {
                // Any state other than 1 hides the graph and resets monitorRunning, so the text
                // switch above is skipped on the next broadcast.
                monitorRunning = false;

                if (graphContainer.isShown()) {
                    graphContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        View layout = inflater.inflate(R.layout.fragment_wifi_monitor, container, false);
        // A new MyService object is made for each view.
        monitorService = new MyService();

        // Retained across rotation, so each new view takes the activity it is built for.
        context = getActivity();

        // One preference seeds the static flag, the toggle position and the first updateStatus
        // call.
        savePref = PreferenceUtil.readFlag(context, "Save_Pref");
        monitorEnabled = savePref;
        monitorHelper = new StatusController(context);

        signalText = (MyTextView) layout.findViewById(R.id.text_signal_percent);
        statusText = (MyTextView) layout.findViewById(R.id.text_status_monitoring);
        monitorToggle = (ToggleButton) layout.findViewById(R.id.btn_wifi_monitor);
        // The check is set before the listener is attached, so restoring it does not run
        // MonitorToggleListener or start the timer.
        monitorToggle.setChecked(savePref);
        graphContainer = (LinearLayout) layout.findViewById(R.id.layout_graphview);
        backgroundLayout = (RelativeLayout) layout.findViewById(R.id.fragment_bg);
        timerText = (TextView)layout.findViewById(R.id.timer_text);

        redColor = getResources().getColor(R.color.red);
        greenColor = getResources().getColor(R.color.green);
        yellowColor = getResources().getColor(R.color.yellow);

        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // The dialog appears each time a view is built while Wi-Fi is off.
        if (!wifiManager.isWifiEnabled()) {
            new WifiOffDialogFragment(context).show(getFragmentManager(), getTag());
        }

        // The flag is cleared straight after reading, so DemoActivity starts only on the first
        // view ever built.
        Boolean isFirstTime = PrefsHelper.getBooleanPref(context, "KEY_FIRST_TIME", true);
        PrefsHelper.setBooleanPref(context, "KEY_FIRST_TIME", false);

        if (isFirstTime) {
            Intent demoIntent = new Intent(context, DemoActivity.class);
            startActivity(demoIntent);
        }

        //Service Init
        serviceIntent = new Intent(context, MyService.class);
        // Must be set before updateStatus, which receives it together with the intent built above.
        wifiEnabled = wifiManager.isWifiEnabled();

        graphController = new SeriesGraphController(context);

        //Service Initialization
        state = monitorHelper.updateStatus(backgroundLayout, wifiEnabled, statusText, serviceIntent, savePref);
        // activityComm comes from onAttach, which runs before onCreateView, so it is ready here.
        activityComm.onStatusUpdated(state);
        monitorHelper.setMonitoring(wifiEnabled, graphController, savePref);


        // The listener is attached after the first status is set, so that setup does not count as
        // a user toggle.
        monitorToggle.setOnCheckedChangeListener(new MonitorToggleListener(this));

        statusText.addTextChangedListener(new StatusTextWatcher(this));

        // Created here and registered in onStart, which runs after onCreateView.
        monitorReceiver = new MonitorBroadcastReceiver(this);

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws at attach time if the activity does not implement FragToActivityComm, since calls
        // like onStatusUpdated depend on it.
        attached = false;
        // The cast fails at attach time, before any status callback could be made on a wrong host.
        super.onAttach(activity);
        try {
            activityComm = (FragToActivityComm) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragToActivityComm");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so handler, the timer fields and timerTask
        // survive.
        setRetainInstance(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_help:
                FlurryAgent.logEvent("Help_From_Live_Monitor");

                Intent helpIntent = new Intent(context, HelpActivity.class);
                getActivity().startActivity(helpIntent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Live Monitor");
        // The activity must be an AppCompatActivity with a support action bar, or the title line
        // fails.
        super.onStart();
        // Signal Drawing Service Init
        graphController.clearGraph();
        // Each start clears and redraws the graph, so points from before the fragment was stopped
        // are not shown.
        graphController.drawGraph();

        // Registered with the context for the action string given, and removed again in onStop.
        context.registerReceiver(monitorReceiver, new IntentFilter("com.example.fragments.WifiMonitorFragment"));
    }

    @Override
    public void onStop() {
        super.onStop();
        context.unregisterReceiver(monitorReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with the local broadcast manager, so only "WifiStateChange" broadcasts sent
        // inside the app reach it.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(wifiStateReceiver, new IntentFilter("WifiStateChange"));
    }

    @Override
    public void onPause() {
        // Unregistered with context, which is the same activity that getActivity returned in
        // onResume.
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(wifiStateReceiver);

        // Records the toggle as the fragment leaves the screen, so the static flag matches what
        // the user last saw.
        monitorEnabled = monitorToggle.isChecked();

        super.onPause();
    }

    /**
     * Built once per instance. Since the instance is retained, removeCallbacks in
     * MonitorToggleListener targets the same Runnable that was posted before rotation.
     */
    public Runnable timerTask = new TimerRunnable(this);
}
