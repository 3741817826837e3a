package com.lb.material_stuff_library;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the material dialog library's AlertDialog builder, which no registry serves: the
 * framework builder with the given theme.
 */
public class b extends AlertDialog.Builder {

    public b(Context context, int theme) {
        super(context, theme);
    }
}
