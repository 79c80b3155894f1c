/*
 * Shows four image buttons: two ask the system for a video, by camera capture or by picking from
 * the external video collection, and two open MyLapse and Setting. When a video request comes back
 * with a Uri, onActivityResult turns it into a file path and reads the clip's duration. It stores
 * both in SavedData's static fields and then opens Selector, which reads them from there. Both
 * request codes lead to the same result handling.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

/**
 * The first screen after the splash: record or pick a video to trim, or open the saved videos or
 * the settings.
 */
public class Home extends Activity implements OnClickListener
{
	static final int CAPTURE_VIDEO = 1;
	static final int PICK_VIDEO = 2;
	ImageView cam, gal, lapse, set;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because a window's features are
		// fixed once its content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		cam = (ImageView) findViewById(R.id.imgCam);
		gal = (ImageView) findViewById(R.id.imgGal);
		lapse = (ImageView) findViewById(R.id.imgLapse);
		set = (ImageView) findViewById(R.id.imgSet);
		cam.setOnClickListener(this);
		gal.setOnClickListener(this);
		lapse.setOnClickListener(this);
		set.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// These are separate ifs rather than else-if, but a click comes from one view, so at most
		// one branch runs.
		if (v == cam)
		{
			startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAPTURE_VIDEO);
		}
		if (v == gal)
		{
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
		}
		if (v == lapse)
		{
			startActivity(new Intent(this, MyLapse.class));
		}
		if (v == set)
		{
			startActivity(new Intent(this, Setting.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or a result with no Uri, returns before SavedData is touched, so the earlier
		// path and time stay as they were.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
		{
			return;
		}
		SavedData.path = getPath(data.getData());
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(SavedData.path);
		// The duration metadata is in milliseconds, and the long division truncates it to whole
		// seconds: 12500 gives 12 and 3999 gives 3.
		SavedData.time = (int) (Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
		// Selector reads SavedData.path and SavedData.time, so both must be set before this start.
		startActivity(new Intent(this, Selector.class));
	}

	/**
	 * The file behind a video Uri: its path for a file Uri, else MediaStore's DATA column.
	 */
	private String getPath(Uri uri)
	{
		// A capture may return a file Uri, whose path is used as is; any other Uri is queried
		// through the content resolver.
		if ("file".equals(uri.getScheme()))
		{
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA }, null, null, null);
		try
		{
			// Only the first row is read, and the one-column projection makes column 0 the DATA
			// value.
			cursor.moveToFirst();
			return cursor.getString(0);
		}
		finally
		{
			// Closing in finally releases the cursor even though the value is returned from inside
			// the try.
			cursor.close();
		}
	}
}
