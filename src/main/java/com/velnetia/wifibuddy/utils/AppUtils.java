package com.velnetia.wifibuddy.utils;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

	/**
	 * Returns a string rep of the given duration.
	 * 
	 * @param duration
	 *            - duration in milliseconds
	 * @return - the duration formatted as a String
	 */
	@SuppressLint("DefaultLocale")
	public static String formatDuration(long duration) {
		// Sub-second remainders are truncated, so 1999 ms counts as 1 second.
		int seconds = (int) (duration / 1000);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		int extraSeconds = seconds % 60;
		String strSeconds = String.format("%02d", extraSeconds);

		// hides seconds if an hour has passed
		if (hours == 0) {
			// Under a minute the seconds are zero-padded: 5000 ms gives "05 seconds" and 1000 ms
			// gives "01 second".
			if (minutes == 0) {
				if (extraSeconds == 1) {
					return strSeconds + " second";
				}
				return strSeconds + " seconds";
			} else {
				return minutes + "." + extraSeconds + " mins";
			}
		} else {
			return hours + "." + (minutes % 60) + " hrs";
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatTime(Date date) {
		String format = "HH:mm:ss";
		// Each call builds its own formatter, so no formatter state is shared between callers. It
		// uses the default time zone and locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}

	public static Date currentTime() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * Converts the given string in 'HH:mm:ss' format to a Date obj.
	 * 
	 * @param timeString
	 *            - the String rep of the time, in 'HH:mm:ss' format, to be
	 *            converted to a Date.
	 * @return the parsed Date obj. If a null String is passed, it returns null.
	 */
	@SuppressLint("SimpleDateFormat")
	public static Date parseTime(String timeString) {
		Date date = null;
		if (timeString != null) {
			String format = "HH:mm:ss";
			// Parsing starts at index 0. On failure this parse returns null instead of throwing.
			ParsePosition pos = new ParsePosition(0);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			date = sdf.parse(timeString, pos);
		}
		return date;
	}

	/**
	 * Sets the player's volume on a logarithmic scale.
	 * 
	 * @param percent
	 *            - desired volume as a percentage
	 * @param player
	 *            - media player whose volume is set
	 */
	public static void setBeepVolume(int percent, MediaPlayer player) {
		// Volume follows a log curve: 50 percent gives about 0.15, 0 percent gives 0.0 and 100
		// percent (log of 0) is held at 1.0. Both channels get the same value.
		float vol = (float) Math.min(1, 1 - (Math.log(100 - percent) / Math.log(100)));
		player.setVolume(vol, vol);
	}

	/**
	 * Colors are boxed because they go into an Object array. ToolbarColorUpdater casts each
	 * update's value back to Integer.
	 */
	public static void animateToolbarColor(Toolbar toolbar, Integer startColor,
			Integer endColor) {
		ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
				startColor, endColor);
		colorAnim.addUpdateListener(new ToolbarColorUpdater(toolbar));
		colorAnim.setDuration(250L);
		colorAnim.start();
	}
	
	/**
	 * Same as animateToolbarColor, but LayoutColorUpdater applies the values to a RelativeLayout
	 * background.
	 */
	public static void animateLayoutColor(RelativeLayout layout, Integer startColor,
			Integer endColor) {
		ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
				startColor, endColor);
		colorAnim.addUpdateListener(new LayoutColorUpdater(layout));
		colorAnim.setDuration(250L);
		colorAnim.start();
	}
}
