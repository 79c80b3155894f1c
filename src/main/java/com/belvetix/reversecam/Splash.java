/*
 * A splash screen. It logs an upper-case MD5 hex digest of the device's Android ID, then deletes
 * the files in the trim folder on external storage on a background task. When that finishes, it
 * waits two seconds, saves "pop" as "1", and restarts the app into Home through an alarm followed
 * by process exit.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity
{
	/**
	 * Each digest byte becomes two lowercase hex digits, padded with a leading zero where needed;
	 * for example byte 0x0A gives "a" and then "0a", so the 16 MD5 bytes give 32 characters. The
	 * result is the empty string if MD5 is unavailable.
	 */
	public static final String md5(final String s)
	{
		final String MD5 = "MD5";
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			// getBytes uses the platform default charset, so the digest depends on that encoding.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		}
		catch (NoSuchAlgorithmException e)
		{
		}
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		device_id = md5(device_id).toUpperCase();

		Log.e("device id", device_id);

		delete delete = new delete();
		delete.execute();

	}

	private void deleteAllFrame()
	{

		String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + getResources().getString(R.string.TrimFolder);
		File dir = new File(PATH);
		// Only entries directly inside the folder are deleted; File.delete fails on a subfolder
		// that still holds files.
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				Log.e("Delete", "" + i);
				new File(dir, children[i]).delete();
			}
		}
	}

	/**
	 * doInBackground runs off the UI thread, and onPostExecute runs on the UI thread afterwards,
	 * so the restart timer starts only once deletion is done.
	 */
	class delete extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			deleteAllFrame();
			return null;

		}

		@Override
		protected void onPostExecute(Void result)
		{
			TimerTask tt = new TimerTask()
			{
				@Override
				public void run()
				{
					SavedData.saveSharedData(Splash.this, "pop", "1");
					
					Intent mStartActivity = new Intent(Splash.this, Home.class);
					int mPendingIntentId = 123456;
					PendingIntent mPendingIntent = PendingIntent.getActivity(Splash.this, mPendingIntentId, mStartActivity,
							PendingIntent.FLAG_CANCEL_CURRENT);
					AlarmManager mgr = (AlarmManager) Splash.this.getSystemService(Context.ALARM_SERVICE);
					mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
					System.exit(0);

				}
			};
			Timer t = new Timer();
			// The Timer runs the task on its own thread 2000 ms later, which keeps the splash
			// layout visible for that time.
			t.schedule(tt, 2000);
			super.onPostExecute(result);
		}
	}
}
