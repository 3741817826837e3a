/*
 * Shows the second page of the demo pager; it only inflates a layout and keeps no state.
 */
package com.velnetia.wifibuddy.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnetia.wifibuddy.R;

/**
 * Demo page Two.
 */
public class PageTwoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_two, container, false);
    }
}
