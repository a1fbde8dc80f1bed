/*
 * Lists states and provinces in a RecyclerView and groups them under sticky headers by country.
 * getHeaderId gives every entry with an empty country name header id 1 and every other entry id 2.
 * onBindHeaderViewHolder labels the header with the default country string for an empty name, or
 * with the entry's own country name otherwise. Each row shows the state name, and the select
 * button's background marks whether that entry is selected. Rows use StateViewHolder and headers
 * use HeaderViewHolder, and both are inflated through ViewInflater without attaching to the
 * parent.
 */
package accountui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.account.StateProvinceModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class StateListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    public final Context context;
    public final List<StateProvinceModel> states;

    public StateListAdapter(List<StateProvinceModel> states, Context context) {
        this.context = context;
        this.states = states;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = ViewInflater.inflate(parent, R.layout.layout_class_header, parent, false);
        return new StateListAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StateListAdapter.HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // an empty country name is shown under the default country header
        String header = (((StateProvinceModel) states.get(position)).getCountryName().length() == 0)
                ? context.getResources().getString(R.string.united_states)
                : ((StateProvinceModel) states.get(position)).getCountryName();
        holder.headerText.setText(header);
    }

    @Override
    public long getHeaderId(int position) {
        // Only two ids exist, so all entries with any non-empty country share id 2; for example,
        // country names "", "", "Canada" give ids 1, 1, 2.
        if (((StateProvinceModel) states.get(position)).getCountryName().length() == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StateProvinceModel stateProvinceModel = (StateProvinceModel) states.get(position);
        StateListAdapter.StateViewHolder holder = (StateViewHolder) viewHolder;
        holder.stateText.setText(stateProvinceModel.getStateProvinceName());
        // Both branches set the background, so a recycled holder never keeps the previous row's
        // selection look.
        if (stateProvinceModel.isSelected()) {
            holder.selectButton.setBackground(holder.context.getDrawable(R.drawable.button_background));
        } else {
            holder.selectButton.setBackground(holder.context.getDrawable(R.drawable.button_background_transparent));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflate(viewGroup, R.layout.layout_state_cell, viewGroup, false);
        // The holder keeps the parent's context so onBindViewHolder can resolve the button
        // drawables without reaching the adapter.
        return new StateListAdapter.StateViewHolder(view, viewGroup.getContext());
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(View viewHorlder) {
            super(viewHorlder);
            this.headerText = viewHorlder.findViewById(R.id.textHeader);
        }
    }

    public static class StateViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public TextView stateText;
        public Button selectButton;

        public StateViewHolder(@NonNull View view, Context context) {
            super(view);
            this.context = context;
            this.stateText = view.findViewById(R.id.state_item);
            this.selectButton = view.findViewById(R.id.btnStateSelected);

        }
    }
}
