/*
 * Clears stored times and strengths off the UI thread: onPreExecute opens SignalDatabase on the
 * calling thread, then doInBackground empties both tables.
 */
package com.velnetia.wifibuddy.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.velnetia.wifibuddy.storage.SignalDatabase;

public class ResetDataTask extends AsyncTask<Integer, Void, Integer> {

	Context context;
	SignalDatabase store;

	public ResetDataTask(Context context) {
		this.context = context;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		
		store.clearTimes();
		store.clearStrengths();
		// The result is always null.
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		store = new SignalDatabase(context);
		super.onPreExecute();
	}

}
