/*
 * Creates files in the ReverseCam folder on emulated external storage and builds MyLapse over
 * them. Rows appear only after a background load, so rows() alternates short sleeps with idling
 * the main looper until the expected count shows. The tests tap rows to check the view intents and
 * answer the delete dialog with each button. They also drag the horizontal list against both edges
 * and use ExitTrap for Back on an empty folder.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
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
import java.util.concurrent.Semaphore;

/** MyLapse: a row per saved video that plays it, delete after the question, scrolling the rows, the empty folder's toast, and Back scheduling Home. */
@RunWith(RobolectricTestRunner.class)
public class MyLapseTest
{
	@Rule
	public final ExitTrap trap = new ExitTrap();
	private File dir = new File(Environment.getExternalStorageDirectory(), "ReverseCam");

	@Before
	public void setUp()
	{
		// Made before each test, so the empty-folder test has a folder that holds no files.
		dir.mkdirs();
	}

	private HorizontalListView rows(MyLapse lapse, int count) throws InterruptedException
	{
		HorizontalListView list = lapse.findViewById(R.id.hlvCustomList);
		// Up to 100 rounds of 50 ms gives a slow load about five seconds before the count
		// assertion fails.
		for (int i = 0; i < 100 && list.getChildCount() != count; i++)
		{
			Thread.sleep(50);
			// Idling runs the work posted to the main thread, such as the adapter update from the
			// load.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, list.getChildCount());
		return list;
	}

	private void delete(HorizontalListView list, int button)
	{
		// This always deletes the first row shown; button is BUTTON_POSITIVE or BUTTON_NEGATIVE.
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
		// Played paths go into a set because the row order need not follow the file names.
		for (int i = 0; i < 2; i++)
		{
			list.getChildAt(i).performClick();
			Intent view = shadowOf(lapse).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW + " video/*", view.getAction() + " " + view.getType());
			played.add(view.getData().getPath());
		}
		assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), played);
		// A negative answer must keep both files.
		delete(list, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, dir.list().length);
		// The rebuild waits behind another task: meanwhile the adapter still holds the rows shown.
		Semaphore gate = new Semaphore(0);
		// SERIAL_EXECUTOR runs one task at a time, so this blocked task holds back the reload
		// queued by the delete until the gate is released.
		AsyncTask.SERIAL_EXECUTOR.execute(gate::acquireUninterruptibly);
		delete(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, dir.list().length);
		// The file is gone at once, and the adapter count must still match the child views shown
		// while the reload waits.
		assertEquals(list.getChildCount(), list.getAdapter().getCount());
		gate.release();
		rows(lapse, 1);
	}

	private static void touch(View view, int action, float x)
	{
		// y is fixed at 40; only x matters to a horizontal list.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, 40, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag(View view, float from, float to)
	{
		touch(view, MotionEvent.ACTION_DOWN, from);
		// Two moves, one halfway and one at the target, come between the down and the up.
		touch(view, MotionEvent.ACTION_MOVE, (from + to) / 2);
		touch(view, MotionEvent.ACTION_MOVE, to);
		touch(view, MotionEvent.ACTION_UP, to);
	}

	@Test
	public void dragScrollsRowsWithinEdgesAndTapOpensRow() throws Exception
	{
		for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"})
		{
			new File(dir, name).createNewFile();
		}
		MyLapse lapse = Robolectric.buildActivity(MyLapse.class).setup().get();
		HorizontalListView list = rows(lapse, 3);
		View last = list.getChildAt(2);
		// The third row reaches past the right edge, so there is room to scroll.
		assertTrue(last.getRight() > list.getWidth());
		drag(list, 250, 50);
		// After dragging 200 px left, the last row's right edge on screen must equal the list
		// width, so the scroll stops at the end.
		assertEquals(list.getWidth(), last.getRight() - list.getScrollX());
		// The centre of the last row in on-screen x, with the scroll offset taken off.
		float x = last.getLeft() - list.getScrollX() + last.getWidth() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x);
		touch(list, MotionEvent.ACTION_UP, x);
		shadowOf(Looper.getMainLooper()).idle();
		// The name field of lapse.list entry 2 holds the file path that the tapped row must play.
		assertEquals(lapse.list.get(2).get("name"), shadowOf(lapse).getNextStartedActivity().getData().getPath());
		drag(list, 50, 250);
		// Dragging back to the right must stop at the left edge, with a scroll of 0.
		assertEquals(0, list.getScrollX());
	}

	@Test
	public void emptyFolderShowsToastAndBackSchedulesHome()
	{
		MyLapse lapse = Robolectric.buildActivity(MyLapse.class).setup().get();
		// With no files, the list is hidden and the toast is the only feedback.
		assertEquals(View.GONE, lapse.findViewById(R.id.hlvCustomList).getVisibility());
		assertEquals("No Video found..", ShadowToast.getTextOfLatestToast());
		// Back schedules Home and then calls System.exit, which the trap turns into an exception.
		trap.expectExit(lapse::onBackPressed);
		ExitTrap.assertHomeScheduled(lapse);
	}
}
