/*
 * Checks the listener calls RangeSeekBar makes for touch drags. drag turns fractions of the track
 * into pixel positions and sends down, move and up through dispatchTouchEvent. The test records
 * every callback as text and compares the whole sequence, so both the order and the values count.
 */
package solnefen.android.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RangeSeekBar: a dragged thumb reports start, seek and stop with values on the scale's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest
{
	/**
	 * Drags the thumb at fraction from of the track to fraction to.
	 */
	public static void drag(View bar, float from, float to)
	{
		// r is 10 dp in pixels; the track runs from the left padding plus r to the width less the
		// right padding and r.
		float r = 10 * bar.getResources().getDisplayMetrics().density;
		float left = bar.getPaddingLeft() + r;
		// With padding 30 and 10, a width of 240 and density 1, left is 40 and width is 240 - 10 -
		// 10 - 40 = 180.
		float width = bar.getWidth() - bar.getPaddingRight() - r - left;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int a : actions)
		{
			// Down lands at from, while move and up land at to; y is 5, inside the 48-pixel
			// height.
			MotionEvent e = MotionEvent.obtain(0, 0, a, left + (a == MotionEvent.ACTION_DOWN ? from : to) * width, 5, 0);
			bar.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void dragReportsSteppedValues()
	{
		final List<String> calls = new ArrayList<>();
		RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication());
		bar.setListener(new RangeSeekBar.RangeSeekBarListener()
		{
			public void onCreate(RangeSeekBar b, int t, float v)
			{
				calls.add("create" + t + "=" + v);
			}

			public void onSeek(RangeSeekBar b, int t, float v)
			{
				calls.add("seek" + t + "=" + v);
			}

			public void onSeekStart(RangeSeekBar b, int t, float v)
			{
				calls.add("start" + t + "=" + v);
			}

			public void onSeekStop(RangeSeekBar b, int t, float v)
			{
				calls.add("stop" + t + "=" + v);
			}
		});
		bar.setScaleRangeMin(2);
		bar.setScaleRangeMax(22);
		bar.setScaleStep(5);
		bar.setPadding(30, 0, 10, 0);
		// Layout gives the bar the 240-pixel width that drag reads; without it getWidth would be
		// 0.
		bar.layout(0, 0, 240, 48);
		// 2 + 0.35 * 20 = 9 snaps to 7, a whole step from the minimum.
		drag(bar, 1, 0.35f);
		// The start thumb stops at the stop thumb.
		drag(bar, 0, 0.9f);
		// Creation reports both thumbs at the scale's ends. A drag from fraction 1 picks thumb 1
		// and a drag from 0 picks thumb 0, and each drag gives exactly one start, one seek and one
		// stop.
		assertEquals(Arrays.asList("create0=2.0", "create1=22.0", "start1=22.0", "seek1=7.0", "stop1=7.0",
				"start0=2.0", "seek0=7.0", "stop0=7.0"), calls);
	}
}
