/*
 * Sets each interpolated ARGB value from a ValueAnimator as a RelativeLayout background; used by
 * AppUtils.animateLayoutColor.
 */
package com.velnetia.wifibuddy.utils;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class LayoutColorUpdater implements ValueAnimator.AnimatorUpdateListener {
	final RelativeLayout layout;

	LayoutColorUpdater(RelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// ArgbEvaluator produces Integer colors, which makes this cast valid.
		layout.setBackgroundColor((Integer) animator.getAnimatedValue());
	}
}
