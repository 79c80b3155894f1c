/*
 * Builds Home through Robolectric, clicks its buttons and reads the started intents from the
 * shadow activity. chosen registers a duration for the path and hands a result back to Home as if
 * the requested activity had finished. It then checks that Selector started with SavedData.path
 * set. The pick test serves its content Uri from SongListTest.Media, so getPath's DATA query
 * returns the file path.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Home: a picked or recorded video opens Selector with its path and seconds, a cancel changes nothing, and the MyLapse and Setting buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	/**
	 * Field initialisers build a fresh Home and shadow for each test.
	 */
	private Home home = Robolectric.buildActivity(Home.class).setup().get();
	private ShadowActivity shadow = shadowOf(home);

	private Intent click(int id)
	{
		home.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// only once.
		return shadow.getNextStartedActivity();
	}

	private void chosen(Intent request, String uri, String path, String ms)
	{
		// Registered before the result is delivered, because Home reads the duration while
		// handling it.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
		assertEquals(Selector.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(path, SavedData.path);
	}

	@Test
	public void pickedVideoOpensSelector()
	{
		// rows is static, so it is cleared before the one row this test needs is added.
		SongListTest.Media.rows.clear();
		SongListTest.Media.add("clip", "12500", "/sdcard/DCIM/clip.mp4", "video/mp4");
		Robolectric.setupContentProvider(SongListTest.Media.class, "media");
		Intent pick = click(R.id.imgGal);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The fake provider ignores the id at the end of the Uri and returns every row, so the
		// single row added here is what getPath reads.
		chosen(pick, "content://media/external/video/media/1", "/sdcard/DCIM/clip.mp4", "12500");
		// 12500 ms truncates to 12 seconds.
		assertEquals(12, SavedData.time);
	}

	@Test
	public void recordedVideoOpensSelectorAndCancelChangesNothing()
	{
		Intent capture = click(R.id.imgCam);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
		SavedData.path = "kept";
		// A cancel with null data must start nothing and leave the preset path alone.
		shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertEquals("kept", SavedData.path);
		// A file Uri skips the provider and its path is used as is; 3999 ms gives 3 rather than 4
		// because the division truncates.
		chosen(capture, "file:///sdcard/rec.mp4", "/sdcard/rec.mp4", "3999");
		assertEquals(3, SavedData.time);
	}

	@Test
	public void buttonsOpenMyLapseAndSetting()
	{
		assertEquals(MyLapse.class.getName(), click(R.id.imgLapse).getComponent().getClassName());
		assertEquals(Setting.class.getName(), click(R.id.imgSet).getComponent().getClassName());
	}
}
