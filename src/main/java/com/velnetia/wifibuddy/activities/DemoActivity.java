/*
 * Shows a three-page swipeable demo. onCreate inflates the layout, then setupPager builds the
 * pages in a fixed order and hands them to the ViewPager through FragmentListAdapter.
 */
package com.velnetia.wifibuddy.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.adapters.FragmentListAdapter;
import com.velnetia.wifibuddy.fragments.PageOneFragment;
import com.velnetia.wifibuddy.fragments.PageThreeFragment;
import com.velnetia.wifibuddy.fragments.PageTwoFragment;

import java.util.List;
import java.util.Vector;

public class DemoActivity extends FragmentActivity 
{
	private FragmentListAdapter pagerAdapter;
	private void setupPager()
	{
		// The order of these adds sets the page order: PageOneFragment is position 0 and
		// PageThreeFragment is position 2, because the adapter reads positions straight from this
		// list.
		List fragments = new Vector();
		fragments.add(Fragment.instantiate(this, PageOneFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, PageTwoFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, PageThreeFragment.class.getName()));
		pagerAdapter = new FragmentListAdapter(super.getSupportFragmentManager(), fragments);
		ViewPager pager = (ViewPager)super.findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
		// This has to come after setContentView, because setupPager looks up the viewpager view in
		// the inflated layout.
		setupPager();
	}
	
}
