/*
 * Shows four image buttons: one shares the app link, one opens the app's store page, one searches
 * the store for more apps, and one opens a support page in a browser. This activity is the single
 * OnClickListener and dispatches on the clicked view; the last three actions also mark the
 * interstitial as visible before leaving. Like the other screens, it loads a banner, loads an
 * interstitial once when SavedData.ads is 0, and keeps the keyguard disabled while it is alive.
 * Pressing back restarts the app at Home through an alarm and then ends the process.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.belvetix.reversecam.utils.AdMobUtils;

import java.util.HashMap;
import java.util.Map;

public class Setting extends Activity implements OnClickListener {

	ImageView share, rate, more, contact;
	KeyguardLock lock;
	/**
	 * This field is static, so each new Setting instance overwrites it with an AdMobUtils bound to
	 * that instance.
	 */
	private static AdMobUtils ads; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.setting);
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();
		ads=new AdMobUtils(this);
		ads.loadBanner(R.id.adView);
		// The flag is set to 1 before loading, so the interstitial loads only once until another
		// screen resets the flag.
		if(SavedData.ads==0){
			SavedData.ads=1;
			ads.setInterstitialVisible(false);
			ads.loadInterstitial();
		}
		share = (ImageView) findViewById(R.id.shareApp);
		rate = (ImageView) findViewById(R.id.rateApp);
		more = (ImageView) findViewById(R.id.moreApp);
		contact = (ImageView) findViewById(R.id.support);
		share.setOnClickListener(this);
		rate.setOnClickListener(this);
		more.setOnClickListener(this);
		contact.setOnClickListener(this);
	}

	public void ShareApp() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.belvetix.reversecam");
		i.putExtra(Intent.EXTRA_SUBJECT,"Check it out Nice App! ");
		// createChooser makes the user pick the target app every time.
		startActivity(Intent.createChooser(i, "Share with.."));
	}
	public void RateApp() {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvetix.reversecam"));
		startActivity(intent);

	}

	public void MoreApp() {
		// The market scheme needs a store app to handle it; when none does, the same search opens
		// as a web page instead.
		try {  
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=ExampleStudio"));
			startActivity(i);

		} catch (ActivityNotFoundException anfe) {         
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/search?q=ExampleStudio"));
			startActivity(i);
		}

	} 

	public void ContactSupport() {
		try  
		{ 
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/open.php"));  
			intent.putExtra(Intent.EXTRA_SUBJECT, "We need Support for "+getString(R.string.app_name));  
			startActivity(intent);  
		}  
		catch (Exception e)   
		{  
			// Any failure to start a viewer is reported to the user as a missing browser.
			Toast.makeText(getApplicationContext(), "Browser not found.", Toast.LENGTH_SHORT).show();   
		} 

	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs rather than else-if, but a view can equal only one of these
		// fields, so at most one branch runs.
		if (v == share) {
			ShareApp();
		}
		if (v == rate) {
			ads.setInterstitialVisible(true);
			RateApp();
		}
		if (v == more) {

			ads.setInterstitialVisible(true);
			MoreApp();
		}
		if (v == contact) {
			ads.setInterstitialVisible(true);
			ContactSupport();
		}

	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		Tracker tracker=GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytic_id));
		Map<String, String > param=new HashMap<String, String>();
		param.put("&t", "appview");
		param.put("&cd", "SettingActivity");
		tracker.send(param);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ads.setInterstitialVisible(true);
		Intent mStartActivity = new Intent(Setting.this, Home.class);
		int mPendingIntentId = 123456;
		// The pending intent is scheduled for the current time, so Home launches right after
		// System.exit ends this process; FLAG_CANCEL_CURRENT replaces any earlier intent with
		// request code 123456.
		PendingIntent mPendingIntent = PendingIntent.getActivity(Setting.this,
				mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) Setting.this.getSystemService(Context.ALARM_SERVICE);  
		mgr.set(AlarmManager.RTC, System.currentTimeMillis(),
				mPendingIntent);
		System.exit(0);

	}
	@Override
	protected void onDestroy() {
		// This pairs with disableKeyguard in onCreate.
		lock.reenableKeyguard();
		super.onDestroy();
	}

}
