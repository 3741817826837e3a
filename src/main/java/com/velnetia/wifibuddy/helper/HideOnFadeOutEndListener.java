/*
 * Makes WifiMonitorFragment's static signal text invisible when the watched animation ends; the
 * start and repeat callbacks are empty.
 */
package com.velnetia.wifibuddy.helper;

import android.view.View;
import android.view.animation.Animation;

import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;

class HideOnFadeOutEndListener implements Animation.AnimationListener{
	
	/**
	 * Controller whose updateStatus attaches this listener to its fade-out animation.
	 */
	final StatusController owner;
	
	HideOnFadeOutEndListener(StatusController owner){
		this.owner=owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visibility changes only after the fade-out has played on the visible view.
		WifiMonitorFragment.signalText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
