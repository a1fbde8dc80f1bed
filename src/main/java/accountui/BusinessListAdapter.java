/*
 * Feeds a RecyclerView with one cell per business in the given list, inflating
 * layout_business_list_cell through ViewInflater and keeping its views in BusinessViewHolder.
 * Binding first loads the business image with Picasso, or shows a default image when the business
 * has none. It then sets the bold name, the email and card status rows, and the favourite row. The
 * email and card rows appear only for businesses flagged as consumers, while the favourite row is
 * bound for every business. Status icons switch between a check and a cancel drawable through
 * setIconDrawable, which resolves drawables from the adapter's own context.
 */
package accountui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BusinessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The list is held by reference, not copied, and getItemCount and onBindViewHolder read it
     * directly, so a caller that changes it must notify the adapter itself.
     */
    public final List<BusinessDetailModel> businesses;

    public BusinessListAdapter(@NonNull Context context, List<BusinessDetailModel> modelList) {
        this.context = context;
        this.businesses = modelList;
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BusinessDetailModel businessDetailModel = (BusinessDetailModel) businesses.get(position);
        final BusinessListAdapter.BusinessViewHolder holder = (BusinessViewHolder) viewHolder;
        BusinessImageModel businessImageModel = ((BusinessDetailModel) businesses.get(position)).getBusinessImage();
        if (businessImageModel != null) {
            String businessImagePath = businessImageModel.getPath();
            String businessImageName = businessImageModel.getFileName();
            RequestCreator request = Picasso.get().load("http:" + (businessImagePath + businessImageName));
            // Picasso needs a target size before centerCrop, so the image is first scaled to
            // 320x300 pixels and then cropped from the centre to fill that box.
            request.resize(320, 300);
            request.centerCrop();
            // With a null callback, a failed load is not reported back to this adapter.
            request.into(holder.businessImage, null);
        } else {
            // Cancelling first stops an earlier load for a recycled holder from overwriting the
            // default image when it finishes.
            Picasso.get().cancelRequest(holder.businessImage);
            holder.businessImage.setImageResource(R.mipmap.default_image);
        }
        holder.nameText.setText(businessDetailModel.getBusinessName());
        // Style 1 is Typeface.BOLD, and with a null typeface the platform picks its default
        // typeface in that style.
        holder.nameText.setTypeface(null, 1);
        // The rows are made visible again here because a recycled holder may still have them
        // hidden by the branch for a non-consumer business.
        if (businessDetailModel.isBusinessConsumer()) {
            holder.emailSubscribeText.setVisibility(View.VISIBLE);
            holder.subscribedEmailIcon.setVisibility(View.VISIBLE);
            holder.creditCardText.setVisibility(View.VISIBLE);
            holder.cardIcon.setVisibility(View.VISIBLE);
            if (!businessDetailModel.isAllowEmail()) {
                holder.emailSubscribeText.setText(R.string.not_subscribed_email);
                setIconDrawable(R.drawable.ic_cancel_dark, holder.subscribedEmailIcon);
            } else {
                holder.emailSubscribeText.setText(R.string.subscribed_email);
                setIconDrawable(R.drawable.ic_check_dark, holder.subscribedEmailIcon);
            }
            if (businessDetailModel.getHasCreditCardOnFile()) {
                holder.creditCardText.setText(R.string.credit_card_on_file);
                setIconDrawable(R.drawable.ic_check_dark, holder.cardIcon);
            } else {
                holder.creditCardText.setText(R.string.not_credit_card);
                setIconDrawable(R.drawable.ic_cancel_dark, holder.cardIcon);
            }
        } else {
            // GONE rather than INVISIBLE takes the rows out of the layout, so the cell shrinks
            // around the rows that remain.
            holder.emailSubscribeText.setVisibility(View.GONE);
            holder.subscribedEmailIcon.setVisibility(View.GONE);
            holder.creditCardText.setVisibility(View.GONE);
            holder.cardIcon.setVisibility(View.GONE);
        }
        if (!businessDetailModel.isFaved()) {
            holder.favedText.setText(R.string.not_faved);
            setIconDrawable(R.drawable.ic_cancel_dark, holder.favedIcon);
        } else {
            holder.favedText.setText(R.string.faved);
            setIconDrawable(R.drawable.ic_check_dark, holder.favedIcon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // RecyclerView attaches the cell itself, so attachToRoot is false, but the parent is still
        // passed so the cell's layout params are built for it.
        final View view = ViewInflater.inflate(viewGroup, R.layout.layout_business_list_cell, viewGroup, false);
        return new BusinessViewHolder(view);
    }

    /**
     * The drawable is resolved through the adapter's context, not the view's, so it takes that
     * context's theme.
     */
    public final void setIconDrawable(int image, @NonNull ImageView view) {
        Context context = this.context;
        view.setImageDrawable(context.getDrawable(image));
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {
        public TextView emailSubscribeText;
        public TextView favedText;
        public TextView creditCardText;
        public TextView nameText;
        public RoundedImageView businessImage;
        public ImageView cardIcon;
        public ImageView subscribedEmailIcon;
        public ImageView favedIcon;

        public BusinessViewHolder(@NonNull View view) {
            super(view);
            this.businessImage = view.findViewById(R.id.img_business);
            this.nameText = view.findViewById(R.id.name_business);
            this.creditCardText = view.findViewById(R.id.credit_card);
            this.emailSubscribeText = view.findViewById(R.id.email_subscribe);
            this.favedText = view.findViewById(R.id.faved_business);
            this.cardIcon = view.findViewById(R.id.img_card);
            this.subscribedEmailIcon = view.findViewById(R.id.img_subscribed_email);
            this.favedIcon = view.findViewById(R.id.img_faved);
        }
    }
}
