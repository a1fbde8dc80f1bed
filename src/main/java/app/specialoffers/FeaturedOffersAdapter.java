/*
 * Binds a list of offers to full-height cards in a RecyclerView, each card sized to 90% of the
 * screen width. onCreateViewHolder inflates the industry offer cell and fixes its width.
 * onBindViewHolder maps the offer's industry name to an integer through EnumHelpers, picks a
 * header image address from that integer, and hands the offer and address to the holder's
 * bindOffer. The list passed in is held directly, so getItemCount and binding read whatever it
 * contains at that moment.
 */
package app.specialoffers;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import accountui.ItemClickHandler;
import accountui.ViewInflater;

import app.enums.EnumHelpers;

import com.app.schedulicity.R;
import com.app.schedulicity.model.special_offers.OfferModel;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;

import java.util.List;

public class FeaturedOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SpecialOffersAdapter.OfferSelectionCallback listener;
    public final List<OfferModel> offers;

    /**
     * The activity is stored as the selection callback, so it must implement
     * SpecialOffersAdapter.OfferSelectionCallback for this assignment to compile.
     */
    public FeaturedOffersAdapter(List<OfferModel> offers, SpecialOffersActivity listener) {
        this.offers = offers;
        this.listener = listener;
    }

    /**
     * Adds nothing to IndustryHolder. onBindViewHolder casts to this type, so a holder of any
     * other type fails that cast.
     */
    public static class FeaturedOfferHolder extends SpecialOffersAdapter.IndustryHolder {
        public FeaturedOfferHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OfferModel offer = offers.get(position);
        SpecialOffersAdapter.IndustryHolder cell = (FeaturedOfferHolder) holder;

        int industry = EnumHelpers.featuredIndustryFromName(offer.getIndustry());
        EnumHelpers.that(industry);
        String imageUrl = null;
        // Only industries 1, 2 and 3 get an image address. Any other value leaves imageUrl null,
        // and bindOffer then receives null.
        switch (industry) {
            case 1:
                imageUrl = "https://cdn.booking-app.example/images/industries/estheticians_feature.v2.jpg";
                break;
            case 2:
                imageUrl = "https://cdn.booking-app.example/images/industries/massage_feature.v2.jpg";
                break;
            case 3 :
                imageUrl = "https://cdn.booking-app.example/images/industries/hairstylistsbarbers_feature.v2.jpg";
                break;
        }

        cell.bindOffer(offer, imageUrl);
        // The click handler is rebuilt on each bind, so a recycled cell reports the offer it now
        // shows rather than an earlier one.
        cell.rootView.setOnClickListener(new ItemClickHandler(this, offer));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = ViewInflater.inflate(
             parent,
             R.layout.layout_specialoffers_industry_offer_cell,
             parent,
             false
        );

        //set width of view
        SpecialOffersActivity activity = (SpecialOffersActivity) parent.getContext();
        // The host context must be SpecialOffersActivity, or the cast above throws
        // ClassCastException. Its default display's pixel size gives the card width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Cards take 90% of the display width, truncated to int below. For example, a
        // 1080-pixel-wide screen gives 972.0 and so a 972-pixel card, while height follows the
        // parent.
        double width = size.x * .9;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        return new FeaturedOfferHolder(view);
    }
}
