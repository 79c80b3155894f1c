/*
 * Backs a list of Song rows: getView inflates a row, fills its three text views and attaches a
 * click listener. The click starts MainActivity with the video path and fps the adapter was built
 * with, plus the song's file path. It starts in a new task that replaces the current one.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvivio.ffmpegsample.MainActivity;

import java.util.ArrayList;

/**
 * Shows one song a row. Tapping a row starts the reverse step with that song.
 */
public class SongAdapter extends BaseAdapter
{
	private Activity activity;
	private Context context;
	private ArrayList<Song> songs;
	/**
	 * Passed through unchanged as the path and fps extras of every row's intent.
	 */
	private String path, fps;

	public SongAdapter(Activity activity, Context context, ArrayList<Song> songs, String path, String fps)
	{
		this.activity = activity;
		this.context = context;
		this.songs = songs;
		this.path = path;
		this.fps = fps;
	}

	@Override
	public int getCount()
	{
		return songs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return songs.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids hold only while the list stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = LayoutInflater.from(context).inflate(R.layout.song, parent, false);
		// Declared final so the anonymous listener below captures this row's song.
		final Song song = songs.get(position);
		((TextView) row.findViewById(R.id.song_title)).setText(song.getTitle());
		((TextView) row.findViewById(R.id.song_artist)).setText(song.getArtist());
		((TextView) row.findViewById(R.id.song_duration)).setText(song.getDuration());
		row.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// As SongList's Back, with the chosen song.
				Intent i = new Intent(context, MainActivity.class);
				i.putExtra("path", path);
				i.putExtra("fps", fps);
				i.putExtra("AUDIOPATHD", song.getPath());
				// NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts,
				// so it becomes the only activity there.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(i);
			}
		});
		return row;
	}
}
