/*
 * Hooked to the monitor's status label, it asks the owning fragment to apply the text padding
 * again each time the label's text changes.
 */
package com.velnetia.wifibuddy.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the status label's padding after each change of its text.
 */
class StatusTextWatcher implements TextWatcher {

    final WifiMonitorFragment owner;

    StatusTextWatcher(WifiMonitorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called once the new text is in place, so the padding is worked out for that text; the
        // two earlier callbacks have nothing to do.
        owner.applyTextPadding();
    }
}
