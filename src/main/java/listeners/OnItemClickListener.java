package listeners;

import android.view.View;

/**
 * A row of a list was tapped: the row's view, its adapter position and the model it shows.
 * Implemented by the screens that host the scheduling, provider and appointment lists.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, Object item);
}
