package com.velnetia.wifibuddy.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.velnetia.wifibuddy.R;

import java.util.List;

public class HelpActivity extends AppCompatActivity
{
	Toolbar toolbar;
	Intent sendIntent;
	TextView webLink;

	/**
	 * Uppercases only the first character; null or empty gives "", e.g. "abc" becomes "Abc".
	 */
	private String capitalize(String s) 
	{
		if (s == null || s.length() == 0) return ""; 
		char first = s.charAt(0); 
		if (Character.isUpperCase(first)) return s; 
		else return Character.toUpperCase(first) + s.substring(1); 
	}

	public String getDeviceName() 
	{
	 	String manufacturer = Build.MANUFACTURER;
	 	String model = Build.MODEL;
	 	// Avoids repeating the maker; maker "foo" with model "foo 2" gives "Foo 2", with model
	 	// "Bar" gives "Foo Bar". The check is case-sensitive, so model "Foo 2" gives "Foo Foo 2".
	 	if (model.startsWith(manufacturer)) return capitalize(model);
	 	else return capitalize(manufacturer) + " " + model;
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		// Find and set up the toolbar to be used as the action bar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		webLink = (TextView) findViewById(R.id.help_web);
		sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Wifi Buddy- Feedback");
		String message = "";
		// The body starts with the device name and Android release, then a blank line for the
		// user's own text.
		message += getDeviceName().concat(" " + android.os.Build.VERSION.RELEASE + "\n\n");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		final PackageManager pm = getPackageManager();
		// get all apps that may handle data of this type.
		final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
		// We need 'ResolveInfo' instance to set the preferred application within the intent.
		// The last Gmail activity in the list is picked.
		ResolveInfo best = null;
		// Matches a package ending in ".gm" or an activity name containing "gmail" in any letter
		// case.
		for(final ResolveInfo info : matches)
			if (info.activityInfo.packageName.endsWith(".gm") || 
					info.activityInfo.name.toLowerCase().contains("gmail")) 
				best = info;
		// If a Gmail activity was found, send the intent straight to it.
		if (best != null)
			sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		
		webLink.setOnClickListener(new WebsiteClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflates the menu that goes into the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.help, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch(item.getItemId())
	    {
		    case android.R.id.home:
	        {
	        	onBackPressed();
	            break;
	        }
	    	case R.id.action_send:
	        {
	        	FlurryAgent.logEvent("Send_Feedback_Help");
	    		// Goes to the mail app picked in onCreate, or to normal intent resolution if none
	    		// matched.
	    		startActivity(sendIntent);
	            break;
	        }
	        case R.id.action_about:
	        {
	        	FlurryAgent.logEvent("To_About_From_Help");
	        	Intent intent = new Intent(this, AboutActivity.class);
	    		startActivity(intent);
	            break;
	        }
	        default:
	            return super.onOptionsItemSelected(item);
	    }  
	    // All three handled items end here, reporting the selection as consumed.
	    return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();	
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Make sure app sends session's data to Flurry data center
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_api_key));
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onStop()
	{
		// Ends the session started in onStart, keeping the two calls paired for each visible
		// period.
		super.onStop();
		// Make sure session's data can be sent to Flurry data center
		FlurryAgent.onEndSession(this);
	}
	
}
