package listeners;

import android.view.View;

/**
 * The info icon of a service, class or workshop row was tapped: the row's view, its adapter
 * position and the model it shows.
 */
public interface SessionInfoListener {
    void onInfoClick(View view, int position, Object item);
}
