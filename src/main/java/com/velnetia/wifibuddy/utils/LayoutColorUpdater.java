package com.velnetia.wifibuddy.utils;

import android.widget.RelativeLayout;

import com.b.a.k;
import com.b.a.r;

final class LayoutColorUpdater implements r {
	final RelativeLayout layout;

	LayoutColorUpdater(RelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void a(k animator) {
		// The cast assumes Integer values, which are the kind AppUtils.animateLayoutColor
		// supplies.
		layout.setBackgroundColor((Integer) animator.e());
	}
}
