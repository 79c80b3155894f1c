/*
 * An activity where the user picks a playback speed for the video at SavedData.path. onCreate
 * shows the frame at one second as a thumbnail, marks Normal as the default choice and keeps the
 * screen on and the keyguard off until onDestroy. The three speed buttons store a frame rate in
 * SavedData.fps and swap their images to show the choice. The confirm button opens SongList with
 * this class's static path and fps strings as extras. The close button schedules Home through
 * AlarmManager and ends the process. An interstitial is loaded only while SavedData.ads is 0.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.belvetix.reversecam.utils.AdMobUtils;

import java.io.IOException;
import java.util.HashMap;

public class Speed extends Activity implements OnClickListener
{
	//declaration of variables
	
	ImageView	frame;
	ImageView	Right,Close;
	ImageView Faster, Normal, Slower;
	Bundle		bundle;
	Bitmap		bmFrame;
	/**
	 * Static strings sent as extras to SongList by the confirm button; this class only reads them,
	 * and the speed choice itself lives in SavedData.fps.
	 */
	public static String	path	= "";
	public static String	fps		= "0.5";
	
	/**
	 * Used only inside onCreate, and released there once the thumbnail frame is taken.
	 */
	MediaMetadataRetriever	mediaMetadataRetriever;
	
	/**
	 * Obtained and disabled in onCreate and re-enabled in onDestroy, so the lock screen stays off
	 * for this screen's whole life.
	 */
	KeyguardLock lock;
	
	private AdMobUtils ads;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// remove title bar and keep the screen on
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.speed);
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();
		
		//loading ads
		ads = new AdMobUtils(this);
		ads.loadBanner(R.id.adView);		
		// Incrementing the counter before loading means a recreated Speed screen loads no further
		// interstitial until the confirm button resets the counter to 0. Setting the flag to false
		// lets AdMobUtils show the ad as soon as it arrives.
		if(SavedData.ads==0){
			SavedData.ads += 1;
			ads.setInterstitialVisible(false);	
			ads.loadInterstitial();
		}
	
	    
	    //finding imageview from xml 
		frame = (ImageView) findViewById(R.id.videoframe);
		
		mediaMetadataRetriever = new MediaMetadataRetriever();
		mediaMetadataRetriever.setDataSource(SavedData.path);
		
		//set thumnail
		bmFrame = mediaMetadataRetriever.getFrameAtTime(1000000);
		frame.setImageBitmap(bmFrame);
		try {
			mediaMetadataRetriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//initializing imageview and clickslistener
		Right = (ImageView) findViewById(R.id.imgTrue);
		Close = (ImageView) findViewById(R.id.imgClose);
		Faster = (ImageView) findViewById(R.id.faster);
		Slower = (ImageView) findViewById(R.id.slower); 
		Normal = (ImageView) findViewById(R.id.normal);
		
		Right.setOnClickListener(this);
		Close.setOnClickListener(this);
		Faster.setOnClickListener(this);
		Slower.setOnClickListener(this);
		Normal.setOnClickListener(this);
		
		//set defualt image
		Normal.setImageResource(R.drawable.normal_on);
		Faster.setImageResource(R.drawable.faster_off);
		Slower.setImageResource(R.drawable.slider_off);
		SavedData.fps=18;
	}
	
	public void onClick(View v)
	{
		//click events here
		if(v==Close)
		{
			// Setting the flag to true stops an interstitial that is still loading from being
			// shown after this screen is left.
			ads.setInterstitialVisible(true);
			Intent mStartActivity = new Intent(Speed.this, Home.class);
			int mPendingIntentId = 123456;
			// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code,
			// which Splash also uses. The alarm is set for the current time, so Home starts right
			// after System.exit ends this process.
			PendingIntent mPendingIntent = PendingIntent.getActivity(Speed.this, mPendingIntentId, mStartActivity,
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager mgr = (AlarmManager) Speed.this.getSystemService(Context.ALARM_SERVICE);
			mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
			System.exit(0);
		}
		
		if (v == Right)
		{
			// Resetting the counter lets the next Speed screen load an interstitial again.
			SavedData.ads=0;
			ads.setInterstitialVisible(true);
			Intent intent = new Intent(Speed.this, SongList.class);
			intent.putExtra("path", path);
			intent.putExtra("fps", fps);
			// NEW_TASK with CLEAR_TASK empties the back stack, so SongList becomes the root and
			// this screen is not returned to.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
			startActivity(intent);
		}
		// Each speed branch stores a frame rate (Faster 22, Normal 18, Slower 14), sets its own
		// image to the on state and sets the other two to the off state.
		if(v==Faster)
		{
			SavedData.fps=22;
			Normal.setImageResource(R.drawable.normal_off);
			Faster.setImageResource(R.drawable.faster_on);
			Slower.setImageResource(R.drawable.slider_off);
		}
		if(v==Slower)
		{
			SavedData.fps=14;
			Normal.setImageResource(R.drawable.normal_off);
			Faster.setImageResource(R.drawable.faster_off);
			Slower.setImageResource(R.drawable.slower_on);
		}
		if(v==Normal)
		{
			SavedData.fps=18;
			Normal.setImageResource(R.drawable.normal_on);
			Faster.setImageResource(R.drawable.faster_off);
			Slower.setImageResource(R.drawable.slider_off);
		}
	}
	
	/**
	 * The empty body ignores the back key, so this screen is left only through the close or
	 * confirm buttons.
	 */
	@Override
	public void onBackPressed()
	{
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

		// send a screen view hit for this activity
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview"); 
		hitParameters.put(Fields.SCREEN_NAME, "SpeedActivity");
		tracker.send(hitParameters);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// Undoes the disableKeyguard call from onCreate before the activity goes away.
		lock.reenableKeyguard();
		super.onDestroy();
		
	}
}
