/*
 * Runs the whole launch. The test makes a trim folder holding a stale file and sets a fixed
 * Android id, then builds Splash. It polls the main looper until ExitTrap has seen the exit. It
 * then checks that the folder was emptied, that "pop" was stored as "1", and that the Home intent
 * held by the alarm builds a Home that stays open.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The app's start in its host: Splash empties the trim folder, stores "pop", schedules Home and
 * exits; the alarm then starts Home, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Rule
	public final ExitTrap trap = new ExitTrap();

	@Test
	public void splashGoesOnIntoHome() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The device's id, which Splash hashes.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		File trim = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.TrimFolder));
		trim.mkdirs();
		new File(trim, "old.mp4").createNewFile();

		Robolectric.buildActivity(Splash.class).setup();
		// The folder is emptied in the background; the 2 s timer then stores "pop", sets the alarm and exits.
		for (int i = 0; i < 100 && !trap.exited; i++)
		{
			// The real sleep gives the background deletion time to run, and idling then runs what
			// it and the 2 s timer posted to the main looper.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The loop gives up after 100 rounds of 100 ms, about 10 s, so a Splash that never exits
		// fails here instead of hanging.
		assertTrue(trap.exited);
		assertEquals(0, trim.list().length);
		assertEquals("1", SavedData.getSharedData(context, "pop", ""));
		// The returned intent is the one the alarm holds, and Home is built from it as the alarm
		// would start it.
		Intent home = ExitTrap.assertHomeScheduled(context);
		Home screen = Robolectric.buildActivity(Home.class, home).setup().get();
		assertFalse(screen.isFinishing());
		System.out.println("Started " + screen.getClass().getName() + " from " + Splash.class.getName());
	}
}
