/*
 * Binds a list of offers to compact cards that show the service name, business name, a price line
 * and a discount line. onBindViewHolder compares the offer's max and min price strings to choose
 * between an exact currency price and a "price varies" text. It also chooses between a percentage
 * and a currency amount for the discount. Each styling change made in one price branch is undone
 * in the other, because holders are reused across positions. Taps go through an ItemClickHandler
 * built from this adapter and the bound offer.
 */
package app.specialoffers;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import accountui.ItemClickHandler;
import accountui.ViewInflater;

import app.norm.support.AppUtilsKt;

import com.app.schedulicity.R;
import com.app.schedulicity.model.special_offers.OfferModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.Locale;

public class NonFeaturedOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Looks up the label views once per inflated cell, so binding only sets text and style.
     */
    public static class OfferHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView discountLabel;
        public TextView priceLabel;
        public TextView reservationLabel;
        public TextView businessLabel;

        public OfferHolder(View root) {
            super(root);
            this.root = root;
            CardView cardView = (CardView) this.root.findViewById(R.id.cardView);
            discountLabel = this.root.findViewById(R.id.discountLabel);
            priceLabel = this.root.findViewById(R.id.priceLabel);
            reservationLabel = this.root.findViewById(R.id.reservationLabel);
            businessLabel = this.root.findViewById(R.id.businessLabel);
            Button getThisButton = (Button) this.root.findViewById(R.id.getThisButton);
        }
    }

    public final SpecialOffersAdapter.OfferSelectionCallback listener;
    public final LinkedList<OfferModel> offers;

    public NonFeaturedOffersAdapter(LinkedList<OfferModel> offers, SpecialOffersAdapter.OfferSelectionCallback listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OfferModel offer = offers.get(position);
        OfferHolder cell = (OfferHolder) holder;
        cell.reservationLabel.setText(offer.getServiceOrCourseName());
        //if there is no price range, this means the prices are the same
        if (offer.getOfferMaxPrice().equalsIgnoreCase(offer.getOfferMinPrice())) {
            // The comparison is on raw strings, so "$10" against "$10.00" counts as a range and
            // falls to the else branch. Here "$" and "," are stripped before parsing, so
            // "$1,250.00" becomes 1250.00 and formats back as "$1,250.00". Any other character
            // left in the string makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal bd = new BigDecimal(offer.getOfferMaxPrice().replace("$", "").replace(",", ""));
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            // The price reads as the R.string.just text, a space, the US-formatted amount and "!".
            String price = cell.root.getContext().getString(R.string.just) + " "  + format.format(bd) + "!";
            cell.priceLabel.setText(price);
            cell.priceLabel.setTextColor(ContextCompat.getColor(cell.root.getContext(), R.color.key_color));
            //fake bold text
            cell.priceLabel.setPaintFlags(cell.priceLabel.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }
        else {
            // Colour and bold flag are reset here because a recycled holder may still carry the
            // key colour and fake bold from an exact-price offer. The grey uses alpha 204 of 255,
            // about 80% opaque.
            cell.priceLabel.setText(cell.root.getContext().getString(R.string.price_varies));
            cell.priceLabel.setTextColor(Color.argb(204, 64,64,64));
            cell.priceLabel.setPaintFlags(cell.priceLabel.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
        }
        cell.businessLabel.setText(offer.getBusinessName());
        //if there is a discount percentage, use that; otherwise, use the discount amount
        if (AppUtilsKt.isPositive(offer.getDiscountPercent())) {
            // Trailing zeros are dropped, so 15 shows as "15% off" and 12.5 shows as "12.5% off".
            String discountPercent = offer.getDiscountPercent().stripTrailingZeros().toPlainString() + "%" + " " + cell.root.getContext().getString(R.string.off);
            cell.discountLabel.setText(discountPercent);
        }
        else {
            // Reached when isPositive rejects the percent, for example zero. An amount of 5
            // formats as "$5.00", followed by a space and the R.string.off text.
            BigDecimal discountAmount = offer.getDiscountAmount();
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            String amount = format.format(discountAmount) + " " + cell.root.getContext().getString(R.string.off);
            cell.discountLabel.setText(amount);
        }

        // Rebuilt on each bind, so a recycled cell reports the offer it now shows.
        cell.root.setOnClickListener(new ItemClickHandler(this, offer));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(
            parent,
            R.layout.layout_specialoffers_non_featured_offer_cell,
            parent,
            false
        );

        return new OfferHolder(view);
    }
}
