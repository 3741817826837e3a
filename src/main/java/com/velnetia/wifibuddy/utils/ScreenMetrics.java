package com.velnetia.wifibuddy.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenMetrics {

	Context context;
	int actionBarHeight;
	float screenWidth,screenHeight;
	float density;

	public ScreenMetrics(Context context) {
		this.context=context;
		this.density=context.getResources().getDisplayMetrics().density;
	}
	
	private void measureScreen(){
		DisplayMetrics metrics=context.getResources().getDisplayMetrics();
		this.screenHeight=metrics.heightPixels;
		this.screenWidth=metrics.widthPixels;
	}
	
	/**
	 * Returns the base x and y ratio values scaled by the screen density.
	 * 
	 * @return - an array of float values containing the x and y ratio values 
	 * 			 respectively.
	 */
	public float[] getChartRatio(){
		// The base ratio is 7:3. At density 2.0 this returns {14, 6}.
		float[] scaleRatio={7,3};
		// A zero density leaves the unscaled base values.
		if(density!=0.0){
			scaleRatio[0]*=density;
			scaleRatio[1]*=density;
		}
		return scaleRatio;
	}
	
	public float getContentWidth(){
		TypedValue tv = new TypedValue();
		// If the theme has no actionBarSize, actionBarHeight keeps its earlier value, which is 0
		// before any lookup.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					context.getResources().getDisplayMetrics());
		// screen width minus the action bar height
		measureScreen();
		return this.screenWidth - actionBarHeight;
	}
}
