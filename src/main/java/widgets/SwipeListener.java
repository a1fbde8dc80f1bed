package widgets;

import android.view.View;

/**
 * Receives the swipes that SwipeTouchListener detects on a view, one method per direction.
 */
public interface SwipeListener {

    void bottom2top(View view);

    void top2bottom(View view);

    void left2right(View view);

    void right2left(View view);
}
