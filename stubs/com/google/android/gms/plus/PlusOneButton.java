package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the Google+ +1 button, which no registry serves: a plain button (its layout gives
 * it the word "+1") that clicks like any other.
 */
public class PlusOneButton extends Button {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the page to +1 and the request code; nothing here serves +1s. */
    public void a(String url, int requestCode) {
    }
}
