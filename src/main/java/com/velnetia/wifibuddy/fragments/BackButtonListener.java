/*
 * Click handler for GraphStrengthFragment's back button; it hands the tap to the hosting
 * activity's onBackPressed, the same path as the system back key.
 */
package com.velnetia.wifibuddy.fragments;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final GraphStrengthFragment owner;

    BackButtonListener(GraphStrengthFragment fragment){
        super();
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is only non-null while the fragment is attached, which is the case while
        // its button can be clicked.
        owner.getActivity().onBackPressed();

    }
}
