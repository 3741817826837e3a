package com.velnetia.wifibuddy.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.plus.PlusOneButton;
import com.velnetia.wifibuddy.R;

/**
 * About screen; this activity handles clicks for the share and rate buttons only.
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener
{
	Toolbar toolbar;
	// Share/rate buttons and Google+ components
	ImageButton shareButton, rateButton;
	com.google.android.gms.plus.a_2 plusClient;
	PlusOneButton plusOneButton;
	Intent intent;
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) 
	{
		// Cleared so an id matching neither case leaves no intent from an earlier click.
		intent = null;
		switch(v.getId())
		{
			case R.id.about_share:
			{
				FlurryAgent.logEvent("Share_About");
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// Prepare share text containing a link to the app
				intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_web));
				// Subject is set alongside the text for apps that use one, such as mail clients.
				intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this cool new app!");
				// The chooser lets the user pick the sharing app on every share.
				startActivity(Intent.createChooser(intent, "Share"));
				break;
			}
			case R.id.about_rate:
			{
				FlurryAgent.logEvent("Rate_About");
				intent = new Intent(Intent.ACTION_VIEW);
				// Check SDK version to see if android market or browser should be used
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
	    		{
	    			intent.setData(Uri.parse("market://details?id=com.example.wifibuddy"));
	    		}
	    		else intent.setData(Uri.parse(getResources().getString(R.string.share_web)));
	    		// Both branches open the listing with ACTION_VIEW; only the URI differs.
	    		startActivity(intent);
	    		break;
			}	
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// Setting up Google+ connection		
		plusClient = new com.google.android.gms.plus.b(this, new AboutConnectionCallbacks(this),
				new AboutConnectionFailedListener(this)).a().b();
		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		
		shareButton = (ImageButton) findViewById(R.id.about_share);
		rateButton = (ImageButton) findViewById(R.id.about_rate);
		
		// Setting onClickListeners for interactive buttons
		shareButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		// The +1 button gets its own listener, so onClick above never sees its id.
		plusOneButton.setOnClickListener(new PlusOneClickListener(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch(item.getItemId())
	    {
		    case android.R.id.home:
	        {
	        	// The toolbar's home arrow behaves like the Back button.
	        	onBackPressed();
	            return true;
	        }
	        default:
	            return super.onOptionsItemSelected(item);
	    }     
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Lets Google+ know which site it should be tracking for the Plus button
		plusOneButton.a(getString(R.string.share_phone_http), 0);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Connect Google+ client 
		plusClient.a();
		// Make sure app sends session's data to Flurry data center
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_api_key));
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onStop()
	{
		// Mirrors onStart, so each visible period has one client connection and one Flurry
		// session.
		super.onStop();
		// Disconnect Google+ client 
		if(plusClient.b())
		{
			plusClient.c();
		}
		// Make sure session's data can be sent to Flurry data center
		FlurryAgent.onEndSession(this);
	}

}
