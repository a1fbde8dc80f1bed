// Stand-in for a sectioned RecyclerView adapter library's section (not served here): one section of a
// SectionedAdapter, a header row followed by getItemCount() item rows, each inflated from its own layout.
package sections;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionItem {
    private final int headerLayoutId;
    private final int itemLayoutId;

    protected SectionItem(@LayoutRes int headerLayoutId, @LayoutRes int itemLayoutId) {
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public int getHeaderLayoutId() {
        return headerLayoutId;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    /** The number of item rows under the header. */
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    /** Binds item row [position] of this section (counted from 0 within the section). */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
