/*
 * Sets each interpolated ARGB value from a ValueAnimator as the Toolbar background; used by
 * AppUtils.animateToolbarColor.
 */
package com.velnetia.wifibuddy.utils;

import android.support.v7.widget.Toolbar;

import com.nineoldandroids.animation.ValueAnimator;

final class ToolbarColorUpdater implements ValueAnimator.AnimatorUpdateListener {
	final Toolbar toolbar;

	ToolbarColorUpdater(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		toolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
	}
}
