// Stand-in for kusu's LoadingButton (com.kusu.loadingbutton, not served here): a button with a colour
// and a text that, while loading, shows a spinning arc in place of its text.
package com.kusu.loadingbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {

    private String buttonText = "";
    private boolean loading;
    private float sweepStart;
    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF spinnerBounds = new RectF();

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonText = getText() == null ? "" : getText().toString();
        spinnerPaint.setStyle(Paint.Style.STROKE);
        spinnerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        spinnerPaint.setColor(getCurrentTextColor());
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String text) {
        buttonText = text == null ? "" : text;
        if (!loading) {
            setText(buttonText);
        }
    }

    public void setButtonColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    /** Hides the text and spins until hideLoading. */
    public void showLoading() {
        loading = true;
        setText("");
        invalidate();
    }

    /** Puts the button text back. */
    public void hideLoading() {
        loading = false;
        setText(buttonText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            float size = Math.min(getWidth(), getHeight()) * 0.5f;
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            spinnerBounds.set(left, top, left + size, top + size);
            canvas.drawArc(spinnerBounds, sweepStart, 270f, false, spinnerPaint);
            sweepStart = (sweepStart + 8f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
