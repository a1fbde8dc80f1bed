package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ClickDispatcher;
import app.explore.ExploreFragment;
import app.industry.IndustryViewHolder;
import app.model.ContentCardModel;

/**
 * The industry cells of the explore screen. The factory decides the cell's look (icon or text);
 * each cell carries its position as its tag, and a tap hands the industry to the listener through
 * ClickDispatcher (kind 9).
 */
public class IndustryListAdapter extends RecyclerView.Adapter<IndustryViewHolder> {

    /**
     * Receives the tapped industry. The default does nothing; a screen overrides it.
     */
    public interface IndustryAdapterListener extends ExploreFragment.IndustrySelectionListener {
        @Override
        default void onIndustrySelected(ContentCardModel industry) {}
    }

    /**
     * Builds the view holder of one cell.
     */
    public interface IndustryViewHolderFactory {
        IndustryViewHolder createViewHolder(Context context, ViewGroup parent);
    }

    public final List<ContentCardModel> items = new ArrayList<>();
    public IndustryAdapterListener listener;
    private final Context context;
    private final IndustryViewHolderFactory factory;

    public IndustryListAdapter(Context context, IndustryViewHolderFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    @NonNull
    @Override
    public IndustryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factory.createViewHolder(context != null ? context : parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ClickDispatcher(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
