/*
 * Makes WifiMonitorFragment's static signal text invisible once the animation it listens to
 * finishes; the start and repeat callbacks do nothing.
 */
package com.velnetia.wifibuddy.helper;

import android.view.View;
import android.view.animation.Animation;

import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;

class HideOnAnimationEndListener implements Animation.AnimationListener {

	/**
	 * Controller whose onToggle attaches this listener to its fade-out animation.
	 */
	final StatusController owner;

	HideOnAnimationEndListener(StatusController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding at the end rather than the start lets the fade play on a still visible view.
		WifiMonitorFragment.signalText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
