/*
 * Builds Setting once per test, clicks its buttons and reads each started intent from the shadow
 * activity. The first test checks the share chooser wrapping a send intent with the store link,
 * the rate, more-apps and support links, and Back ending in exit with Home scheduled. The second
 * turns on Robolectric's activity check, so only intents with a registered resolver can start. It
 * registers a resolver for the web search alone, so the market search falls back to it and the
 * support link ends in a toast.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting: share, rate, more apps and support start their intents; with no market app or browser, the web search and a toast; Back schedules Home. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest
{
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.belvetix.reversecam";
	@Rule
	public final ExitTrap trap = new ExitTrap();
	private Setting setting;

	@Before
	public void setUp()
	{
		setting = Robolectric.buildActivity(Setting.class).setup().get();
	}

	private Intent click(int id)
	{
		setting.findViewById(id).performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void buttonsStartTheirPagesAndBackSchedulesHome()
	{
		Intent share = click(R.id.shareApp);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " " + STORE, send.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(STORE, click(R.id.rateApp).getDataString());
		assertEquals("market://search?q=ExampleStudio", click(R.id.moreApp).getDataString());
		assertEquals("http://support.example/open.php", click(R.id.support).getDataString());
		trap.expectExit(setting::onBackPressed);
		ExitTrap.assertHomeScheduled(setting);
	}

	@Test
	public void noMarketAppOrBrowserFallsBack()
	{
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(setting.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=ExampleStudio"));
		shadowOf(setting.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		assertEquals(web.getDataString(), click(R.id.moreApp).getDataString());
		// The support page has no resolver, so nothing starts and the toast reports it.
		assertNull(click(R.id.support));
		assertEquals("Browser not found.", ShadowToast.getTextOfLatestToast());
	}
}
