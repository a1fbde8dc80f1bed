package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PackageItemBinding;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.PackageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The packages a business sells, one PackageItemBinding row each, with a selection flag per row
 * (itemStates, which ClickDispatcher reads as selectedPackages). A tap on a row goes to
 * ClickDispatcher kind 0, which calls packageClickListener and flips the row's flag and icons.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

    public List<PackageModel> packages = new ArrayList<>();
    public Boolean[] itemStates = new Boolean[0];
    public Function1<? super PackageModel, Unit> packageClickListener;
    private List<PackageModel> statesPackages;
    private Boolean[] statesArray;

    /**
     * The selection flags, one per package. A package list replaced without new flags (as
     * PackagesFragment does) gets all its rows unselected.
     */
    public Boolean[] getSelectedPackages() {
        if (itemStates.length != packages.size() || (packages != statesPackages && itemStates == statesArray)) {
            itemStates = new Boolean[packages.size()];
            Arrays.fill(itemStates, Boolean.FALSE);
        }
        statesPackages = packages;
        statesArray = itemStates;
        return itemStates;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_item, parent, false);
        PackageItemBinding binding = PackageItemBinding.bind(view);
        binding.cardIcon.setText("\uf09d");
        binding.checkIcon.setText("\uf058");
        binding.plusCircleIcon.setText("\uf055");
        view.setOnClickListener(new ClickDispatcher(this));
        return new PackageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        PackageItemBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        PackageModel item = packages.get(position);
        binding.getRoot().setTag(position);
        binding.packageName.setText(item.getName());
        binding.packageDescription.setText(item.getDescription());
        String units = context.getResources().getQuantityString(R.plurals.package_item_units, item.getUnits(), item.getUnits());
        binding.packageDetails.setText(context.getString(R.string.package_item_details,
                String.format(Locale.US, "$%.2f", item.getPrice()), units));
        binding.oneTimePurchaseText.setText(R.string.package_item_one_time_purchase);
        binding.oneTimePurchaseText.setVisibility(item.isOnePerCustomer() ? View.VISIBLE : View.GONE);
        boolean selected = getSelectedPackages()[position];
        binding.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.plusCircleIcon.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        binding.viewSeparatorBottom.setVisibility(position == packages.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        public final PackageItemBinding binding;

        public PackageViewHolder(PackageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
