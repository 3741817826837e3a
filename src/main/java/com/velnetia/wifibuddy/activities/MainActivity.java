/*
 * Builds the launcher screen: a toolbar wired to a navigation drawer whose rows swap fragments in
 * the content frame, with the live monitor shown first on a fresh start. Stored settings are
 * loaded before any fragment is made. Fragments report status codes back through the
 * FragToActivityComm callbacks. Each code becomes a toolbar colour, animated from the colour shown
 * last.
 */
package com.velnetia.wifibuddy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.adapters.TextItem;
import com.velnetia.wifibuddy.adapters.TextItemAdapter;
import com.velnetia.wifibuddy.fragments.GraphStrengthFragment;
import com.velnetia.wifibuddy.fragments.NetworksFragment;
import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;
import com.velnetia.wifibuddy.interfaces.FragToActivityComm;
import com.velnetia.wifibuddy.usrsettings.SettingsLoader;
import com.velnetia.wifibuddy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the toolbar, the navigation drawer and the screen picked in it, the live monitor
 * first. The monitor's status codes turn the toolbar to the status colour.
 */
public class MainActivity extends AppCompatActivity implements FragToActivityComm,
		AdapterView.OnItemClickListener
{
	Toolbar toolbar;
	DrawerLayout drawerLayout;
	/**
	 * The colour the toolbar shows now; animateToolbar starts each animation from it and then
	 * stores the new colour, so the next change starts where this one ended.
	 */
	int toolbarColor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before any fragment below is created.
		new SettingsLoader(this).loadSettings();

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbarColor = getResources().getColor(R.color.colorPrimary);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
		// Draws the drawer icon to match the drawer's current open or closed state.
		drawerToggle.syncState();

		// Rows in order: Live Monitor, Wifi Scan, History Graph, Settings.
		List items = new ArrayList();
		for (String text : getResources().getStringArray(R.array.drawer_items))
			items.add(new TextItem(text));
		ListView drawerList = (ListView) findViewById(R.id.drawer_list);
		drawerList.setAdapter(new TextItemAdapter(this, R.layout.drawer_item, items));
		drawerList.setOnItemClickListener(this);

		// On re-creation the fragment manager restores the fragment already shown, so a new
		// monitor is added only on a fresh start.
		if (savedInstanceState == null)
			showScreen(new WifiMonitorFragment(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		drawerLayout.closeDrawers();
		// Positions follow the drawer_items array; any position past 2 opens settings as its own
		// activity and returns early, so the title stays as it was.
		switch (position)
		{
			case 0:
				showScreen(new WifiMonitorFragment(this));
				break;
			case 1:
				showScreen(new NetworksFragment(this));
				break;
			case 2:
				showScreen(new GraphStrengthFragment(this));
				break;
			default:
				startActivity(new Intent(this, SettingsActivity.class));
				return;
		}
		getSupportActionBar().setTitle(((TextItem) parent.getItemAtPosition(position)).getText());
	}

	private void showScreen(Fragment screen)
	{
		// replace drops the screen shown before, and with no back stack entry, Back does not
		// return to it.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, screen).commit();
	}

	/**
	 * Takes StatusController.updateStatus codes: 1 running, 2 off, 3 Wi-Fi off.
	 */
	@Override
	public void onStatusUpdated(int status)
	{
		// Any code other than 1 or 3, including 2, gives red.
		animateToolbar(status == 1 ? R.color.green : status == 3 ? R.color.yellow : R.color.red);
	}

	/**
	 * Takes StatusController.onToggle codes: 1 and 2 off, 3 running, 4 on with Wi-Fi off.
	 */
	@Override
	public void onStatusToggled(int status)
	{
		// Codes 1 and 2, and any unknown code, give red.
		animateToolbar(status == 3 ? R.color.green : status == 4 ? R.color.yellow : R.color.red);
	}

	private void animateToolbar(int colorId)
	{
		int color = getResources().getColor(colorId);
		AppUtils.animateToolbarColor(toolbar, toolbarColor, color);
		toolbarColor = color;
	}
}
