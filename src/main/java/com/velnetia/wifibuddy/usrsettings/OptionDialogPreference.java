/*
 * A settings dialog that, when the user confirms, starts ResetDataTask in the background. It
 * records the answer in the static confirmed flag, which other code can read after the dialog
 * closes.
 */
package com.velnetia.wifibuddy.usrsettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.velnetia.wifibuddy.helper.ResetDataTask;

public class OptionDialogPreference extends DialogPreference {
    public static boolean confirmed = false;
    Context context;

    public OptionDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // From Honeycomb on, execute() runs tasks one at a time, so the thread pool lets the
            // reset run next to other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new ResetDataTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else new ResetDataTask(context).execute();
            confirmed = true;
        } else confirmed = false;

        super.onDialogClosed(positiveResult);
    }
}
