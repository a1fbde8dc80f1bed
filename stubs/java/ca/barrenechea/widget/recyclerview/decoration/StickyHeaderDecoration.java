// Stand-in for header-decor's decoration (ca.barrenechea header-decor, not served here): draws each group's
// header above the group's first row, and keeps the header of the topmost visible group pinned to the top
// of the list until the next group's header pushes it up.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Bound header holders by header id; cleared by callers whose data changed. */
    public final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = getHeader(parent, position).itemView.getHeight();
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        long pinnedId = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean first = pinnedId == -1;
            if (!first && !startsGroup(position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int top = (int) child.getY() - header.getHeight();
            if (first) {
                // The topmost visible group's header stays at the top, pushed up by the next group's header.
                pinnedId = adapter.getHeaderId(position);
                top = Math.max(0, top);
                int next = nextGroupTop(parent, i + 1, pinnedId);
                if (next != Integer.MIN_VALUE) {
                    top = Math.min(top, next - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** The top of the header of the first group after [pinnedId] among the children from [from] on. */
    private int nextGroupTop(RecyclerView parent, int from, long pinnedId) {
        for (int i = from; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) >= 0
                    && adapter.getHeaderId(position) != pinnedId && startsGroup(position)) {
                return (int) child.getY() - getHeader(parent, position).itemView.getHeight();
            }
        }
        return Integer.MIN_VALUE;
    }

    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headerCache.put(id, holder);
        }
        // Measured again whenever the list's width changes (it is 0 while the list first measures itself).
        View header = holder.itemView;
        int width = Math.max(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), 0);
        if (header.isLayoutRequested() || header.getWidth() != width) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return holder;
    }
}
