// Stand-in for header-decor's adapter interface (ca.barrenechea header-decor, not served here): a list
// adapter that groups its rows under headers, for StickyHeaderDecoration.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** The id of the group that the row at [position] belongs to; rows of one group share it. A negative id: no header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    /** Binds the header of the group that the row at [position] belongs to. */
    void onBindHeaderViewHolder(T holder, int position);
}
