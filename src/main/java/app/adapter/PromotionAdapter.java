package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PromotionItemBinding;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.PromotionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The promotions a business offers, one PromotionItemBinding row each, with a selection flag per
 * row (flags, which ClickDispatcher reads as selectedPromotions). A tap on a row goes to
 * ClickDispatcher kind 1, which calls promotionClickListener and flips the row's flag and icons.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    public List<PromotionModel> promotions = new ArrayList<>();
    public Boolean[] flags = new Boolean[0];
    public Function1<? super PromotionModel, Unit> promotionClickListener;
    private List<PromotionModel> flaggedPromotions;
    private Boolean[] flagsForPromotions;

    /**
     * The selection flags, one per promotion. A promotion list replaced without new flags gets all
     * its rows unselected.
     */
    public Boolean[] getSelectedPromotions() {
        if (flags.length != promotions.size()
                || (promotions != flaggedPromotions && flags == flagsForPromotions)) {
            flags = new Boolean[promotions.size()];
            Arrays.fill(flags, Boolean.FALSE);
        }
        flaggedPromotions = promotions;
        flagsForPromotions = flags;
        return flags;
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promotion_item, parent, false);
        PromotionItemBinding binding = PromotionItemBinding.bind(view);
        binding.checkIcon.setText("\uf058");
        binding.plusCircleIcon.setText("\uf055");
        view.setOnClickListener(new ClickDispatcher(this));
        return new PromotionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        PromotionItemBinding binding = holder.binding;
        PromotionModel item = promotions.get(position);
        binding.getRoot().setTag(position);
        binding.promotionName.setText(item.getName());
        binding.promotionDescription.setText(item.getDescription());
        String price = String.format(Locale.US, "$%.2f", item.getPrice());
        // The retail price is shown beside the price only where it is higher.
        if (item.getRetailPrice().compareTo(item.getPrice()) > 0) {
            price = binding.getRoot().getContext().getString(R.string.promotion_item_details, price,
                    String.format(Locale.US, "$%.2f", item.getRetailPrice()));
        }
        binding.promotionDetails.setText(price);
        boolean selected = getSelectedPromotions()[position];
        binding.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.plusCircleIcon.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        binding.viewSeparatorBottom.setVisibility(position == promotions.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public static class PromotionViewHolder extends RecyclerView.ViewHolder {
        public final PromotionItemBinding binding;

        public PromotionViewHolder(PromotionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
