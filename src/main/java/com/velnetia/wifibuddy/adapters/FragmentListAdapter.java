package com.velnetia.wifibuddy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter 
{
	// holds the fragments shown as pages in the demo

	private List fragments;

	/**
	 * Keeps the given list itself, so page order and count follow that list.
	 */
	public FragmentListAdapter(FragmentManager fragmentManager, List  fragments)
	{
		super(fragmentManager);
		this.fragments = fragments;
	}

	// fragment for the given page
	@Override
	public Fragment getItem(int position)
	{
		// Position must be below the list size.
		return (Fragment) fragments.get(position);
	}

	// number of pages
	@Override
	public int getCount()
	{
		return fragments.size();
	}

}
