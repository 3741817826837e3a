package com.velnetia.wifibuddy.helper;

import android.content.DialogInterface;
import android.view.View;

import com.velnetia.wifibuddy.storage.SignalDatabase;
import com.velnetia.wifibuddy.fragments.GraphStrengthFragment;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ConfirmDeleteDialog dialog;

	ConfirmDeleteListener(ConfirmDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.confirmed = true;
		// The dialog's activity, which a recreated dialog has too. Times and strengths are cleared
		// together so neither table outlives the other.
		SignalDatabase store = new SignalDatabase(dialog.getActivity());
		store.clearTimes();
		store.clearStrengths();
		store.close();
		// Swaps the graph for the error layout through static views, which must already exist.
		GraphStrengthFragment.errorLayout.setVisibility(View.VISIBLE);
		GraphStrengthFragment.graphLayout.setVisibility(View.GONE);
	}
}
