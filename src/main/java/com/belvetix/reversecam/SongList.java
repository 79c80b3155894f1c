/*
 * Lists the mp3 files known to the media store, skipping any whose duration is 0, and shows them
 * through SongAdapter. The path and fps strings come from the launching intent's extras and are
 * stored in static fields before being handed to the adapter. Pressing back returns to
 * MainActivity with the same path.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Media;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvivio.ffmpegsample.MainActivity;

import java.io.File;
import java.util.ArrayList;

public class SongList extends Activity {
	/**
	 * These fields are static and are overwritten in onCreate from the extras, so they hold the
	 * values from the most recent launch.
	 */
	public static String path = "";
	public static String fps = "0.5", AUDIOPATHD = "";
	File[] files;Bundle b;
	Activity mActivity;
	private ArrayList<Song> myList;
	ListView listview;
	SongAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songlistscreen);
		listview = (ListView) findViewById(R.id.listview1);
		myList = new ArrayList<Song>();	
		mActivity = this;
		b = getIntent().getExtras();
		// Both values are read from the launching intent's extras, and a missing key leaves its
		// field null.
		path = b.getString("path");
		fps = b.getString("fps");
		ContentResolver musicResolver = getContentResolver();
		Uri musicUri = Media.EXTERNAL_CONTENT_URI;
		// The query selects rows whose MIME type equals the one the platform maps to the mp3
		// extension.
		String selectionMimeType = Media.MIME_TYPE + "=?";
		String mimeType = MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension("mp3");
		String[] selectionArgsMp3 = new String[] { mimeType };
		Cursor musicCursor = musicResolver.query(musicUri, null,
				selectionMimeType, selectionArgsMp3, null);

		if (musicCursor != null && musicCursor.moveToFirst()) {
			int titleColumn = musicCursor.getColumnIndex
					(Media.TITLE);
			int idColumn = musicCursor.getColumnIndex
					(Media._ID);
			int artistColumn = musicCursor.getColumnIndex
					(Media.ARTIST);
			int durationColumn = musicCursor
					.getColumnIndex(AudioColumns.DURATION);
			int dataColumn = musicCursor.getColumnIndexOrThrow
					(Media.DATA);

			do {

				long thisId = musicCursor.getLong(idColumn);
				long albumId = musicCursor.getLong(musicCursor
						.getColumnIndexOrThrow(
								AudioColumns.ALBUM_ID));
				String thisTitle = musicCursor.getString(titleColumn);
				String thisArtist = musicCursor.getString(artistColumn);
				String thisDuration = musicCursor.getString(durationColumn);
				String path = musicCursor.getString(dataColumn);
				// Album art is addressed as the albumart content URI with the album id appended.
				final Uri ART_CONTENT_URI = Uri
						.parse("content://media/external/audio/albumart");
				Uri albumArtUri = ContentUris.withAppendedId(
						ART_CONTENT_URI, albumId);
				// Media store durations are milliseconds stored as text, and rows whose duration
				// is exactly 0 are left out.
				if (!thisDuration.equals("0"))
					myList.add(new Song(thisId, thisTitle, thisArtist,
							thisDuration, path, albumArtUri));
			} while (musicCursor.moveToNext());
		} else
			Toast.makeText(SongList.this, "No mp3 file found", Toast.LENGTH_LONG).show();
		if (musicCursor != null)
			musicCursor.close();
		// This path is the static field taken from the extras, not the per-song path from the
		// loop, which is scoped to the do block.
		adapter = new SongAdapter(mActivity, SongList.this, myList, path, fps);
		listview.setAdapter(adapter);

	}
	@Override
	public void onBackPressed() {
		// Back does not call super; instead it restarts MainActivity in a cleared task and passes
		// the path along.
		Intent i  = new Intent(SongList.this,MainActivity.class);
		i.putExtra("path", path);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);		
	}
}
