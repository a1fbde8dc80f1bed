package app.dispatch;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;
import com.app.schedulicity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's suggestions: the recent searches, or the places that match a location
 * query. A row shows the search text, or the place as "city, state", with a search or pin icon.
 * Rows are swiped away by the screen's ItemTouchHelper; a tap goes to the listener.
 */
public class SearchSuggestionsHolder extends RecyclerView.Adapter<SearchSuggestionsHolder.SuggestionViewHolder> {

    /**
     * Receives the tapped suggestion. The default does nothing; a screen overrides it.
     */
    public interface SuggestionAdapterListener {
        default void onSuggestionSelected(SearchSuggestionModel suggestion) {}
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView suggestionText;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.image_search_suggestion_icon);
            suggestionText = itemView.findViewById(R.id.text_search_suggestion);
        }
    }

    public final List<SearchSuggestionModel> suggestions = new ArrayList<>();
    public SuggestionAdapterListener listener;
    private final LayoutInflater inflater;

    public SearchSuggestionsHolder(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(inflater.inflate(R.layout.layout_search_suggestion_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SuggestionViewHolder holder, int position) {
        SearchSuggestionModel suggestion = suggestions.get(position);
        String text = suggestion.getSuggestion();
        ExploreLocationModel location = suggestion.getLocation();
        if (TextUtils.isEmpty(text) && location != null) {
            holder.suggestionText.setText(placeName(location));
            holder.iconImage.setImageResource(R.mipmap.location_pin_icon);
        } else {
            holder.suggestionText.setText(text);
            holder.iconImage.setImageResource(android.R.drawable.ic_menu_search);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onSuggestionSelected(suggestions.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    private static String placeName(ExploreLocationModel location) {
        String city = location.getCity();
        String state = location.getState();
        if (TextUtils.isEmpty(city)) {
            return state;
        }
        if (TextUtils.isEmpty(state)) {
            return city;
        }
        return city + ", " + state;
    }
}
