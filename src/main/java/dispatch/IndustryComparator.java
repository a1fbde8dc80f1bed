package dispatch;

import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;

import java.util.Comparator;

/**
 * Orders the special-offer industry groups alphabetically by their industry name, ignoring case.
 */
public final class IndustryComparator implements Comparator<SpecialOffersActivity.OfferGroup> {

    public static final IndustryComparator INSTANCE = new IndustryComparator();

    private IndustryComparator() {
    }

    @Override
    public int compare(SpecialOffersActivity.OfferGroup first, SpecialOffersActivity.OfferGroup second) {
        return first.getLongDescription().compareToIgnoreCase(second.getLongDescription());
    }
}
