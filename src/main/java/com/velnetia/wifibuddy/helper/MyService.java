/*
 * Background service that samples Wi-Fi signal strength in two loops. onCreate loads settings and
 * starts a Timer running SignalPollTask every AppSettings.pollPeriod, which stores a time row and
 * a strength row through recordSignal. Each onStartCommand reposts WifiPollRunnable on the main
 * Handler; it repeats every AppSettings.pollDelay and calls broadcastSignal, which refreshes the
 * ongoing level notification and broadcasts the level. Both loops reread the "Save_Pref" flag and
 * stop when it is cleared or Wi-Fi is off. The static signalLevel and monitoring fields are shared
 * with the other classes that touch this service.
 */
package com.velnetia.wifibuddy.helper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.activities.MainActivity;
import com.velnetia.wifibuddy.storage.SignalDatabase;
import com.velnetia.wifibuddy.storage.StrengthRecord;
import com.velnetia.wifibuddy.storage.TimeRecord;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;
import com.velnetia.wifibuddy.usrsettings.SettingsLoader;
import com.velnetia.wifibuddy.utils.AppUtils;
import com.velnetia.wifibuddy.utils.NetworkUtils;

import java.util.Timer;

public class MyService extends Service {

	Time clock;
	Intent broadcastIntent;

	/**
	 * Last percentage read by broadcastSignal; recordSignal stores it and onStartCommand's beep
	 * checks use it.
	 */
	public static int signalLevel = 0;
	final Handler handler = new Handler();
	/**
	 * Wi-Fi state captured once in onCreate; sent with each broadcast and checked by
	 * WifiPollRunnable.
	 */
	boolean wifiEnabled = false;
	/**
	 * Copy of the "Save_Pref" flag, reread here and by both poll loops on every tick.
	 */
	boolean savePref;
	Timer timer = null;

	WifiManager wifiManager;
	MediaPlayer beepPlayer;
	SettingsLoader userSettings;

	/**
	 * True from onStartCommand until onDestroy; while false, recordSignal stores a strength of 0.
	 */
	public static boolean monitoring = false;

	/**
	 * One instance is kept so removeCallbacks can find and drop the same posted runnable.
	 */
	Runnable pollTask = new WifiPollRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		userSettings = new SettingsLoader(this);
		userSettings.loadSettings();

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled())
			wifiEnabled = true;

		try {
			beepPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		clock = new Time();
		broadcastIntent = new Intent(
				"com.example.fragments.WifiMonitorFragment");

		savePref = PreferenceUtil.readFlag(this, "Save_Pref");

		if (timer != null) {
			timer.cancel();
		} else {
			// start timer only first time
			timer = new Timer();
		}
		// Zero delay records the first sample at once; later ones follow every pollPeriod
		// milliseconds on the Timer's own thread.
		timer.scheduleAtFixedRate(new SignalPollTask(this), 0L,
				AppSettings.pollPeriod);
	}

	@Override
	public void onDestroy() {
		monitoring = false;
		// warningNotifier is assigned only when a warning is shown, so this flag also keeps it
		// from being used while null.
		if (showingWarning)
			warningNotifier.cancel(1);
		// levelNotifier stays null until the first broadcastSignal, and the resulting
		// NullPointerException is swallowed.
		try {
			levelNotifier.cancel(2);
		} catch (NullPointerException e) {
		}

		// Stops the handler loop, then the timer that drives SignalPollTask.
		handler.removeCallbacks(pollTask);
		timer.cancel();
		if (showingWarning)
			warningNotifier.cancelAll();
	}

	private boolean showingWarning = false;
	NotificationManager warningNotifier;
	NotificationManager levelNotifier;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		monitoring = true;
		savePref = PreferenceUtil.readFlag(this, "Save_Pref");

		// Removing before posting keeps repeated startService calls from running two copies of the
		// poll loop.
		if (wifiManager.isWifiEnabled()) {
			if (savePref) {
				handler.removeCallbacks(pollTask);
				handler.postDelayed(pollTask, AppSettings.pollDelay);

				// The level comes from the previous broadcast: 10 gives a full-volume beep, 20 a
				// half-volume beep, and 0 or anything above 25 gives neither.
				if (signalLevel > 0 && signalLevel <= 15) {
					playBeep(100);
					showWarningNotification();
				} else if (signalLevel > 15 && signalLevel <= 25) {
					playBeep(50);// low beep
					showWarningNotification();
				}
			} else {
				// Flag off: the service stops itself, yet START_STICKY is still returned below.
				this.stopSelf();
				if (showingWarning)
					warningNotifier.cancel(1);
			}
		} else {
			this.stopSelf();
			if (showingWarning)
				warningNotifier.cancel(1);
		}

		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	/**
	 * Shows a low signal warning in the notification bar.
	 */
	@SuppressLint("InlinedApi")
	private void showWarningNotification() {
		try {
			warningNotifier = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// Intent to return to MainActivity when user selects notification
			Intent warningIntent = new Intent(this, MainActivity.class);
			// Opens MainActivity in a new task, clearing any existing one.
			warningIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this);

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
			// extras.
			PendingIntent pending = PendingIntent.getActivity(this, 0,
					warningIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(pending);
			mBuilder.setSmallIcon(R.drawable.ic_action_warning)
					.setTicker("Wi-Fi Warning!").setContentTitle("Wifi Buddy")
					.setContentText("Low signal: " + signalLevel + "%")
					.setAutoCancel(true);

			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_LIGHTS);

			// Id 1 is for warnings and id 2 for the level; the cancel calls rely on these same
			// ids.
			warningNotifier.notify(1, mBuilder.build());
			showingWarning = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the current signal level as an ongoing status bar notification.
	 * 
	 * @param level
	 */
	private void showLevelNotification(int level) {
		levelNotifier = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_wb_statusbar).setTicker("Level")
				.setWhen(System.currentTimeMillis()).setContentTitle("Wifi Buddy")
				.setContentText(level + " %").setContentIntent(pendingIntent).build();
		// Plain assignment replaces any flags the builder set and makes the notification ongoing.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		levelNotifier.notify(2, notification);
	}

	private void playBeep(int volume) {
		try {
			// A new player is created for each beep, and the one before is released. Any exception
			// from creating or starting it is caught.
			if (beepPlayer != null)
				beepPlayer.release();
			beepPlayer = MediaPlayer.create(this, R.raw.beep);
			AppUtils.setBeepVolume(volume, beepPlayer);
			beepPlayer.setLooping(false);
			beepPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void broadcastSignal() {
		// Reads a fresh level on every poll and stores it in the shared static field.
		signalLevel = NetworkUtils.getSignalLevel(getApplicationContext());
		showLevelNotification(signalLevel);
		// Receivers read the "signal" and "wifi_state" extras; the action string was set in
		// onCreate.
		broadcastIntent.putExtra("signal", signalLevel);
		broadcastIntent.putExtra("wifi_state", this.wifiEnabled);
		sendBroadcast(broadcastIntent);
	}

	/**
	 * Each call inserts exactly one time row and one strength row, so the two tables stay the same
	 * length.
	 */
	final void recordSignal() {
		SignalDatabase data = new SignalDatabase(this);
		data.insertTime(new TimeRecord(AppUtils.formatTime(AppUtils
				.currentTime())));
		// Outside an active session, a 0 keeps the row pairing intact.
		if (monitoring) {
			data.insertStrength(new StrengthRecord(
					signalLevel));
			data.close();
		}
		else {
			data.insertStrength(new StrengthRecord(0));
			data.close();
		}
		// Capped counter: it goes 0, 1, 2, 3 and then stays at 3.
		if (AppSettings.warningCount < 3)
			AppSettings.warningCount++;
	}
}
