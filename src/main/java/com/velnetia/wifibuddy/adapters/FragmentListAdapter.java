package com.velnetia.wifibuddy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.u;

import java.util.List;

public class FragmentListAdapter extends ac 
{
	// holds the fragments shown as pages in the demo

	private List fragments;

	/**
	 * Keeps the given list itself, so page order and count follow that list.
	 */
	public FragmentListAdapter(u fragmentManager, List  fragments)
	{
		super(fragmentManager);
		this.fragments = fragments;
	}

	// fragment for the given page
	@Override
	public Fragment a(int position)
	{
		// Position must be below the list size.
		return (Fragment) fragments.get(position);
	}

	// number of pages
	@Override
	public int b()
	{
		return fragments.size();
	}

}
