/*
 * Shows an alert asking the user to switch wifi on. Yes goes to PositiveClickListener, which turns
 * wifi on through the NetworkUtils created here. No goes to NegativeClickListener, which cancels
 * the dialog.
 */
package com.velnetia.wifibuddy.helper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.utils.NetworkUtils;

public class WifiOffDialogFragment extends DialogFragment {
    NetworkUtils wifiController;
    private Context context;

    public WifiOffDialogFragment() {
    }

    /**
     * Only this constructor creates the wifi controller, so the Yes button needs a fragment built
     * with a Context.
     */
    @SuppressLint("ValidFragment")
    public WifiOffDialogFragment(Context context) {
        this.context = context;
        wifiController = new NetworkUtils(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new com.lb.material_stuff_library.b(getActivity(), R.style.AlertDialogProTheme_Material_Light);
        String alertMessage = "This app needs wifi to work. " +
                "Switch it on now?";
        builder.setMessage(alertMessage)
                .setTitle("Wifi is off!")
                .setPositiveButton("Yes", new PositiveClickListener(this))
                .setNegativeButton("No", new NegativeClickListener(this));
        return builder.create();
    }
}
