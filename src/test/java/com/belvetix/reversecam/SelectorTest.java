/*
 * Opens Selector with SavedData preset as Home would, then drags its range bar using fractions of
 * the bar. It reads the start and end labels, the frame preview and the error dialogs. trim() taps
 * Trim, takes the service intent the activity started, runs VideoTrimmingService directly, then
 * idles the main looper until the loading dialog is gone. The success case makes a real
 * eight-second clip and checks the trimmed file's length and content with FFmpegFrameGrabber.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.video.trimmer.service.VideoTrimmingService;

import org.bytedeco.javacpp.opencv_core;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import solnefen.android.view.RangeSeekBarTest;

/**
 * Selector: the thumbs set and show the range, Trim checks it, runs the trimming service and
 * opens Speed on the output or shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorTest
{
	private static File sd(String name)
	{
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** Opens Selector as Home does, on a clip of the given length in seconds. */
	private Selector open(String path, int seconds)
	{
		SavedData.path = path;
		SavedData.time = seconds;
		// setup takes the activity through create, start and resume, so Selector reads SavedData
		// during this call.
		return Robolectric.buildActivity(Selector.class).setup().get();
	}

	private String text(Selector s, int id)
	{
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	private String message()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps Trim and runs the started service as the system would until its reply is handled. */
	private void trim(Selector s) throws Exception
	{
		s.findViewById(R.id.imgTrim).performClick();
		// The progress dialog must be showing with its message before the service runs.
		assertEquals("Trimming...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		Intent intent = shadowOf(s.getApplication()).getNextStartedService();
		// Robolectric only records started services, so the test builds the service and delivers
		// the intent itself.
		Robolectric.buildService(VideoTrimmingService.class, intent).create().get().onStartCommand(intent, 0, 1);
		// Robolectric's removeDialog forgets the dialog without dismissing it.
		for (int i = 0; i < 300 && shadowOf(s).getDialogById(s.LOADING_DIALOG) != null; i++)
		{
			// Up to 300 rounds of 100 ms, about 30 seconds, for the service's reply to reach the
			// activity and remove the dialog.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void trimsTwoToFiveSecondsAndOpensSpeed() throws Exception
	{
		// The clip is eight seconds long, and eight is also passed to open, so the bar's scale
		// runs from 0 to 8.
		String clip = TestMedia.makeClip(sd("clip.mp4"), 8, true, true, "mp4").getPath();
		Bitmap two = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		two.eraseColor(Color.RED);
		// The time is in microseconds, so this is the frame at 2 s, which Selector must show once
		// the start thumb lands there.
		ShadowMediaMetadataRetriever.addFrame(clip, 2000000, two);
		Selector s = open(clip, 8);
		View bar = s.findViewById(R.id.rangeSeekBar1);
		// The stop thumb moves first, from the right end to 5/8, which is 5 s; then the start
		// moves from the left end to 2/8, which is 2 s. The labels read hours:minutes:seconds
		// without zero padding.
		RangeSeekBarTest.drag(bar, 1, 5 / 8f);
		RangeSeekBarTest.drag(bar, 0, 2 / 8f);
		assertEquals("0:0:2", text(s, R.id.startTime));
		assertEquals("0:0:5", text(s, R.id.endTime));
		assertTrue(two.sameAs(((BitmapDrawable) ((ImageView) s.findViewById(R.id.imgFrame)).getDrawable()).getBitmap()));
		trim(s);
		assertEquals(Speed.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		File out = new File(SavedData.path);
		// The output goes into the TrimFolder folder, and SavedData.path is moved to it.
		assertEquals(sd(s.getString(R.string.TrimFolder)), out.getParentFile());
		FFmpegFrameGrabber g = new FFmpegFrameGrabber(out);
		g.start();
		// 3000000 µs is the 2-to-5 s range, allowed to be off by 0.2 s.
		assertEquals(3000000, g.getLengthInTime(), 200000);
		// The clip's grey rises about one a frame (the codecs shift it a little): about 50 at 2 s.
		assertEquals(50, opencv_core.cvAvg(g.grab(), null).val(0), 12);
		g.stop();
	}

	@Test
	public void trimRefusesAnEmptyOrTooLongRange()
	{
		Selector s = open(sd("long.mp4").getPath(), 4000);
		View bar = s.findViewById(R.id.rangeSeekBar1);
		View trim = s.findViewById(R.id.imgTrim);
		// A 4000-second clip; the first Trim, before any drag, gets the error1 dialog.
		trim.performClick();
		assertEquals(s.getString(R.string.error1), message());
		RangeSeekBarTest.drag(bar, 1, 3725 / 4000f);
		// 3725 s is 1 hour, 2 minutes and 5 seconds, shown unpadded as 1:2:5.
		assertEquals("1:2:5", text(s, R.id.endTime));
		// With the start at 52 s, Trim gets error2 and starts no service; one second earlier, at
		// 51 s, the range is accepted and the service starts.
		RangeSeekBarTest.drag(bar, 3725 / 4000f, 52 / 4000f);
		trim.performClick();
		assertEquals(s.getString(R.string.error2), message());
		assertNull(shadowOf(s.getApplication()).getNextStartedService());
		RangeSeekBarTest.drag(bar, 52 / 4000f, 51 / 4000f);
		trim.performClick();
		assertNotNull(shadowOf(s.getApplication()).getNextStartedService());
	}

	@Test
	public void failedTrimShowsItsMessage() throws Exception
	{
		// The file does not exist, so the trim fails and its message must name the path.
		String missing = sd("missing.mp4").getPath();
		Selector s = open(missing, 10);
		RangeSeekBarTest.drag(s.findViewById(R.id.rangeSeekBar1), 1, 0.5f);
		trim(s);
		assertNull(shadowOf(s).getNextStartedActivity());
		assertTrue(message(), message().contains(missing));
		// On failure, SavedData.path keeps the input path.
		assertEquals(missing, SavedData.path);
	}
}
