package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** MyLapse: a row per saved video that plays it, delete after the question, the empty folder's toast, and Back scheduling Home. */
@RunWith(RobolectricTestRunner.class)
public class MyLapseTest
{
	@Rule
	public final ExitTrap trap = new ExitTrap();
	private File dir = new File(Environment.getExternalStorageDirectory(), "ReverseCam");

	@Before
	public void setUp()
	{
		dir.mkdirs();
	}

	private HorizontalListView rows(MyLapse lapse, int count) throws InterruptedException
	{
		HorizontalListView list = lapse.findViewById(R.id.hlvCustomList);
		for (int i = 0; i < 100 && list.getChildCount() != count; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, list.getChildCount());
		return list;
	}

	private void delete(HorizontalListView list, int button)
	{
		list.getChildAt(0).findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsPlaysAndDeletesVideos() throws Exception
	{
		File a = new File(dir, "a.mp4"), b = new File(dir, "b.mp4");
		a.createNewFile();
		b.createNewFile();
		MyLapse lapse = Robolectric.buildActivity(MyLapse.class).setup().get();
		HorizontalListView list = rows(lapse, 2);
		Set<String> played = new HashSet<>();
		for (int i = 0; i < 2; i++)
		{
			list.getChildAt(i).performClick();
			Intent view = shadowOf(lapse).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW + " video/*", view.getAction() + " " + view.getType());
			played.add(view.getData().getPath());
		}
		assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), played);
		delete(list, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, dir.list().length);
		delete(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, dir.list().length);
		rows(lapse, 1);
	}

	@Test
	public void emptyFolderShowsToastAndBackSchedulesHome()
	{
		MyLapse lapse = Robolectric.buildActivity(MyLapse.class).setup().get();
		assertEquals(View.GONE, lapse.findViewById(R.id.hlvCustomList).getVisibility());
		assertEquals("No Video found..", ShadowToast.getTextOfLatestToast());
		trap.expectExit(lapse::onBackPressed);
		ExitTrap.assertHomeScheduled(lapse);
	}
}
