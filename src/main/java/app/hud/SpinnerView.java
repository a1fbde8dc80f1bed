/*
 * Draws the spinner image rotated about its center by an angle that SpinRunnable advances;
 * attaching to a window starts the repost loop and detaching ends it.
 */
package app.hud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.app.schedulicity.R;

public class SpinnerView extends ImageView implements ProgressListener {
    public Runnable spinTask;
    public int delay;
    public float rotation;
    public boolean attached;

    public SpinnerView(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        // At 83 ms per 30-degree step, a full turn takes 12 steps, about one second.
        this.delay = 83;
        spinTask = new SpinRunnable(this);
    }

    @Override
    public void setSpeed(float speed) {
        // Truncated to int: speed 2 gives 41, and speed 0 gives Integer.MAX_VALUE from the float
        // infinity.
        this.delay = (int) (83.0F / speed);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinTask);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
