/*
 * Stand-in for the HorizontalListView library: the smallest horizontal AdapterView, showing the
 * adapter's rows side by side, scrolling them with a horizontal drag and reporting item clicks.
 * Written for this project from its callers.
 */
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter>
{
	private ListAdapter adapter;
	private final int touchSlop;
	private float downX, lastX;
	private boolean dragging;

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter()
	{
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		this.adapter = adapter;
		requestLayout();
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	public void setSelection(int position)
	{
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		removeAllViewsInLayout();
		if (adapter == null)
		{
			return;
		}
		int x = 0;
		int height = bottom - top;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			final int position = i;
			// Every row is built fresh on each layout with no convertView, while the library
			// recycles removed views.
			final View child = adapter.getView(i, null, this);
			child.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					performItemClick(child, position, adapter.getItemId(position));
				}
			});
			addViewInLayout(child, i, generateDefaultLayoutParams(), true);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		scrollWithin(getScrollX());
		invalidate();
	}

	/**
	 * Scrolls to x, kept between the first row at the left edge and the last row at the right.
	 */
	private void scrollWithin(int x)
	{
		int rows = getChildCount();
		int end = rows == 0 ? 0 : getChildAt(rows - 1).getRight() - getWidth();
		scrollTo(Math.max(0, Math.min(x, end)), 0);
	}

	/**
	 * Takes the touch from the row under it once it has moved sideways past the touch slop, so
	 * that a tap still reaches the row.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				dragging = dragging || Math.abs(event.getX() - downX) > touchSlop;
				break;
			default:
				dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		onInterceptTouchEvent(event);
		if (dragging)
		{
			// Scrolling only follows the finger, with no fling on release, unlike the library,
			// which flings.
			scrollWithin(getScrollX() + Math.round(lastX - event.getX()));
			lastX = event.getX();
		}
		return true;
	}
}
