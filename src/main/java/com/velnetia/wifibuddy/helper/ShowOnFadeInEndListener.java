/*
 * Makes WifiMonitorFragment's static signal text visible once the watched animation ends; the
 * start and repeat callbacks do nothing.
 */
package com.velnetia.wifibuddy.helper;

import android.view.View;
import android.view.animation.Animation;

import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;

class ShowOnFadeInEndListener implements Animation.AnimationListener{
	
	/**
	 * Controller whose updateStatus attaches this listener to its fade-in animation.
	 */
	final StatusController owner;
	
	ShowOnFadeInEndListener(StatusController owner){
		this.owner=owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view keeps VISIBLE after the fade-in completes.
		WifiMonitorFragment.signalText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
