package com.velnetia.wifibuddy.utils;

import android.support.v7.widget.Toolbar;

import com.b.a.k;
import com.b.a.r;

final class ToolbarColorUpdater implements r {
	final Toolbar toolbar;

	ToolbarColorUpdater(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void a(k animator) {
		// The cast assumes Integer values, which are the kind AppUtils.animateToolbarColor
		// supplies.
		toolbar.setBackgroundColor((Integer) animator.e());
	}
}
