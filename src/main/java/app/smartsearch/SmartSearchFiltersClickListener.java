/*
 * Handles clicks on the smart search filters screen, and the kind passed to the constructor picks
 * the behaviour. Kind 0 branches on the clicked view's id. Clear logs telemetry, resets the price
 * fields to 0 and 100+ and reapplies the filters. Close finishes the activity. View results clears
 * focus, reads the seek bar thumbs, turns the end values into -1 and returns both in the result
 * intent. Any other kind logs telemetry and swaps the typed min and max prices when the minimum is
 * larger, then clears focus from both fields.
 */
package app.smartsearch;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;
import com.app.schedulicity.ui.controls.ClearableEditText;
import com.innovattic.rangeseekbar.RangeSeekBar;

import java.math.BigInteger;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.resources.ViewIds;

/**
 * Click handling for the smart search filters screen: kind 0 handles the buttons,
 * any other kind swaps the min and max prices when they are out of order.
 */
public final class SmartSearchFiltersClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the button handler and every other value is the price
     * swap.
     */
    public final int kind;

    public final SmartSearchFiltersActivity activity;

    public SmartSearchFiltersClickListener(SmartSearchFiltersActivity smartSearchFiltersActivity, int i) {
        this.kind = i;
        this.activity = smartSearchFiltersActivity;
    }

    @Override
    public final void onClick(View view) {
        SmartSearchFiltersActivity host;
        switch (this.kind) {
            case 0:
                host = this.activity;
                // Ids other than the three buttons fall to default and do nothing.
                switch (view.getId()) {
                    case R.id.button_clear:
                        // Analytics
                        host.mTelemetryHelper.trackAction(host, host.getScreenName(), host.getString(R.string.telemetry_action_search_filters_clear));

                        // Reset UI
                        ClearableEditText tvMinRange = host.findViewById(ViewIds.text_min_price_range);
                        tvMinRange.setText("0");
                        ClearableEditText tvMaxRange = host.findViewById(ViewIds.text_max_price_range);
                        tvMaxRange.setText("100+");

                        // Apply filters
                        host.applyFilters(true);
                        break;
                    case R.id.button_close:
                        host.finish();
                        break;
                    case R.id.button_view_results:
                        // Analytics
                        host.mTelemetryHelper.trackAction(host, host.getScreenName(), host.getString(R.string.telemetry_action_search_filters_view_results));

                        // Drop focus from whichever price field has it
                        if (host.findViewById(ViewIds.text_min_price_range).hasFocus()) {
                            host.findViewById(ViewIds.text_min_price_range).clearFocus();
                        } else if (host.findViewById(ViewIds.text_max_price_range).hasFocus()) {
                            host.findViewById(ViewIds.text_max_price_range).clearFocus();
                        }

                        // The values come from the seek bar thumbs, not from the text fields. For
                        // example, thumbs at 0 and 100 are both sent as -1, while 15 and 60 are
                        // sent unchanged.
                        int minRate = ((RangeSeekBar) host.findViewById(ViewIds.price_range_seek_bar)).getMinThumbValue();
                        int maxRate = ((RangeSeekBar) host.findViewById(ViewIds.price_range_seek_bar)).getMaxThumbValue();

                        // A minimum of zero is sent back as -1
                        if (minRate == 0) {
                            minRate = -1;
                        }

                        // A maximum of 100 is sent back as -1
                        if (maxRate == 100) {
                            maxRate = -1;
                        }

                        // Send data back and finish
                        final Intent intent = new Intent();
                        // Both extras are always written, so the caller gets a value for each end
                        // even when it is -1.
                        intent.putExtra("INTENT_EXTRA_KEY_MIN_PRICE_RANGE", minRate);
                        intent.putExtra("INTENT_EXTRA_KEY_MAX_PRICE_RANGE", maxRate);
                        // RESULT_FIRST_USER is 1, so the result code is 3, which is different from
                        // RESULT_OK (-1).
                        host.setResult(Activity.RESULT_FIRST_USER + 2, intent);
                        host.finish();
                        break;
                    default:
                        break;
                }
                return;
            default:
                host = this.activity;
                // Analytics
                host.mTelemetryHelper.trackAction(host, host.getScreenName(), host.getString(R.string.telemetry_action_search_filters_switch_min_max_prices));

                // getText can return null, which is why the null check follows. If either field is
                // null the swap is skipped, but focus is still cleared afterwards.
                Editable minPrice = ((ClearableEditText) host.findViewById(ViewIds.text_min_price_range)).getText();
                Editable maxPrice = ((ClearableEditText) host.findViewById(ViewIds.text_max_price_range)).getText();
                if (!(minPrice == null || maxPrice == null)) {
                    CharSequence k0 = StringsKt.trim(minPrice);
                    CharSequence k1 = StringsKt.trim(maxPrice);
                    // The activity's regex removes the characters it matches from the trimmed
                    // text, and BigInteger parses what is left below. If anything other than
                    // digits remains, new BigInteger throws NumberFormatException.
                    Regex regex = host.getNonDigitRegex();
                    String minPriceRaw = regex.replace(k0, "");
                    String maxPriceRaw = regex.replace(k1, "");

                    // A field that is empty after stripping means no comparison is made, and both
                    // fields keep their text as typed.
                    boolean hasMin = minPriceRaw.length() > 0;
                    boolean hasMax = maxPriceRaw.length() > 0;
                    if (hasMin && hasMax) {
                        // Swaps only when both fields are non-empty and the minimum is larger, so
                        // 80 and 20 become 20 and 80. The digits are compared as BigInteger, so a
                        // value above 2147483647 compares too.
                        if (new BigInteger(minPriceRaw).compareTo(new BigInteger(maxPriceRaw)) > 0) {
                            ((ClearableEditText) host.findViewById(ViewIds.text_min_price_range)).setText(maxPriceRaw);
                            ((ClearableEditText) host.findViewById(ViewIds.text_max_price_range)).setText(minPriceRaw);
                        }
                    }
                }
                ((ClearableEditText) host.findViewById(ViewIds.text_min_price_range)).clearFocus();
                ((ClearableEditText) host.findViewById(ViewIds.text_max_price_range)).clearFocus();
                return;
        }
    }
}
