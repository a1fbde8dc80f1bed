package app.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.peldevik.model.scheduling.BusinessAddressModel;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.peldevik.model.smart_search.SchedulableBusinessModel;
import com.app.schedulicity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.ClickDispatcher;
import app.explore.BusinessLoadType;
import logging.Logger;

/**
 * The businesses of a search, one row each: image, name, address and distance. A tap on a row
 * goes through ClickDispatcher (kind 7), which hands the row's business to the listener (a
 * dispatch.CallbackDispatcher).
 */
public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListAdapter.BusinessViewHolder> {

    /**
     * Marks the receiver of the tapped business; ClickDispatcher calls its onBusinessSelected.
     */
    public interface BusinessListListener {
    }

    public interface OnItemClickListener extends BusinessListListener {
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {
        public final View clickLayout;
        public final ImageView businessImage;
        public final TextView nameText;
        public final TextView addressText;
        public final TextView distanceText;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.clickLayout);
            businessImage = itemView.findViewById(R.id.businessImageView);
            nameText = itemView.findViewById(R.id.nameTextView);
            addressText = itemView.findViewById(R.id.addressTextView);
            distanceText = itemView.findViewById(R.id.text_business_distance);
        }
    }

    public final List<SchedulableBusinessModel> items = new ArrayList<>();
    public BusinessListListener listener;
    private final Context context;

    public BusinessListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows a page of results: the first page replaces the list, a later one is added below it.
     */
    public void updateData(BusinessLoadType loadType, List<SchedulableBusinessModel> businesses) {
        if (loadType == BusinessLoadType.CHUNKED) {
            int start = items.size();
            items.addAll(businesses);
            notifyItemRangeInserted(start, businesses.size());
        } else {
            items.clear();
            items.addAll(businesses);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_business_cell, parent, false);
        return new BusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        bindBusiness(context, holder, items.get(position).getBusiness());
        holder.clickLayout.setTag(position);
        holder.clickLayout.setOnClickListener(new ClickDispatcher(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fills a business row; shared with BusinessGridAdapter's cards.
     */
    static void bindBusiness(Context context, BusinessViewHolder holder, BusinessModel business) {
        holder.nameText.setText(business.getName());

        StringBuilder address = new StringBuilder();
        BusinessAddressModel businessAddress = business.getAddress();
        if (businessAddress != null) {
            appendPart(address, businessAddress.getAddress1(), " ");
            appendPart(address, businessAddress.getCity(), ", ");
            appendPart(address, businessAddress.getStateProvinceAbbreviation(), ", ");
        }
        holder.addressText.setText(address.toString());

        if (business.getDistanceInMiles() > 0) {
            holder.distanceText.setText(String.format(Locale.US,
                    context.getString(R.string.business_distance_miles), business.getDistanceInMiles()));
            holder.distanceText.setVisibility(View.VISIBLE);
        } else {
            holder.distanceText.setVisibility(View.GONE);
        }

        // The image path has no scheme; without an image, or if the load can't start, the default
        // image is shown.
        BusinessImageModel image = business.getImage();
        try {
            if (image == null) {
                Picasso.get().cancelRequest(holder.businessImage);
                holder.businessImage.setImageResource(R.mipmap.default_image);
            } else {
                Picasso.get()
                        .load("http:" + image.getPath() + image.getFileName())
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .into(holder.businessImage);
            }
        } catch (Exception e) {
            Logger.log(e);
            holder.businessImage.setImageResource(R.mipmap.default_image);
        }
    }

    private static void appendPart(StringBuilder builder, String part, String separator) {
        if (part == null || part.trim().isEmpty()) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(separator);
        }
        builder.append(part.trim());
    }
}
