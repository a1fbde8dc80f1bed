/*
 * Holds the views of a booking review row: a ConstraintLayout root with an inner review item
 * layout, name, price and provider-name texts, and a package-applied ConstraintLayout with an icon
 * and text. It also holds a text chip, a RenteNiaComponent and a bottom separator. Only a
 * constructor and getRoot are present, so the caller finds each view and passes it in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.RenteNiaComponent;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

public final class ReviewBookingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bottomLineSeparator;
    public final FontAwesomeTextView faPackages;
    public final TextView fullChip;
    public final RenteNiaComponent gbGuests;
    public final ConstraintLayout itemWorkLayoutCity;
    public final ConstraintLayout llPackageApplied;
    /**
     * An inner ConstraintLayout separate from rootView, even though both are of the same type.
     */
    public final ConstraintLayout reviewItem;
    public final TextView tvBookingItemName;
    public final TextView tvBookingItemPrice;
    public final TextView tvBookingItemProviderName;
    public final TextView tvPackageApplied;

    public ReviewBookingItemBinding(ConstraintLayout rootView, View bottomLineSeparator,
            FontAwesomeTextView faPackages, TextView fullChip, RenteNiaComponent gbGuests,
            ConstraintLayout itemWorkLayoutCity, ConstraintLayout llPackageApplied, ConstraintLayout reviewItem,
            TextView tvBookingItemName, TextView tvBookingItemPrice, TextView tvBookingItemProviderName,
            TextView tvPackageApplied) {
        // The constructor only stores references; it checks no argument for null.
        this.rootView = rootView;
        this.bottomLineSeparator = bottomLineSeparator;
        this.faPackages = faPackages;
        this.fullChip = fullChip;
        this.gbGuests = gbGuests;
        this.itemWorkLayoutCity = itemWorkLayoutCity;
        this.llPackageApplied = llPackageApplied;
        this.reviewItem = reviewItem;
        this.tvBookingItemName = tvBookingItemName;
        this.tvBookingItemPrice = tvBookingItemPrice;
        this.tvBookingItemProviderName = tvBookingItemProviderName;
        this.tvPackageApplied = tvPackageApplied;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
