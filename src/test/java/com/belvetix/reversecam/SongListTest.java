/*
 * Replaces the media provider with Media, an in-memory table served under the media authority, so
 * SongList and SongsManager read rows the test adds. open() starts SongList with a video path and
 * fps as its extras. mainActivity() checks that the next start is MainActivity in a cleared new
 * task carrying that path. The tests cover the mp3 filter and zero durations, the empty list's
 * toast and Back, and SongsManager's dialog telling only the listeners still added.
 */
package com.belvetix.reversecam;

import static android.provider.MediaStore.Audio.Media.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.lorvivio.ffmpegsample.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** SongList: mp3 songs but zero-length ones, a row's tap, no songs, Back; SongsManager's dialog telling its listeners. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest
{
	/** The device's MediaStore ("media"): rows of COLS, narrowed by a MIME_TYPE=? selection. */
	public static class Media extends ContentProvider
	{
		/**
		 * The column order of every stored row; query maps a projection onto it by name.
		 */
		static final String[] COLS = { _ID, TITLE, ARTIST, DURATION, DATA, ALBUM_ID, MIME_TYPE };
		static final List<Object[]> rows = new ArrayList<>();

		static void add(String title, String duration, String data, String mime)
		{
			// Ids count from 1 in insertion order, and every row gets the same artist and album
			// id.
			rows.add(new Object[] { rows.size() + 1, title, "Artist", duration, data, 7, mime });
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			// A null projection returns every column, in COLS order.
			String[] cols = projection == null ? COLS : projection;
			MatrixCursor cursor = new MatrixCursor(cols);
			for (Object[] row : rows)
			{
				// Only the first selection argument is compared, and only with the mime column.
				// The selection text and the Uri are ignored, so every path under the authority
				// reads the same table.
				if (args == null || Objects.equals(args[0], row[6]))
				{
					Object[] out = new Object[cols.length];
					for (int i = 0; i < cols.length; i++)
					{
						// A projected column missing from COLS gets index -1, which throws an
						// ArrayIndexOutOfBoundsException here.
						out[i] = row[Arrays.asList(COLS).indexOf(cols[i])];
					}
					cursor.addRow(out);
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	@Before
	public void setUp()
	{
		// rows is static, so it is emptied before each test and the provider is registered again.
		Media.rows.clear();
		Robolectric.setupContentProvider(Media.class, "media");
	}

	private SongList open()
	{
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SongList.class).putExtra("path", "/v.mp4").putExtra("fps", "25");
		return Robolectric.buildActivity(SongList.class, start).setup().get();
	}

	private Intent mainActivity(Activity from)
	{
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
		assertEquals("/v.mp4", i.getStringExtra("path"));
		return i;
	}

	@Test
	public void listsMp3SongsAndRowStartsMainActivity()
	{
		Media.add("a", "1000", "/m/a.mp3", "audio/mpeg");
		// z is an mp3 of zero length and o is not an mp3, so only a and b get rows, and row 1 is
		// b.
		Media.add("z", "0", "/m/z.mp3", "audio/mpeg");
		Media.add("o", "1000", "/m/o.ogg", "audio/ogg");
		Media.add("b", "2000", "/m/b.mp3", "audio/mpeg");
		SongList list = open();
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = list.findViewById(R.id.listview1);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(1).performClick();
		Intent i = mainActivity(list);
		// The row passes on the song's path together with the fps that SongList was given.
		assertEquals("/m/b.mp3 25", i.getStringExtra("AUDIOPATHD") + " " + i.getStringExtra("fps"));
	}

	@Test
	public void noSongsShowsToastAndBackStartsMainActivityWithoutSong()
	{
		SongList list = open();
		// With no matching rows, the toast is shown as soon as the screen opens.
		assertEquals("No mp3 file found", ShadowToast.getTextOfLatestToast());
		list.onBackPressed();
		// Back still starts MainActivity with the video path, but with no song extra.
		assertFalse(mainActivity(list).hasExtra("AUDIOPATHD"));
	}

	@Test
	public void songsManagerTellsListenersTheChosenFile()
	{
		Media.add("a", "1000", "/m/a.mp3", "audio/mpeg");
		Media.add("b", "2000", "/m/b.mp3", "audio/mpeg");
		SongsManager songs = new SongsManager(Robolectric.buildActivity(Activity.class).setup().get());
		// As on a device, the audio collection is no media file.
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), EXTERNAL_CONTENT_URI), new IllegalArgumentException());
		List<File> chosen = new ArrayList<>();
		// Collects every file handed to the listener, in order.
		SongsManager.FileSelectedListener listener = chosen::add;
		songs.addFileListener(listener);
		// Each createFileDialog builds a new dialog whose items follow the provider's row order,
		// so item 1 is b.
		ListView items = ((AlertDialog) songs.createFileDialog()).getListView();
		assertEquals("b", items.getAdapter().getItem(1));
		items.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList(new File("/m/b.mp3")), chosen);
		// After removal, a click on item 0 must add nothing, so chosen keeps its one entry.
		songs.removeFileListener(listener);
		((AlertDialog) songs.createFileDialog()).getListView().performItemClick(null, 0, 0);
		assertEquals(1, chosen.size());
	}
}
