/*
 * Drives each helper against Robolectric's application context, so the preference store, the ad
 * view and the connectivity state are the emulated ones. The tests check key-by-key clearing
 * versus clearData, the hex form of the digest, a banner hidden after its load fails, and the
 * network check with and without an active network.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.belvetix.reversecam.utils.AdMobUtils;
import com.belvetix.reversecam.utils.BelvetixUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The helpers that the screens rest on: SavedData, Splash.md5, AdMobUtils' banner and
 * BelvetixUtils.isNetworkConnection.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest
{
	/**
	 * One application context is shared by every helper call in a test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedDataKeepsClearsAndClearDataRemovesOnlyPop()
	{
		SavedData.saveSharedData(context, "pop", "1");
		SavedData.saveSharedData(context, "other", "x");
		assertEquals("1", SavedData.getSharedData(context, "pop", "0"));
		// clearSharedData removes a single key, so the getter falls back to the default it is
		// given.
		SavedData.clearSharedData(context, "other");
		assertEquals("none", SavedData.getSharedData(context, "other", "none"));
		SavedData.saveSharedData(context, "other", "x");
		// clearData removes only pop: afterwards pop reads back as the default 0 while other still
		// holds x.
		SavedData.clearData(context);
		assertEquals("0", SavedData.getSharedData(context, "pop", "0"));
		assertEquals("x", SavedData.getSharedData(context, "other", "none"));
	}

	@Test
	public void md5GivesTwoHexDigitsAByte()
	{
		// The digest is written as 32 lowercase hex characters, two for each of the 16 bytes, with
		// leading zeros kept, as in the 01 near the start.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Splash.md5("abc"));
	}

	@Test
	public void bannerWhoseLoadFailsIsHidden()
	{
		// setup takes the activity through resume, and the banner load starts during that.
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// The ad service's answer, posted to the main thread, has been handled by now.
		assertEquals(View.GONE, setting.findViewById(R.id.adView).getVisibility());
		// A layout without the banner is left alone.
		new AdMobUtils(Robolectric.buildActivity(Home.class).setup().get()).loadBanner(R.id.adView);
	}

	@Test
	public void networkConnectionNeedsAnActiveConnectedNetwork()
	{
		// Robolectric starts with a connected active network, so this passes; setting the active
		// network to null then makes the helper report no connection.
		assertTrue(BelvetixUtils.isNetworkConnection(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(BelvetixUtils.isNetworkConnection(context));
	}
}
