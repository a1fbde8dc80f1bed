// Stand-in for innovattic's RangeSeekBar (com.innovattic.rangeseekbar, not served here): a bar with two
// thumbs, a minimum and a maximum value, that the user drags and that reports both values.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private int max = 100;
    private int minRange = 0;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private int draggedThumb = NO_THUMB;
    private SeekBarChangeListener listener;
    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFCCCCCC);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(0xFF3F51B5);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(0xFF3F51B5);
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    /** Kept within 0 .. maxThumbValue - minRange. */
    public void setMinThumbValue(int value) {
        int clamped = Math.max(0, Math.min(value, maxThumbValue - minRange));
        if (clamped != minThumbValue) {
            minThumbValue = clamped;
            changed();
        }
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    /** Kept within minThumbValue + minRange .. max. */
    public void setMaxThumbValue(int value) {
        int clamped = Math.min(max, Math.max(value, minThumbValue + minRange));
        if (clamped != maxThumbValue) {
            maxThumbValue = clamped;
            changed();
        }
    }

    public void setMax(int max) {
        this.max = max;
        maxThumbValue = max;
        minThumbValue = Math.min(minThumbValue, Math.max(0, max - minRange));
        invalidate();
    }

    /** The least distance kept between the two thumbs. */
    public void setMinRange(int minRange) {
        this.minRange = minRange;
        if (maxThumbValue - minThumbValue < minRange) {
            maxThumbValue = Math.min(max, minThumbValue + minRange);
            minThumbValue = Math.max(0, maxThumbValue - minRange);
        }
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onValueChanged(minThumbValue, maxThumbValue);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float positionOf(int value) {
        return trackStart() + trackWidth() * value / Math.max(1, max);
    }

    private int valueAt(float x) {
        float fraction = (x - trackStart()) / trackWidth();
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = positionOf(minThumbValue);
        float maxX = positionOf(maxThumbValue);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, trackPaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie, the one the finger is right of moves up.
                float toMin = Math.abs(x - positionOf(minThumbValue));
                float toMax = Math.abs(x - positionOf(maxThumbValue));
                draggedThumb = toMin < toMax || (toMin == toMax && x < positionOf(minThumbValue)) ? MIN_THUMB : MAX_THUMB;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                draggedThumb = NO_THUMB;
                if (listener != null) {
                    listener.onStoppedSeeking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        if (draggedThumb == MIN_THUMB) {
            setMinThumbValue(valueAt(x));
        } else if (draggedThumb == MAX_THUMB) {
            setMaxThumbValue(valueAt(x));
        }
    }
}
