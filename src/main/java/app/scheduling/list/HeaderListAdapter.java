package app.scheduling.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list under a title row: position 0 is the title, position n shows items[n - 1] through
 * itemLabel. A tap on an item row hands that item to itemClickListener (DispatchClickListener,
 * kind 0).
 */
public class HeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public final List items;
    public Function1 itemClickListener;
    protected final LayoutInflater inflater;
    private final String header;
    private final Function1 itemLabel;

    public HeaderListAdapter(Context context, String header, List items, Function1 itemLabel) {
        this.inflater = LayoutInflater.from(context);
        this.header = header;
        this.items = items;
        this.itemLabel = itemLabel;
    }

    /**
     * The title row's layout and the id of its text view.
     */
    protected int getHeaderLayout() {
        return R.layout.layout_service_list_header;
    }

    protected int getHeaderTextId() {
        return R.id.header_text_view;
    }

    protected View.OnClickListener createItemClickListener(int position) {
        return new DispatchClickListener(this, position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == VIEW_TYPE_HEADER
                ? inflater.inflate(getHeaderLayout(), parent, false)
                : inflater.inflate(R.layout.layout_filter_list_cell, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TextView) holder.itemView.findViewById(getHeaderTextId())).setText(header);
            holder.itemView.setOnClickListener(null);
            return;
        }
        Object item = items.get(position - 1);
        Object label = itemLabel != null ? itemLabel.invoke(item) : item;
        ((TextView) holder.itemView.findViewById(R.id.textView_name)).setText(String.valueOf(label));
        holder.itemView.setOnClickListener(createItemClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
