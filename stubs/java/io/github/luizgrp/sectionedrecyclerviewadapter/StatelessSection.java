// Stand-in for the SectionedRecyclerViewAdapter library's section (not served here): one section of a
// SectionedRecyclerViewAdapter, a header row followed by getContentItemsTotal() item rows, each inflated
// from its own layout.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {
    /** No item rows: what a collapsed section reports. */
    public static final int NONE = 0;

    private final int headerLayoutId;
    private final int itemLayoutId;

    protected StatelessSection(@LayoutRes int headerLayoutId, @LayoutRes int itemLayoutId) {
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
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    /** Binds item row [position] of this section (counted from 0 within the section). */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
