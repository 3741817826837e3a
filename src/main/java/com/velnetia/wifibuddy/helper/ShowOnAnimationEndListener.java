/*
 * Makes WifiMonitorFragment's static signal text visible when the watched animation ends; the
 * other two callbacks are empty.
 */
package com.velnetia.wifibuddy.helper;

import android.view.View;
import android.view.animation.Animation;

import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;

class ShowOnAnimationEndListener implements Animation.AnimationListener {

	/**
	 * Controller whose onToggle attaches this listener to its fade-in animation.
	 */
	final StatusController owner;

	ShowOnAnimationEndListener(StatusController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visible is set at the end, so the text stays shown after the fade-in.
		WifiMonitorFragment.signalText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
