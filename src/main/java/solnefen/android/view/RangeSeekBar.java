/*
 * Draws a grey track, a coloured segment between the thumbs and a circle for each thumb. valueToX
 * and xToValue map between scale values and x positions on the track, which is inset by one thumb
 * radius at each end. A touch down grabs the nearer thumb, each move sets and clamps its value,
 * and up or cancel releases it; the listener hears the start, each move and the stop. Changing
 * min, max or step puts the thumbs back on the ends. The initial values are reported once, at the
 * first non-zero width.
 */
package solnefen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Horizontal seek bar with two thumbs on one track. Thumb 0 marks the start and thumb 1 the stop of
 * a range on a scale from min to max in whole steps; the start never passes the stop. Changes are
 * reported to a RangeSeekBarListener.
 */
public class RangeSeekBar extends View {

	/**
	 * Receives thumb values on the scale. onCreate is called once per thumb when the view is first
	 * laid out; the seek callbacks follow a touch gesture.
	 */
	public interface RangeSeekBarListener {
		void onCreate(RangeSeekBar rangeSeekBar, int thumbIndex, float value);

		void onSeek(RangeSeekBar rangeSeekBar, int thumbIndex, float value);

		void onSeekStart(RangeSeekBar rangeSeekBar, int thumbIndex, float value);

		void onSeekStop(RangeSeekBar rangeSeekBar, int thumbIndex, float value);
	}

	private static final int DEFAULT_HEIGHT_DP = 48;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint[] thumbPaints = { new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG) };
	/**
	 * Pixels per dp, used to turn the dp sizes here into pixels.
	 */
	private final float density;
	/**
	 * The thumb radius in pixels; insetting the track by it keeps a thumb at either end fully
	 * inside the padding.
	 */
	private final float thumbRadius;

	private float scaleMin = 0;
	private float scaleMax = 100;
	private float scaleStep = 1;
	// Thumb values on the scale; index 0 is the start, index 1 the stop.
	private final float[] values = { 0, 100 };
	/**
	 * Stays -1 while no gesture is in progress, and move, up and cancel events are ignored then.
	 */
	private int activeThumb = -1;
	/**
	 * Set at the first non-zero size, so onCreate is reported only once for each view.
	 */
	private boolean created;
	private RangeSeekBarListener listener;

	public RangeSeekBar(Context context) {
		this(context, null);
	}

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		thumbRadius = 10 * density;
		trackPaint.setColor(Color.GRAY);
		trackPaint.setStrokeWidth(4 * density);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		rangePaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
		rangePaint.setStrokeWidth(4 * density);
		rangePaint.setStrokeCap(Paint.Cap.ROUND);
		thumbPaints[0].setColor(Color.rgb(0x4C, 0xAF, 0x50));
		thumbPaints[1].setColor(Color.rgb(0xF4, 0x43, 0x36));
	}

	public void setScaleRangeMin(float min) {
		scaleMin = min;
		// Every setter moves both thumbs back to the ends, so any thumb position set earlier is
		// lost.
		resetThumbs();
	}

	public void setScaleRangeMax(float max) {
		scaleMax = max;
		resetThumbs();
	}

	public void setScaleStep(float step) {
		scaleStep = step;
		resetThumbs();
	}

	public void setListener(RangeSeekBarListener listener) {
		this.listener = listener;
	}

	/** Puts the start thumb on the minimum and the stop thumb on the maximum. */
	private void resetThumbs() {
		values[0] = scaleMin;
		// Taking the max with min keeps the stop from lying left of the start: with min 10 and max
		// 5, both thumbs sit on 10.
		values[1] = Math.max(scaleMin, scaleMax);
		invalidate();
	}

	private float trackLeft() {
		return getPaddingLeft() + thumbRadius;
	}

	private float trackWidth() {
		// Clamped to 0, so a view narrower than its padding plus two radii never gets a negative
		// track.
		return Math.max(0, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
	}

	private float valueToX(float value) {
		float span = scaleMax - scaleMin;
		// A zero or negative span puts every value at the track's left end instead of dividing by
		// zero.
		return trackLeft() + (span > 0 ? (value - scaleMin) / span * trackWidth() : 0);
	}

	/** Maps a touch x to the scale, snapped to a whole step from min and clamped to [min, max]. */
	private float xToValue(float x) {
		// Example: with track left 20, width 200 and a 0..100 scale at step 1, a touch at 120
		// gives fraction 0.5 and value 50. A touch at 121 gives 50.5, which Math.round snaps to
		// 51.
		float width = trackWidth();
		float fraction = width > 0 ? Math.min(1, Math.max(0, (x - trackLeft()) / width)) : 0;
		float value = scaleMin + fraction * (scaleMax - scaleMin);
		if (scaleStep > 0)
			value = scaleMin + Math.round((value - scaleMin) / scaleStep) * scaleStep;
		// Clamped again because rounding can overshoot max when the span is not a whole number of
		// steps: with min 0, max 10 and step 4, a value of 10 rounds to 12 and comes back to 10.
		return Math.min(scaleMax, Math.max(scaleMin, value));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted height is 48 dp plus vertical padding. resolveSize lets an exact spec win and
		// caps the height at an at-most spec.
		int wanted = (int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// This fires only at the first layout with a non-zero width, so a listener set after that
		// never receives onCreate.
		if (!created && w > 0) {
			created = true;
			if (listener != null) {
				listener.onCreate(this, 0, values[0]);
				listener.onCreate(this, 1, values[1]);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The vertical centre of the area inside the padding; the track and both thumbs are drawn
		// on this line.
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float left = trackLeft();
		canvas.drawLine(left, cy, left + trackWidth(), cy, trackPaint);
		float x0 = valueToX(values[0]);
		float x1 = valueToX(values[1]);
		canvas.drawLine(x0, cy, x1, cy, rangePaint);
		canvas.drawCircle(x0, cy, thumbRadius, thumbPaints[0]);
		canvas.drawCircle(x1, cy, thumbRadius, thumbPaints[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The thumb drawn nearer to the touch is the one grabbed. If both thumbs sit at x 100,
			// a touch at 90 grabs the start and a touch at 110 grabs the stop, so stacked thumbs
			// can still be pulled apart.
			float d0 = Math.abs(x - valueToX(values[0]));
			float d1 = Math.abs(x - valueToX(values[1]));
			// On a tie (thumbs on top of each other) the side of the touch decides.
			activeThumb = d0 < d1 || (d0 == d1 && x <= valueToX(values[0])) ? 0 : 1;
			// Stops a scrolling parent from taking over the gesture once a thumb is held.
			ViewParent parent = getParent();
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
			setPressed(true);
			if (listener != null)
				listener.onSeekStart(this, activeThumb, values[activeThumb]);
			// Returning true for the down is what makes the view receive the later move and up
			// events.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (activeThumb < 0)
				return false;
			// The value comes from the touch x alone, so the thumb jumps under the finger rather
			// than keeping its offset from the down.
			float value = xToValue(x);
			// The start may not pass the stop and the stop may not pass the start.
			values[activeThumb] = activeThumb == 0 ? Math.min(value, values[1]) : Math.max(value, values[0]);
			invalidate();
			if (listener != null)
				listener.onSeek(this, activeThumb, values[activeThumb]);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (activeThumb < 0)
				return false;
			setPressed(false);
			if (listener != null)
				listener.onSeekStop(this, activeThumb, values[activeThumb]);
			// Cleared so that a stray move after the gesture is not handled.
			activeThumb = -1;
			return true;
		default:
			// Other actions, such as extra pointers going down or up, are left to View.
			return super.onTouchEvent(event);
		}
	}
}
