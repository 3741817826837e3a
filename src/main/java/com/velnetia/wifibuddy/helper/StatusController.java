/*
 * Drives the monitor screen from Wi-Fi state and the user's toggle. updateStatus shows the current
 * state, and onToggle handles a switch by writing the "Save_Pref" flag, clearing stored data when
 * turned on, and animating the layout color. Both methods start or stop MyService through the
 * given intent, fade WifiMonitorFragment's static signal text, and return a status code.
 * setMonitoring resets the graph and starts a GraphUpdateTask only when monitoring is on with
 * Wi-Fi enabled.
 */
package com.velnetia.wifibuddy.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.storage.SignalDatabase;
import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;
import com.velnetia.wifibuddy.graph.GraphUpdateTask;
import com.velnetia.wifibuddy.graph.SeriesGraphController;
import com.velnetia.wifibuddy.interfaces.FragToActivityComm;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;
import com.velnetia.wifibuddy.utils.AppUtils;

public class StatusController {

	int redColor, greenColor, yellowColor;
	int[] colors = { redColor, greenColor, yellowColor };
	/**
	 * Set in the constructor; the cast requires the context to implement FragToActivityComm.
	 */
	private FragToActivityComm callback;
	/**
	 * Loaded once; each update call replaces their listeners.
	 */
	Animation fadeInAnim, fadeOutAnim;

	Context context;
	/**
	 * Mirrors whether the last call started the service.
	 */
	boolean running = false;

	public StatusController(Context context) {
		this.context = context;
		redColor = context.getResources().getColor(R.color.red);
		greenColor = context.getResources().getColor(R.color.green);
		yellowColor = context.getResources().getColor(R.color.yellow);

		fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);

		// A failed cast is rethrown with a message that names the context.
		try {
			callback = (FragToActivityComm) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement FragToActivityComm");
		}
	}

	/**
	 * Returns 1 when Wi-Fi is on and the level is shown, 3 when Wi-Fi is off and the level is
	 * shown, and 2 when the level is not shown.
	 */
	public int updateStatus(RelativeLayout layout, boolean wifiEnabled,
			TextView statusText, Intent intent, boolean showLevel) {
		int status = 1;
		if (showLevel) {
			if (wifiEnabled) {
				// activity active, wifi on, level
				layout.setBackgroundColor(greenColor);
				running = true;
				WifiMonitorFragment.signalText.startAnimation(fadeInAnim);
				WifiMonitorFragment.signalText.setTextColor(Color.WHITE);
				statusText.setText("Running");
				statusText.setPadding(20, 5, 20, 5);
				// Each startService call reaches onStartCommand, which reposts the poll loop.
				context.startService(intent);
			} else {
				// activity active, wifi off, level
				status = 3;
				layout.setBackgroundColor(yellowColor);
				running = false;
				WifiMonitorFragment.signalText.startAnimation(fadeOutAnim);
				WifiMonitorFragment.signalText.setTextColor(Color.TRANSPARENT);
				statusText.setText("Switch on Wi-Fi");
				statusText.setPadding(20, 5, 20, 5);
				context.stopService(intent);
			}
		} else {
			// activity active, no level
			status = 2;
			layout.setBackgroundColor(redColor);
			running = false;
			WifiMonitorFragment.signalText.startAnimation(fadeOutAnim);
			WifiMonitorFragment.signalText.setTextColor(Color.TRANSPARENT);
			statusText.setText("Off");
			statusText.setPadding(20, 5, 20, 5);
			context.stopService(intent);
		}
		// attach anim Listeners
		fadeInAnim.setAnimationListener(new ShowOnFadeInEndListener(this));
		// The animation runs only on later frames, so a listener attached here still receives its
		// end.
		fadeOutAnim.setAnimationListener(new HideOnFadeOutEndListener(this));
		return status;
	}

	/**
	 * Returns 1 for off with Wi-Fi on, 2 for off with Wi-Fi off, 3 for on with Wi-Fi on, and 4 for
	 * on with Wi-Fi off.
	 */
	public int onToggle(boolean wifiEnabled, boolean showLevel,
			RelativeLayout layout, Intent intent, TextView statusText,
			SeriesGraphController graphController) {
		int status = 1;
		if (!showLevel) {
			// toggled off, clear graph.
			FlurryAgent.endTimedEvent("Live_Monitor_Session");
			// Clearing the flag also ends both poll loops, which reread it on every tick.
			PreferenceUtil.writeFlag(context, false, "Save_Pref");
			context.stopService(intent);
			running = false;
			WifiMonitorFragment.signalText.startAnimation(fadeOutAnim);
			statusText.setText("Stopped");
			statusText.setPadding(20, 5, 20, 5);
			setMonitoring(wifiEnabled, graphController, false);

			if (wifiEnabled) {
				// A 250 ms transition from the previous color to red.
				AppUtils.animateLayoutColor(layout, greenColor, redColor);
			} else {
				status = 2;
				AppUtils.animateLayoutColor(layout, yellowColor, redColor);
			}
		} else {
			// toggled on, clear store.
			FlurryAgent.logEvent("Live_Monitor_Session");
			// A new session starts with empty tables; a failure is printed and the toggle still
			// goes ahead.
			try {
				SignalDatabase data = new SignalDatabase(context);
				data.clearTimes();
				data.clearStrengths();
				data.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The flag must be true before startService, or onStartCommand would read false and
			// stop the service.
			PreferenceUtil.writeFlag(context, true, "Save_Pref");
			setMonitoring(wifiEnabled, graphController, true);

			if (wifiEnabled) {
				// start live running service
				running = true;
				WifiMonitorFragment.signalText.startAnimation(fadeInAnim);
				WifiMonitorFragment.signalText.setTextColor(Color.WHITE);
				status = 3;
				AppUtils.animateLayoutColor(layout, redColor, greenColor);
				context.startService(intent);
				statusText.setText("Running");
				statusText.setPadding(20, 5, 20, 5);
			} else {
				running = false;
				WifiMonitorFragment.signalText.startAnimation(fadeOutAnim);
				status = 4;
				AppUtils.animateLayoutColor(layout, redColor, yellowColor);
				context.stopService(intent);
				statusText.setText("Wi-Fi Off");
				statusText.setPadding(20, 5, 20, 5);
			}
		}
		// These listeners have the same effect as the ones that updateStatus attaches.
		fadeInAnim.setAnimationListener(new ShowOnAnimationEndListener(this));
		fadeOutAnim.setAnimationListener(new HideOnAnimationEndListener(this));
		return status;
	}

	/**
	 * Always clears the graph first; it redraws and starts live updates only when both flags are
	 * true.
	 */
	@SuppressLint("NewApi")
	public void setMonitoring(boolean wifiEnabled, SeriesGraphController graphController, boolean showLevel) {
		graphController.clearGraph();
		if (showLevel) {
			if (wifiEnabled) {
				graphController.drawGraph();
				// On Honeycomb and later, the thread pool lets this task run alongside other
				// AsyncTasks instead of queueing behind them.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new GraphUpdateTask(graphController,
							context).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new GraphUpdateTask(graphController,
							context).execute();
				}
			} else {
				new GraphUpdateTask(graphController, context)
						.cancel(true);
			}
		} else {
			new GraphUpdateTask(graphController, context)
					.cancel(true);
		}
	}
}
