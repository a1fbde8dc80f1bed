package widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Detects a swipe on the view it is set on: between the finger going down and up, the longer of
 * the horizontal and vertical moves decides the direction, and a move shorter than MIN_DISTANCE
 * pixels is no swipe. Each swipe is reported to the listener with the touched view.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    static final int MIN_DISTANCE = 100;

    private final SwipeListener listener;
    private float downX;
    private float downY;

    public SwipeTouchListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (Math.abs(deltaX) < MIN_DISTANCE) {
                        return false;
                    }
                    if (deltaX > 0) {
                        listener.left2right(view);
                    } else {
                        listener.right2left(view);
                    }
                } else {
                    if (Math.abs(deltaY) < MIN_DISTANCE) {
                        return false;
                    }
                    if (deltaY < 0) {
                        listener.bottom2top(view);
                    } else {
                        listener.top2bottom(view);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
