/*
 * Handles the dialog's ascending button. On click it asks the fragment to sort by name or by
 * signal in ascending order, depending on which radio button is checked, then dismisses the
 * dialog.
 */
package com.velnetia.wifibuddy.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class SortAscClickListener implements View.OnClickListener {
    final NetworksFragment fragment;
    final RadioButton radioAlphabet;
    final RadioButton radioSignal;
    final Dialog dialog;

    SortAscClickListener(NetworksFragment fragment, RadioButton radioAlphabet, RadioButton radioSignal, Dialog dialog) {
        this.fragment = fragment;
        this.radioAlphabet = radioAlphabet;
        this.radioSignal = radioSignal;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If neither option is checked nothing is sorted, but the dialog still closes.
        if(radioAlphabet.isChecked())
            fragment.sortNetworks(fragment.SORT_ALPHABET, true);
        else if(radioSignal.isChecked())
            fragment.sortNetworks(fragment.SORT_SIGNAL, true);

        dialog.dismiss();
    }
}
