/*
 * Renders WifiNetwork objects as rows showing a letter, SSID, security label, lock icon and signal
 * icon, and makes each row open the Wi-Fi settings prompt when tapped. getView reuses recycled
 * rows through a WifiViewHolder kept in the row tag, then fills it from the network at that
 * position. The lock and signal images come from fixed arrays that are indexed directly by values
 * stored on each network.
 */
package com.velnetia.wifibuddy.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetia.wifibuddy.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class WifiListAdapter extends BaseAdapter implements View.OnClickListener  
{
	private ArrayList networks;
	/**
	 * Static, so all adapter instances share one inflater, and each constructor call replaces it
	 * with one taken from the newest context.
	 */
	private static LayoutInflater inflater = null;
	Context context;
	WifiNetwork selected = null;
	int position = 0;
	int lockState, signalLevel;
	// Toggle open/closed lock icons based on encryption and signal level icons based on strength
	static final int[] signalIcons = { R.drawable.ic_wifi_level_3, R.drawable.ic_wifi_level_2,
		R.drawable.ic_wifi_level_1, R.drawable.ic_wifi_level_0 };
	/**
	 * Indexed by WifiNetwork.getLocked, so only 0 (lock icon) and 1 (unlock icon) are valid; any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	static final int[] lockIcons = { R.drawable.ic_action_lock, R.drawable.ic_action_unlock };
	
	// Initialize the adapter
	public WifiListAdapter(Context con, ArrayList networks)
	{
		this.context = con;
		this.networks = networks;
		inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return networks.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the network, so callers of getItem get an
		// Integer back.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) 
	{
		WifiViewHolder holder;
		// If the view isn't created, create it and set it up
		if(convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_wifi_layout, null);
			holder = new WifiViewHolder();
			holder.letter = (TextView) convertView.findViewById(R.id.list_wifi_letter);
			holder.ssid = (TextView) convertView.findViewById(R.id.list_wifi_ap);
			// Truncates longer SSIDs to their first 15 characters when the text is set.
			holder.ssid.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
			holder.security = (TextView) convertView.findViewById(R.id.list_wifi_security);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.list_wifi_lock);
			holder.signalIcon = (ImageView) convertView.findViewById(R.id.list_wifi_signallvl);
			convertView.setTag(holder);
		}
		else
		{
			// If view is reused, get appropriate values back, and set them
			holder = (WifiViewHolder) convertView.getTag();
		}
		// getCount returns networks.size(), so an empty list yields no rows and this branch is
		// normally not reached.
		if(networks.size()<=0) holder.ssid.setText("No Data");
		else
		{
			selected = (WifiNetwork) networks.get(position);
			signalLevel = selected.getLevel();
			// The level indexes the array in reverse: level 0 shows ic_wifi_level_3 and level 3
			// shows ic_wifi_level_0; values outside 0 to 3 throw.
			holder.signalIcon.setImageResource(signalIcons[signalLevel]);
			lockState = selected.getLocked();
			holder.lockIcon.setImageResource(lockIcons[lockState]);
			holder.ssid.setText(selected.getSsid());
			holder.letter.setText(String.valueOf(selected.getLetter()));
			holder.security.setText(selected.getSecurity());
			// A new listener is attached on every bind, so a recycled row opens the prompt for its
			// current position.
			convertView.setOnClickListener(new WifiClickListener(this, position));
		}
		// Return the created/edited view
		return convertView;
	}
	
	// Row clicks are handled by WifiClickListener
	@Override
	public void onClick(View v) {	}

}
