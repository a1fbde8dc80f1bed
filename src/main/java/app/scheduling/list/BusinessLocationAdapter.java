/*
 * Binds a list of businesses into cells that show an image, name, address, a tinted pin icon and a
 * check marker. Each entry is either a BusinessInfoModel or a BusinessInfoModel.LinkedBusiness,
 * and onBindViewHolder reads the same four fields from either one. Tapping a cell hands the bound
 * id, name and image to a BusinessSelectListener, which reaches back to the activity held here.
 * The marker is visible only when the business key equals the value returned by
 * SchedulingHelper.getInstance().getBusinessName().
 */
package app.scheduling.list;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import accountui.ViewInflater;
import app.norm.callbacks.DrawableLoader;
import app.norm.support.SchedulingHelper;
import app.prefs.ErrorLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logging.Logger;
import androidx.core.content.ContextCompat;

public class BusinessLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final BusinessLocationActivity activity;
    /**
     * Held by reference, not copied. Any entry that is not a BusinessInfoModel is cast to
     * LinkedBusiness, so other types throw and are logged by the outer catch.
     */
    public final List<Object> items;

    public BusinessLocationAdapter(BusinessLocationActivity activity, List<Object> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        try
        {
            Object obj = this.items.get(position);
            BusinessImageModel businessImage;
            final String businessId;
            final String businessName;
            String businessAddress;

            if(obj instanceof BusinessInfoModel)
            {
                businessImage = ((BusinessInfoModel) obj).getImage();
                businessId = ((BusinessInfoModel) obj).getBusinessKey();
                businessName = ((BusinessInfoModel) obj).getName();
                businessAddress = ((BusinessInfoModel) obj).getAddress();
            }
            else
            {
                businessImage = ((BusinessInfoModel.LinkedBusiness) obj).getImage();
                businessId = ((BusinessInfoModel.LinkedBusiness) obj).getBusinessKey();
                businessName = ((BusinessInfoModel.LinkedBusiness) obj).getBusinessName();
                businessAddress = ((BusinessInfoModel.LinkedBusiness) obj).getAddress();
            }
            //Business image
            try
            {
                // The image URL is the stored path followed by the file name, with "http:" in
                // front. A null image model or a failed request lands in the catch. The catch
                // cancels any request still aimed at this recycled view before it shows the
                // default image, so a late result from an earlier binding cannot replace it.
                String path = businessImage.getPath() + businessImage.getFileName();
                RequestCreator request = Picasso.get().load("http:" + path);
                // Picasso resizes the image to 320 by 300 pixels and sets no placeholder while
                // loading.
                request.resize(320, 300);
                request.noPlaceholder();
                request.into(((BusinessViewHolder) holder).businessImage, null);
            }
            catch (Exception e)
            {
               Logger.log(e);
                FirebaseCrashlytics.getInstance().recordException(e);
                Picasso.get().cancelRequest(((BusinessViewHolder) holder).businessImage);
                ((BusinessViewHolder) holder).businessImage.setImageResource(R.mipmap.default_image);
            }

            //Pin location icon
            Drawable pinIcon = DrawableLoader.loadScaledDrawable(R.mipmap.location_pin_icon, this.activity, 25, 25);
            int iconColor = ContextCompat.getColor(this.activity, R.color.hint_color_text);
            // SRC_ATOP paints the hint colour over the icon's opaque pixels only, so the pin keeps
            // its shape.
            pinIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            ((BusinessViewHolder) holder).pinIcon.setImageDrawable(pinIcon);

            //Business Name
            ((BusinessViewHolder) holder).nameText.setText(businessName);
            //Business Address
            ((BusinessViewHolder) holder).addressText.setText(businessAddress);
            //Click on business to select it.
            ((BusinessViewHolder) holder).clickLayout.setOnClickListener(new BusinessSelectListener(this, businessId, businessName, businessImage));
            //Check which business is selected
            if(businessId.equals(SchedulingHelper.getInstance().getBusinessName()))
            {
                ((BusinessViewHolder) holder).selectorIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                ((BusinessViewHolder) holder).selectorIcon.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
           // Any failure here, including a bad item type, is logged. The views keep whatever was
           // set on them before the failure.
           ErrorLogger.log(e, e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the cell to the list itself.
        View view = ViewInflater.inflate(parent, R.layout.layout_business_location_cell, parent, false);
        return new BusinessViewHolder(view);
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder
    {
        //Main views
        public RoundedImageView businessImage;
        public TextView nameText;
        public TextView addressText;
        public ImageView selectorIcon;
        public ImageView pinIcon;
        public RelativeLayout clickLayout;

        /**
         * Looks up the cell's views once per holder, so binding does not search the view tree each
         * time. The ids must exist in layout_business_location_cell with these view types.
         */
        public BusinessViewHolder(View itemView)
        {
            super(itemView);

            this.businessImage = (RoundedImageView) itemView.findViewById(R.id.businessImageView);
            this.nameText = (TextView) itemView.findViewById(R.id.nameTextView);
            this.addressText = (TextView) itemView.findViewById(R.id.addressTextView);
            this.selectorIcon = (ImageView) itemView.findViewById(R.id.selectorImageView);
            this.pinIcon = (ImageView) itemView.findViewById(R.id.pinImageView);
            this.clickLayout = (RelativeLayout) itemView.findViewById(R.id.clickLayout);

        }
    }
}
