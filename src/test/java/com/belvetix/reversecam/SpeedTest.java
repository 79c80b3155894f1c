/*
 * Robolectric tests for the Speed screen. Each test builds a fresh Speed activity after setting
 * the trim path in SavedData. It then clicks the screen's views and checks three things: the
 * static SavedData.fps, the drawable resource each button image was created from, and the intent
 * handed on to SongList. Close must exit through ExitTrap and leave Home scheduled. SavedData's
 * fields are static and outlive a test, so setUp writes the path again before every build.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Speed: the three speed buttons, Right on to SongList, Close back to Home, and Back ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest
{
	/**
	 * Close ends in a process exit; this rule catches it inside expectExit so that the test can go
	 * on to check what was scheduled.
	 */
	@Rule
	public final ExitTrap trap = new ExitTrap();
	private Speed speed;

	@Before
	public void setUp()
	{
		// This is given before the build, so the activity is created with a trim file already
		// chosen.
		SavedData.path = "/sdcard/ReverseCamTrim/Trim.mp4";
		speed = Robolectric.buildActivity(Speed.class).setup().get();
	}

	/**
	 * Compares the resource id each ImageView's drawable was created from, read through
	 * Robolectric's shadow, so a wrong on or off image fails with both ids shown.
	 */
	private void assertImages(int normal, int faster, int slower)
	{
		assertEquals(normal, shadowOf(((ImageView) speed.findViewById(R.id.normal)).getDrawable()).getCreatedFromResId());
		assertEquals(faster, shadowOf(((ImageView) speed.findViewById(R.id.faster)).getDrawable()).getCreatedFromResId());
		assertEquals(slower, shadowOf(((ImageView) speed.findViewById(R.id.slower)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachSpeedButtonSetsFpsAndLightsOnlyItsOwnImage()
	{
		// 18 is the rate with Normal lit before any click; Faster gives 22, Slower gives 14, and
		// Normal brings back 18.
		assertEquals(18, SavedData.fps);
		assertImages(R.drawable.normal_on, R.drawable.faster_off, R.drawable.slider_off);
		speed.findViewById(R.id.faster).performClick();
		assertEquals(22, SavedData.fps);
		assertImages(R.drawable.normal_off, R.drawable.faster_on, R.drawable.slider_off);
		speed.findViewById(R.id.slower).performClick();
		assertEquals(14, SavedData.fps);
		assertImages(R.drawable.normal_off, R.drawable.faster_off, R.drawable.slower_on);
		speed.findViewById(R.id.normal).performClick();
		assertEquals(18, SavedData.fps);
		assertImages(R.drawable.normal_on, R.drawable.faster_off, R.drawable.slider_off);
	}

	@Test
	public void rightOpensSongListWithPathAndFps()
	{
		speed.findViewById(R.id.imgTrue).performClick();
		Intent next = shadowOf(speed).getNextStartedActivity();
		assertEquals(SongList.class.getName(), next.getComponent().getClassName());
		assertEquals(Speed.path, next.getStringExtra("path"));
		assertEquals(Speed.fps, next.getStringExtra("fps"));
		// The flags must equal NEW_TASK | CLEAR_TASK exactly, so SongList replaces the task and no
		// other flag may be set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
	}

	@Test
	public void closeSchedulesHomeAndExitsWhileBackStays()
	{
		// Back is pressed first and must leave the screen open; only then is Close clicked and an
		// exit expected.
		speed.onBackPressed();
		assertFalse(speed.isFinishing());
		trap.expectExit(() -> speed.findViewById(R.id.imgClose).performClick());
		ExitTrap.assertHomeScheduled(speed);
	}
}
