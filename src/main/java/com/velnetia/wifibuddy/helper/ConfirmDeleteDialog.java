package com.velnetia.wifibuddy.helper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velnetia.wifibuddy.R;

public class ConfirmDeleteDialog extends DialogFragment {

	public boolean confirmed = false;
	Context context;
	int dbSize;

	/**
	 * Fragments need a public no-argument constructor for recreation. context and dbSize stay
	 * unset on this path.
	 */
	public ConfirmDeleteDialog() {

	}

	@SuppressLint("ValidFragment")
	public ConfirmDeleteDialog(Context context, int dbSize) {
		this.context = context;
		this.dbSize = dbSize;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new com.lb.material_stuff_library.b(getActivity(),
				R.style.AlertDialogProTheme_Material_Light);
		// "Yes" clears all stored data and "No" only cancels. confirmed records the choice.
		builder.setMessage("Delete this graph's data?")
				.setTitle("Confirm delete")
				.setPositiveButton("Yes", new ConfirmDeleteListener(this))
				.setNegativeButton("No", new CancelDeleteListener(this));

		// Create the AlertDialog object and return it
		return builder.create();
	}
}
