package app.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.peldevik.model.smart_search.SchedulableBusinessModel;
import com.app.schedulicity.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ClickDispatcher;

/**
 * The business cards of the map search, side by side in a horizontal strip; each card is most of
 * the strip's width so the next one peeks in. A tap on a card goes through ClickDispatcher
 * (kind 8), which hands the card's business to the listener (a dispatch.CallbackDispatcher).
 */
public class BusinessGridAdapter extends RecyclerView.Adapter<BusinessListAdapter.BusinessViewHolder> {

    /**
     * Marks the receiver of the tapped business; ClickDispatcher calls its onBusinessSelected.
     */
    public interface BusinessGridListener {
    }

    public interface OnItemClickListener extends BusinessGridListener {
    }

    /** A card's share of the strip's width. */
    private static final float CARD_WIDTH_FRACTION = 0.85f;

    public final List<SchedulableBusinessModel> items = new ArrayList<>();
    public BusinessGridListener listener;
    private final Context context;

    public BusinessGridAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BusinessListAdapter.BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_business_cell, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent.getWidth() > 0) {
            params.width = (int) (parent.getWidth() * CARD_WIDTH_FRACTION);
        } else {
            params.width = (int) (parent.getResources().getDisplayMetrics().widthPixels * CARD_WIDTH_FRACTION);
        }
        view.setLayoutParams(params);
        view.setBackgroundResource(android.R.color.white);
        return new BusinessListAdapter.BusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessListAdapter.BusinessViewHolder holder, int position) {
        BusinessListAdapter.bindBusiness(context, holder, items.get(position).getBusiness());
        holder.clickLayout.setTag(position);
        holder.clickLayout.setOnClickListener(new ClickDispatcher(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
