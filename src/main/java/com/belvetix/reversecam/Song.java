/*
 * A holder filled once by the constructor, with no setters. SongAdapter shows the title, artist
 * and duration, and passes the path on. The duration is kept as the text it was given, so no unit
 * conversion happens here.
 */
package com.belvetix.reversecam;

import android.net.Uri;

/**
 * One mp3 entry read from MediaStore.
 */
public class Song
{
	private long id;
	private String title;
	private String artist;
	private String duration;
	private String path;
	private Uri albumArt;

	public Song(long id, String title, String artist, String duration, String path, Uri albumArt)
	{
		this.id = id;
		this.title = title;
		this.artist = artist;
		this.duration = duration;
		this.path = path;
		this.albumArt = albumArt;
	}

	public String getTitle()
	{
		return title;
	}

	public String getArtist()
	{
		return artist;
	}

	public String getDuration()
	{
		return duration;
	}

	public String getPath()
	{
		return path;
	}
}
