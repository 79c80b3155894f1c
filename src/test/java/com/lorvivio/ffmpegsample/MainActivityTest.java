/*
 * Robolectric tests that drive MainActivity's reverse job on a real clip made by TestMedia and
 * read the written file back with FFmpegFrameGrabber. start primes SavedData's statics and the
 * intent extras. finish waits for the AsyncTask serial executor and then runs on the main looper
 * what the task posted. run adds the checks every finished job must pass, and output locates and
 * checks the result. The tests then follow Preview, Share, Back and New into Playerview,
 * PreviewAudio and the Home alarm.
 */
package com.lorvivio.ffmpegsample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.VideoView;

import com.belvetix.reversecam.ExitTrap;
import com.belvetix.reversecam.Playerview;
import com.belvetix.reversecam.PreviewAudio;
import com.belvetix.reversecam.R;
import com.belvetix.reversecam.SavedData;
import com.belvetix.reversecam.TestMedia;

import org.bytedeco.javacpp.opencv_core;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.Frame;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * MainActivity reversing a clip (silent and with a song), its Preview, Share, New and Back, and
 * Playerview and PreviewAudio showing the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Rule
	public final ExitTrap trap = new ExitTrap();

	/** Starts MainActivity on a fresh 2 s clip (36 frames), its task running. */
	private static MainActivity start(String song) throws Exception
	{
		File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "DCIM/in.mp4"), 2, true, false, "mp4");
		// Robolectric's retriever knows nothing of real files, so the 2000 ms duration is
		// registered by hand for this path.
		ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		SavedData.path = clip.getPath();
		// These statics outlive a test, so they are reset here; a null Filename lets a test tell
		// that no output was ever named.
		SavedData.fps = 18;
		SavedData.ads = 0;
		SavedData.Filename = null;
		// fps goes as the text "18", and a null song is put as a null extra, which is what the
		// silent runs use.
		Intent intent = new Intent().putExtra("path", clip.getPath()).putExtra("fps", "18").putExtra("AUDIOPATHD", song);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Waits until the task's work is over (tasks run one at a time), then hands on its result. */
	private static void finish() throws Exception
	{
		CountDownLatch over = new CountDownLatch(1);
		// A no-op queued on the serial executor runs only after every task queued before it, so
		// its countdown marks the reverse work as over; 60 s bounds a hung job.
		AsyncTask.SERIAL_EXECUTOR.execute(over::countDown);
		assertTrue(over.await(60, TimeUnit.SECONDS));
		// Idling then runs what the task posted back to the main thread, such as its progress and
		// its end.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private MainActivity run(String song) throws Exception
	{
		MainActivity activity = start(song);
		finish();
		// A finished job shows 100%, has dismissed its dialog and has left the frame folder empty.
		assertEquals("100%", activity.tv.getText().toString());
		assertFalse(activity.dialog.isShowing());
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.frameFolder)).list().length);
		return activity;
	}

	@Test
	public void unreadableSongOrClosedDialogEndsRunWithoutPreview() throws Exception
	{
		// This song file is never created, so the job must stop without writing anything into the
		// video folder.
		MainActivity unreadable = start(new File(Environment.getExternalStorageDirectory(), "Music/gone.mp3").getPath());
		finish();
		assertFalse(unreadable.dialog.isShowing());
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), unreadable.getString(R.string.videoFolder)).list().length);
		MainActivity closed = start(null);
		// Closing the progress dialog before the task ends must stop the job before an output name
		// is set.
		closed.dialog.findViewById(R.id.dia_close).performClick();
		finish();
		assertFalse(closed.dialog.isShowing());
		assertNull(SavedData.Filename);
	}

	private static File output(MainActivity activity)
	{
		File out = new File(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.videoFolder)), SavedData.Filename);
		// The name must be SlowLapse followed by 8 digits, an underscore and 6 digits, and the
		// file must not be empty.
		assertTrue(out.getName().matches("SlowLapse\\d{8}_\\d{6}\\.mp4") && out.length() > 0);
		return out;
	}

	@Test
	public void silentRunRecordsFramesInReverseAndLinksOn() throws Exception
	{
		MainActivity activity = run(null);
		File out = output(activity);
		FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(out);
		grabber.start();
		assertEquals(320, grabber.getImageWidth());
		assertEquals(240, grabber.getImageHeight());
		// The output must play at the 18 fps passed in, within half a frame per second.
		assertEquals(18, grabber.getFrameRate(), 0.5);
		double first = -1, last = -1;
		int count = 0;
		for (Frame f; (f = grabber.grabFrame()) != null;)
		{
			if (f.image != null)
			{
				// Channel 0 of the mean is the gray level TestMedia wrote, so the first and last
				// values give the frame order.
				last = opencv_core.cvAvg(f.image, null).val(0);
				first = first < 0 ? last : first;
				count++;
			}
		}
		grabber.stop();
		// TestMedia wrote 50 frames at 25 fps, and 36 matches 2 s at 18 fps. In reverse, the first
		// frame must be brighter than the last by more than 20 levels.
		assertEquals(36, count);
		assertTrue(first + " > " + last, first > last + 20);

		activity.findViewById(R.id.preview).performClick();
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(Playerview.class.getName(), player.getComponent().getClassName());
		Playerview screen = Robolectric.buildActivity(Playerview.class, player).setup().get();
		// Playerview must load the output as a file URI, compared as a string read from the
		// VideoView's shadow.
		assertEquals(Uri.fromFile(out).toString(), shadowOf((VideoView) screen.findViewById(R.id.video1)).getVideoURIString());

		activity.findViewById(R.id.imgShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an ACTION_SEND that carries the output's file URI inside a chooser.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(out), send.getParcelableExtra(Intent.EXTRA_STREAM));

		activity.onBackPressed();
		// The negative button keeps the activity open; a second Back answered with the positive
		// button finishes it. Idling runs each click's handling.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		// New also ends in an exit that the trap catches, with Home left scheduled.
		trap.expectExit(() -> activity.findViewById(R.id.imgNew).performClick());
		ExitTrap.assertHomeScheduled(activity);
	}

	@Test
	public void songRunAddsLoopingAudioAndOpensViewer() throws Exception
	{
		// A 1 s mp3 with no video, so the song is far shorter than the reversed clip.
		File song = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"), 1, false, true, "mp3");
		MainActivity activity = run(song.getPath());
		File out = output(activity);
		FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(out);
		grabber.start();
		// With a song the output is 640x480 at about 7 fps, unlike the silent run's 320x240 at 18.
		assertEquals(640, grabber.getImageWidth());
		assertEquals(480, grabber.getImageHeight());
		assertEquals(7, grabber.getFrameRate(), 0.5);
		assertTrue(grabber.getAudioChannels() > 0);
		// Timestamps are in microseconds; 36 / 7 is about 5.1 s, so the check below wants audio
		// past 3 s, well beyond the song's 1 s.
		long audioEnd = 0;
		for (Frame f; (f = grabber.grabFrame()) != null;)
		{
			// Keeps the timestamp of the latest audio frame; video frames leave it unchanged.
			audioEnd = f.samples != null ? grabber.getTimestamp() : audioEnd;
		}
		grabber.stop();
		// The 1 s song loops under the 36 / 7 s video.
		assertTrue("audio ends at " + audioEnd, audioEnd > 3000000);

		activity.findViewById(R.id.preview).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		// With a song, Preview opens an ACTION_VIEW on the file instead of Playerview.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(out), view.getData());

		// Built with no intent, so the screen must find the output from state the run left behind.
		PreviewAudio screen = Robolectric.buildActivity(PreviewAudio.class).setup().get();
		assertEquals(out.getPath(), shadowOf(screen.mVideoView).getVideoPath());
		screen.findViewById(R.id.play).performClick();
		view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(out), view.getData());
		assertEquals("video/*", view.getType());
	}
}
