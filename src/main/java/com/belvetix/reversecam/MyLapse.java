/*
 * Shows the video files in the app's video folder on external storage as a horizontal strip of
 * thumbnails, where tapping one opens it in an external player and each row has a delete button.
 * onCreate lists the folder and starts the getList task, which fills the shared list with one map
 * per file ("name" is the full path, "img" is the thumbnail). getList then binds a ListViewAdapter
 * over that list. A confirmed delete lists the folder again and reruns the task into a new list,
 * or hides the strip when nothing is left. The keyguard is disabled in onCreate and re-enabled in
 * onDestroy.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.belvetix.reversecam.utils.AdMobUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyLapse extends Activity implements OnClickListener {
	private AdMobUtils ads;
	ImageView Back;
	Bundle b;
	String[] lapseVids;
	String PATH, SCAN_PATH;

	HorizontalListView gv;

	ArrayList<String> pathlist = new ArrayList<String>();
	ArrayList<Bitmap> bmplist = new ArrayList<Bitmap>();
	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

	ListViewAdapter adp;

	ProgressDialog pd;
	ListView lv;
	KeyguardLock lock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myvideo);

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();

		ads = new AdMobUtils(this);
		ads.loadBanner(R.id.adView);

		// While SavedData.ads is 0, the interstitial is loaded but kept hidden, and the flag is
		// set to 1 so later creations skip loading; onBackPressed is what makes it visible.
		if (SavedData.ads == 0) {
			SavedData.ads = 1;
			ads.setInterstitialVisible(false);
			ads.loadInterstitial();

		}

		b = getIntent().getExtras();
		gv = (HorizontalListView) findViewById(R.id.hlvCustomList);
		// The folder path is the external storage root plus the videoFolder string resource; the
		// delete handler, Playerview and PreviewAudio build the same path.
		PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
				+ getResources().getString(R.string.videoFolder);
		File dir = new File(PATH);
		// mkdirs creates a missing folder so the listing finds an empty directory; list() can
		// still return null if the path is not a readable directory, hence the null check below.
		dir.mkdirs();
		lapseVids = dir.list();

		// A null or empty listing never starts the task; the strip is hidden and a toast is shown
		// instead.
		if (lapseVids != null && lapseVids.length > 0) {
			// The task appends to list, so it is emptied first to avoid keeping rows from an
			// earlier fill.
			list.clear();
			new getList().execute();
		} else {
			gv.setVisibility(View.GONE);
			Toast.makeText(MyLapse.this, "No Video found..", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the disableKeyguard call made in onCreate.
		lock.reenableKeyguard();
		super.onDestroy();
	}

	/**
	 * doInBackground runs off the UI thread and builds the rows; onPreExecute and onPostExecute
	 * run on the UI thread and show, then dismiss, the shared progress dialog pd.
	 */
	class getList extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(MyLapse.this);
			pd.setTitle(getResources().getString(R.string.app_name));
			pd.setMessage("wait....");
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Newest files last in the folder listing, so walk it backwards
			for (int i = lapseVids.length - 1; i >= 0; i--) {

				// Because the loop runs from the end of the listing, a listing of [a, b, c] yields
				// a list of [c, b, a]. Row position 0 therefore shows c.
				HashMap<String, Object> map = new HashMap<String, Object>();
				Log.e("video", lapseVids[i]);
				// createVideoThumbnail returns null for a file it cannot decode; that null is
				// stored under "img" and later set on the row's ImageView.
				Bitmap b = ThumbnailUtils.createVideoThumbnail(PATH + File.separator + lapseVids[i], MediaStore.Video.Thumbnails.MINI_KIND);
				Log.e("Thumb", "" + b);
				map.put("name", PATH + File.separator + lapseVids[i]);
				map.put("img", b);

				list.add(map);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			pd.dismiss();
			// The adapter wraps the list this task built; a later rebuild fills a new list, so the
			// rows of this adapter never change under it.
			ListViewAdapter adapter = new ListViewAdapter(MyLapse.this, list);

			gv.setAdapter(adapter);
			gv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					File file = new File(list.get(position).get("name").toString());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "video/*");
					startActivity(intent);

				}

			});
			super.onPostExecute(result);
		}

	}

	/**
	 * Each row is one map from data. getItem returns null and getItemId returns 0, so code that
	 * needs a row must index data by position, as the delete handler does.
	 */
	public class ListViewAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		ArrayList<HashMap<String, Object>> data;
		/**
		 * A scratch reference that each getView call and each delete confirmation overwrites.
		 */
		HashMap<String, Object> resultp = new HashMap<String, Object>();

		public ListViewAdapter(Context context, ArrayList<HashMap<String, Object>> arraylist) {
			this.context = context;
			data = arraylist;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so each row gets
			// its own delete listener tied to its own position.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.raw, parent, false);

			ImageView logo = (ImageView) itemView.findViewById(R.id.MediaPreview);
			ImageView delete = (ImageView) itemView.findViewById(R.id.delete);
			delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyLapse.this);
					// Setting Dialog Message
					alertDialog.setMessage("Are you sure you want to delete?");

					// On pressing Delete button
					alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The position captured when the row was built indexes this adapter's
							// data, which is the list the shown strip was built from.
							resultp = data.get(position);
							File file = new File(resultp.get("name").toString());
							// The result of delete is not checked; listing the folder again below
							// decides which rows come back.
							file.delete();
							PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
									+ getResources().getString(R.string.videoFolder);
							File dir = new File(PATH);
							dir.mkdirs();
							// This repeats the onCreate listing so the strip reflects the folder
							// after the deletion.
							lapseVids = dir.list();

							if (lapseVids != null && lapseVids.length > 0) {
								// A new list, so the adapter shown keeps its own rows while the task
								// fills this one.
								list = new ArrayList<HashMap<String, Object>>();
								new getList().execute();
							} else {
								gv.setVisibility(View.GONE);
								Toast.makeText(MyLapse.this, "No Video found..", Toast.LENGTH_LONG).show();
							}
						}
					});

					// on pressing cancel button
					alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

					// Showing Alert Message
					alertDialog.show();

				}
			});

			resultp = data.get(position);
			// The thumbnail may be null when the video could not be decoded.
			logo.setImageBitmap((Bitmap) resultp.get("img"));

			return itemView;
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		// Allows the interstitial that was loaded hidden in onCreate to be shown.
		ads.setInterstitialVisible(true);

		// Schedule Home to start right away, then kill the process
		Intent mStartActivity = new Intent(this, Home.class);
		int mPendingIntentId = 123456;
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
		// repeated back presses leave only one scheduled launch of Home.
		PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm at the current time fires at once; because it is registered with the system
		// before System.exit ends the process, Home is still launched afterwards.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
		System.exit(0);
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop. A manual appview hit is also sent here, under the
		// screen name " MyLapse" with its leading space.
		EasyTracker.getInstance(this).activityStart(this);
		Tracker myTracker =
				GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, " MyLapse");
		myTracker.send(hitParameters);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
